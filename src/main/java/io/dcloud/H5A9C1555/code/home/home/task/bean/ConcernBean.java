/*
 * Carries the status code, the message and a DataBean holding the follow relation before and after
 * a follow or unfollow, both as text codes.
 */
package io.dcloud.H5A9C1555.code.home.home.task.bean;

/**
 * /api/m1/user/concern 的返回：关注或取消关注后的关系。
 * 0 未关注 1 已关注对方 2 对方已关注我 3 互相关注。
 */
public class ConcernBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 关注关系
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
     * 关注关系。
     */
    public static class DataBean {

        // 现在的关系
        private String concern_type;
        // 操作前的关系
        private String previous_concern_type;

        /**
         * Held as text, so compare with "3".equals(value) and the like; it is null until set, and
         * Integer.parseInt on null throws.
         */
        public String getConcern_type() {
            return concern_type;
        }

        public void setConcern_type(String concern_type) {
            this.concern_type = concern_type;
        }

        /**
         * Comparing this with getConcern_type() shows whether the action changed the relation, for
         * example "1" before and "3" after.
         */
        public String getPrevious_concern_type() {
            return previous_concern_type;
        }

        public void setPrevious_concern_type(String previous_concern_type) {
            this.previous_concern_type = previous_concern_type;
        }
    }
}
