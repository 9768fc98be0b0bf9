package io.dcloud.H5A9C1555.code.publicBean.bean;

/**
 * 只看 code 和 msg 的通用返回（删除、收藏、确认收货、发表评价、保存地址等）。
 * 调用方从不读 data，它可能是数组也可能是对象，所以用 Object 接收。
 */
public class ArrayPublicBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 调用方不读，类型不定
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
