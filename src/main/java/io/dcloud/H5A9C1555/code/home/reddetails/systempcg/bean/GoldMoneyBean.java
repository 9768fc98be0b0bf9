/*
 * Mirrors the JSON reply shown in its comment. The reply reports head counts, income figures and
 * the user's money and gold balances. Its fields match those of GetRedPacgBean with two
 * differences. Here experience and total_experience are ints, so they hold whole numbers such as 0
 * and 713. user_gold is an extra field, kept as a String such as "1000.00".
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean;

public class GoldMoneyBean {



    /**
     * code : 0
     * data : {"current_num":2,"enough_num":6,"experience":0,"total_experience":713,"user_nums":"2025","user_money":"0.00","user_gold":"1000.00"}
     * msg : null
     */
    private int code;
    /**
     * Stays null until it is set, so check getCode before reading it.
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
     * user_nums is a String even though it holds a count, "2025" in the sample, so it must be
     * parsed before it is compared with current_num or enough_num.
     */
    public static class DataBean {
        /**
         * current_num : 2
         * enough_num : 6
         * experience : 0
         * total_experience : 713
         * user_nums : 2025
         * user_money : 0.00
         * user_gold : 1000.00
         */
        private String user_nums;
        private int enough_num;
        private int experience;//余额收益
        private int current_num;//成功上车人数
        private int total_experience;//金币收益
        private String user_money;
        /**
         * Kept as text so that its two decimals, as in "1000.00", pass through unchanged.
         */
        private String user_gold;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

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

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getTotal_experience() {
            return total_experience;
        }

        public void setTotal_experience(int total_experience) {
            this.total_experience = total_experience;
        }
    }
}
