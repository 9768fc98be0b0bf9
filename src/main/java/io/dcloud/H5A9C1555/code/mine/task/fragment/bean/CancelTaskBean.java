/*
 * Result of cancelling a task: two read-only fields, code and msg, and no data.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bean;

/**
 * /api/m1/task-online/cancel-task 的返回：只看 code 和 msg
 */
public class CancelTaskBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
