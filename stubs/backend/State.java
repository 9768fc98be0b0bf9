// Stand-in for the app's backend (not the real server): everything it knows, in memory, per server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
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
 * shop catalogue as it changes, and what each user collected and praised in the shop. Each
 * BackendServer has its own, so a fresh server starts from the seed alone. Methods are synchronized
 * so a test may read the state while the server runs.
 */
final class State {

    static final String SEED = "/backend/seed.json";

    /** The first id handed out; far from the ids the app treats specially (47029, 223706). */
    private static final int FIRST_USER_ID = 10001;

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

    /** Registers a new user with the next free id; gender 0 and no avatar until set. */
    synchronized User createUser(String mobile, String nickname) {
        User u = new User(nextUserId++, mobile, nickname);
        users.put(u.id, u);
        return u;
    }

    synchronized User user(int id) {
        return users.get(id);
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
        return id == null ? null : users.get(id);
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
}
