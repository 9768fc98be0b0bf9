/*
 * Models the order-list response as plain getters and setters: a result code, a message, and a
 * list of order rows. Each row describes one product with its price, quantity, postage, order
 * total, shop, status, chosen spec and after-sale deadline. Nothing here parses or checks values.
 * Every amount and count is kept as text, so callers must convert it. The list stays null until it
 * is set, so readers should check it before looping.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean;

import java.util.List;

/**
 * /api/m1/mall/order-list 的返回：按状态列出我的订单，按页下发。
 * 各订单标签页和申请售后页共用。
 */
public class PaymentWaitBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 订单列表
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this response object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 订单列表的一行（一单一件商品）；商品id 的键名是 gid。
     */
    public static class DataBean {

        // 商品id
        private String gid;
        // 商品名称
        private String gname;
        // 商品单价
        private String gprice;
        // 商品图片
        private String gimage;
        // 邮费
        private String post_fee;
        // 购买数量，调用方 Integer.valueOf
        private String number;
        // 订单号
        private String order_no;
        // 订单总额
        private String order_total_money;
        // 店铺名称
        private String shop_name;
        // 订单状态
        private String status;
        // 所选规格
        private String attribute;
        // 售后截止时间（秒）
        private long sale_after_timeout;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGprice() {
            return gprice;
        }

        public void setGprice(String gprice) {
            this.gprice = gprice;
        }

        public String getGimage() {
            return gimage;
        }

        public void setGimage(String gimage) {
            this.gimage = gimage;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        /**
         * Quantity comes back as text. Parsing it fails on an empty or non-numeric value, so a bad
         * row can throw at the caller rather than here.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        /**
         * The total is a string, so no rounding happens in this class. Any sum or comparison needs
         * the caller to parse it first.
         */
        public String getOrder_total_money() {
            return order_total_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        /**
         * If the value is never set, this returns 0, because a long field defaults to zero. A
         * caller comparing it against the current time in seconds would then see the deadline as
         * already past.
         */
        public long getSale_after_timeout() {
            return sale_after_timeout;
        }

        public void setSale_after_timeout(long sale_after_timeout) {
            this.sale_after_timeout = sale_after_timeout;
        }
    }
}
