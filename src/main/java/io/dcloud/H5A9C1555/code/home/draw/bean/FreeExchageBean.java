/*
 * Gson model with only code and msg; any other field in the response is skipped when parsed.
 */
package io.dcloud.H5A9C1555.code.home.draw.bean;

/**
 * /api/m1/lottery/bind-address 的返回：奖品绑定收货地址（免费兑换）的结果，只用到 code 和 msg
 */
public class FreeExchageBean {
    // 0 为成功，其他值时提示 msg
    private int code;
    private String msg;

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
}
