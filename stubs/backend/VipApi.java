// Stand-in for the app's backend (not the real server): buying titles with diamonds (the diamond mall).
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * /api/m1/main/buy-times (TitleRechargeFragment): the titles are base_config "title" (level, times,
 * name, diamond). A purchase is the level the request names, which must be the level after the user's
 * own (a new user holds none, level 0), paid with its diamonds. Memberships are bought at
 * /api/m1/vip/buy-vip (BackgroundApi).
 */
final class VipApi {

    private VipApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // POST {pay_type (1 = diamonds), level} → data = {ad_money (diamonds left)} (TitleRechargeBean); a
        // level other than the next, or the highest title already held: code 1; too few diamonds: code 11
        // "账户余额不足".
        s.route("/api/m1/main/buy-times", req -> {
            if (req.getInt("pay_type", 0) != 1) throw new Reply.Failure(1, "请选择支付方式");
            User u = req.user;
            int next = req.getInt("level", u.titleLevel + 1);
            if (next != u.titleLevel + 1) throw new Reply.Failure(1, "当前级别不匹配，无法购买");
            List<JsonObject> titles = ShopApi.objects(st.seed("base_config").getAsJsonObject().getAsJsonArray("title"));
            JsonObject title = null;
            for (JsonObject t : titles) {
                if (t.get("level").getAsInt() == next) title = t;
            }
            if (title == null) throw new Reply.Failure(1, "已是最高级头衔");
            int price = title.get("diamond").getAsInt();
            if (u.diamonds < price) throw new Reply.Failure(11, "账户余额不足");
            u.diamonds -= price;
            AccountApi.book(st, u, "-" + price, "购买头衔", "钻石");
            u.titleLevel = next;
            JsonObject data = new JsonObject();
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            return Reply.ok("购买成功，获得" + ShopApi.str(title, "name"), data);
        });
    }
}
