/*
 * Holds the parsed reply for account details: a status code and message, then the balance, three
 * friend red-packet totals and the list of income and expense entries. The classes only expose
 * getters. Nothing in them writes a field, and every amount stays as text.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts.bean;

import java.util.List;

/**
 * /api/m1/user/account-details/ 的返回：余额、好友红包合计和收支明细
 */
public class AccountsBean {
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
         * Balance as text. No number is parsed here.
         */
        private String user_nums;
        private String friend_total;
        private String friend_send;
        private String friend_get;
        /**
         * Null until filled. getList hands back the same instance without copying it.
         */
        private List<ListBean> list;

        public String getUser_nums() {
            return user_nums;
        }

        public String getFriend_total() {
            return friend_total;
        }

        public String getFriend_send() {
            return friend_send;
        }

        public String getFriend_get() {
            return friend_get;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Amount of one entry as text. Whether it is income or expense comes separately from
             * operation.
             */
            private String change_nums;
            private String title;
            private String describe;
            private String created_at;
            // 收入或支出
            private String operation;
            private String icon;

            public String getChange_nums() {
                return change_nums;
            }

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getOperation() {
                return operation;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
