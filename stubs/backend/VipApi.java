// Stand-in for the app's backend (not the real server): buying titles with diamonds (the diamond mall).
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /api/m1/main/buy-times (TitleRechargeFragment): the titles are base_config "title" (level, times,
 * name, diamond). The request names no level, so a purchase is always the level after the user's own
 * (a new user holds none, level 0), paid with its diamonds. Memberships are bought at
 * /api/m1/vip/buy-vip (BackgroundApi).
 */
final class VipApi {

    private VipApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        // each user's title level; absent = 0, no title
        Map<Integer, Integer> titleLevels = new HashMap<>();

        // POST {pay_type (1 = diamonds)} → data = {ad_money (diamonds left)} (TitleRechargeBean); the
        // highest title already held: code 1; too few diamonds: code 11 "账户余额不足".
        s.route("/api/m1/main/buy-times", req -> {
            if (req.getInt("pay_type", 0) != 1) throw new Reply.Failure(1, "请选择支付方式");
            User u = req.user;
            int next = titleLevels.getOrDefault(u.id, 0) + 1;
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
            titleLevels.put(u.id, next);
            JsonObject data = new JsonObject();
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            return Reply.ok("购买成功，获得" + ShopApi.str(title, "name"), data);
        });
    }
}
