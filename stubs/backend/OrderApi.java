// Stand-in for the app's backend (not the real server): the delivery-address and shop-order paths (addresses, order, gold or WeChat payment, order lists and details, receipt, evaluation, my gold).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The addresses and orders of the session user (every path needs a session):
 * /api/m1/mall/user-address, /mall/save-user-address, /mall/del-user-address, /mall/order-new,
 * /mall/order-settlement-new, /api/m1/main/wx-pay, /mall/list-exchangeable-goods, /mall/order-list,
 * /mall/order-info, /mall/order-operation, /mall/add-comment, /mall/my-gold and /mall/buy-goods-list.
 * <p>
 * An order is one goods in one SKU. Its status: 0 awaiting payment, 1 paid (awaiting shipment),
 * 2 shipped, 3 received (to evaluate), 5 evaluated, 6 closed (not paid within PAY_TIMEOUT), 7 refunded
 * (its after-sale request approved: see AfterSaleApi). Time moves
 * the status on by the server's clock (State.now()), worked out whenever an order is read: a pending
 * order closes PAY_TIMEOUT after it was made (its stock goes back), a paid one ships SHIP_AFTER after it
 * was paid. Orders are paid in gold (User.gold); when the balance is short, settlement answers code 11
 * and the app asks /api/m1/main/wx-pay for WeChat pay parameters. The payment itself would happen in
 * the WeChat app, which no machine here has, so it never completes and the order stays pending.
 * <p>
 * Every request but wx-pay is signed over exactly the keys its caller puts into the sign map, plus
 * timestamp (ShopApi.checkSign). Lists are paged by ShopApi.PAGE_SIZE. Image paths are made absolute.
 */
final class OrderApi {

    static final int PENDING = 0;
    static final int PAID = 1;
    static final int SHIPPED = 2;
    static final int RECEIVED = 3;
    static final int EVALUATED = 5;
    static final int CLOSED = 6;
    static final int REFUNDED = 7;

    /** order-list status 4: the orders after-sale may be asked for. */
    static final int LIST_AFTER_SALE = 4;

    /** Seconds a new order waits for payment before it closes (its order_timeout). */
    static final long PAY_TIMEOUT = 30 * 60;
    /** Seconds from payment to shipment. */
    static final long SHIP_AFTER = 120;
    /** Seconds after receipt during which after-sale may be asked for (sale_after_timeout). */
    static final long AFTER_SALE = 7 * 24 * 3600;

    /** The via_type of a shop order in a code 11 reply and in wx-pay. */
    static final String VIA_SHOP_ORDER = "shop_order";

    static final String EXPRESS_COMPANY = "顺丰速运";

    /** Placeholders: the real WeChat app id, merchant id and API key are not part of this project. */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WECHAT_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final String WECHAT_PAY_KEY = "YOUR_WECHAT_PAY_KEY";

    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String DIGITS = "0123456789";
    private static final String ALNUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private OrderApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // POST {} (ConfirmOrderModel, MyAddressActivity) → data = [{id, default ("1"/"0"),
        // receive_name, receive_mobile, receive_address, pcd_name, province, city, district}]
        // (AddressBean): the user's addresses in the order they were added.
        s.route("/api/m1/mall/user-address", req -> {
            ShopApi.checkSign(req);
            JsonArray data = new JsonArray();
            for (State.Address a : st.addresses(req.user.id)) data.add(addressRow(a));
            return Reply.ok(data);
        });

        // POST {[id], receive_name, receive_mobile, receive_address, province, city, district, pcd_name,
        // default} (AddAddressModel; id only when editing, signed only then) → with id: edits that
        // address of the user, without: adds one. default 1 makes it the only default; the first
        // address is the default whatever is sent. ArrayPublicBean: code 0 (msg toasted), code 1 = not
        // saved (a field missing, a bad mobile, an unknown id; msg toasted).
        s.route("/api/m1/mall/save-user-address", req -> {
            String[] keys = {"receive_name", "receive_mobile", "receive_address", "province", "city",
                    "district", "pcd_name", "default"};
            boolean edit = req.get("id") != null;
            if (edit) {
                String[] withId = new String[keys.length + 1];
                System.arraycopy(keys, 0, withId, 0, keys.length);
                withId[keys.length] = "id";
                ShopApi.checkSign(req, withId);
            } else {
                ShopApi.checkSign(req, keys);
            }
            String name = req.get("receive_name", "").trim();
            String mobile = req.get("receive_mobile", "").trim();
            String street = req.get("receive_address", "").trim();
            String pcd = req.get("pcd_name", "").trim();
            if (name.isEmpty()) throw new Reply.Failure(1, "请填写收货人姓名");
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请填写正确的收货人手机号");
            if (pcd.isEmpty()) throw new Reply.Failure(1, "请选择所在地区");
            if (street.isEmpty()) throw new Reply.Failure(1, "请填写详细地址");
            State.Address a;
            if (edit) {
                a = st.address(req.user.id, req.get("id"));
                if (a == null) throw new Reply.Failure(1, "收货地址不存在");
            } else {
                a = st.addAddress(req.user.id);
            }
            a.receiveName = name;
            a.receiveMobile = mobile;
            a.receiveAddress = street;
            a.province = req.get("province", "");
            a.city = req.get("city", "");
            a.district = req.get("district", "");
            a.pcdName = pcd;
            List<State.Address> all = st.addresses(req.user.id);
            if ("1".equals(req.get("default")) || all.size() == 1) {
                st.makeDefault(a);
            } else if (a.isDefault) {
                // The default one was edited into a plain one: the first other address takes over.
                a.isDefault = false;
                for (State.Address other : all) {
                    if (other != a) {
                        st.makeDefault(other);
                        break;
                    }
                }
                if (!hasDefault(all)) st.makeDefault(a);
            }
            return Reply.ok(edit ? "修改成功" : "添加成功", new JsonObject());
        });

        // POST {id} (MyAddressActivity) → deletes that address of the user (the first one left becomes
        // the default if the default went). ArrayPublicBean: code 0 (msg toasted, the row removed),
        // code 1 = no such address of this user.
        s.route("/api/m1/mall/del-user-address", req -> {
            ShopApi.checkSign(req, "id");
            if (!st.removeAddress(req.user.id, req.get("id", ""))) throw new Reply.Failure(1, "收货地址不存在");
            return Reply.ok("删除成功", new JsonObject());
        });

        // POST {id (goods), attribute_id (availSku id), number, address_id, is_transform}
        // (ConfirmOrderModel) → a new order awaiting payment; the number is taken off the SKU's stock.
        // data = {order_no} (ConfirmationOrderBean). Code 1 (msg toasted): unknown goods, a SKU not of
        // this goods, a number below 1, "库存不足" (stock below the number), an address not the user's.
        s.route("/api/m1/mall/order-new", req -> {
            ShopApi.checkSign(req, "id", "attribute_id", "number", "address_id", "is_transform");
            JsonObject g = ShopApi.goods(st, req.get("id", ""));
            if (g == null) throw new Reply.Failure(1, "商品不存在");
            JsonObject sku = ShopApi.availSku(g, req.get("attribute_id", ""));
            if (sku == null) throw new Reply.Failure(1, "请选择商品规格");
            int number = req.getInt("number", 0);
            if (number < 1) throw new Reply.Failure(1, "请选择购买数量");
            int stock = stock(sku);
            if (stock < number) throw new Reply.Failure(1, "库存不足");
            State.Address a = st.address(req.user.id, req.get("address_id", ""));
            if (a == null) throw new Reply.Failure(1, "请选择收货地址");

            JsonObject defaults = st.shop().getAsJsonObject("goods_defaults");
            String price = ShopApi.str(sku, "price");
            if (price.isEmpty()) price = ShopApi.str(g, "discount_price");
            String postFee = ShopApi.str(g.has("post_fee") ? g : defaults, "post_fee");
            State.Order o = st.newOrder(req.user.id);
            o.goodsId = ShopApi.str(g, "id");
            o.skuId = ShopApi.str(sku, "id");
            o.gname = ShopApi.str(g, "goodsname");
            o.gprice = price;
            o.gimage = ShopApi.str(sku, "image").isEmpty() ? ShopApi.firstImage(g) : ShopApi.str(sku, "image");
            o.attribute = ShopApi.str(sku, "name");
            o.shopName = ShopApi.str(g, "shop_name");
            o.postFee = postFee.isEmpty() ? "0" : postFee;
            o.number = number;
            o.total = new BigDecimal(price).multiply(BigDecimal.valueOf(number))
                    .add(new BigDecimal(o.postFee)).setScale(2, RoundingMode.HALF_UP);
            o.isTransform = req.getInt("is_transform", 0);
            o.receiveName = a.receiveName;
            o.receiveMobile = a.receiveMobile;
            o.receiveAddress = a.pcdName.replace("_", "") + a.receiveAddress;
            o.status = PENDING;
            sku.addProperty("repertory", String.valueOf(stock - number));
            o.stockHeld = true;
            JsonObject data = new JsonObject();
            data.addProperty("order_no", o.orderNo);
            return Reply.ok("下单成功", data);
        });

        // POST {order_no} (ConfirmOrderModel, PayWaitModel, UnpaidTradeModel) → pays the user's pending
        // order with gold. Enough gold: the total is taken off User.gold, the order is paid (status 1)
        // and the goods' purchase_num grows; code 0 data = {pay_money, order_no, list[recommended
        // goods]} (ExchageBean). Too little gold: code 11 data = {via_id (the order_no), via_type
        // "shop_order", pay_amount (the whole total: the app's dialog offers to pay that amount by
        // WeChat)} (PayFaildBean), and wx-pay may then be asked for it. Code 1: no such order, closed
        // or already paid.
        s.route("/api/m1/mall/order-settlement-new", req -> {
            ShopApi.checkSign(req, "order_no");
            State.Order o = requireOrder(st, req);
            AfterSaleApi.refresh(st, req.user);
            if (o.status == CLOSED) throw new Reply.Failure(1, "订单已超时关闭");
            if (o.status != PENDING) throw new Reply.Failure(1, "订单已支付");
            User u = req.user;
            if (u.gold.compareTo(o.total) < 0) {
                st.expectPayment(VIA_SHOP_ORDER, o.orderNo, u.id, o.total);
                JsonObject data = new JsonObject();
                data.addProperty("via_id", o.orderNo);
                data.addProperty("via_type", VIA_SHOP_ORDER);
                data.addProperty("pay_amount", money(o.total));
                return Reply.of(11, "金币余额不足", data);
            }
            u.gold = u.gold.subtract(o.total);
            AccountApi.book(st, u, "-" + money(o.total), "商城购物", "金币");
            o.status = PAID;
            o.payTime = st.now();
            o.stockHeld = false;
            st.dropPayment(VIA_SHOP_ORDER, o.orderNo);
            JsonObject g = ShopApi.goods(st, o.goodsId);
            if (g != null && g.has("purchase_num")) {
                g.addProperty("purchase_num", g.get("purchase_num").getAsInt() + o.number);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pay_money", money(o.total));
            data.addProperty("order_no", o.orderNo);
            data.add("list", recommended(st, o.goodsId));
            return Reply.ok("购买成功", s.withAbsoluteUrls(data));
        });

        // POST {via_type, via_id} (unsigned; ConfirmOrderModel, PayWaitModel, UnpaidTradeModel and the
        // publish screens) → data = {appid, partnerid, prepayid, noncestr, timestamp, package
        // "Sign=WXPay", sign, money} (WxPayBean, all strings) for a payment a code 11 reply asked the
        // user for: a shop order ("shop_order"), or a red packet the Publish tab left waiting ("redbag",
        // PublishApi). The WeChat app would make the payment; none is here, so nothing ever completes it.
        // Code 1: no such payment of this user (a cancelled packet's is dropped), or its shop order is no
        // longer pending.
        s.route("/api/m1/main/wx-pay", req -> {
            String viaType = req.get("via_type", "");
            String viaId = req.get("via_id", "");
            State.Payment p = st.payment(viaType, viaId);
            if (p == null || p.userId != req.user.id) throw new Reply.Failure(1, "支付单不存在");
            if (VIA_SHOP_ORDER.equals(viaType)) {
                State.Order o = st.order(req.user.id, viaId);
                if (o != null) refresh(st, o);
                if (o == null || o.status != PENDING) throw new Reply.Failure(1, "订单已关闭或已支付");
            }
            Map<String, String> params = new TreeMap<>();
            params.put("appid", WECHAT_APP_ID);
            params.put("partnerid", WECHAT_PARTNER_ID);
            params.put("prepayid", "wx" + st.randomText(ALNUM, 30));
            params.put("noncestr", st.randomText(ALNUM, 32));
            params.put("timestamp", String.valueOf(st.now()));
            params.put("package", "Sign=WXPay");
            JsonObject data = new JsonObject();
            for (Map.Entry<String, String> e : params.entrySet()) data.addProperty(e.getKey(), e.getValue());
            data.addProperty("sign", wechatSign(params));
            data.addProperty("money", money(p.amount));
            return Reply.ok(data);
        });

        // POST {page} (ExchangeSuccessfulActivity, ExchangeFailureActivity, ViewLogisticsActivity) →
        // data = [{id, goodsname, discount_price, reputation_recommended, image}] (ExchangeBean): the
        // catalogue, most bought first.
        s.route("/api/m1/mall/list-exchangeable-goods", req -> {
            ShopApi.checkSign(req, "page");
            JsonArray data = new JsonArray();
            for (JsonObject g : ShopApi.page(byPurchases(st), ShopApi.page(req))) {
                data.add(ShopApi.listRow(g, "id", "goodsname", "discount_price", "reputation_recommended", "image"));
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page, status} (the order tabs, ApplyForFragment) → data = [{gid, gname, gprice, gimage,
        // post_fee, number, order_no, order_total_money, shop_name, status, attribute}] (PaymentWaitBean),
        // newest first. status 0 pending, 1 paid, 2 shipped, 3 received (not yet evaluated); 4 = the
        // orders after-sale may be asked for (paid, shipped, received, evaluated, and no after-sale
        // request made yet), each row also with sale_after_timeout (seconds): AFTER_SALE after
        // receipt, or AFTER_SALE from now while not received yet (the window has not begun); a row
        // past it stays listed (the app then offers the service chat, and apply-sale-after refuses
        // it). Another status is code 1.
        s.route("/api/m1/mall/order-list", req -> {
            ShopApi.checkSign(req, "page", "status");
            int status = req.getInt("status", -1);
            if (status < PENDING || status > LIST_AFTER_SALE) throw new Reply.Failure(1, "参数错误");
            List<State.Order> matching = new ArrayList<>();
            for (State.Order o : st.orders(req.user.id)) {
                refresh(st, o);
                boolean in = status == LIST_AFTER_SALE
                        ? (o.status == PAID || o.status == SHIPPED || o.status == RECEIVED || o.status == EVALUATED)
                                && st.afterSale(o.orderNo) == null
                        : o.status == status;
                if (in) matching.add(o);
            }
            JsonArray data = new JsonArray();
            for (State.Order o : ShopApi.page(matching, ShopApi.page(req))) {
                JsonObject row = new JsonObject();
                row.addProperty("gid", o.goodsId);
                row.addProperty("gname", o.gname);
                row.addProperty("gprice", o.gprice);
                row.addProperty("gimage", o.gimage);
                row.addProperty("post_fee", o.postFee);
                row.addProperty("number", String.valueOf(o.number));
                row.addProperty("order_no", o.orderNo);
                row.addProperty("order_total_money", money(o.total));
                row.addProperty("shop_name", o.shopName);
                row.addProperty("status", String.valueOf(o.status));
                row.addProperty("attribute", o.attribute);
                if (status == LIST_AFTER_SALE) {
                    long start = o.receivedAt > 0 ? o.receivedAt : st.now();
                    row.addProperty("sale_after_timeout", start + AFTER_SALE);
                }
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {order_no} (order detail screens, ViewLogistics, SuccessfulTrade, ChooseAfterSafeType) →
        // data = {order_timeout (when a pending order closes, seconds; 0 once paid), shop_name,
        // order{order_no, gname, gprice, gimage, number, post_fee, order_total_money, receive_username,
        // receive_mobile, receive_address, express_company, express_no (both left out until shipped),
        // created_at, pay_time (0 until paid)}, list[{id, cid, goodsname, goodsprice, discount_price,
        // reputation_recommended, image}] (goods to recommend)} (OrderDetialBean). Code 1: no such order.
        s.route("/api/m1/mall/order-info", req -> {
            ShopApi.checkSign(req, "order_no");
            State.Order o = requireOrder(st, req);
            JsonObject order = new JsonObject();
            order.addProperty("order_no", o.orderNo);
            order.addProperty("gname", o.gname);
            order.addProperty("gprice", o.gprice);
            order.addProperty("gimage", o.gimage);
            order.addProperty("number", o.number);
            order.addProperty("post_fee", o.postFee);
            order.addProperty("order_total_money", money(o.total));
            order.addProperty("receive_username", o.receiveName);
            order.addProperty("receive_mobile", o.receiveMobile);
            order.addProperty("receive_address", o.receiveAddress);
            if (o.expressCompany != null) {
                order.addProperty("express_company", o.expressCompany);
                order.addProperty("express_no", o.expressNo);
            }
            order.addProperty("created_at", o.createdAt);
            order.addProperty("pay_time", o.payTime);
            JsonObject data = new JsonObject();
            data.addProperty("order_timeout", o.status == PENDING || o.status == CLOSED ? o.createdAt + PAY_TIMEOUT : 0);
            data.addProperty("shop_name", o.shopName);
            data.add("order", order);
            data.add("list", recommended(st, o.goodsId));
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {order_no, type} (PayWaitModel, UnpaidTradeModel: type 1; ReceivedModel,
        // GoodsReceiveModel: type 2) → type 1 deletes a pending (or closed) order, its stock goes back;
        // type 2 confirms receipt of a shipped order (status 3). ArrayPublicBean/PublicBean: code 0
        // (msg toasted), code 1 = no such order, not in that state, or another type.
        s.route("/api/m1/mall/order-operation", req -> {
            ShopApi.checkSign(req, "order_no", "type");
            State.Order o = requireOrder(st, req);
            switch (req.getInt("type", 0)) {
                case 1:
                    if (o.status != PENDING && o.status != CLOSED) throw new Reply.Failure(1, "只能删除待付款的订单");
                    releaseStock(st, o);
                    st.removeOrder(o);
                    st.dropPayment(VIA_SHOP_ORDER, o.orderNo);
                    return Reply.ok("删除成功", new JsonObject());
                case 2:
                    if (o.status == PAID) throw new Reply.Failure(1, "商家尚未发货");
                    if (o.status != SHIPPED) throw new Reply.Failure(1, "该订单不能确认收货");
                    o.status = RECEIVED;
                    o.receivedAt = st.now();
                    return Reply.ok("确认收货成功", new JsonObject());
                default:
                    throw new Reply.Failure(1, "参数错误");
            }
        });

        // POST {order_no, similar_score, shop_score, content, [images], [anonymous=1]}
        // (PublicationEvaluationActivity; images and anonymous are sent and signed only when set;
        // images = the uploaded URLs joined by ";") → a comment on the order's goods, shown first by
        // /mall/goods-comment (the user's nickname and avatar, or 匿名用户); the order is evaluated
        // (status 5) and leaves the status-3 list. ArrayPublicBean: code 0 (msg toasted), code 1 = no
        // such order, not received or already evaluated, no content, a score outside 1–5.
        s.route("/api/m1/mall/add-comment", req -> {
            List<String> keys = new ArrayList<>(List.of("order_no", "similar_score", "shop_score", "content"));
            if (req.get("images") != null) keys.add("images");
            if (req.get("anonymous") != null) keys.add("anonymous");
            ShopApi.checkSign(req, keys.toArray(new String[0]));
            State.Order o = requireOrder(st, req);
            if (o.status == EVALUATED) throw new Reply.Failure(1, "该订单已评价");
            if (o.status != RECEIVED) throw new Reply.Failure(1, "确认收货后才能评价");
            String content = req.get("content", "").trim();
            if (content.isEmpty()) throw new Reply.Failure(1, "请输入评论内容");
            int similar = req.getInt("similar_score", 0);
            int shopScore = req.getInt("shop_score", 0);
            if (similar < 1 || similar > 5 || shopScore < 1 || shopScore > 5) throw new Reply.Failure(1, "请为商品和店铺评分");
            JsonObject g = ShopApi.goods(st, o.goodsId);
            if (g == null) throw new Reply.Failure(1, "商品不存在");
            JsonArray images = new JsonArray();
            for (String url : req.get("images", "").split(";")) {
                if (!url.trim().isEmpty()) images.add(url.trim());
            }
            User u = req.user;
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextCommentId());
            c.addProperty("uid", String.valueOf(u.id));
            c.addProperty("unickname", u.nickname);
            c.addProperty("uavatar", u.headimgurl == null || u.headimgurl.isEmpty() ? AuthApi.DEFAULT_AVATAR : u.headimgurl);
            c.addProperty("content", content);
            c.add("images", images);
            c.addProperty("similar_score", String.valueOf(similar));
            c.addProperty("shop_score", String.valueOf(shopScore));
            c.addProperty("anonymous", "1".equals(req.get("anonymous")) ? "1" : "0");
            c.addProperty("praise_num", 0);
            c.addProperty("created_at", st.now());
            c.addProperty("order_no", o.orderNo);
            if (!g.has("comments")) g.add("comments", new JsonArray());
            g.getAsJsonArray("comments").add(c);
            o.status = EVALUATED;
            return Reply.ok("评价成功", new JsonObject());
        });

        // POST {page} (MyGoldCoinActivity, TaskModel) → data = {gold (the balance, "500.00"), advertising
        // (the banner, seed.json "wallet" gold_ad), headimgurl, nickname, userTimes (the task screen's
        // reward videos paid today, SignInApi), list[{id, cid, goodsname,
        // goodsprice, discount_price, reputation_recommended, image}] (the catalogue, most bought
        // first, one page)} (MyGoldCoinBean).
        s.route("/api/m1/mall/my-gold", req -> {
            ShopApi.checkSign(req, "page");
            User u = req.user;
            AfterSaleApi.refresh(st, u);
            JsonArray list = new JsonArray();
            for (JsonObject g : ShopApi.page(byPurchases(st), ShopApi.page(req))) {
                list.add(ShopApi.listRow(g, "id", "cid", "goodsname", "goodsprice", "discount_price",
                        "reputation_recommended", "image"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("gold", money(u.gold));
            data.addProperty("advertising", st.seed("wallet").getAsJsonObject().get("gold_ad").getAsString());
            data.addProperty("headimgurl", u.headimgurl == null ? "" : u.headimgurl);
            data.addProperty("nickname", u.nickname);
            data.addProperty("userTimes", String.valueOf(SignInApi.videosToday(st, u)));
            data.add("list", list);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page} (RegularPurchaseListActivity) → data = {list[{gid, name, discount_price, image,
        // cid, shop_name}]} (RegularPruchaseBean): the distinct goods of the user's paid orders (paid,
        // shipped, received, evaluated or refunded since), the latest bought first; name, price and
        // picture are the catalogue's now (the order's own for a goods no longer in the catalogue).
        s.route("/api/m1/mall/buy-goods-list", req -> {
            ShopApi.checkSign(req, "page");
            List<JsonObject> rows = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            List<State.Order> paid = new ArrayList<>();
            for (State.Order o : st.orders(req.user.id)) {
                if (o.payTime > 0) paid.add(o);
            }
            paid.sort(Comparator.comparingLong((State.Order o) -> o.payTime).reversed());
            for (State.Order o : paid) {
                if (!seen.add(o.goodsId)) continue;
                JsonObject g = ShopApi.goods(st, o.goodsId);
                JsonObject row = new JsonObject();
                row.addProperty("gid", o.goodsId);
                row.addProperty("name", g == null ? o.gname : ShopApi.str(g, "goodsname"));
                row.addProperty("discount_price", g == null ? o.gprice : ShopApi.str(g, "discount_price"));
                row.addProperty("image", g == null ? o.gimage : ShopApi.firstImage(g));
                row.addProperty("cid", g == null ? "" : ShopApi.str(g, "cid"));
                row.addProperty("shop_name", o.shopName);
                rows.add(row);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : ShopApi.page(rows, ShopApi.page(req))) list.add(row);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(s.withAbsoluteUrls(data));
        });
    }

    // ---- orders ---------------------------------------------------------------------------------

    /** The user's order named by order_no, its status brought up to the clock; code 1 if none. */
    private static State.Order requireOrder(State st, Req req) {
        State.Order o = st.order(req.user.id, req.get("order_no", ""));
        if (o == null) throw new Reply.Failure(1, "订单不存在");
        refresh(st, o);
        return o;
    }

    /**
     * Moves the order on by the server's clock: pending past PAY_TIMEOUT → closed (stock back); paid
     * for SHIP_AFTER → shipped, with a carrier and a tracking number.
     */
    static void refresh(State st, State.Order o) {
        long now = st.now();
        if (o.status == PENDING && now >= o.createdAt + PAY_TIMEOUT) {
            o.status = CLOSED;
            releaseStock(st, o);
        }
        if (o.status == PAID && now >= o.payTime + SHIP_AFTER) {
            o.status = SHIPPED;
            o.shippedAt = o.payTime + SHIP_AFTER;
            o.expressCompany = EXPRESS_COMPANY;
            o.expressNo = "SF" + st.randomText(DIGITS, 12);
        }
    }

    /** Gives the order's number back to its SKU's stock, once. */
    private static void releaseStock(State st, State.Order o) {
        if (!o.stockHeld) return;
        o.stockHeld = false;
        JsonObject g = ShopApi.goods(st, o.goodsId);
        JsonObject sku = g == null ? null : ShopApi.availSku(g, o.skuId);
        if (sku != null) sku.addProperty("repertory", String.valueOf(stock(sku) + o.number));
    }

    private static int stock(JsonObject sku) {
        try {
            return Integer.parseInt(ShopApi.str(sku, "repertory").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- addresses ------------------------------------------------------------------------------

    private static JsonObject addressRow(State.Address a) {
        JsonObject row = new JsonObject();
        row.addProperty("id", a.id);
        row.addProperty("default", a.isDefault ? "1" : "0");
        row.addProperty("receive_name", a.receiveName);
        row.addProperty("receive_mobile", a.receiveMobile);
        row.addProperty("receive_address", a.receiveAddress);
        row.addProperty("pcd_name", a.pcdName);
        row.addProperty("province", a.province);
        row.addProperty("city", a.city);
        row.addProperty("district", a.district);
        return row;
    }

    private static boolean hasDefault(List<State.Address> all) {
        for (State.Address a : all) {
            if (a.isDefault) return true;
        }
        return false;
    }

    // ---- goods to recommend ---------------------------------------------------------------------

    /** The catalogue, most bought first. */
    private static List<JsonObject> byPurchases(State st) {
        List<JsonObject> goods = ShopApi.goods(st.shop(), g -> true);
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("purchase_num").getAsInt()).reversed());
        return goods;
    }

    /**
     * One page of goods to show beside an order of this goods: the others of its category first, then
     * the rest, most bought first within each; the goods itself left out.
     */
    private static JsonArray recommended(State st, String goodsId) {
        JsonObject self = ShopApi.goods(st, goodsId);
        String cid = self == null ? "" : ShopApi.str(self, "cid");
        List<JsonObject> goods = byPurchases(st);
        goods.removeIf(g -> ShopApi.str(g, "id").equals(goodsId));
        goods.sort(Comparator.comparingInt((JsonObject g) -> ShopApi.str(g, "cid").equals(cid) ? 0 : 1));
        JsonArray list = new JsonArray();
        for (JsonObject g : ShopApi.page(goods, 1)) {
            list.add(ShopApi.listRow(g, "id", "cid", "goodsname", "goodsprice", "discount_price",
                    "reputation_recommended", "image"));
        }
        return list;
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** An amount as the app shows it: two decimals, e.g. "198.00". */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * WeChat's app-pay sign: the parameters sorted by name, joined as k=v&..., then &key= the merchant
     * key, MD5 as uppercase hex. The key here is a placeholder, so no WeChat server would accept it.
     */
    static String wechatSign(Map<String, String> params) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        b.append("key=").append(WECHAT_PAY_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : digest) hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
