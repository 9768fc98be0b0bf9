/*
 * Holds the red packets the user has grabbed. data.sum is the total received, and data.list has
 * one entry per packet with images, sender name, avatar, gender, level and stock_nums. Getters
 * only; unlike EmitPcgBean there is no count field, and the id field is named redbag_id.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment.bean;

import java.util.List;

/**
 * /api/m1/redbag/receive-list 的返回：我抢到的红包（总额、列表）
 */
public class ReceivePcgBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * sum is text; parse it before adding or comparing amounts.
         */
        private String sum;
        private List<ListBean> list;

        public String getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * bag_img is a list, so one packet can carry several image strings.
             */
            private List<String> bag_img;
            private String redbag_id;
            /**
             * gender and level are ints, while stock_nums, type and the sum stay Strings.
             */
            private int gender;
            private String stock_nums;
            private String name;
            private String user_img;
            private String type;
            private int level;

            public List<String> getBag_img() {
                return bag_img;
            }

            public String getRedbag_id() {
                return redbag_id;
            }

            public int getGender() {
                return gender;
            }

            public String getStock_nums() {
                return stock_nums;
            }

            public String getName() {
                return name;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getType() {
                return type;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
