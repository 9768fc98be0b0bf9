// Stand-in for the app's backend (not the real server): the wallet's figures and the account records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The wallet (AMoneyActivity, AccountsActivity). Every change of money, gold or diamonds is one record:
 * the user's red-packet claims (money or gold, with a reward-video bonus counted in), the packets the user
 * sent, the withdrawals (WalletApi's list) and the collected agent rebates (User.rebates) are built from
 * what the state holds; every other change is
 * booked where it happens ({@link #book}).
 * <ul>
 * <li>/api/m1/wallet/new-index (WalletApi's, extended by {@link #walletFigures}): today's gold, yesterday's
 * income and the gold rate (as the Mine tab shows them), the money claimed on each of the last 7 days
 * (and their sum, week_total, over week_date), the withdrawal explanation and the packet totals;</li>
 * <li>/api/m1/user/account-details/ {page}: the records, newest first, 10 a page, with the balance and
 * packet totals.</li>
 * </ul>
 */
final class AccountApi {
    private AccountApi() {
    }

    /** Registered by WalletApi, which holds each user's withdrawals. */
    static void register(BackendServer s, Map<Integer, List<JsonObject>> withdrawals) {
        State st = s.state();
        // POST {page} (AccountsModel) → data = {user_nums, friend_total, friend_send, friend_get,
        // list[{change_nums, title, describe, created_at, operation (1 in, 2 out), icon}]} (AccountsBean).
        s.route("/api/m1/user/account-details/", req -> {
            User u = req.user;
            List<Object[]> rows = new ArrayList<>(); // {epoch seconds, record}
            for (State.Redbag r : st.redbags()) {
                State.Claim c = r.claims.get(u.id);
                if (c != null) rows.add(new Object[]{c.time, record("+" + OrderApi.money(c.credited), "领取红包",
                        r.gold() ? "金币" : "余额", c.time, "1")});
                if (r.fromUser() && r.senderId == u.id) rows.add(new Object[]{r.createdAt, record(
                        "-" + OrderApi.money(r.total()), "发红包", r.gold() ? "金币" : "余额", r.createdAt, "2")});
            }
            for (User.Rebate r : u.rebates) {
                rows.add(new Object[]{r.time, record("+" + OrderApi.money(r.amount), "邀请返利", "余额", r.time, "1")});
            }
            for (JsonObject w : withdrawals.getOrDefault(u.id, new ArrayList<>())) {
                long t = Instant.from(TIME.withZone(State.ZONE).parse(w.get("created_at").getAsString())).getEpochSecond();
                rows.add(new Object[]{t, record("-" + w.get("money").getAsString(), "提现",
                        w.get("status").getAsString(), t, "2")});
            }
            rows.addAll(u.records);
            rows.sort(Comparator.comparingLong((Object[] o) -> (Long) o[0]).reversed());
            List<JsonObject> records = new ArrayList<>();
            for (Object[] o : rows) records.add((JsonObject) o[1]);
            JsonObject data = new JsonObject();
            data.addProperty("user_nums", OrderApi.money(u.money));
            friendTotals(st, u, data);
            JsonArray list = new JsonArray();
            for (JsonObject r : ShopApi.page(records, ShopApi.page(req))) list.add(r);
            data.add("list", list);
            return Reply.ok(data);
        });
    }

    /** Adds the wallet page's figures (MyMoneyBean) to the data of /api/m1/wallet/new-index. */
    static void walletFigures(BackendServer s, User u, JsonObject data, JsonObject cashier) {
        State st = s.state();
        JsonObject mine = MineApi.index(s, u);
        for (String k : new String[]{"today_gold_coin", "yesterday_income", "yesterday_gold_exchange_rate"}) {
            data.add(k, mine.get(k));
        }
        data.addProperty("withdrawal_ins", cashier.getAsJsonObject("withdraw_state").get("content").getAsString());
        friendTotals(st, u, data);
        JsonArray week = new JsonArray();
        BigDecimal weekTotal = BigDecimal.ZERO;
        for (int d = 6; d >= 0; d--) {
            long day = st.now() - d * 86400L;
            BigDecimal sum = BigDecimal.ZERO;
            for (State.Redbag r : st.redbags()) {
                State.Claim c = r.claims.get(u.id);
                if (c != null && !r.gold() && State.day(c.time).equals(State.day(day))) sum = sum.add(c.credited);
            }
            JsonObject o = new JsonObject();
            o.addProperty("week", State.day(day).substring(5));
            o.addProperty("money", OrderApi.money(sum));
            week.add(o);
            weekTotal = weekTotal.add(sum);
        }
        data.add("list", week);
        // the wallet page (MoneyActivity, WalletFragment): the week's sum and its first and last day
        data.addProperty("week_total", OrderApi.money(weekTotal));
        data.addProperty("week_date", State.day(st.now() - 6 * 86400L).substring(5) + "~" + State.day(st.now()).substring(5));
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** friend_send: money sent in packets; friend_get: money claimed from packets; friend_total: both. */
    private static void friendTotals(State st, User u, JsonObject data) {
        BigDecimal send = BigDecimal.ZERO;
        BigDecimal get = BigDecimal.ZERO;
        for (State.Redbag r : st.redbags()) {
            if (r.gold()) continue;
            if (r.fromUser() && r.senderId == u.id) send = send.add(r.total());
            if (r.claims.containsKey(u.id)) get = get.add(r.claims.get(u.id).credited);
        }
        data.addProperty("friend_total", OrderApi.money(send.add(get)));
        data.addProperty("friend_send", OrderApi.money(send));
        data.addProperty("friend_get", OrderApi.money(get));
    }

    /** Books one change ("+5.00", "-300") of the user's money, gold or diamonds (describe says which). */
    static void book(State st, User u, String change, String title, String describe) {
        if (u != null) u.records.add(new Object[]{st.now(), record(change, title, describe, st.now(),
                change.startsWith("-") ? "2" : "1")});
    }

    private static JsonObject record(String change, String title, String describe, long time, String operation) {
        JsonObject o = new JsonObject();
        o.addProperty("change_nums", change);
        o.addProperty("title", title);
        o.addProperty("describe", describe);
        o.addProperty("created_at", TIME.format(Instant.ofEpochSecond(time).atZone(State.ZONE)));
        o.addProperty("operation", operation);
        o.addProperty("icon", "");
        return o;
    }
}
