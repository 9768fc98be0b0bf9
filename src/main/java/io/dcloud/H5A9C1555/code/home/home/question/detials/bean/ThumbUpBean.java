/*
 * Carries the status code, the message and a DataBean whose int type tells which kind of item a
 * like was applied to.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.bean;

/**
 * /api/m1/question/thumb-up 的返回：点赞。
 */
public class ThumbUpBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 点赞结果
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 点赞结果。
     */
    public static class DataBean {

        // 点赞对象类型，3 为弹窗里的评论，其他为回答
        private int type;

        /**
         * An int, unlike the String type fields elsewhere; unset it reads 0, which falls in the
         * case other than 3.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
