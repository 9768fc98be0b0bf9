/*
 * Models a comment page in three levels: the response with code and msg, a DataBean holding the
 * list, and one ListBean per comment that nests its replies as ChildlistBean entries. Only a
 * top-level comment carries an id and like fields, so a reply cannot be liked or answered by its
 * own id through this data. Each class is a plain holder whose getters return the stored objects
 * themselves, lists included.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.bean;

import java.util.List;

/**
 * /api/m1/redbag/new-leave-list 的返回：红包的留言列表（旧的红包详情页）。
 */
public class CommentListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 留言
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until data has been set, so check it before calling getList.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 一页留言。
     */
    public static class DataBean {

        // 留言
        private List<ListBean> list;

        /**
         * Returns the live list, not a copy, so adding or removing entries changes this bean's
         * page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条留言及其回复。
         */
        public static class ListBean {

            // 留言 id，回复和点赞时作为 pid/id 发送
            private String id;
            // 昵称
            private String nickname;
            // 头像
            private String headimgurl;
            // 留言内容
            private String words;
            // 留言时间
            private String created_at;
            // 当前用户是否已赞：1 已赞
            private int zan;
            // 点赞数
            private int zan_nums;
            // 回复，可为空
            private List<ChildlistBean> childlist;

            /**
             * Kept as a String; compare ids with equals, because == on Strings tests identity.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            /**
             * Raw text; this class does no date parsing, so any formatting happens where it is
             * displayed.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * An int flag, so an unset value reads 0, not null.
             */
            public int getZan() {
                return zan;
            }

            /**
             * Changing this does not touch zan_nums; a like toggle has to update both fields to
             * keep them consistent.
             */
            public void setZan(int zan) {
                this.zan = zan;
            }

            public int getZan_nums() {
                return zan_nums;
            }

            public void setZan_nums(int zan_nums) {
                this.zan_nums = zan_nums;
            }

            /**
             * Null until set; check for both null and an empty list before iterating.
             */
            public List<ChildlistBean> getChildlist() {
                return childlist;
            }

            public void setChildlist(List<ChildlistBean> childlist) {
                this.childlist = childlist;
            }

            /**
             * 一条回复。
             */
            public static class ChildlistBean {

                // 回复人昵称
                private String nickname;
                // 回复内容
                private String words;
                // 回复时间
                private String created_at;

                /**
                 * Replies hold only display fields here, with no id or like count of their own.
                 */
                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getWords() {
                    return words;
                }

                public void setWords(String words) {
                    this.words = words;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }
        }
    }
}
