/*
 * Holds the submissions received by one online task, each with its text, images, timestamps and
 * the submitter's profile. Beside code and msg, data is a bare list rather than an object that
 * wraps a list. There are no setters, so every field keeps what the response put in it. Nested
 * DataBean is one submission, and its UserInfoBean is the person who sent it.
 */
package io.dcloud.H5A9C1555.code.mine.audit.bean;

import java.util.List;

/**
 * /api/m1/task-online/reply-list 的返回：某个在线任务收到的提交（内容、图片、提交人）
 */
public class AuditListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id names this submission; task_id names the task it belongs to.
         */
        private String id;
        private String uid;
        private String task_id;
        private String content;
        private String created_at;
        // 自动审核的截止时间
        private String audit_time;
        /**
         * The submitted images, one string per image.
         */
        private List<String> file;
        private UserInfoBean userInfo;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public List<String> getFile() {
            return file;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String headimgurl;
            /**
             * gender is an int here, while some other beans in the app keep it as a String.
             */
            private int gender;
            private String city;
            private String province;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public int getGender() {
                return gender;
            }

            public String getCity() {
                return city;
            }

            public String getProvince() {
                return province;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
