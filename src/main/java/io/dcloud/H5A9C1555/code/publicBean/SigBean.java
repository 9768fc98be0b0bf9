/*
 * Read-only reply model: code, msg, and a DataBean holding one signature string.
 */
package io.dcloud.H5A9C1555.code.publicBean;

/**
 * /api/m1/chat/create-user-sig 的返回：登录腾讯IM用的用户签名。
 */
public class SigBean {

    // 0 为成功
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 签名
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply lacks a data object; check it before reading userSig.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // 用户签名（UserSig），与当前用户id配对使用
        private String userSig;

        public String getUserSig() {
            return userSig;
        }
    }
}
