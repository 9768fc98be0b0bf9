// Stand-in for the app's backend (not the real server): the map dashboard's user info and the paid
// nationwide messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /api/m1/user/new-index (its data from MineApi), /api/m1/anno/push and /api/m1/anno/user-anno. seed.json "anno": the
 * users of the nationwide chat (fixed ids, as the app names them) and the earlier messages.
 */
final class MapApi {

    private MapApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("anno").getAsJsonObject();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("users"))) {
            User u = st.seedUser(o.get("id").getAsInt(), ShopApi.str(o, "nickname"));
            u.headimgurl = ShopApi.str(o, "headimgurl");
            u.gender = o.get("gender").getAsInt();
            u.diamonds = o.get("diamonds").getAsInt();
        }
        // The messages, oldest first: {id, headimgurl, nickname, content, created_at (epoch seconds)}.
        List<JsonObject> messages = new ArrayList<>();
        long start = st.now();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("messages"))) {
            messages.add(message(messages.size() + 1, st.user(o.get("uid").getAsInt()), ShopApi.str(o, "content"),
                    start - 60L * o.get("minutes_ago").getAsLong()));
        }
        messages.sort((a, b) -> Long.compare(a.get("created_at").getAsLong(), b.get("created_at").getAsLong()));

        // POST {} (RedPcktModel, MineFragment, PersonalInformationActivity) → data = this user's profile
        // (an unset signature, province or city is left out) and the Mine tab's figures (MyDataBean; see MineApi.index).
        s.route("/api/m1/user/new-index", req -> Reply.ok(MineApi.index(s, req.user)));

        // POST {sign, timestamp, content} (RedPcktModel, NationalNewsActivity; signed over both) →
        // takes base_config sysHorn diamonds and keeps the message; data = {ad_money} left
        // (NationlNewsPushBean). Empty content: code 1; too few diamonds: code 1 "钻石不足".
        s.route("/api/m1/anno/push", req -> {
            ShopApi.checkSign(req, "content");
            String content = req.get("content", "").trim();
            if (content.isEmpty()) throw new Reply.Failure(1, "请输入内容！");
            int cost = Integer.parseInt(st.seed("base_config").getAsJsonObject().get("sysHorn").getAsString());
            User u = req.user;
            if (u.diamonds < cost) throw new Reply.Failure(1, "钻石不足");
            u.diamonds -= cost;
            AccountApi.book(st, u, "-" + cost, "全国喊话", "钻石");
            messages.add(message(messages.size() + 1, u, content, st.now()));
            JsonObject data = new JsonObject();
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            return Reply.ok(data);
        });

        // POST {sign, timestamp, page} (RedPcktModel, NationalNewsActivity; signed over page) → data =
        // the messages, oldest first, 10 a page (NationalNewsBean).
        s.route("/api/m1/anno/user-anno", req -> {
            ShopApi.checkSign(req, "page");
            JsonArray data = new JsonArray();
            for (JsonObject row : ShopApi.page(messages, ShopApi.page(req))) data.add(row);
            return Reply.ok(s.withAbsoluteUrls(data));
        });
    }

    private static JsonObject message(int id, User u, String content, long createdAt) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("headimgurl", u.headimgurl == null ? "" : u.headimgurl);
        row.addProperty("nickname", u.nickname);
        row.addProperty("content", content);
        row.addProperty("created_at", String.valueOf(createdAt));
        return row;
    }
}
