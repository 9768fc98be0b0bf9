// Stand-in for the app's backend (not the real server): the daily sign-in, the gold of watched reward
// videos and the invite poster.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * seed.json "sign_in":
 * <ul>
 * <li>/api/m1/gold/sign-info, /gold/signin, /gold/sign-record (SignInModel, SignInRecordModel; signed
 * over timestamp alone): one sign-in a day (Beijing time) adds the gold (and diamonds) of its day in
 * the run of consecutive days, seed "streak" (day 1 to 7, then day 1 again; a missed day starts over);
 * a second sign-in the same day is refused (code 1);</li>
 * <li>/api/m1/ad/reward-verify (public): the reward callback the ad platform's server makes when a
 * user has watched a reward video (the Pangle stand-in makes it). A video of the task screen (user_id
 * is the plain user id) adds base_config video_send_gold gold, at most base_config video_send_times
 * a day (User.videoDay, videosToday; /mall/my-gold answers the count as userTimes); a video of another
 * job (user_id "ID&amp;action=...") is only verified: the job's own request pays it;</li>
 * <li>/api/m1/user/invite-poster: the user's invite link, its QR code (drawn with ZXing) and the invite code.</li>
 * </ul>
 */
final class SignInApi {

    /** The key both sides of the reward callback know (set in the ad platform's console; a placeholder). */
    static final String REWARD_KEY = "stand-in-reward-key";

    private static final String[] MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "十一月", "十二月"};

    private SignInApi() {
    }

    /** One sign-in: its day (yyyy-MM-dd, Beijing time), its day in the run, what it paid. */
    private static final class SignIn {
        final String day;
        final int streakDay;
        final BigDecimal gold;
        final int diamond;

        SignIn(String day, int streakDay, BigDecimal gold, int diamond) {
            this.day = day;
            this.streakDay = streakDay;
            this.gold = gold;
            this.diamond = diamond;
        }
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("sign_in").getAsJsonObject();
        List<JsonObject> streak = ShopApi.objects(conf.getAsJsonArray("streak"));
        /* Per user id, the sign-ins, oldest first. */
        Map<Integer, List<SignIn>> signIns = new HashMap<>();
        /* The reward callbacks already answered (trans_id), so a repeated one pays nothing more. */
        Set<String> transactions = new HashSet<>();

        // POST {sign, timestamp} → data = {month_total, history_total (the sign-in gold of this month
        // and of all time, "0.00"), is_sign (0 = may sign today, 1 = signed), rule[{rule}] (seed
        // rules), sign_info[{week (1 Monday .. 7 Sunday), is_sign}] (this week, Monday first)}.
        s.route("/api/m1/gold/sign-info", req -> {
            ShopApi.checkSign(req);
            List<SignIn> mine = signIns.getOrDefault(req.user.id, new ArrayList<>());
            LocalDate today = LocalDate.parse(State.day(st.now()));
            Set<String> days = new HashSet<>();
            BigDecimal month = BigDecimal.ZERO;
            BigDecimal history = BigDecimal.ZERO;
            for (SignIn si : mine) {
                days.add(si.day);
                history = history.add(si.gold);
                if (si.day.startsWith(today.toString().substring(0, 7))) month = month.add(si.gold);
            }
            JsonArray rule = new JsonArray();
            for (JsonElement r : conf.getAsJsonArray("rules")) {
                JsonObject row = new JsonObject();
                row.addProperty("rule", r.getAsString());
                rule.add(row);
            }
            JsonArray week = new JsonArray();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            for (int i = 0; i < 7; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("week", i + 1);
                row.addProperty("is_sign", days.contains(monday.plusDays(i).toString()) ? 1 : 0);
                week.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("month_total", OrderApi.money(month));
            data.addProperty("history_total", OrderApi.money(history));
            data.addProperty("is_sign", days.contains(today.toString()) ? 1 : 0);
            data.add("rule", rule);
            data.add("sign_info", week);
            return Reply.ok(data);
        });

        // POST {sign, timestamp} → adds the gold and diamonds of today's day in the run; data =
        // {send_gold ("0.00"), send_diamond, user_gold, user_nums (the balances after it)}
        // (ClickSiginSucessBean). Already signed today: code 1.
        s.route("/api/m1/gold/signin", req -> {
            ShopApi.checkSign(req);
            User u = req.user;
            List<SignIn> mine = signIns.computeIfAbsent(u.id, k -> new ArrayList<>());
            LocalDate today = LocalDate.parse(State.day(st.now()));
            SignIn last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            if (last != null && last.day.equals(today.toString())) throw new Reply.Failure(1, "今天已经签到过了，明天再来吧");
            boolean runGoesOn = last != null && last.day.equals(today.minusDays(1).toString());
            int streakDay = runGoesOn ? last.streakDay % streak.size() + 1 : 1;
            JsonObject pay = streak.get(streakDay - 1);
            SignIn si = new SignIn(today.toString(), streakDay, new BigDecimal(pay.get("gold").getAsString()),
                    pay.get("diamond").getAsInt());
            mine.add(si);
            u.signInDay = si.day;
            u.gold = u.gold.add(si.gold);
            u.diamonds += si.diamond;
            AccountApi.book(st, u, "+" + OrderApi.money(si.gold), "每日签到", "金币");
            if (si.diamond > 0) AccountApi.book(st, u, "+" + si.diamond, "每日签到", "钻石");
            JsonObject data = new JsonObject();
            data.addProperty("send_gold", OrderApi.money(si.gold));
            data.addProperty("send_diamond", String.valueOf(si.diamond));
            data.addProperty("user_gold", OrderApi.money(u.gold));
            data.addProperty("user_nums", OrderApi.money(u.money));
            return Reply.ok("签到成功", data);
        });

        // POST {sign, timestamp} → data = [{month_chinese ("三月"; "2024年三月" for another year),
        // list[{date (yyyy-MM-dd), gold ("0.00"), diamond}]}] (AttendRecordBean), the latest month and
        // day first.
        s.route("/api/m1/gold/sign-record", req -> {
            ShopApi.checkSign(req);
            String year = State.day(st.now()).substring(0, 4);
            Map<String, JsonArray> months = new LinkedHashMap<>();
            List<SignIn> mine = new ArrayList<>(signIns.getOrDefault(req.user.id, new ArrayList<>()));
            for (int i = mine.size() - 1; i >= 0; i--) {
                SignIn si = mine.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("date", si.day);
                row.addProperty("gold", OrderApi.money(si.gold));
                row.addProperty("diamond", String.valueOf(si.diamond));
                months.computeIfAbsent(si.day.substring(0, 7), k -> new JsonArray()).add(row);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> m : months.entrySet()) {
                String name = MONTHS[Integer.parseInt(m.getKey().substring(5, 7)) - 1];
                JsonObject month = new JsonObject();
                month.addProperty("month_chinese", m.getKey().startsWith(year) ? name : m.getKey().substring(0, 4) + "年" + name);
                month.add("list", m.getValue());
                data.add(month);
            }
            return Reply.ok(data);
        });

        // POST {user_id, trans_id, reward_amount, reward_name, sign = SHA-256 hex of "REWARD_KEY:trans_id"}
        // from the ad platform's server → data = {isValid}. A wrong sign or an unknown user: code 1.
        s.routePublic("/api/m1/ad/reward-verify", req -> {
            String trans = req.get("trans_id", "");
            if (trans.isEmpty() || !sha256Hex(REWARD_KEY + ":" + trans).equals(req.get("sign"))) {
                throw new Reply.Failure(1, "签名错误");
            }
            String userId = req.get("user_id", "");
            int amp = userId.indexOf('&');
            User u;
            try {
                u = st.user(Integer.parseInt(amp < 0 ? userId : userId.substring(0, amp)));
            } catch (NumberFormatException e) {
                u = null;
            }
            if (u == null) throw new Reply.Failure(1, "用户不存在");
            boolean valid = true;
            if (amp < 0 && transactions.add(trans)) {
                JsonObject base = st.seed("base_config").getAsJsonObject();
                valid = videosToday(st, u) < base.get("video_send_times").getAsInt();
                if (valid) {
                    u.videosToday++;
                    u.gold = u.gold.add(new BigDecimal(base.get("video_send_gold").getAsString()));
                    AccountApi.book(st, u, "+" + base.get("video_send_gold").getAsString(), "观看视频", "金币");
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("isValid", valid);
            return Reply.ok(data);
        });

        // POST {} (TaskModel, ShareActivity, AppVersionActivity) → data = {url (the invite page with the
        // user's invite code), qrcode (a QR picture of that url, kept in the object store), pCode (the
        // invite code: the user's id)}.
        s.route("/api/m1/user/invite-poster", req -> {
            String code = String.valueOf(req.user.id);
            String url = s.abs(conf.get("invite_page").getAsString()) + "?pcode=" + code;
            String qrcode = "/invite/qrcode-" + code + ".png";
            s.objects().put(qrcode, qrPng(url), "image/png");
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            data.addProperty("qrcode", s.abs(qrcode));
            data.addProperty("pCode", code);
            return Reply.ok(data);
        });
    }

    /** The reward videos of the task screen this user has been paid for today (Beijing time). */
    static int videosToday(State st, User u) {
        String today = State.day(st.now());
        if (!today.equals(u.videoDay)) {
            u.videoDay = today;
            u.videosToday = 0;
        }
        return u.videosToday;
    }

    /** A PNG of the QR code (ZXing) of text: black modules of 8 × 8 pixels on white, with the quiet zone. */
    static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            int scale = 8;
            BufferedImage img = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
