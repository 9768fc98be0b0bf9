// Stand-in for the app's backend (not the real server): the interactive red packet (a web page that pays when it reaches its keyword page) and the red-envelope page of account-login users.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The packets of seed.json "interactive":
 * <ul>
 * <li>/api/m1/new-redbag/interactive-open (RedPcktModel, WeChat users): the first packet this user has
 * not claimed (InteractiveBean);</li>
 * <li>/api/m1/new-redbag/receive-interactive (RedPacketService, once WebViewActivity's page reaches a
 * keyword): pays the packet's money into the user's money, once per user (WebInterBean);</li>
 * <li>/api/m1/ad/get-red-envelope-by-user (RedPcktModel, account-login users, by the full URL
 * http://api.example/...): the page of seed "account_link" (TestInteractiveBean).</li>
 * </ul>
 * The packets handed out and the claims are kept here, per server (handlers run one at a time). Every
 * refusal is code 1 with the reason in msg.
 */
final class InteractiveApi {

    private InteractiveApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("interactive").getAsJsonObject();
        List<JsonObject> packets = ShopApi.objects(conf.getAsJsonArray("packets"));
        // "userId|packetId" of the packets handed out by interactive-open, and of those claimed
        Set<String> opened = new HashSet<>();
        Set<String> claimed = new HashSet<>();

        // POST {sign, timestamp} (signed over timestamp alone) → data = {link (absolute), id, keywords}
        // of the first packet this user has not claimed. All claimed: code 1.
        s.route("/api/m1/new-redbag/interactive-open", req -> {
            ShopApi.checkSign(req);
            for (JsonObject p : packets) {
                String key = req.user.id + "|" + ShopApi.str(p, "id");
                if (claimed.contains(key)) continue;
                opened.add(key);
                JsonObject data = new JsonObject();
                data.addProperty("link", s.abs(ShopApi.str(p, "link")));
                data.addProperty("id", ShopApi.str(p, "id"));
                data.addProperty("keywords", ShopApi.str(p, "keywords"));
                return Reply.ok(data);
            }
            throw new Reply.Failure(1, "互动红包已经领完了，下次再来吧");
        });

        // POST {sign, id, timestamp} (signed over id) → pays the packet's money into the user's money;
        // msg "领取成功，获得 N 元" (the app shows it), data = {receive_money, user_nums}. Code 1:
        // "红包不存在", "请先打开红包" (not handed to this user by interactive-open), "您已经领取过该红包".
        s.route("/api/m1/new-redbag/receive-interactive", req -> {
            ShopApi.checkSign(req, "id");
            String id = req.get("id", "");
            JsonObject packet = null;
            for (JsonObject p : packets) {
                if (ShopApi.str(p, "id").equals(id)) packet = p;
            }
            if (packet == null) throw new Reply.Failure(1, "红包不存在");
            String key = req.user.id + "|" + id;
            if (claimed.contains(key)) throw new Reply.Failure(1, "您已经领取过该红包");
            if (!opened.contains(key)) throw new Reply.Failure(1, "请先打开红包");
            BigDecimal money = new BigDecimal(ShopApi.str(packet, "money"));
            claimed.add(key);
            req.user.money = req.user.money.add(money);
            AccountApi.book(st, req.user, "+" + OrderApi.money(money), "领取互动红包", "余额");
            JsonObject data = new JsonObject();
            data.addProperty("receive_money", OrderApi.money(money));
            data.addProperty("user_nums", OrderApi.money(req.user.money));
            return Reply.ok("领取成功，获得" + OrderApi.money(money) + "元", data);
        });

        // POST {mobile} → data = {red_envelope{url}}: the page of seed "account_link" (absolute) for a
        // registered mobile; an unknown one: code 1.
        s.route("/api/m1/ad/get-red-envelope-by-user", req -> {
            if (st.userByMobile(req.get("mobile", "")) == null) throw new Reply.Failure(1, "账号不存在");
            JsonObject envelope = new JsonObject();
            envelope.addProperty("url", s.abs(ShopApi.str(conf, "account_link")));
            JsonObject data = new JsonObject();
            data.add("red_envelope", envelope);
            return Reply.ok(data);
        });
    }
}
