// Stand-in for the app's backend (not the real server): withdrawals from the money balance, the diamond
// recharge screen and its WeChat pay request, and the rule texts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * seed.json "cashier" holds the amounts a user may withdraw, the explanation shown under them, the
 * banner of the recharge screen and the rule texts by type; the diamond packages are base_config
 * recharge.
 * <ul>
 * <li>/api/m1/wallet/index: the money balance (user_nums) and the amounts;</li>
 * <li>/api/m1/withdrawal/ti-xian: takes one listed amount off the money balance and lists the
 * withdrawal (pending review); more than the balance is refused;</li>
 * <li>/api/m1/withdrawal/list: the user's withdrawals, newest first;</li>
 * <li>/api/m1/wallet/new-index: the diamonds (base_money), the money and the banner (and AccountApi's and
 * WithdrawApi's figures);</li>
 * <li>/api/m1/main/recharge: WeChat pay parameters for one diamond package. The WeChat app would make
 * the payment; none is here, so it stays unpaid and no diamonds are credited.</li>
 * </ul>
 * None of the callers signs its request. Refusals are code 1 with the reason in msg.
 */
final class WalletApi {

    /** The via_type a diamond package's payment is kept under (State.expectPayment). */
    static final String VIA_RECHARGE = "diamond_recharge";
    /** state_code of a withdrawal waiting for review (the app: -1 refused, 0 under review, other paid). */
    static final int UNDER_REVIEW = 0;

    private WalletApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("cashier").getAsJsonObject();
        // Each user's withdrawals, oldest first: {money, created_at, state_code, status, order_id, uid}.
        Map<Integer, List<JsonObject>> withdrawals = new TreeMap<>();
        AccountApi.register(s, withdrawals);

        // POST {} (WithDrawalModel) → data = {user_nums, withdraw_state{title, content}, recharge_list[{value}]}
        // (WalleIndexBean).
        s.route("/api/m1/wallet/index", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("user_nums", OrderApi.money(req.user.money));
            data.add("withdraw_state", conf.get("withdraw_state").deepCopy());
            JsonArray amounts = new JsonArray();
            for (JsonElement v : conf.getAsJsonArray("withdraw_amounts")) {
                JsonObject row = new JsonObject();
                row.add("value", v.deepCopy());
                amounts.add(row);
            }
            data.add("recharge_list", amounts);
            return Reply.ok(data);
        });

        // POST {money, pay_method, version, client, verify_code, type} (WithDrawalModel) → takes money off
        // User.money and lists the withdrawal; data = {user_nums} left (WithDrawalBean). An amount that
        // is not listed, more than the balance, or a verify_code that is not the SMS code sent: code 1. A
        // user without a bound mobile: code 1003 (the app's prompt opens BindPhoneActivity).
        s.route("/api/m1/withdrawal/ti-xian", req -> {
            BigDecimal amount = listedAmount(conf, req.get("money", ""));
            if (amount == null) throw new Reply.Failure(1, "请选择您要的提现金额");
            User u = req.user;
            if (u.mobile == null || u.mobile.isEmpty()) throw new Reply.Failure(1003, "请先绑定手机号");
            // The Mine tab's screen sends the SMS code of auth/send type=withdraw; the Home screen sends none.
            String smsCode = req.get("verify_code", "");
            if (!smsCode.isEmpty() && !st.useSmsCode(u.mobile, "withdraw", smsCode)) throw new Reply.Failure(1, "验证码错误");
            if (u.money.compareTo(amount) < 0) throw new Reply.Failure(1, "余额不足");
            u.money = u.money.subtract(amount);
            List<JsonObject> mine = withdrawals.computeIfAbsent(u.id, id -> new ArrayList<>());
            long now = st.now();
            JsonObject row = new JsonObject();
            row.addProperty("money", OrderApi.money(amount));
            row.addProperty("created_at", time(now));
            row.addProperty("state_code", UNDER_REVIEW);
            row.addProperty("status", "待审核");
            row.addProperty("order_id", "TX" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                    .format(Instant.ofEpochSecond(now).atZone(State.ZONE)) + String.format("%04d", mine.size() + 1));
            row.addProperty("uid", String.valueOf(u.id));
            mine.add(row);
            JsonObject data = new JsonObject();
            data.addProperty("user_nums", OrderApi.money(u.money));
            return Reply.ok("提现申请已提交", data);
        });

        // POST {page} (WithDraRecordActivity) → data = [{money, created_at, state_code, status, order_id,
        // uid}] (WithRecordBean), newest first, 10 a page.
        s.route("/api/m1/withdrawal/list", req -> {
            List<JsonObject> newestFirst = new ArrayList<>(withdrawals.getOrDefault(req.user.id, new ArrayList<>()));
            Collections.reverse(newestFirst);
            JsonArray data = new JsonArray();
            for (JsonObject row : ShopApi.page(newestFirst, ShopApi.page(req))) data.add(row.deepCopy());
            return Reply.ok(data);
        });

        // POST {} (RechargeModel, DiamondMallActivity, WithDrawalModel) → data = {base_money (diamonds),
        // user_nums (money), title_level (the title held, VipApi), carousel[{imgsrc, url}]} (MyMoneyBean).
        s.route("/api/m1/wallet/new-index", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("base_money", String.valueOf(req.user.diamonds));
            data.addProperty("user_nums", OrderApi.money(req.user.money));
            data.addProperty("title_level", req.user.titleLevel);
            data.add("carousel", s.withAbsoluteUrls(conf.get("carousel")));
            AccountApi.walletFigures(s, req.user, data, conf);
            WithdrawApi.figures(s, req.user, data, conf, !withdrawals.containsKey(req.user.id));
            return Reply.ok(data);
        });

        // POST {id} (RechargeModel) → the package of base_config recharge with this id becomes a payment
        // the user owes (State.expectPayment) and data = {appid, partnerid, prepayid, noncestr, timestamp
        // (int), package "Sign=WXPay", sign} (RechargeBean) for the WeChat app, which would pay it. It is
        // never paid here, so the diamonds stay as they are. Unknown id: code 1.
        s.route("/api/m1/main/recharge", req -> {
            JsonObject pack = null;
            for (JsonObject o : ShopApi.objects(st.seed("base_config").getAsJsonObject().getAsJsonArray("recharge"))) {
                if (ShopApi.str(o, "id").equals(req.get("id", ""))) pack = o;
            }
            if (pack == null) throw new Reply.Failure(1, "请选择充值金额！");
            long now = st.now();
            String orderNo = "CZ" + now + st.randomText("0123456789", 6);
            st.expectPayment(VIA_RECHARGE, orderNo, req.user.id, new BigDecimal(ShopApi.str(pack, "recharge")));
            Map<String, String> params = new TreeMap<>();
            params.put("appid", OrderApi.WECHAT_APP_ID);
            params.put("partnerid", OrderApi.WECHAT_PARTNER_ID);
            params.put("prepayid", "wx" + orderNo);
            params.put("noncestr", st.randomText("0123456789abcdef", 32));
            params.put("timestamp", String.valueOf(now));
            params.put("package", "Sign=WXPay");
            JsonObject data = new JsonObject();
            for (Map.Entry<String, String> e : params.entrySet()) data.addProperty(e.getKey(), e.getValue());
            data.addProperty("timestamp", now);
            data.addProperty("sign", OrderApi.wechatSign(params));
            return Reply.ok(data);
        });

        // message/get-rule (RechargeModel, DiamondMallActivity) is LotteryApi's: it serves "cashier" rules too.
    }

    /** The listed withdrawal amount equal to money ("10" or "10.00"), or null. */
    private static BigDecimal listedAmount(JsonObject conf, String money) {
        BigDecimal asked;
        try {
            asked = new BigDecimal(money.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        for (JsonElement v : conf.getAsJsonArray("withdraw_amounts")) {
            BigDecimal listed = new BigDecimal(v.getAsString());
            if (listed.compareTo(asked) == 0) return listed;
        }
        return null;
    }

    /** An epoch second as "yyyy-MM-dd HH:mm", Beijing time. */
    private static String time(long epochSeconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(epochSeconds).atZone(State.ZONE));
    }
}
