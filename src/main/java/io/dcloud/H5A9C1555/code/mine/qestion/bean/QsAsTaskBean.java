/*
 * Holds the questions the user has answered as data.list, each with id, poster uid, avatar, title,
 * per-answer reward, status and images. It has the same shape as ReleaseBean, so both lists can be
 * shown the same way. Getters only.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.bean;

import java.util.List;

/**
 * /api/m1/user/question-answered 的返回：我回答过的问题
 */
public class QsAsTaskBean {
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
            private String id;
            private String uid;
            private List<String> images;
            private String headimgurl;
            private String title;
            /**
             * each_reward is text, so parse it before summing rewards.
             */
            private String each_reward;
            /**
             * status and has_images come as Strings, so compare them with equals, not ==.
             */
            private String status;
            private String has_images;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public List<String> getImages() {
                return images;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getEach_reward() {
                return each_reward;
            }

            public String getStatus() {
                return status;
            }

            public String getHas_images() {
                return has_images;
            }
        }
    }
}
