/*
 * Carries only an int code and a String msg, with plain accessors. On code 0, the msg value itself
 * is the payload passed on from this bean.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.bean;

/**
 * 领取互动红包（/api/m1/new-redbag/receive-interactive）的返回：RedPacketService只看code和msg，
 * code为0时把msg随"webview_red"事件发出
 */
public class WebInterBean {

    /**
     * code : 0
     * msg : 领取成功
     */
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
