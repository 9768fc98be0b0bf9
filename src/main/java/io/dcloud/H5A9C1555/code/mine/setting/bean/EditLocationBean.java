/*
 * Result of changing province and city; it holds only code and msg, each with a getter and a
 * setter.
 */
package io.dcloud.H5A9C1555.code.mine.setting.bean;

/**
 * /api/m1/user/edit-province-city 的返回，调用方只看 code。
 */
public class EditLocationBean {

    // 0 为成功，这时页面显示新的省市
    private int code;
    // 服务器返回的提示信息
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
