// Stand-in for the app's backend (not the real server): the turntable, the prizes won and their
// delivery, and the rule texts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * /api/m1/lottery/index, /lottery/lottery, /lottery/lottery-list, /lottery/bind-address (seed.json
 * "lottery") and /api/m1/message/get-rule.
 * <p>
 * A spin takes "expend" diamonds and draws one of the prizes by weight, with a random seeded by
 * draw_seed, the user's id and the number of the user's spin. Prize types: 1 no win (not kept), 2 gold
 * and 3 diamonds (credited at once, kept as converted), 4 a physical prize (kept as unconverted until
 * a delivery address of the user is bound to it, within valid_days).
 */
final class LotteryApi {

    /** Winners shown on the turntable, newest first. */
    private static final int WINNERS_SHOWN = 20;

    private LotteryApi() {
    }

    /** One prize won by a user. */
    private static final class Win {
        final int id;
        final User user;
        final JsonObject prize;
        final long createdAt;
        /** 0 unconverted, 1 converted (credited or bound to an address). */
        int status;
        String addressId = "";

        Win(int id, User user, JsonObject prize, long createdAt) {
            this.id = id;
            this.user = user;
            this.prize = prize;
            this.createdAt = createdAt;
            this.status = "4".equals(ShopApi.str(prize, "type")) ? 0 : 1;
        }
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("lottery").getAsJsonObject();
        int expend = conf.get("expend").getAsInt();
        long validSeconds = 86400L * conf.get("valid_days").getAsInt();
        long drawSeed = conf.get("draw_seed").getAsLong();
        List<JsonObject> prizes = ShopApi.objects(conf.getAsJsonArray("prizes"));
        // Every win, oldest first, and the spins each user has made.
        List<Win> wins = new ArrayList<>();
        Map<Integer, Integer> spins = new HashMap<>();
        long start = st.now();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("winners"))) {
            wins.add(new Win(wins.size() + 1, st.user(o.get("uid").getAsInt()), prize(prizes, ShopApi.str(o, "prize_id")),
                    start - 60L * o.get("minutes_ago").getAsLong()));
        }
        wins.sort((a, b) -> Long.compare(a.createdAt, b.createdAt));

        // POST {sign, timestamp} (TurnTableModel) → data = {expend (diamonds a spin takes), prizes[{id,
        // title, gimage}] in wheel order, list[{content, headimgurl}] the latest winners} (TurnTableBean).
        s.route("/api/m1/lottery/index", req -> {
            ShopApi.checkSign(req);
            JsonObject data = new JsonObject();
            data.addProperty("expend", String.valueOf(expend));
            JsonArray wheel = new JsonArray();
            for (JsonObject p : prizes) {
                JsonObject row = new JsonObject();
                row.addProperty("id", ShopApi.str(p, "id"));
                row.addProperty("title", ShopApi.str(p, "title"));
                row.addProperty("gimage", ShopApi.str(p, "gimage"));
                wheel.add(row);
            }
            data.add("prizes", wheel);
            JsonArray list = new JsonArray();
            synchronized (wins) {
                for (int i = wins.size() - 1; i >= 0 && list.size() < WINNERS_SHOWN; i--) {
                    Win w = wins.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("content", "恭喜" + w.user.nickname + "抽中" + ShopApi.str(w.prize, "title"));
                    row.addProperty("headimgurl", w.user.headimgurl == null ? "" : w.user.headimgurl);
                    list.add(row);
                }
            }
            data.add("list", list);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {sign, timestamp} (TurnTableModel) → takes expend diamonds, draws a prize and keeps it;
        // data = {prize_id, prize (its title), type} (DrawnBean). Too few diamonds: code 1, nothing taken.
        s.route("/api/m1/lottery/lottery", req -> {
            ShopApi.checkSign(req);
            User u = req.user;
            synchronized (wins) {
                if (u.diamonds < expend) throw new Reply.Failure(1, "钻石不足，抽一次需要" + expend + "个钻石");
                u.diamonds -= expend;
                AccountApi.book(st, u, "-" + expend, "转盘抽奖", "钻石");
                int spin = spins.merge(u.id, 1, Integer::sum);
                JsonObject p = draw(prizes, new Random(drawSeed * 1_000_003L + u.id * 7919L + spin));
                String type = ShopApi.str(p, "type");
                if ("2".equals(type)) u.gold = u.gold.add(new BigDecimal(ShopApi.str(p, "amount")));
                if ("3".equals(type)) u.diamonds += p.get("amount").getAsInt();
                if (!"1".equals(type)) AccountApi.book(st, u, "+" + ShopApi.str(p, "amount"), "转盘奖品", "2".equals(type) ? "金币" : "钻石");
                if (!"1".equals(type)) wins.add(new Win(wins.size() + 1, u, p, st.now()));
                JsonObject data = new JsonObject();
                data.addProperty("prize_id", ShopApi.str(p, "id"));
                data.addProperty("prize", ShopApi.str(p, "title"));
                data.addProperty("type", type);
                return Reply.ok(data);
            }
        });

        // POST {sign, page, status, timestamp} (HarvestModel; status 0 unconverted, 1 converted) → data
        // = the user's prizes of that status, newest first, 10 a page (UnconvertedBean): id, gtitle,
        // title, gimage, prize, type, status, created_at (epoch seconds), end_time (yyyy-MM-dd, claim by),
        // address_id, express_company, express_no (not shipped here: ""), shop_name.
        s.route("/api/m1/lottery/lottery-list", req -> {
            ShopApi.checkSign(req, "page", "status");
            int status = req.getInt("status", 0);
            List<JsonObject> mine = new ArrayList<>();
            synchronized (wins) {
                for (int i = wins.size() - 1; i >= 0; i--) {
                    Win w = wins.get(i);
                    if (w.user == req.user && w.status == status) mine.add(row(w, validSeconds));
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject row : ShopApi.page(mine, ShopApi.page(req))) data.add(row);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {sign, id, address_id, timestamp} (FreeExchageModel) → binds the user's delivery address
        // to the user's unconverted prize, which becomes converted (FreeExchageBean: code and msg, shown).
        // Code 1: not an unconverted prize of this user, past its end_time, or not an address of the user.
        s.route("/api/m1/lottery/bind-address", req -> {
            ShopApi.checkSign(req, "id", "address_id");
            synchronized (wins) {
                Win w = null;
                for (Win each : wins) {
                    if (String.valueOf(each.id).equals(req.get("id")) && each.user == req.user) w = each;
                }
                if (w == null || w.status != 0) throw new Reply.Failure(1, "该奖品不能兑换");
                if (st.now() > w.createdAt + validSeconds) throw new Reply.Failure(1, "该奖品已过期");
                State.Address a = st.address(req.user.id, req.get("address_id", ""));
                if (a == null) throw new Reply.Failure(1, "请选择收货地址");
                w.addressId = a.id;
                w.status = 1;
                return Reply.ok("兑换成功，奖品将寄往" + a.receiveName + "的收货地址", null);
            }
        });

        // POST {type} (TurnTableModel "lottery_rule", and the other screens' rule types) → data = {title,
        // content (HTML)} (RuleBean) of that type; an unknown type: code 1. The rules are the "rules"
        // objects (type → {title, content}) of every seed.json section, so each section keeps its own.
        JsonObject rules = allRules(st);
        s.routePublic("/api/m1/message/get-rule", req -> {
            JsonElement rule = rules.get(req.get("type", ""));
            if (rule == null) throw new Reply.Failure(1, "暂无规则");
            return Reply.ok(rule.deepCopy());
        });
    }

    private static JsonObject prize(List<JsonObject> prizes, String id) {
        for (JsonObject p : prizes) {
            if (ShopApi.str(p, "id").equals(id)) return p;
        }
        throw new IllegalStateException("seed lottery: no prize " + id);
    }

    /** A prize by weight. */
    private static JsonObject draw(List<JsonObject> prizes, Random random) {
        int total = 0;
        for (JsonObject p : prizes) total += p.get("weight").getAsInt();
        int roll = random.nextInt(total);
        for (JsonObject p : prizes) {
            roll -= p.get("weight").getAsInt();
            if (roll < 0) return p;
        }
        throw new IllegalStateException("unreachable");
    }

    private static JsonObject row(Win w, long validSeconds) {
        JsonObject p = w.prize;
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(w.id));
        row.addProperty("gtitle", ShopApi.str(p, "gtitle").isEmpty() ? ShopApi.str(p, "title") : ShopApi.str(p, "gtitle"));
        row.addProperty("title", ShopApi.str(p, "title"));
        row.addProperty("gimage", ShopApi.str(p, "gimage"));
        row.addProperty("prize", ShopApi.str(p, "title"));
        row.addProperty("type", ShopApi.str(p, "type"));
        row.addProperty("status", String.valueOf(w.status));
        row.addProperty("created_at", String.valueOf(w.createdAt));
        row.addProperty("end_time", State.day(w.createdAt + validSeconds));
        row.addProperty("address_id", w.addressId);
        row.addProperty("express_company", "");
        row.addProperty("express_no", "");
        row.addProperty("shop_name", ShopApi.str(p, "shop_name"));
        return row;
    }

    /** The "rules" of every top-level section of seed.json, by type. */
    private static JsonObject allRules(State st) {
        JsonObject rules = new JsonObject();
        for (String name : st.seedSections()) {
            JsonElement section = st.seed(name);
            if (!section.isJsonObject()) continue;
            JsonElement some = section.getAsJsonObject().get("rules");
            if (some == null || !some.isJsonObject()) continue; // sign_in keeps its rules as lines
            for (Map.Entry<String, JsonElement> rule : some.getAsJsonObject().entrySet()) rules.add(rule.getKey(), rule.getValue());
        }
        return rules;
    }
}
