/*
 * Result of fetching an image captcha: code gives success, and data holds the whole image as one
 * string. Each field has a getter and a setter.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

/**
 * /api/m1/user/get-captcha 的返回，data 是图形验证码的 base64 图片（data URI）。
 */
public class MobileCodeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 图形验证码图片，data:image/png;base64,...
    private String data;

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
     * Strip the prefix up to and including the comma before Base64-decoding the image bytes.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
