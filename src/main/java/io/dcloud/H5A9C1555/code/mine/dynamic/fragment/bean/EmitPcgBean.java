/*
 * Holds the red packets the user has sent. data.count and data.sum summarize them, and data.list
 * has one entry per packet with images, sender name, avatar, gender and total. Getters only; count
 * and sum arrive as text, not numbers.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment.bean;

import java.util.List;

/**
 * /api/m1/redbag/send-list 的返回：我发出的红包（个数、总额、列表）
 */
public class EmitPcgBean {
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
         * count and sum are Strings, so an amount is kept exactly as sent and must be parsed
         * before any arithmetic.
         */
        private String count;
        private String sum;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public String getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private List<String> thumb;
            private String id;
            /**
             * gender is a String here, while ReceivePcgBean keeps it as an int.
             */
            private String gender;
            private String total_money;
            private String name;
            private String user_img;
            private String type;

            public List<String> getThumb() {
                return thumb;
            }

            public String getId() {
                return id;
            }

            public String getGender() {
                return gender;
            }

            public String getTotal_money() {
                return total_money;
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
        }
    }
}
