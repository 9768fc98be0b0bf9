/*
 * Holds the top-level comment list for a video: a status code, a message, and data with the
 * comment count and a list of comments, each carrying its own list of replies. Replies use the
 * nested ChildBean, which VideoChildBean also uses for paged replies, so both sources yield the
 * same reply objects. Only ChildBean implements Serializable; the outer beans do not.
 */
package io.dcloud.H5A9C1555.code.home.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/new-redbag/video-leave-list-out 的返回：视频评论列表，每条评论带前几条回复。
 * VideoCmtDialog 把 child 放进 JsonBeanRecycler，JsonBeanRecycler 实现 Serializable，所以 ChildBean 也实现。
 */
public class VideoLeaveListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 评论列表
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
     * Null when the response omits data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 评论列表。list 页面直接 addAll，服务端须下发。
     */
    public static class DataBean {

        // 评论条数
        private String num;
        // 评论
        private List<ListBean> list;

        /**
         * Kept as a string and not derived from list, so it can differ from list.size().
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Returned as held, not copied; changes made through the returned list change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条评论。
         */
        public static class ListBean {

            // 评论id
            private String id;
            // 评论来源id
            private String from_id;
            // 评论者昵称
            private String nickname;
            // 评论者头像
            private String user_avatar;
            // 评论内容
            private String words;
            // 评论时间
            private String created_at;
            // 点赞数
            private String zan_nums;
            // 我是否点过赞，0 为未赞
            private int is_like;
            // 回复
            private List<ChildBean> child;

            /**
             * Comment id; replies point back to it through ChildBean.big_id.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFrom_id() {
                return from_id;
            }

            public void setFrom_id(String from_id) {
                this.from_id = from_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * The avatar key differs from ChildBean, which uses headimgurl, so code loading
             * avatars for both types must call each type's own getter.
             */
            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            /**
             * Kept as the server's string; nothing here parses or formats it.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * A string count, so a local like toggle must parse it, add or subtract one, and store
             * a string again.
             */
            public String getZan_nums() {
                return zan_nums;
            }

            public void setZan_nums(String zan_nums) {
                this.zan_nums = zan_nums;
            }

            /**
             * Only 0 has a stated meaning (not liked), so any non-zero value reads as liked when
             * tested against 0.
             */
            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            /**
             * Further replies come as VideoChildBean data, a list of the same ChildBean, so they
             * can be appended here directly. Null when the comment has no child key.
             */
            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * 一条回复。
             */
            public static class ChildBean implements Serializable {

                /**
                 * A fixed serialVersionUID keeps serialized instances readable after compatible
                 * field changes. It should change only with an incompatible one.
                 */
                private static final long serialVersionUID = 1L;

                // 回复id
                private String id;
                // 所属评论id
                private String big_id;
                // 1 为回复某人，显示被回复者昵称
                private int type;
                // 被回复者昵称
                private String to_user_name;
                // 回复者昵称
                private String nickname;
                // 回复者头像
                private String headimgurl;
                // 回复内容
                private String words;
                // 回复时间
                private String created_at;
                // 点赞数
                private String zan_nums;
                // 我是否点过赞，0 为未赞
                private int is_like;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Matches this reply to the parent comment's id, which lets a page of replies be
                 * tied back to its ListBean.
                 */
                public String getBig_id() {
                    return big_id;
                }

                public void setBig_id(String big_id) {
                    this.big_id = big_id;
                }

                /**
                 * Only 1 is defined, and to_user_name is meaningful only in that case.
                 */
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTo_user_name() {
                    return to_user_name;
                }

                public void setTo_user_name(String to_user_name) {
                    this.to_user_name = to_user_name;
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

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                /**
                 * A string count like the parent comment's zan_nums, so it also needs parsing
                 * before any arithmetic.
                 */
                public String getZan_nums() {
                    return zan_nums;
                }

                public void setZan_nums(String zan_nums) {
                    this.zan_nums = zan_nums;
                }

                /**
                 * Same rule as the parent comment: only 0 means not liked.
                 */
                public int getIs_like() {
                    return is_like;
                }

                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }
            }
        }
    }
}
