/*
 * Carries only the code and message of the delete reply, through plain getters and setters. There
 * is no payload.
 */
package io.dcloud.H5A9C1555.code.publish.release.bean;

/**
 * 取消支付后删除未付款单据（/api/m1/redbag/erase-red-envelope 等）的返回：只读 code 和 msg。
 */
public class DeletQuestionBean {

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
