package io.dcloud.H5A9C1555.code.mine.setting.bean;

/**
 * 只带 code 和 msg 的通用返回，调用方不读 data。
 */
public class PublicBean {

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
