/*
 * Reply model for a user's home page: a code and a message, then a DataBean with the profile and a
 * List of ListBean for one page of posts. No field has an initializer, so keys that are never set
 * stay null, except code, which stays 0. Counts, flags, money and type arrive as strings and need
 * parsing before any arithmetic or numeric comparison.
 */
package io.dcloud.H5A9C1555.code.news.details.bean;

import java.util.List;

/**
 * 用户主页（UserDetialsActivity）的返回：用户资料和一页动态（抢红包、回答、任务）。
 * isMyfelf、concern_type 页面直接 equals，服务端须下发。
 */
public class UserDetailsBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 用户资料与动态
    private DataBean data;

    /**
     * An unset code reads 0, the success value, so a reply without a code looks successful.
     */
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
     * Null when the reply carries no data, so callers check it before reading the profile.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 用户资料与动态。
     */
    public static class DataBean {

        // 用户id
        private String uid;
        // 昵称
        private String nickname;
        // 头像
        private String headimgurl;
        // 个性签名
        private String signature;
        // 关注数
        private String my_follower;
        // 粉丝数
        private String my_focus;
        // 性别，1 为男
        private String gender;
        // 1 为本人主页
        private String isMyfelf;
        // 关注关系 0 未关注 1 已关注Ta 2 已关注我 3 互相关注
        private String concern_type;
        // 本页的动态
        private List<ListBean> list;

        /**
         * A string id, so comparisons with other ids use equals.
         */
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * May be null or empty; no fallback is applied here.
         */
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Count as text, e.g. "12"; Integer.parseInt("12") yields 12, while null or non-numeric
         * text throws.
         */
        public String getMy_follower() {
            return my_follower;
        }

        public void setMy_follower(String my_follower) {
            this.my_follower = my_follower;
        }

        /**
         * Same string form as getMy_follower; parse it before comparing or adding.
         */
        public String getMy_focus() {
            return my_focus;
        }

        public void setMy_focus(String my_focus) {
            this.my_focus = my_focus;
        }

        /**
         * Held as a string, so the male check compares with "1", not the number 1.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Any value other than "1", null included, does not mark the page as the viewer's own.
         */
        public String getIsMyfelf() {
            return isMyfelf;
        }

        public void setIsMyfelf(String isMyfelf) {
            this.isMyfelf = isMyfelf;
        }

        /**
         * Values "1" and "3" both include the viewer following this user, so a follow-state check
         * needs both.
         */
        public String getConcern_type() {
            return concern_type;
        }

        public void setConcern_type(String concern_type) {
            this.concern_type = concern_type;
        }

        /**
         * May be null, since nothing initializes it; iterate only after a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条动态。
         */
        public static class ListBean {

            // 动态id
            private String id;
            // 用户id
            private String uid;
            // 红包id
            private String via_id;
            // 类型（1：抢红包，2：回答，3：任务）
            private String type;
            // 状态
            private String status;
            // 时间
            private String created_at;
            // 红包剩余金额
            private String remaining_money;
            // 红包剩余个数
            private String remain;
            // 红包已领个数
            private String opened_numbers;
            // 红包留言
            private String remarks;
            // 问题内容
            private String contents;
            // 悬赏金额
            private String each_reward;
            // 回答数
            private String answer_quantity;
            // 浏览数
            private String view_quantity;
            // 任务内容
            private String task_content;
            // 任务单价
            private String unit_price;
            // 任务参与人数
            private String participation_num;
            // 任务浏览数
            private String browse_num;
            // 地址
            private String address;
            // 缩略图
            private List<String> thumb;
            // 图片
            private List<String> images;
            // 任务图片
            private List<String> task_images;
            // 省
            private String province;
            // 市
            private String city;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getVia_id() {
                return via_id;
            }

            public void setVia_id(String via_id) {
                this.via_id = via_id;
            }

            /**
             * Type is text: "1", "2" or "3" selects which group of fields is relevant,
             * remaining_money to remarks for red packets, contents to view_quantity for answers,
             * task_content to browse_num for tasks.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Status is an uninterpreted string here; this model defines no values for it.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Creation time as the server formats it, kept as text with no parsing.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Amount kept as text, e.g. "5.00", so no rounding happens in this model.
             */
            public String getRemaining_money() {
                return remaining_money;
            }

            public void setRemaining_money(String remaining_money) {
                this.remaining_money = remaining_money;
            }

            public String getRemain() {
                return remain;
            }

            public void setRemain(String remain) {
                this.remain = remain;
            }

            public String getOpened_numbers() {
                return opened_numbers;
            }

            public void setOpened_numbers(String opened_numbers) {
                this.opened_numbers = opened_numbers;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            /**
             * Reward per answer as text, like the other money fields.
             */
            public String getEach_reward() {
                return each_reward;
            }

            public void setEach_reward(String each_reward) {
                this.each_reward = each_reward;
            }

            /**
             * Answer and view counts are text, e.g. "0" for a new question.
             */
            public String getAnswer_quantity() {
                return answer_quantity;
            }

            public void setAnswer_quantity(String answer_quantity) {
                this.answer_quantity = answer_quantity;
            }

            public String getView_quantity() {
                return view_quantity;
            }

            public void setView_quantity(String view_quantity) {
                this.view_quantity = view_quantity;
            }

            public String getTask_content() {
                return task_content;
            }

            public void setTask_content(String task_content) {
                this.task_content = task_content;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getParticipation_num() {
                return participation_num;
            }

            public void setParticipation_num(String participation_num) {
                this.participation_num = participation_num;
            }

            /**
             * browse_num counts views for tasks, while view_quantity does so for questions.
             */
            public String getBrowse_num() {
                return browse_num;
            }

            public void setBrowse_num(String browse_num) {
                this.browse_num = browse_num;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * thumb, images and task_images are separate lists; any may be null since none is
             * initialized.
             */
            public List<String> getThumb() {
                return thumb;
            }

            public void setThumb(List<String> thumb) {
                this.thumb = thumb;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public List<String> getTask_images() {
                return task_images;
            }

            public void setTask_images(List<String> task_images) {
                this.task_images = task_images;
            }

            /**
             * province and city are separate strings beside address; joining them for display is
             * left to the caller.
             */
            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
