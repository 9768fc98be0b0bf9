/*
 * Holds one page of follow or fan relations as data.list, one entry per other user with avatar,
 * nickname, signature and follow state. Both lists use the same shape, so code that shows either
 * can share it. The fields have getters only.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.bean;

import java.util.List;

/**
 * /api/m1/user/search-my-follow 和 /api/m1/user/search-my-fans 的返回：关注或粉丝列表
 */
public class CollectListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * uid and other_uid are the two user ids in this relation.
             */
            private String uid;
            private String other_uid;
            private String headimgurl;
            private String nickname;
            // 0 互不关注，1 我关注对方，2 对方关注我，3 互相关注
            private String concern_type;
            private String signature;

            public String getUid() {
                return uid;
            }

            public String getOther_uid() {
                return other_uid;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * The state is a digit held as text, so test for mutual follow with "3".equals(...),
             * not against the number 3.
             */
            public String getConcern_type() {
                return concern_type;
            }

            public String getSignature() {
                return signature;
            }
        }
    }
}
