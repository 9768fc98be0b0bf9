// Stand-in for the app's backend (not the real server): invitations and the agent rebate.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Invitations and their rebate (MyInvitationActivity, ImInviteActivity), seed.json "agent". A user's
 * invite code is its id (user/invite-poster); a user who registered with that code (User.pcode) is its
 * invitee ("本人邀请"), an invitee of an invitee a friend's invitee ("朋友邀请"). The rebate is send_rate of
 * the money the invitees sent in red packets plus claim_rate of the money they claimed (gold packets not
 * counted); what was collected into the wallet (User.rebates) is taken off, the rest can be collected.
 * <ul>
 * <li>/api/m1/agent/index: rebate_nums (to collect), fa_money (sent by the invitees), qiang_money
 * (claimed by them);</li>
 * <li>/api/m1/agent/withdrawal: moves rebate_nums into the money balance, one account record (邀请返利);</li>
 * <li>/api/m1/agent/list {type 1|2, page}: the invitees or the friends' invitees, newest first, 10 a page.</li>
 * </ul>
 */
final class AgentApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private AgentApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("agent").getAsJsonObject();
        BigDecimal sendRate = new BigDecimal(conf.get("send_rate").getAsString());
        BigDecimal claimRate = new BigDecimal(conf.get("claim_rate").getAsString());

        // POST {} (MyInvitationActivity) → data = {rebate_nums, fa_money, qiang_money} (MyInvitationBean).
        s.route("/api/m1/agent/index", req -> {
            BigDecimal[] sums = invitees(st, req.user.id, sendRate, claimRate);
            JsonObject data = new JsonObject();
            data.addProperty("rebate_nums", OrderApi.money(toCollect(req.user, sums[2])));
            data.addProperty("fa_money", OrderApi.money(sums[0]));
            data.addProperty("qiang_money", OrderApi.money(sums[1]));
            return Reply.ok(data);
        });

        // POST {} (MyInvitationActivity) → the rebate not yet collected goes into the money balance and
        // is kept as one collection (an account record); msg toasted. Nothing to collect: code 1.
        s.route("/api/m1/agent/withdrawal", req -> {
            User u = req.user;
            BigDecimal amount = toCollect(u, invitees(st, u.id, sendRate, claimRate)[2]);
            if (amount.signum() <= 0) throw new Reply.Failure(1, "当前收益为空！");
            u.money = u.money.add(amount);
            u.rebates.add(new User.Rebate(st.now(), amount));
            return Reply.ok("已存入余额" + OrderApi.money(amount) + "元", new JsonObject());
        });

        // POST {type (1 my invitees, 2 my invitees' invitees), page} (ImInviteActivity) → data = {status
        // ("1" when the user has invited anyone, else "0"), list[{headimgurl, gender, level (is_member),
        // nickname, send_money (money sent in packets), dabao_count (its invitees), erbao_count (their
        // invitees), created_at (registered)}]} (IImInvitaBean).
        s.route("/api/m1/agent/list", req -> {
            List<User> direct = invitedBy(st, req.user.id);
            List<User> shown = direct;
            if (req.getInt("type", 1) == 2) {
                shown = new ArrayList<>();
                for (User d : direct) shown.addAll(invitedBy(st, d.id));
            }
            shown.sort(Comparator.comparingLong((User u) -> u.registeredAt).reversed());
            JsonArray list = new JsonArray();
            for (User u : ShopApi.page(shown, ShopApi.page(req))) {
                List<User> theirs = invitedBy(st, u.id);
                int second = 0;
                for (User t : theirs) second += invitedBy(st, t.id).size();
                JsonObject row = new JsonObject();
                row.addProperty("headimgurl", s.abs(u.headimgurl));
                row.addProperty("gender", String.valueOf(u.gender));
                row.addProperty("level", String.valueOf(u.isMember));
                row.addProperty("nickname", u.nickname);
                row.addProperty("send_money", OrderApi.money(packetMoney(st, u.id)[0]));
                row.addProperty("dabao_count", String.valueOf(theirs.size()));
                row.addProperty("erbao_count", String.valueOf(second));
                row.addProperty("created_at", TIME.format(Instant.ofEpochSecond(u.registeredAt).atZone(State.ZONE)));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", direct.isEmpty() ? "0" : "1");
            data.add("list", list);
            return Reply.ok(data);
        });
    }

    /** The users who registered with this user's invite code (its id). */
    private static List<User> invitedBy(State st, int userId) {
        List<User> out = new ArrayList<>();
        String code = String.valueOf(userId);
        for (User u : st.users()) {
            if (code.equals(u.pcode)) out.add(u);
        }
        return out;
    }

    /** {money sent in the user's packets, money it claimed}, gold packets left out. */
    private static BigDecimal[] packetMoney(State st, int userId) {
        BigDecimal sent = BigDecimal.ZERO;
        BigDecimal claimed = BigDecimal.ZERO;
        for (State.Redbag r : st.redbags()) {
            if (r.gold()) continue;
            if (r.fromUser() && r.senderId == userId) sent = sent.add(r.total());
            State.Claim c = r.claims.get(userId);
            if (c != null) claimed = claimed.add(c.credited);
        }
        return new BigDecimal[]{sent, claimed};
    }

    /** {sent by the invitees, claimed by them, the rebate they earned (2 decimals, rounded down)}. */
    private static BigDecimal[] invitees(State st, int userId, BigDecimal sendRate, BigDecimal claimRate) {
        BigDecimal sent = BigDecimal.ZERO;
        BigDecimal claimed = BigDecimal.ZERO;
        for (User u : invitedBy(st, userId)) {
            BigDecimal[] m = packetMoney(st, u.id);
            sent = sent.add(m[0]);
            claimed = claimed.add(m[1]);
        }
        BigDecimal earned = sent.multiply(sendRate).add(claimed.multiply(claimRate)).setScale(2, RoundingMode.DOWN);
        return new BigDecimal[]{sent, claimed, earned};
    }

    /** What of the earned rebate the user has not collected yet (never below 0). */
    private static BigDecimal toCollect(User u, BigDecimal earned) {
        BigDecimal left = earned;
        for (User.Rebate r : u.rebates) left = left.subtract(r.amount);
        return left.max(BigDecimal.ZERO).setScale(2, RoundingMode.DOWN);
    }
}
