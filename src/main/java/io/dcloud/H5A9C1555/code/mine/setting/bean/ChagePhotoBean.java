/*
 * Result of editing the profile: code tells success, and data returns the saved headimgurl or
 * gender so the page can show what the server stored. Every field has a getter and a setter.
 */
package io.dcloud.H5A9C1555.code.mine.setting.bean;

/**
 * /api/m1/user/edit-user-info 的返回，data 里是修改后的头像和性别。
 */
public class ChagePhotoBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 修改后的资料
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
     * 改头像时读 headimgurl，改性别时读 gender。
     */
    public static class DataBean {

        // 头像地址
        private String headimgurl;
        // 性别：1 男，2 女
        private int gender;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        /**
         * Until it is set, gender is 0, which is neither 1 nor 2.
         */
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
