package io.dcloud.H5A9C1555.code.publicBean.bean;

/**
 * /api/m1/user/new-index 的返回：当前用户的头像、昵称和个人资料。
 */
public class MyDataBean {
    // 0 为成功
    private int code;
    private String msg;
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

    public static class DataBean {
        // 头像
        private String headimgurl;
        // 昵称
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        // 性别：0 未选，1 男，2 女
        private int gender;
        // 个性签名
        private String signature;
        // 是否设置过登录密码："0" 没有
        private String havePwd;
        // 所在省、市
        private String province;
        private String city;

        public int getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getHavePwd() {
            return havePwd;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
