// Stand-in for the app's backend (not the real server): the timed popup and buying a membership.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * seed.json "background":
 * <ul>
 * <li>/api/m1/ad/popup/ (with its trailing slash, as SeeModel, RedPcktModel and LongRunningService all
 * send it; app_type 1 = Android): the popups take turns per user; type 1 offers a shop goods (its id,
 * name, first image, price and discount price from the live catalogue), type 2 a plain video; both name
 * the reward video to play. The first rewarded_per_day popups of a user's day carry bonus "1" with
 * their bonus_money, later ones "0" and "0.00". No request tells this server that a popup video was
 * watched, so the bonus the app then shows is not paid here;</li>
 * <li>/api/m1/vip/buy-vip (MemberRechargeFragment; RedEnvelopedRainActivity, which nothing calls):
 * pay_type 1 pays a membership term with diamonds (base_config vip, by type or by the term's name),
 * too few diamonds: code 11 "账户余额不足"; pay_type 2 answers WeChat pay parameters, never paid.</li>
 * </ul>
 */
final class BackgroundApi {

    /** via_type of a membership the user was asked to pay by WeChat. */
    static final String VIA_VIP = "vip";

    private BackgroundApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("background").getAsJsonObject();
        // popups handed to each user so far, and on which day (Beijing time) how many
        Map<Integer, Integer> popupsShown = new HashMap<>();
        Map<Integer, String> popupDay = new HashMap<>();
        Map<Integer, Integer> popupsToday = new HashMap<>();

        // POST {app_type} → data = {type, bonus, bonus_money, goods {id, image, name, original_price,
        // special_price, ad_id, ad_name, platform_code} | ad {ad_id, platform_code}} (PopupBean).
        s.route("/api/m1/ad/popup/", req -> {
            if (req.getInt("app_type", 0) != 1) throw new Reply.Failure(1, "暂无弹框");
            User u = req.user;
            JsonArray popups = conf.getAsJsonArray("popups");
            int n = popupsShown.merge(u.id, 1, Integer::sum) - 1;
            JsonObject p = popups.get(n % popups.size()).getAsJsonObject();
            String today = State.day(st.now());
            if (!today.equals(popupDay.put(u.id, today))) popupsToday.put(u.id, 0);
            boolean rewarded = popupsToday.merge(u.id, 1, Integer::sum) <= conf.get("rewarded_per_day").getAsInt();

            JsonObject data = new JsonObject();
            int type = p.get("type").getAsInt();
            data.addProperty("type", type);
            data.addProperty("bonus", rewarded ? "1" : "0");
            data.addProperty("bonus_money", rewarded ? OrderApi.money(new BigDecimal(ShopApi.str(p, "bonus_money"))) : "0.00");
            if (type == 1) {
                JsonObject g = ShopApi.goods(st, ShopApi.str(p, "goods_id"));
                JsonObject goods = new JsonObject();
                goods.addProperty("id", ShopApi.str(g, "id"));
                goods.addProperty("image", s.abs(ShopApi.firstImage(g)));
                goods.addProperty("name", ShopApi.str(g, "goodsname"));
                goods.addProperty("original_price", ShopApi.str(g, "goodsprice"));
                goods.addProperty("special_price", ShopApi.str(g, "discount_price"));
                goods.addProperty("ad_id", ShopApi.str(p, "ad_id"));
                goods.addProperty("ad_name", ShopApi.str(p, "ad_name"));
                goods.addProperty("platform_code", ShopApi.str(p, "platform_code"));
                data.add("goods", goods);
            } else {
                JsonObject ad = new JsonObject();
                ad.addProperty("ad_id", ShopApi.str(p, "ad_id"));
                ad.addProperty("platform_code", ShopApi.str(p, "platform_code"));
                data.add("ad", ad);
            }
            return Reply.ok(data);
        });

        // POST {pay_type (1 diamonds, 2 WeChat), vip_type (base_config vip type, or the term's name
        // "month"…)} → pay_type 1: data = {ad_money (diamonds left), level, vip_end_time} (GetVipMoneyBean);
        // pay_type 2: data = {appid, partnerid, prepayid, noncestr, timestamp, sign, package} (GetVipBean).
        s.route("/api/m1/vip/buy-vip", req -> {
            String asked = req.get("vip_type", "");
            JsonObject term = null;
            for (JsonObject t : ShopApi.objects(conf.getAsJsonArray("vip_terms"))) {
                if (ShopApi.str(t, "type").equals(asked) || ShopApi.str(t, "name").equals(asked)) term = t;
            }
            JsonObject offer = null;
            for (JsonObject v : ShopApi.objects(st.seed("base_config").getAsJsonObject().getAsJsonArray("vip"))) {
                if (term != null && ShopApi.str(v, "type").equals(ShopApi.str(term, "type"))) offer = v;
            }
            if (offer == null) throw new Reply.Failure(1, "请选择会员类型");
            User u = req.user;
            long now = st.now();
            int payType = req.getInt("pay_type", 0);
            if (payType == 2) {
                String orderNo = "VIP" + now + st.randomText("0123456789", 6);
                st.expectPayment(VIA_VIP, orderNo, u.id, new BigDecimal(ShopApi.str(term, "wechat_price")));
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
            }
            if (payType != 1) throw new Reply.Failure(1, "请选择支付方式");
            int price = Integer.parseInt(ShopApi.str(offer, "diamond"));
            if (u.diamonds < price) throw new Reply.Failure(11, "账户余额不足");
            u.diamonds -= price;
            AccountApi.book(st, u, "-" + price, "购买会员", "钻石");
            boolean renewal = u.memberUntil > now;
            long from = Math.max(now, u.memberUntil);
            long until = Instant.ofEpochSecond(from).atZone(State.ZONE).plusMonths(term.get("months").getAsInt()).toEpochSecond();
            u.memberUntil = until;
            u.isMember = 1;
            JsonObject data = new JsonObject();
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            data.addProperty("level", u.isMember);
            data.addProperty("vip_end_time", until);
            return Reply.ok(renewal ? "续费会员成功" : "开通会员成功", data);
        });
    }
}
