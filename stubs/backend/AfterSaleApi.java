// Stand-in for the app's backend (not the real server): the after-sale paths (apply for a refund or a return, list the requests, one request's details).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The session user's after-sale requests: /api/m1/mall/apply-sale-after, /mall/apply-sale-list and
 * /mall/apply-sale-info.
 * <p>
 * A request is made for one order that order-list status 4 shows (OrderApi: paid, shipped, received or
 * evaluated, within AFTER_SALE of receipt, no request yet); the order then leaves that list. Its status:
 * 1 under review, 2 approved, 3 rejected. The server decides by its own clock (State.now()), worked out
 * whenever the user's requests or gold are read: DECIDE_AFTER after it was made a request under review
 * is approved, the order's total goes back to User.gold and the order becomes refunded (OrderApi
 * REFUNDED, so it leaves the order tabs). Nothing here rejects; State.rejectAfterSale does (tests).
 * <p>
 * Every request is signed over exactly the keys its caller puts into the sign map, plus timestamp
 * (ShopApi.checkSign: a key the app signs but leaves out of the form, because its value is null, is
 * signed as "null"). Lists are paged by ShopApi.PAGE_SIZE. Image paths are made absolute.
 */
final class AfterSaleApi {

    static final int UNDER_REVIEW = 1;
    static final int APPROVED = 2;
    static final int REJECTED = 3;

    /** apply-sale-list status 4: the decided requests (approved or rejected). */
    static final int LIST_DECIDED = 4;

    /** Seconds from a request to its approval. */
    static final long DECIDE_AFTER = 300;

    /** Type 1: refund only (the app's from=2); type 2: return the goods and refund (from=1). */
    static final int REFUND_ONLY = 1;
    static final int RETURN_AND_REFUND = 2;

    private AfterSaleApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // POST {order_no, type, refund_reason, [order_goods_status], [refund_remarks], refund_evidence}
        // (ReturnRefundActivity; order_goods_status (1 not received, 2 received) is sent and signed
        // only for refund only, refund_remarks only when typed; refund_evidence = the uploaded image
        // URLs joined by ";", signed as "null" and left out of the form when no image was picked) →
        // a request under review for the user's order, made now. ArrayPublicBean: code 0 (msg
        // toasted), code 1 (msg) = no such order, an order after-sale cannot be asked for (not paid,
        // closed, refunded, past AFTER_SALE after receipt), a request already made for it, a type
        // other than 1 or 2, no reason, an order_goods_status other than 1 or 2.
        s.route("/api/m1/mall/apply-sale-after", req -> {
            List<String> keys = new ArrayList<>(List.of("order_no", "type", "refund_reason", "refund_evidence"));
            if (req.get("order_goods_status") != null) keys.add("order_goods_status");
            if (req.get("refund_remarks") != null) keys.add("refund_remarks");
            ShopApi.checkSign(req, keys.toArray(new String[0]));
            State.Order o = st.order(req.user.id, req.get("order_no", ""));
            if (o == null) throw new Reply.Failure(1, "订单不存在");
            OrderApi.refresh(st, o);
            if (st.afterSale(o.orderNo) != null) throw new Reply.Failure(1, "该订单已申请过售后");
            if (!mayApply(st, o)) {
                throw new Reply.Failure(1, o.receivedAt > 0 ? "已超过售后期限，请联系客服" : "该订单不能申请售后");
            }
            int type = req.getInt("type", 0);
            if (type != REFUND_ONLY && type != RETURN_AND_REFUND) throw new Reply.Failure(1, "参数错误");
            String reason = req.get("refund_reason", "").trim();
            if (reason.isEmpty() || "null".equals(reason)) throw new Reply.Failure(1, "请选择退货原因");
            int goodsStatus = 0;
            if (req.get("order_goods_status") != null) {
                goodsStatus = req.getInt("order_goods_status", 0);
                if (goodsStatus != 1 && goodsStatus != 2) throw new Reply.Failure(1, "请选择货物状态");
            }
            State.AfterSale a = st.newAfterSale(o);
            a.type = type;
            a.reason = reason;
            a.goodsStatus = goodsStatus;
            a.remarks = req.get("refund_remarks", "").trim();
            for (String url : req.get("refund_evidence", "").split(";")) {
                if (!url.trim().isEmpty() && !"null".equals(url.trim())) a.evidence.add(url.trim());
            }
            a.status = UNDER_REVIEW;
            return Reply.ok("申请成功，请等待客服审核", new JsonObject());
        });

        // POST {page, status} (InProcessingFragment: status 1; ApplyRecordFragment: status 4) →
        // data = [{gid, gname, gnumber, order_no, shop_name, status, gimage}] (ApplyRecordBean; all
        // strings), newest request first: status 1 the requests under review, status 4 the decided
        // ones (status "2" approved, "3" rejected). Another status is code 1.
        s.route("/api/m1/mall/apply-sale-list", req -> {
            ShopApi.checkSign(req, "page", "status");
            int status = req.getInt("status", -1);
            if (status != UNDER_REVIEW && status != LIST_DECIDED) throw new Reply.Failure(1, "参数错误");
            refresh(st, req.user);
            List<State.AfterSale> matching = new ArrayList<>();
            for (State.AfterSale a : st.afterSales(req.user.id)) {
                if ((status == UNDER_REVIEW) == (a.status == UNDER_REVIEW)) matching.add(a);
            }
            JsonArray data = new JsonArray();
            for (State.AfterSale a : ShopApi.page(matching, ShopApi.page(req))) {
                State.Order o = st.order(req.user.id, a.orderNo);
                if (o == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("gid", o.goodsId);
                row.addProperty("gname", o.gname);
                row.addProperty("gnumber", String.valueOf(o.number));
                row.addProperty("order_no", o.orderNo);
                row.addProperty("shop_name", o.shopName);
                row.addProperty("status", String.valueOf(a.status));
                row.addProperty("gimage", o.gimage);
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {order_no} (RefundDetailsActivity) → data = {gname, gimage, refund_reason, total_money
        // (the order's total, "198.00"), created_at (the request's time, epoch seconds), gnumber,
        // gprice} (ApplySateDetailsBean; all strings). Code 1: no request for this order of the user.
        s.route("/api/m1/mall/apply-sale-info", req -> {
            ShopApi.checkSign(req, "order_no");
            refresh(st, req.user);
            State.AfterSale a = st.afterSale(req.get("order_no", ""));
            State.Order o = a == null ? null : st.order(req.user.id, a.orderNo);
            if (o == null) throw new Reply.Failure(1, "售后申请不存在");
            JsonObject data = new JsonObject();
            data.addProperty("gname", o.gname);
            data.addProperty("gimage", o.gimage);
            data.addProperty("refund_reason", a.reason);
            data.addProperty("total_money", OrderApi.money(o.total));
            data.addProperty("created_at", String.valueOf(a.createdAt));
            data.addProperty("gnumber", String.valueOf(o.number));
            data.addProperty("gprice", o.gprice);
            return Reply.ok(s.withAbsoluteUrls(data));
        });
    }

    /**
     * True if after-sale may be asked for this order now (its status brought up to the clock first):
     * paid, shipped, received or evaluated, and not more than OrderApi.AFTER_SALE after receipt.
     * Whether a request was made already is for the caller to check.
     */
    static boolean mayApply(State st, State.Order o) {
        OrderApi.refresh(st, o);
        boolean status = o.status == OrderApi.PAID || o.status == OrderApi.SHIPPED
                || o.status == OrderApi.RECEIVED || o.status == OrderApi.EVALUATED;
        return status && (o.receivedAt == 0 || st.now() <= o.receivedAt + OrderApi.AFTER_SALE);
    }

    /**
     * Decides the user's requests by the server's clock: one under review for DECIDE_AFTER is approved
     * (at that moment); its order's total goes back to the user's gold and the order is refunded.
     */
    static void refresh(State st, User u) {
        long now = st.now();
        for (State.AfterSale a : st.afterSales(u.id)) {
            if (a.status != UNDER_REVIEW || now < a.createdAt + DECIDE_AFTER) continue;
            a.status = APPROVED;
            a.decidedAt = a.createdAt + DECIDE_AFTER;
            State.Order o = st.order(u.id, a.orderNo);
            if (o == null) continue;
            OrderApi.refresh(st, o);
            u.gold = u.gold.add(o.total);
            AccountApi.book(st, u, "+" + OrderApi.money(o.total), "商城退款", "金币");
            o.status = OrderApi.REFUNDED;
        }
    }
}
