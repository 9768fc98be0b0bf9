/*
 * Holds a reply whose payload describes an order still to be paid: its id, type and amount, all as
 * strings. The classes only carry data through getters and setters, with no checks.
 */
package io.dcloud.H5A9C1555.code.publish.release.bean;

/**
 * 余额不足（code 11）时的返回：待微信支付的单据。
 * 同一段 JSON 先按正常返回解析，code 为 11 时再按本类解析。
 */
public class PayFaildBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 待支付单据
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

    public DataBean getData() {
        return data;
    }

    /**
     * The payload may be null, and no default is put in its place.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 待支付单据，交给 /api/m1/main/wx-pay。
     */
    public static class DataBean {

        // 单据id
        private String via_id;
        // 单据类型
        private String via_type;
        // 需要支付的金额
        private String pay_amount;

        public String getVia_id() {
            return via_id;
        }

        public void setVia_id(String via_id) {
            this.via_id = via_id;
        }

        public String getVia_type() {
            return via_type;
        }

        public void setVia_type(String via_type) {
            this.via_type = via_type;
        }

        /**
         * The amount stays as text. No rounding or number parsing happens here.
         */
        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }
    }
}
