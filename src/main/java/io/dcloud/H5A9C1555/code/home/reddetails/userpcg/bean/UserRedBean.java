/*
 * Plain data holder for a response made of a numeric code, a message and a DataBean payload. The
 * class has no logic, only fields with getters and setters. The snake_case field names are kept as
 * they are, so a name-matching JSON mapper would read keys spelled the same way.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean;

public class UserRedBean {

    private int code;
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
     * Payload with the user's money and progress values. Amounts are kept as Strings exactly as
     * set, with no parsing or formatting here.
     */
    public static class DataBean {

        /**
         * Money fields are Strings, so any arithmetic on them needs parsing by the caller first.
         */
        private String receive_money;
        private String user_money;
        /**
         * Count fields are ints and read as 0 when never set, because that is the Java field
         * default.
         */
        private int enough_num;
        private int current_num;
        private String user_nums;
        /**
         * experience and total_experience are ints that default to 0; a caller computing their
         * ratio must handle a total of 0.
         */
        private int experience;
        private int total_experience;
        private String jeusu_total_money;

        public String getReceive_money() {
            return receive_money;
        }

        public void setReceive_money(String receive_money) {
            this.receive_money = receive_money;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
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

        public String getJeusu_total_money() {
            return jeusu_total_money;
        }

        public void setJeusu_total_money(String jeusu_total_money) {
            this.jeusu_total_money = jeusu_total_money;
        }
    }
}
