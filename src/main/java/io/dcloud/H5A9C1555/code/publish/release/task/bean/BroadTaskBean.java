package io.dcloud.H5A9C1555.code.publish.release.task.bean;

/**
 * /api/m1/task-online/release-task 的返回：只读 code 和 msg（code 11 时同一段 JSON 再按 PayFaildBean 解析）。
 */
public class BroadTaskBean {

    // 0 为成功，其他值时提示 msg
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
