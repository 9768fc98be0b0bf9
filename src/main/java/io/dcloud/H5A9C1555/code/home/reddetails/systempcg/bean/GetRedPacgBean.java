/*
 * Mirrors the JSON reply shown in its comment: a status code, a message and a data object of head
 * counts and amounts. Getters and setters pass values in and out unchanged. enough_num and
 * current_num are ints, while user_nums and every amount are Strings. Callers therefore have to
 * parse amounts such as "3.00" themselves before doing any arithmetic.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean;

public class GetRedPacgBean {


    /**
     * code : 0
     * data : {"current_num":18,"enough_num":50,"experience":"3.00","total_experience":"672.00","user_nums":"100","user_money":"0.00","receive_money":""}
     * msg : null
     */
    private int code;
    /**
     * Stays null until it is set, so check getCode before reading fields from it.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Progress toward the threshold is current_num out of enough_num, which is 18 of 50 in the
     * sample. user_nums is counted separately and stored as a String, "100" in the sample, so it
     * must be parsed before it can be compared with either int.
     */
    public static class DataBean {
        /**
         * current_num : 18   成功上车的人数
         * enough_num : 50    该红包要满多少人才可领取（后台设置的人数）
         * experience : 3.00  余额收益
         * total_experience : 672.00 累计收益
         * user_nums : 100  上车人数（不仅仅是成功上车的人数）
         * user_money : 0.00 送金额
         * receive_money : 领取的金额
         */
        private String user_nums;//上车人数
        private int enough_num;//满多少人才可领取
        private String experience;//余额收益
        private int current_num;//成功上车人数
        private String total_experience;
        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        private String user_money;

        private String receive_money;

        /**
         * enough_num comes as a plain int, so a comparison such as current_num >= enough_num can
         * be done directly without parsing.
         */
        public int getEnough_num() {
            return enough_num;
        }

        public void setEnough_num(int enough_num) {
            this.enough_num = enough_num;
        }

        public int getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(int current_num) {
            this.current_num = current_num;
        }

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getTotal_experience() {
            return total_experience;
        }

        public void setTotal_experience(String total_experience) {
            this.total_experience = total_experience;
        }
    }
}
