// Stand-in for the app's backend (not the real server): everything it knows, in memory, per server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state: the seed read from the class path resource /backend/seed.json
 * (stubs/backend/seed.json), the users, the login tokens, the SMS codes sent, the image captcha, the
 * shop catalogue as it changes, what each user collected and praised in the shop, the goods each user
 * opened (footprints), the users' delivery addresses, shop orders and after-sale requests, the WeChat
 * payments asked for, the red packets with their claims, claim signs and comments (RedbagApi), the
 * questions, online tasks and follows (QaTaskApi), and the server's clock. Each
 * BackendServer has its own, so a fresh server starts from the seed alone. Methods are synchronized
 * so a test may read the state while the server runs.
 */
final class State {

    static final String SEED = "/backend/seed.json";

    /** The server's time zone (Beijing time): order numbers and the days of footprints. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** The first id handed out; far from the ids the app treats specially (47029, 223706). */
    private static final int FIRST_USER_ID = 300001;

    private final JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** The last SMS code sent per mobile and type, keyed "mobile|type". */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The text of the last image captcha issued, or null before the first one. */
    private String captcha;
    private final Random random = new SecureRandom();
    private int nextUserId = FIRST_USER_ID;
    /** The shop catalogue (seed "shop"), copied on first use and then changed in place (praises, stock). */
    private JsonObject shop;
    /** Per user id, the goods ids the user collected, oldest first. */
    private final Map<Integer, LinkedHashSet<String>> collections = new HashMap<>();
    /** Per shop comment id, the ids of the users who praised it. */
    private final Map<String, Set<Integer>> praises = new HashMap<>();
    /** Seconds added to the system clock by advanceClock (tests). */
    private long clockOffset;
    /** Per user id, the delivery addresses in the order they were added. */
    private final Map<Integer, List<Address>> addresses = new HashMap<>();
    private int nextAddressId = 1;
    /** Every shop order by order_no, in the order they were made. */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int orderCounter;
    /** The WeChat payments asked for (code 11 replies), keyed "via_type|via_id". */
    private final Map<String, Payment> payments = new HashMap<>();
    /** The last shop comment id handed out; 0 until the first add-comment. */
    private long lastCommentId;
    /** Per user id, the footprints (goods opened), in the order they were first made. */
    private final Map<Integer, List<Footprint>> footprints = new HashMap<>();
    private int nextFootprintId = 1;
    /** The after-sale requests by order_no (one per order), in the order they were made. */
    private final Map<String, AfterSale> afterSales = new LinkedHashMap<>();

    State() {
        this.seed = readSeed();
    }

    private static JsonObject readSeed() {
        InputStream in = State.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the class path (stubs/ must be a resource dir)");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    /** A copy of one top-level seed section (e.g. "base_config"); callers may change it freely. */
    synchronized JsonElement seed(String section) {
        JsonElement e = seed.get(section);
        if (e == null) throw new IllegalStateException(SEED + " has no section " + section);
        return e.deepCopy();
    }

    /** Replaces one top-level seed section for whatever reads it from then on (tests). */
    synchronized void setSeed(String section, JsonElement value) {
        seed.add(section, value.deepCopy());
    }

    /** The names of the top-level seed sections, for seed(name). */
    synchronized java.util.Set<String> seedSections() {
        return new java.util.LinkedHashSet<>(seed.keySet());
    }

    /** Registers a new user with the next free id; gender 0 and no avatar until set. */
    synchronized User createUser(String mobile, String nickname) {
        User u = new User(nextUserId++, mobile, nickname);
        u.gold = startGold();
        u.money = startMoney();
        u.diamonds = startDiamonds();
        u.registeredAt = now();
        users.put(u.id, u);
        return u;
    }

    /**
     * Adds a user of the seed (a red-packet sender of seed.json "redbag" senders) with a fixed id below
     * the first id handed out; it has no mobile, so nobody logs in as it. Wallet as a new user's.
     */
    synchronized User seedUser(int id, String nickname) {
        if (id >= FIRST_USER_ID || users.containsKey(id)) {
            throw new IllegalStateException("seed user id " + id + " is taken or not below " + FIRST_USER_ID);
        }
        User u = new User(id, null, nickname);
        u.gold = startGold();
        u.money = startMoney();
        u.diamonds = startDiamonds();
        users.put(u.id, u);
        return u;
    }

    synchronized User user(int id) {
        return withMembershipCurrent(users.get(id));
    }

    /** Every user, in the order they were added (a copy). */
    synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user registered with this mobile number, or null. */
    synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile != null && u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    /** The user who logged in with this WeChat unionid, or null (also for a null or empty unionid). */
    synchronized User userByUnionid(String unionid) {
        if (unionid == null || unionid.isEmpty()) return null;
        for (User u : users.values()) {
            if (unionid.equals(u.unionid)) return u;
        }
        return null;
    }

    /** A new token for the user (several may be valid at once, one per login). */
    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The user the token was issued to, or null for a null, empty or unknown token. */
    synchronized User userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : withMembershipCurrent(users.get(id));
    }

    /** Ends the user's membership once its term (User.memberUntil) has passed; null stays null. */
    private User withMembershipCurrent(User u) {
        if (u != null && u.memberUntil != 0 && u.memberUntil <= now()) {
            u.isMember = 0;
            u.memberUntil = 0;
        }
        return u;
    }

    /** Ends every session of the user: its tokens are no longer valid (a closed account, ProfileApi log-off). */
    synchronized void revokeTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    /** A new 6-digit code for (mobile, type); it replaces the one sent before for the same pair. */
    synchronized String newSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + "|" + type, code);
        return code;
    }

    /** The code last sent for (mobile, type) and not yet used, or null (for tests). */
    synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** True if code is the one sent for (mobile, type); a matching code is used up. */
    synchronized boolean useSmsCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    /** A random text of the given length drawn from the alphabet. */
    synchronized String randomText(String alphabet, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    /**
     * Keeps the text of the image captcha just issued. The app fetches it before login with no
     * session and sends nothing that names a device, so there is one captcha per server: the last
     * one issued, valid until the next one is issued (a resend with the same code still passes).
     */
    synchronized void keepCaptcha(String text) {
        captcha = text;
    }

    /** The text of the last captcha issued, or null (for tests). */
    synchronized String captcha() {
        return captcha;
    }

    /** True if the text matches the last captcha issued, ignoring case and surrounding blanks. */
    synchronized boolean captchaMatches(String text) {
        return captcha != null && text != null
                && captcha.equals(text.trim().toUpperCase(Locale.ROOT));
    }

    // ---- shop -----------------------------------------------------------------------------------

    /** The live shop catalogue (seed "shop"): callers read and change it in place. */
    synchronized JsonObject shop() {
        if (shop == null) shop = seed("shop").getAsJsonObject();
        return shop;
    }

    /** Adds the goods to the user's collection, or takes it out; true if it is collected now. */
    synchronized boolean toggleCollect(int userId, String goodsId) {
        Set<String> ids = collections.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (ids.remove(goodsId)) return false;
        ids.add(goodsId);
        return true;
    }

    synchronized boolean isCollected(int userId, String goodsId) {
        Set<String> ids = collections.get(userId);
        return ids != null && ids.contains(goodsId);
    }

    /** The goods ids the user collected, oldest first (a copy). */
    synchronized List<String> collections(int userId) {
        Set<String> ids = collections.get(userId);
        return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    /** Records the user's praise of a shop comment, or takes it back; true if it is praised now. */
    synchronized boolean togglePraise(int userId, String commentId) {
        Set<Integer> users = praises.computeIfAbsent(commentId, k -> new HashSet<>());
        if (users.remove(userId)) return false;
        users.add(userId);
        return true;
    }

    synchronized boolean isPraised(int userId, String commentId) {
        Set<Integer> users = praises.get(commentId);
        return users != null && users.contains(userId);
    }

    // ---- clock ----------------------------------------------------------------------------------

    /** The server's clock in epoch seconds: the system clock plus what advanceClock added. */
    synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    /** Moves the server's clock forward, e.g. past OrderApi.SHIP_AFTER so a paid order ships (tests). */
    synchronized void advanceClock(long seconds) {
        if (seconds < 0) throw new IllegalArgumentException("the clock only moves forward: " + seconds);
        clockOffset += seconds;
    }

    // ---- wallet ---------------------------------------------------------------------------------

    /** The gold a new user starts with: seed.json "wallet" start_gold, 2 decimals. */
    synchronized BigDecimal startGold() {
        return new BigDecimal(seed.getAsJsonObject("wallet").get("start_gold").getAsString()).setScale(2);
    }

    /** The money a new user starts with: seed.json "wallet" start_money, 2 decimals. */
    synchronized BigDecimal startMoney() {
        return new BigDecimal(seed.getAsJsonObject("wallet").get("start_money").getAsString()).setScale(2);
    }

    /** The diamonds a new user starts with: seed.json "wallet" start_diamonds. */
    synchronized int startDiamonds() {
        return seed.getAsJsonObject("wallet").get("start_diamonds").getAsInt();
    }

    // ---- addresses ------------------------------------------------------------------------------

    /** One delivery address of a user; the field names follow the form fields of save-user-address. */
    static final class Address {
        final String id;
        final int userId;
        String receiveName = "";
        String receiveMobile = "";
        /** The street part, as typed. */
        String receiveAddress = "";
        /** Region ids from the app's city picker. */
        String province = "";
        String city = "";
        String district = "";
        /** The region names as sent, "Province_City_District" (an edit may send them joined without "_"). */
        String pcdName = "";
        boolean isDefault;

        Address(String id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** The user's addresses in the order they were added (a copy). */
    synchronized List<Address> addresses(int userId) {
        List<Address> list = addresses.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The user's address with this id, or null (also for another user's address). */
    synchronized Address address(int userId, String id) {
        for (Address a : addresses(userId)) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    /** A new empty address with the next free id, added last to the user's list. */
    synchronized Address addAddress(int userId) {
        Address a = new Address(String.valueOf(nextAddressId++), userId);
        addresses.computeIfAbsent(userId, k -> new ArrayList<>()).add(a);
        return a;
    }

    /** Makes this address the user's only default one. */
    synchronized void makeDefault(Address chosen) {
        for (Address a : addresses(chosen.userId)) a.isDefault = a == chosen;
    }

    /**
     * Deletes the user's address with this id; false if the user has none such. When the default one
     * goes, the first one left becomes the default.
     */
    synchronized boolean removeAddress(int userId, String id) {
        Address a = address(userId, id);
        if (a == null) return false;
        List<Address> list = addresses.get(userId);
        list.remove(a);
        if (a.isDefault && !list.isEmpty()) makeDefault(list.get(0));
        return true;
    }

    // ---- orders ---------------------------------------------------------------------------------

    /**
     * One shop order: one goods in one SKU, with a snapshot of the goods and the address taken when
     * it was made. OrderApi sets its fields and moves its status on (see OrderApi for the values).
     */
    static final class Order {
        final String orderNo;
        final int userId;
        /** Epoch seconds on the server's clock. */
        final long createdAt;
        String goodsId;
        String skuId;
        String gname;
        /** The unit price paid (the SKU's price, else the goods' discount price). */
        String gprice;
        /** A path on this server or a full URL. */
        String gimage;
        /** The SKU's name, e.g. "颜色:月光白". */
        String attribute;
        String shopName;
        String postFee;
        int number;
        /** gprice × number + postFee. */
        BigDecimal total;
        int isTransform;
        String receiveName;
        String receiveMobile;
        String receiveAddress;
        int status;
        /** Epoch seconds; 0 until it happens. */
        long payTime;
        long shippedAt;
        long receivedAt;
        /** Null until shipped. */
        String expressCompany;
        String expressNo;
        /** True while the order holds its number off the SKU's stock (made, not yet paid or given up). */
        boolean stockHeld;

        Order(String orderNo, int userId, long createdAt) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.createdAt = createdAt;
        }
    }

    /** A new order of the user, numbered yyyyMMddHHmmss (server clock, Beijing time) + a counter. */
    synchronized Order newOrder(int userId) {
        long now = now();
        String stamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                .format(Instant.ofEpochSecond(now).atZone(ZONE));
        Order o = new Order(stamp + String.format("%04d", ++orderCounter), userId, now);
        orders.put(o.orderNo, o);
        return o;
    }

    /** The user's orders, newest first (a copy). */
    synchronized List<Order> orders(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == userId) list.add(o);
        }
        Collections.reverse(list);
        return list;
    }

    /** The user's order with this number, or null (also for another user's order). */
    synchronized Order order(int userId, String orderNo) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        return o != null && o.userId == userId ? o : null;
    }

    synchronized void removeOrder(Order o) {
        orders.remove(o.orderNo);
    }

    // ---- WeChat payments ------------------------------------------------------------------------

    /** A payment the server asked the user to make by WeChat (a code 11 reply), never completed here. */
    static final class Payment {
        final String viaType;
        final String viaId;
        final int userId;
        final BigDecimal amount;

        Payment(String viaType, String viaId, int userId, BigDecimal amount) {
            this.viaType = viaType;
            this.viaId = viaId;
            this.userId = userId;
            this.amount = amount;
        }
    }

    /** Records (or replaces) the payment of via_type/via_id that /api/m1/main/wx-pay may be asked for. */
    synchronized Payment expectPayment(String viaType, String viaId, int userId, BigDecimal amount) {
        Payment p = new Payment(viaType, viaId, userId, amount);
        payments.put(viaType + "|" + viaId, p);
        return p;
    }

    /** The payment asked for with this via_type and via_id, or null. */
    synchronized Payment payment(String viaType, String viaId) {
        return payments.get(viaType + "|" + viaId);
    }

    synchronized void dropPayment(String viaType, String viaId) {
        payments.remove(viaType + "|" + viaId);
    }

    /** How many payments this user was asked for that are still open. */
    synchronized int openPayments(int userId) {
        int n = 0;
        for (Payment p : payments.values()) if (p.userId == userId) n++;
        return n;
    }

    // ---- shop comments --------------------------------------------------------------------------

    /** A new shop comment id, above every id in the catalogue. */
    synchronized String nextCommentId() {
        if (lastCommentId == 0) {
            for (JsonElement g : shop().getAsJsonArray("goods")) {
                JsonElement comments = g.getAsJsonObject().get("comments");
                if (comments == null) continue;
                for (JsonElement c : comments.getAsJsonArray()) {
                    lastCommentId = Math.max(lastCommentId, c.getAsJsonObject().get("id").getAsLong());
                }
            }
        }
        return String.valueOf(++lastCommentId);
    }

    // ---- footprints -----------------------------------------------------------------------------

    /** One goods a user opened (/api/m1/mall/goods-info): one per goods per day, the latest time kept. */
    static final class Footprint {
        final String id;
        final int userId;
        final String goodsId;
        /** Epoch seconds on the server's clock: the last time the goods was opened that day. */
        long time;

        Footprint(String id, int userId, String goodsId, long time) {
            this.id = id;
            this.userId = userId;
            this.goodsId = goodsId;
            this.time = time;
        }

        /** The day it belongs to, yyyy-MM-dd in Beijing time. */
        String day() {
            return State.day(time);
        }
    }

    /** The day of an epoch second, yyyy-MM-dd in Beijing time. */
    static String day(long epochSeconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochSecond(epochSeconds).atZone(ZONE));
    }

    /**
     * Records that the user opened the goods now: today's footprint of that goods gets the new time,
     * or a new footprint (the next id) is made when there is none today.
     */
    synchronized Footprint recordFootprint(int userId, String goodsId) {
        long now = now();
        String today = day(now);
        List<Footprint> list = footprints.computeIfAbsent(userId, k -> new ArrayList<>());
        for (Footprint f : list) {
            if (f.goodsId.equals(goodsId) && f.day().equals(today)) {
                f.time = now;
                return f;
            }
        }
        Footprint f = new Footprint(String.valueOf(nextFootprintId++), userId, goodsId, now);
        list.add(f);
        return f;
    }

    /** The user's footprints, the latest first (a copy). */
    synchronized List<Footprint> footprints(int userId) {
        List<Footprint> list = footprints.get(userId);
        List<Footprint> out = list == null ? new ArrayList<>() : new ArrayList<>(list);
        out.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time)
                : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        return out;
    }

    /** Deletes the user's footprints with these ids (other users' ids and unknown ids are left); how many went. */
    synchronized int removeFootprints(int userId, Set<String> ids) {
        List<Footprint> list = footprints.get(userId);
        if (list == null) return 0;
        int before = list.size();
        list.removeIf(f -> ids.contains(f.id));
        return before - list.size();
    }

    // ---- after-sale -----------------------------------------------------------------------------

    /**
     * One after-sale request for one order (AfterSaleApi sets its fields and decides it; see there for
     * the status values).
     */
    static final class AfterSale {
        final String orderNo;
        final int userId;
        /** Epoch seconds on the server's clock. */
        final long createdAt;
        /** 1 refund only, 2 return and refund. */
        int type;
        String reason = "";
        /** 1 not received, 2 received; 0 when not sent (return and refund). */
        int goodsStatus;
        String remarks = "";
        /** The evidence image URLs as sent. */
        List<String> evidence = new ArrayList<>();
        int status;
        /** Epoch seconds; 0 while under review. */
        long decidedAt;

        AfterSale(String orderNo, int userId, long createdAt) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.createdAt = createdAt;
        }
    }

    /** A new after-sale request for the user's order, made now; it replaces none (callers check first). */
    synchronized AfterSale newAfterSale(Order o) {
        AfterSale a = new AfterSale(o.orderNo, o.userId, now());
        afterSales.put(o.orderNo, a);
        return a;
    }

    /** The after-sale request of this order, or null. */
    synchronized AfterSale afterSale(String orderNo) {
        return orderNo == null ? null : afterSales.get(orderNo);
    }

    /** The user's after-sale requests, newest first (a copy). */
    synchronized List<AfterSale> afterSales(int userId) {
        List<AfterSale> list = new ArrayList<>();
        for (AfterSale a : afterSales.values()) {
            if (a.userId == userId) list.add(a);
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Rejects the order's request now if it is still under review, i.e. less than
     * AfterSaleApi.DECIDE_AFTER old (tests: the server itself only approves); true if it was rejected.
     */
    synchronized boolean rejectAfterSale(String orderNo) {
        AfterSale a = afterSales.get(orderNo);
        if (a == null || a.status != AfterSaleApi.UNDER_REVIEW) return false;
        // Past DECIDE_AFTER it is approved already, whether or not a reply has shown it yet.
        if (now() >= a.createdAt + AfterSaleApi.DECIDE_AFTER) return false;
        a.status = AfterSaleApi.REJECTED;
        a.decidedAt = now();
        return true;
    }

    // ---- red packets --------------------------------------------------------------------------

    /**
     * One red packet (RedbagApi fills and changes it): its total is split into shares when it is made,
     * and each claim takes the next share. Types: 1 user, 11 video (both from a user), 4 gold (system,
     * paid in gold), any other system type paid in money (3 in the seed).
     */
    static final class Redbag {
        final int id;
        final int type;
        /** The sending user's id; 0 for a system packet. */
        int senderId;
        double longitude;
        double latitude;
        /** Where it was sent from: the street part, the city and the province names. */
        String address = "";
        String city = "";
        String province = "";
        /** The words of the sender (remarks in the app's beans). */
        String remarks = "";
        /** A link the sender added ("" when none). */
        String link = "";
        /** Picture paths on this server or full URLs (img_arr). */
        final List<String> images = new ArrayList<>();
        /** Type 11: the video and its cover (paths on this server or full URLs). */
        String videoUrl = "";
        String videoImg = "";
        /** A system packet's advertiser: link, price, source, title, remark, images[]; null for a user's packet. */
        JsonObject sysAd;
        /** Epoch seconds on the server's clock. */
        long createdAt;
        /** A published packet's range in km and audience (0 everyone, 1 men, 2 women); 0 and 0 for the seed's (PublishApi). */
        int scope;
        int targets;
        /** The shares (2 decimals, gold for type 4, else money), claimed in this order; they add up to the total. */
        final List<BigDecimal> shares = new ArrayList<>();
        /** Who claimed, by user id, in the order of the claims. */
        final Map<Integer, Claim> claims = new LinkedHashMap<>();
        /** Diamonds tipped to the sender through this packet, by tipping user id. */
        final Map<Integer, Integer> tips = new LinkedHashMap<>();
        /** Type 11: the users who like the video, and how often it was shared. */
        final Set<Integer> likes = new LinkedHashSet<>();
        int shareCount;

        Redbag(int id, int type) {
            this.id = id;
            this.type = type;
        }

        /** True for a packet paid in gold (type 4). */
        boolean gold() {
            return type == 4;
        }

        /** True for a packet a user sent (types 1 and 11). */
        boolean fromUser() {
            return type == 1 || type == 11;
        }

        BigDecimal total() {
            BigDecimal t = BigDecimal.ZERO.setScale(2);
            for (BigDecimal b : shares) t = t.add(b);
            return t;
        }

        /** Shares not claimed yet. */
        int remain() {
            return shares.size() - claims.size();
        }

        /** The share the next claim takes, or null when none is left. */
        BigDecimal nextShare() {
            return remain() > 0 ? shares.get(claims.size()) : null;
        }
    }

    /** One user's claim of one packet. */
    static final class Claim {
        final int userId;
        /** The share taken. */
        final BigDecimal share;
        /** Epoch seconds. */
        final long time;
        /** What the claim and its bonus put into the wallet so far (share, or 3 × share once tripled). */
        BigDecimal credited;
        /** True once the reward-video bonus (new-receive-triple, new-sys-receive-triple) was given. */
        boolean tripled;

        Claim(int userId, BigDecimal share, long time) {
            this.userId = userId;
            this.share = share;
            this.time = time;
            this.credited = share;
        }
    }

    /**
     * One comment on a packet: a message under a user's packet (leave-words) or a comment on a video
     * packet (leave-video-words). pid is "0" at the top; bigId is the top comment a reply belongs to.
     */
    static final class RedbagComment {
        final String id;
        final int redbagId;
        final boolean video;
        final int userId;
        final String pid;
        final String bigId;
        /** The author of the comment replied to; 0 at the top. */
        final int toUserId;
        final String words;
        /** Epoch seconds. */
        final long createdAt;
        /** The users who like it (video comments). */
        final Set<Integer> likes = new LinkedHashSet<>();

        RedbagComment(String id, int redbagId, boolean video, int userId, String pid, String bigId, int toUserId,
                      String words, long createdAt) {
            this.id = id;
            this.redbagId = redbagId;
            this.video = video;
            this.userId = userId;
            this.pid = pid;
            this.bigId = bigId;
            this.toUserId = toUserId;
            this.words = words;
            this.createdAt = createdAt;
        }
    }

    /** Every red packet by id, in the order they were made. */
    private final Map<Integer, Redbag> redbags = new LinkedHashMap<>();
    /** The claim sign handed to a user when it opened a packet, keyed "userId|redbagId". */
    private final Map<String, String> openSigns = new HashMap<>();
    /** Every red-packet comment, oldest first. */
    private final List<RedbagComment> redbagComments = new ArrayList<>();
    private int lastRedbagCommentId;

    /** A new packet of this type with the given id (the seed's) or, for id 0, the next free id. */
    synchronized Redbag newRedbag(int id, int type) {
        if (id == 0) {
            for (int known : redbags.keySet()) id = Math.max(id, known);
            id++;
        }
        if (redbags.containsKey(id)) throw new IllegalStateException("red packet " + id + " exists");
        Redbag r = new Redbag(id, type);
        redbags.put(id, r);
        return r;
    }

    /** The packet with this id, or null. */
    synchronized Redbag redbag(int id) {
        return redbags.get(id);
    }

    /** Every packet, oldest first (a copy). */
    synchronized List<Redbag> redbags() {
        return new ArrayList<>(redbags.values());
    }

    /** The sign that user's claim of that packet must echo: the one issued at its first open, else a new one. */
    synchronized String openSign(int userId, int redbagId) {
        return openSigns.computeIfAbsent(userId + "|" + redbagId, k -> randomText("0123456789abcdef", 32));
    }

    /** The sign issued to the user for the packet, or null before the user opened it (for claims and tests). */
    synchronized String issuedSign(int userId, int redbagId) {
        return openSigns.get(userId + "|" + redbagId);
    }

    /** Adds a comment with the next id (see RedbagComment for the fields). */
    synchronized RedbagComment addRedbagComment(int redbagId, boolean video, int userId, String pid, String bigId,
                                                int toUserId, String words, long createdAt) {
        RedbagComment c = new RedbagComment(String.valueOf(++lastRedbagCommentId), redbagId, video, userId, pid,
                bigId, toUserId, words, createdAt);
        redbagComments.add(c);
        return c;
    }

    /** The comment with this id, or null. */
    synchronized RedbagComment redbagComment(String id) {
        for (RedbagComment c : redbagComments) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /** The packet's messages (video false) or video comments (video true), oldest first (a copy). */
    synchronized List<RedbagComment> redbagComments(int redbagId, boolean video) {
        List<RedbagComment> out = new ArrayList<>();
        for (RedbagComment c : redbagComments) {
            if (c.redbagId == redbagId && c.video == video) out.add(c);
        }
        return out;
    }

    // ---- questions, online tasks, follows (QaTaskApi) -----------------------------------------

    /** One question (knowledge Q&A) with a reward per adopted answer; QaTaskApi fills and changes it. */
    static final class Question {
        final int id;
        /** The asking user's id. */
        final int userId;
        String title = "";
        String contents = "";
        /** Picture paths on this server or full URLs. */
        final List<String> images = new ArrayList<>();
        /** Tags shown under the question (category in the app's beans). */
        final List<String> category = new ArrayList<>();
        /** Paid to each adopted answer (2 decimals, money). */
        BigDecimal eachReward = BigDecimal.ZERO.setScale(2);
        /** How many answers may be adopted; total_reward = eachReward × adopterQuantity. */
        int adopterQuantity = 1;
        /** What is left of the total for later adoptions. */
        BigDecimal remaining = BigDecimal.ZERO.setScale(2);
        double latitude;
        double longitude;
        String province = "";
        String city = "";
        int viewQuantity;
        /** Epoch seconds on the server's clock. */
        long createdAt;

        Question(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }

        BigDecimal totalReward() {
            return eachReward.multiply(BigDecimal.valueOf(adopterQuantity)).setScale(2);
        }
    }

    /** One answer to a question, or a message the asker left under it (fromAsker). */
    static final class Answer {
        final int id;
        final int questionId;
        final int userId;
        final boolean fromAsker;
        final String contents;
        final List<String> images = new ArrayList<>();
        /** Epoch seconds. */
        final long createdAt;
        /** Epoch seconds when adopted; 0 while not adopted. */
        long adoptedAt;
        /** What the adoption paid the answerer (null while not adopted). */
        BigDecimal paid;
        /** The users who gave it a thumb-up. */
        final Set<Integer> thumbs = new LinkedHashSet<>();

        Answer(int id, int questionId, int userId, boolean fromAsker, String contents, long createdAt) {
            this.id = id;
            this.questionId = questionId;
            this.userId = userId;
            this.fromAsker = fromAsker;
            this.contents = contents;
            this.createdAt = createdAt;
        }
    }

    /** One comment under an answer: on the answer itself (toCommentId 0) or a reply to another comment. */
    static final class AnswerComment {
        final int id;
        final int answerId;
        final int userId;
        /** The comment replied to, 0 for a comment on the answer. */
        final int toCommentId;
        /** The author replied to (the answer's author for a comment on the answer). */
        final int toUserId;
        final String contents;
        final long createdAt;
        final Set<Integer> thumbs = new LinkedHashSet<>();

        AnswerComment(int id, int answerId, int userId, int toCommentId, int toUserId, String contents, long createdAt) {
            this.id = id;
            this.answerId = answerId;
            this.userId = userId;
            this.toCommentId = toCommentId;
            this.toUserId = toUserId;
            this.contents = contents;
            this.createdAt = createdAt;
        }
    }

    /** One online task (type 2, from a user) or system task (type 1, userId 0); QaTaskApi fills it. */
    static final class OnlineTask {
        final int id;
        final int type;
        /** The publisher's id; 0 for a system task. */
        final int userId;
        String title = "";
        String content = "";
        String require = "";
        final List<String> images = new ArrayList<>();
        final List<String> requireImages = new ArrayList<>();
        final List<String> links = new ArrayList<>();
        /** Paid per approved proof (money for type 2, gold for type 1 as the app shows it). */
        BigDecimal unitPrice = BigDecimal.ZERO.setScale(2);
        /** How many users may hold a place at once. */
        int places;
        /** Hours an accepted user has to submit the proof (overtime in the app's beans). */
        int overtimeHours;
        double latitude;
        double longitude;
        String province = "";
        String city = "";
        String address = "";
        int browseNum;
        long createdAt;
        /** Who accepted it, by user id, in the order of acceptance. */
        final Map<Integer, Taking> takings = new LinkedHashMap<>();

        OnlineTask(int id, int type, int userId) {
            this.id = id;
            this.type = type;
            this.userId = userId;
        }

        /** The places held now: proofs submitted or decided, and acceptances not past their deadline. */
        int participation(long now) {
            int n = 0;
            for (Taking t : takings.values()) {
                if (!t.timedOut(now)) n++;
            }
            return n;
        }
    }

    /** One user's acceptance of a task and the proof submitted for it. */
    static final class Taking {
        /** status: accepted, proof submitted, approved by the publisher, rejected by the publisher. */
        static final int ACCEPTED = 1;
        static final int SUBMITTED = 2;
        static final int APPROVED = 3;
        static final int REJECTED = 4;

        final int taskId;
        final int userId;
        /** Epoch seconds. */
        final long acceptedAt;
        /** Epoch seconds by which the proof is due (acceptedAt + overtime hours). */
        final long deadline;
        int status = ACCEPTED;
        /** The proof: the text and the file URLs sent by commit-task ("" and empty before). */
        String proofContent = "";
        final List<String> proofFiles = new ArrayList<>();
        /** Epoch seconds of the submission; 0 before. */
        long submittedAt;
        /** Why the publisher refused the proof (task-online/disallow); "" otherwise. */
        String reason = "";

        Taking(int taskId, int userId, long acceptedAt, long deadline) {
            this.taskId = taskId;
            this.userId = userId;
            this.acceptedAt = acceptedAt;
            this.deadline = deadline;
        }

        /** True for an acceptance whose deadline passed with no proof (the place is released). */
        boolean timedOut(long now) {
            return status == ACCEPTED && now >= deadline;
        }
    }

    /** One comment on a task: at the top (type 1, topId 0) or a reply (type 2) within the top comment topId. */
    static final class TaskComment {
        final int id;
        final int taskId;
        final int userId;
        final int type;
        /** The top comment a reply belongs to; 0 for a top comment. */
        final int topId;
        /** The comment replied to (the top comment or a reply in it); 0 for a top comment. */
        final int parentId;
        /** The author replied to; 0 for a top comment. */
        final int toUserId;
        final String content;
        final long createdAt;
        final Set<Integer> likes = new LinkedHashSet<>();

        TaskComment(int id, int taskId, int userId, int type, int topId, int parentId, int toUserId, String content,
                    long createdAt) {
            this.id = id;
            this.taskId = taskId;
            this.userId = userId;
            this.type = type;
            this.topId = topId;
            this.parentId = parentId;
            this.toUserId = toUserId;
            this.content = content;
            this.createdAt = createdAt;
        }
    }

    private final Map<Integer, Question> questions = new LinkedHashMap<>();
    private final Map<Integer, Answer> answers = new LinkedHashMap<>();
    private final Map<Integer, AnswerComment> answerComments = new LinkedHashMap<>();
    private final Map<Integer, OnlineTask> onlineTasks = new LinkedHashMap<>();
    private final Map<Integer, TaskComment> taskComments = new LinkedHashMap<>();
    /** Per user id, the ids of the users it follows. */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();

    /** A new question with the given id (the seed's) or, for id 0, the next free id. */
    synchronized Question newQuestion(int id, int userId) {
        if (id == 0) id = nextId(questions.keySet());
        if (questions.containsKey(id)) throw new IllegalStateException("question " + id + " exists");
        Question q = new Question(id, userId);
        questions.put(id, q);
        return q;
    }

    synchronized Question question(int id) {
        return questions.get(id);
    }

    /** Every question, oldest first (a copy). */
    synchronized List<Question> questions() {
        return new ArrayList<>(questions.values());
    }

    /** Adds an answer (or the asker's message) with the next id. */
    synchronized Answer addAnswer(int questionId, int userId, boolean fromAsker, String contents, long createdAt) {
        Answer a = new Answer(nextId(answers.keySet()), questionId, userId, fromAsker, contents, createdAt);
        answers.put(a.id, a);
        return a;
    }

    synchronized Answer answer(int id) {
        return answers.get(id);
    }

    /** The question's answers and messages, oldest first (a copy). */
    synchronized List<Answer> answers(int questionId) {
        List<Answer> out = new ArrayList<>();
        for (Answer a : answers.values()) {
            if (a.questionId == questionId) out.add(a);
        }
        return out;
    }

    synchronized AnswerComment addAnswerComment(int answerId, int userId, int toCommentId, int toUserId, String contents,
                                                long createdAt) {
        AnswerComment c = new AnswerComment(nextId(answerComments.keySet()), answerId, userId, toCommentId, toUserId,
                contents, createdAt);
        answerComments.put(c.id, c);
        return c;
    }

    synchronized AnswerComment answerComment(int id) {
        return answerComments.get(id);
    }

    /** The comments under an answer, oldest first (a copy). */
    synchronized List<AnswerComment> answerComments(int answerId) {
        List<AnswerComment> out = new ArrayList<>();
        for (AnswerComment c : answerComments.values()) {
            if (c.answerId == answerId) out.add(c);
        }
        return out;
    }

    /** A new task with the given id (the seed's) or, for id 0, the next free id. */
    synchronized OnlineTask newOnlineTask(int id, int type, int userId) {
        if (id == 0) id = nextId(onlineTasks.keySet());
        if (onlineTasks.containsKey(id)) throw new IllegalStateException("task " + id + " exists");
        OnlineTask t = new OnlineTask(id, type, userId);
        onlineTasks.put(id, t);
        return t;
    }

    synchronized OnlineTask onlineTask(int id) {
        return onlineTasks.get(id);
    }

    /** Every task, oldest first (a copy). */
    synchronized List<OnlineTask> onlineTasks() {
        return new ArrayList<>(onlineTasks.values());
    }

    /** The user's acceptance of the task (with the proof it stored), or null (for tests and reviews). */
    synchronized Taking taking(int taskId, int userId) {
        OnlineTask t = onlineTasks.get(taskId);
        return t == null ? null : t.takings.get(userId);
    }

    synchronized TaskComment addTaskComment(int taskId, int userId, int type, int topId, int parentId, int toUserId,
                                            String content, long createdAt) {
        TaskComment c = new TaskComment(nextId(taskComments.keySet()), taskId, userId, type, topId, parentId, toUserId,
                content, createdAt);
        taskComments.put(c.id, c);
        return c;
    }

    synchronized TaskComment taskComment(int id) {
        return taskComments.get(id);
    }

    /** The task's comments and replies, oldest first (a copy). */
    synchronized List<TaskComment> taskComments(int taskId) {
        List<TaskComment> out = new ArrayList<>();
        for (TaskComment c : taskComments.values()) {
            if (c.taskId == taskId) out.add(c);
        }
        return out;
    }

    /** True if user a follows user b. */
    synchronized boolean follows(int a, int b) {
        Set<Integer> s = follows.get(a);
        return s != null && s.contains(b);
    }

    /** Makes a follow b, or stops it; true if a follows b now. */
    synchronized boolean toggleFollow(int a, int b) {
        Set<Integer> s = follows.computeIfAbsent(a, k -> new LinkedHashSet<>());
        if (s.remove(b)) return false;
        s.add(b);
        return true;
    }

    /** The ids of the users a follows, in the order followed (a copy). */
    synchronized List<Integer> following(int a) {
        Set<Integer> s = follows.get(a);
        return s == null ? new ArrayList<>() : new ArrayList<>(s);
    }

    /** The ids of the users who follow b (a copy). */
    synchronized List<Integer> followers(int b) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(b)) out.add(e.getKey());
        }
        return out;
    }

    /**
     * The relation of user a to user b as the app's ConcernBean reads it: 0 none, 1 a follows b,
     * 2 b follows a, 3 both.
     */
    synchronized int concernType(int a, int b) {
        return (follows(a, b) ? 1 : 0) + (follows(b, a) ? 2 : 0);
    }

    private static int nextId(Set<Integer> ids) {
        int max = 0;
        for (int id : ids) max = Math.max(max, id);
        return max + 1;
    }
}
