/*
 * A read-only holder for the version history reply: a code, a message and a list of versions, each
 * with a version string, a creation time string and a list of note texts. Every level implements
 * Serializable so the whole object can travel in an Intent extra; there are getters but no
 * setters.
 */
package io.dcloud.H5A9C1555.code.mine.about.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 版本说明列表的返回：每个版本的版本号、更新日期和功能说明（整个对象随 Intent 传给功能详情页）
 */
public class VersionListBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null when the reply has no data array.
     */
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

    public static class DataBean implements Serializable {
        private String version;
        private String created_at;
        /**
         * May be null when a version has no notes in the reply.
         */
        private List<NotesBean> notes;

        public String getVersion() {
            return version;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<NotesBean> getNotes() {
            return notes;
        }

        public static class NotesBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
