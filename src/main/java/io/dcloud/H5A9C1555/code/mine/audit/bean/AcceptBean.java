/*
 * Read-only result holder with two fields, code and msg, each exposed by a getter.
 */
package io.dcloud.H5A9C1555.code.mine.audit.bean;

/**
 * /api/m1/task-online/accept 和 /api/m1/task-online/disallow 的返回：只看 code
 */
public class AcceptBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
