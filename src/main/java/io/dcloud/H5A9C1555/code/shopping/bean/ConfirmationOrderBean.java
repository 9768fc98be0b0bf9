/*
 * Wraps the order-creation response: a status code, a message and one nested object whose only
 * value is the order number.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

/**
 * /api/m1/mall/order-new 的返回：新建的订单。
 */
public class ConfirmationOrderBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 订单信息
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
     * Returns null when never set, so test it before calling getOrder_no on it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 新订单，随后用 order_no 结算。
     */
    public static class DataBean {

        // 订单号
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
