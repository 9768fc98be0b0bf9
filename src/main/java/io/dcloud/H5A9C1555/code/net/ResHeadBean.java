/*
 * Shared head of an API reply: a numeric result code and a message, both read-only.
 */
package io.dcloud.H5A9C1555.code.net;

/**
 * 接口返回的公共头部
 */
public class ResHeadBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
