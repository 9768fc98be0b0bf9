/*
 * Response model for the current user's profile and counters: code and msg give the outcome, and
 * data holds the figures for a successful call. Only the nested DataBean implements Serializable,
 * so it alone can go into Intent extras; the outer wrapper cannot. Most counters are held as
 * String rather than numbers, so callers show them as text or parse them first.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

import java.io.Serializable;

/**
 * /api/m1/user/new-index 的返回：当前用户的资料和"我的"页上的各项数字（DataBean 随 Intent 传给会员详情页）。
 */
public class MyDataBean {
    // 0 为成功
    private int code;
    private String msg;
    /**
     * Null until something sets it, so callers should check code and null before reading any
     * figure.
     */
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
     * Only headimgurl and nickname have setters; every other field has just a getter, so within
     * this class nothing rewrites those values once the object is filled.
     */
    public static class DataBean implements Serializable {
        // 头像
        private String headimgurl;
        // 昵称
        private String nickname;
        // 1 为会员
        private int is_member;
        // 升级会员需要的经验
        private int all_experience;
        // 已有经验
        private int member_experience;
        private String uid;
        // 再发布多少元升级
        private String still_need;
        // 0 未选，1 男，2 女
        private int gender;
        private String signature;
        // 粉丝数
        private String my_follower;
        // 关注数
        private String my_focus;
        // 今日金币
        private String today_gold_coin;
        // 昨日收益
        private String yesterday_income;
        // 余额
        private String userNums;
        // 在线任务数
        private String total_task;
        // 问答数
        private String total_question;
        // 红包数
        private String my_red_envelope;
        // 昨日金币汇率
        private String yesterday_gold_exchange_rate;
        private String mobile;
        // "0" 为未设密码
        private String havePwd;
        private String province;
        private String city;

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
    

        public int getIs_member() {
            return is_member;
        }

        /**
         * all_experience and member_experience are both ints, so a progress ratio between them
         * needs floating point, since integer division of 30 by 100 gives 0.
         */
        public int getAll_experience() {
            return all_experience;
        }

        public int getMember_experience() {
            return member_experience;
        }

        public String getUid() {
            return uid;
        }

        /**
         * The remaining amount is text, not a number, so any arithmetic on it needs parsing first.
         */
        public String getStill_need() {
            return still_need;
        }

        public int getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getMy_follower() {
            return my_follower;
        }

        public String getMy_focus() {
            return my_focus;
        }

        public String getToday_gold_coin() {
            return today_gold_coin;
        }

        public String getYesterday_income() {
            return yesterday_income;
        }

        public String getUserNums() {
            return userNums;
        }

        public String getTotal_task() {
            return total_task;
        }

        public String getTotal_question() {
            return total_question;
        }

        public String getMy_red_envelope() {
            return my_red_envelope;
        }

        public String getYesterday_gold_exchange_rate() {
            return yesterday_gold_exchange_rate;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * havePwd holds text, so comparing it with "0" needs equals rather than ==.
         */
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
