package io.dcloud.H5A9C1555.code.login.bean;

/**
 * /api/m1/auth/pwd-login 与 /api/m1/auth/mobile-login 的返回：data.token 和 data.userInfo。
 */
public class PassWordLoginBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 登录结果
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
     * token 为空时调用方视为登录失败。
     */
    public static class DataBean {

        // 登录令牌
        private String token;
        // 用户资料
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * 登录用户的资料，字段名即 JSON 键名。
         */
        public static class UserInfoBean {

            // 用户id
            private int uid;
            // 头像地址
            private String head_img;
            // 用户昵称
            private String nick_name;
            // 性别，数字字符串：0 未选，1 男，2 女；调用方 Integer.parseInt
            private String gender;
            // 手机号，未绑定时可能为空
            private String mobile;
            // 是否会员，存入 SPUtils.setIsMember
            private int is_member;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getIs_member() {
                return is_member;
            }

            public void setIs_member(int is_member) {
                this.is_member = is_member;
            }
        }
    }
}
