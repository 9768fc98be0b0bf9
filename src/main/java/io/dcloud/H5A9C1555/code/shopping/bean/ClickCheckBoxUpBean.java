package io.dcloud.H5A9C1555.code.shopping.bean;

/**
 * /api/m1/mall/comment-praise 的返回：评论点赞或取消点赞。
 * 调用方只读 code 和 msg，data 用 Object 接收。
 */
public class ClickCheckBoxUpBean {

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
