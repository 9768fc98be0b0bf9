// Stand-in for the app's backend (not the real server): the Mine tab's withdrawal screen, its captcha page
// check and its three-videos task.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The withdrawal screen of the Mine tab (AWithdrawalActivity). seed.json "withdraw" names the arrival
 * time shown under each amount; the amounts are cashier withdraw_amounts, and the withdrawal itself is
 * WalletApi's ti-xian (with the SMS code of auth/send type=withdraw).
 * <ul>
 * <li>/aliyunDun/loginAuthCodeAndroid.html (GET, pages.json): the captcha page the screen's dialog loads;
 * its link asks /api/m1/withdrawal/captcha-session (public, the page has no token) for a new session
 * {csessionid, nc_token, sig} and hands it to the app's bridge, android.loginCode(json);</li>
 * <li>/api/m1/withdrawal/graphics-validation {sessionId, sig, token, scene, mobile}: a session this server
 * issued, not used yet, for the user's own mobile: code 0; anything else code 1;</li>
 * <li>/api/m1/adnotify/watch-adnoitfy {}: one watched video of the task, at most {@link #VIDEOS} a day
 * (Beijing time);</li>
 * <li>/api/m1/wallet/new-index (WalletApi's, extended by {@link #figures}): is_sigin (signed in today),
 * need_watch (videos watched today, 0 to 3), is_new (no withdrawal yet) and to_account_config[{money,
 * title}].</li>
 * </ul>
 */
final class WithdrawApi {

    /** The videos of the task; the app shows "(n/3)". */
    static final int VIDEOS = 3;

    private WithdrawApi() {
    }

    /** A captcha session the page was given. */
    private static final class Session {
        final String token;
        final String sig;
        boolean used;

        Session(String token, String sig) {
            this.token = token;
            this.sig = sig;
        }
    }

    static void register(BackendServer s) {
        State st = s.state();
        // csessionid → the session the page was given.
        Map<String, Session> sessions = new HashMap<>();

        // POST {} from the captcha page → data = {csessionid, nc_token, sig}, what the page passes to
        // android.loginCode.
        s.routePublic("/api/m1/withdrawal/captcha-session", req -> {
            String id = st.randomText("0123456789abcdef", 16);
            String token = st.randomText("0123456789abcdef", 16);
            String sig = SignInApi.sha256Hex(id + ":" + token).substring(0, 32);
            sessions.put(id, new Session(token, sig));
            JsonObject data = new JsonObject();
            data.addProperty("csessionid", id);
            data.addProperty("nc_token", token);
            data.addProperty("sig", sig);
            return Reply.ok(data);
        });

        // POST {sessionId, sig, token, scene, mobile} (PublickSuggestDailog) → code 0 when the session is
        // one the page was given, unused, and mobile is the user's; else code 1 (the app shows 验证失败1).
        s.route("/api/m1/withdrawal/graphics-validation", req -> {
            Session session = sessions.get(req.get("sessionId", ""));
            if (session == null || session.used || !session.token.equals(req.get("token"))
                    || !session.sig.equals(req.get("sig"))) {
                throw new Reply.Failure(1, "验证失败");
            }
            if (req.user.mobile == null || !req.user.mobile.equals(req.get("mobile"))) {
                throw new Reply.Failure(1, "手机号与账号不符");
            }
            session.used = true;
            return Reply.ok("验证通过", new JsonObject());
        });

        // POST {} (AWithdrawalActivity.Adok, after a reward video closes) → one more watched video of
        // today; data = {need_watch}. A fourth video the same day: code 1.
        s.route("/api/m1/adnotify/watch-adnoitfy", req -> {
            User u = req.user;
            int watched = videosToday(st, u);
            if (watched >= VIDEOS) throw new Reply.Failure(1, "今天的视频任务已完成");
            u.withdrawVideos = watched + 1;
            JsonObject data = new JsonObject();
            data.addProperty("need_watch", u.withdrawVideos);
            return Reply.ok(data);
        });
    }

    /** Adds the withdrawal screen's fields (MyMoneyBean) to the data of /api/m1/wallet/new-index. */
    static void figures(BackendServer s, User u, JsonObject data, JsonObject cashier, boolean isNew) {
        State st = s.state();
        JsonObject conf = st.seed("withdraw").getAsJsonObject();
        BigDecimal fastUpTo = new BigDecimal(conf.get("fast_up_to").getAsString());
        data.addProperty("is_sigin", State.day(st.now()).equals(u.signInDay) ? 1 : 0);
        data.addProperty("need_watch", videosToday(st, u));
        data.addProperty("is_new", isNew ? 1 : 0);
        JsonArray config = new JsonArray();
        for (JsonElement v : cashier.getAsJsonArray("withdraw_amounts")) {
            JsonObject o = new JsonObject();
            o.addProperty("money", v.getAsString());
            o.addProperty("title", new BigDecimal(v.getAsString()).compareTo(fastUpTo) <= 0
                    ? conf.get("fast_title").getAsString() : conf.get("title").getAsString());
            config.add(o);
        }
        data.add("to_account_config", config);
    }

    /** The task's videos this user watched today (Beijing time). */
    private static int videosToday(State st, User u) {
        String today = State.day(st.now());
        if (!today.equals(u.withdrawVideoDay)) {
            u.withdrawVideoDay = today;
            u.withdrawVideos = 0;
        }
        return u.withdrawVideos;
    }
}
