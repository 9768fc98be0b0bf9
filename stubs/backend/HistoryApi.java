// Stand-in for the app's backend (not the real server): the red packets a user claimed and sent
// (mine/dynamic), computed from the red-packet state RedbagApi keeps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class HistoryApi {

    private HistoryApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // POST {page} (ReceiveTreasureFragment) → data = {sum: all this user's claims, list: the packets
        // claimed, newest claim first, by 10: bag_img[], redbag_id, gender, stock_nums (the share), name,
        // user_img, type (the numbering this screen and the details it opens read: 3 a user's packet, 11 a
        // video, 8 a system packet paid in gold, 1 any other system packet), level}.
        s.route("/api/m1/redbag/receive-list", req -> {
            List<State.Redbag> claimed = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (State.Redbag r : st.redbags()) {
                State.Claim c = r.claims.get(req.user.id);
                if (c == null) continue;
                claimed.add(r);
                sum = sum.add(c.credited);
            }
            claimed.sort((a, b) -> Long.compare(b.claims.get(req.user.id).time, a.claims.get(req.user.id).time));
            JsonArray list = new JsonArray();
            for (State.Redbag r : ShopApi.page(claimed, ShopApi.page(req))) {
                User from = r.fromUser() ? st.user(r.senderId) : null;
                JsonObject row = new JsonObject();
                row.add("bag_img", images(s, r));
                row.addProperty("redbag_id", String.valueOf(r.id));
                row.addProperty("gender", from == null ? 0 : from.gender);
                row.addProperty("stock_nums", OrderApi.money(r.claims.get(req.user.id).credited));
                row.addProperty("name", from != null ? from.nickname : r.sysAd == null ? "" : ShopApi.str(r.sysAd, "title"));
                row.addProperty("user_img", from == null ? "" : s.abs(from.headimgurl == null ? "" : from.headimgurl));
                row.addProperty("type", r.type == 1 ? "3" : r.type == 11 ? "11" : r.gold() ? "8" : "1");
                row.addProperty("level", from == null ? 0 : from.isMember);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("sum", OrderApi.money(sum));
            data.add("list", list);
            return Reply.ok(data);
        });

        // POST {page} (EmitTreasureFragment) → data = {count: packets sent, sum: their totals, list: newest
        // first, by 10: thumb[], id, gender, total_money, name, user_img, type (as in
        // receive-list: 3 a user's packet, 11 a video)}.
        s.route("/api/m1/redbag/send-list", req -> {
            List<State.Redbag> sent = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (State.Redbag r : st.redbags()) {
                if (!r.fromUser() || r.senderId != req.user.id) continue;
                sent.add(r);
                sum = sum.add(total(r));
            }
            sent.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
            JsonArray list = new JsonArray();
            for (State.Redbag r : ShopApi.page(sent, ShopApi.page(req))) {
                JsonObject row = new JsonObject();
                row.add("thumb", images(s, r));
                row.addProperty("id", String.valueOf(r.id));
                row.addProperty("gender", String.valueOf(req.user.gender));
                row.addProperty("total_money", OrderApi.money(total(r)));
                row.addProperty("name", req.user.nickname);
                row.addProperty("user_img", s.abs(req.user.headimgurl == null ? "" : req.user.headimgurl));
                row.addProperty("type", r.type == 11 ? "11" : "3");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(sent.size()));
            data.addProperty("sum", OrderApi.money(sum));
            data.add("list", list);
            return Reply.ok(data);
        });
    }

    private static BigDecimal total(State.Redbag r) {
        BigDecimal t = BigDecimal.ZERO;
        for (BigDecimal share : r.shares) t = t.add(share);
        return t;
    }

    private static JsonArray images(BackendServer s, State.Redbag r) {
        JsonArray a = new JsonArray();
        for (String img : r.images) a.add(s.abs(img));
        return a;
    }
}
