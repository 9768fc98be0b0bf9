/*
 * Gson model for the apply-sale-info response: code, msg and one DataBean with the goods and
 * refund details of an after-sale request. Every detail value is kept as a string, including
 * money, counts and the time, so callers parse them. Absent keys read as null, or 0 for code.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

/**
 * /api/m1/mall/apply-sale-info 的返回：一笔售后申请的详情。
 */
public class ApplySateDetailsBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 售后详情
    private DataBean data;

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
     * Null when the response has no data object, so check it before reading any detail.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 售后详情。
     */
    public static class DataBean {

        // 商品名称
        private String gname;
        // 商品图片
        private String gimage;
        // 退款原因
        private String refund_reason;
        // 退款金额
        private String total_money;
        // 申请时间（秒）
        private String created_at;
        // 商品数量
        private String gnumber;
        // 商品单价
        private String gprice;

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGimage() {
            return gimage;
        }

        public void setGimage(String gimage) {
            this.gimage = gimage;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        /**
         * A string. Parse it before any arithmetic or formatting.
         */
        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        /**
         * Seconds as a string. Multiply by 1000 for APIs that take milliseconds, so "1500000000"
         * becomes 1500000000000.
         */
        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * A string. Multiplied by gprice it gives a line total, e.g. "2" at "15" gives 30.
         */
        public String getGnumber() {
            return gnumber;
        }

        public void setGnumber(String gnumber) {
            this.gnumber = gnumber;
        }

        public String getGprice() {
            return gprice;
        }

        public void setGprice(String gprice) {
            this.gprice = gprice;
        }
    }
}
