/*
 * Gson model for one page of nearby questions: code and msg around a DataBean with paging numbers
 * and the page's ListBean items. current_page and total_page drive paging, and when they are equal
 * there is nothing more to load. Each ListBean holds the question text, asker details, location,
 * images and reward and count figures. The figures are Strings and need parsing before arithmetic,
 * while gender is already an int.
 */
package io.dcloud.H5A9C1555.code.home.home.question.bean;

import java.util.List;

/**
 * /api/m1/question/list-question 的返回：附近的问题列表，按页下发。
 * QuestionFragment 把每条 ListBean 转成 JsonBeanRecycler 交给列表适配器。
 */
public class QuestionBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 当前页的问题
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
     * Null when the response has no data field; check code and data before reading the page.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 一页问题。
     */
    public static class DataBean {

        // 当前页码
        private int current_page;
        // 总页数，与当前页相等时不再加载更多
        private int total_page;
        // 本页的问题
        private List<ListBean> list;

        /**
         * Example: current_page 2 with total_page 5 leaves three more pages to request;
         * current_page 5 with total_page 5 ends loading.
         */
        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        /**
         * An absent field leaves 0 here, the int default.
         */
        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * Null when the field is absent; an empty list means this page holds no questions.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条问题。
         */
        public static class ListBean {

            // 问题id
            private String id;
            // 标题
            private String title;
            // 问题内容
            private String contents;
            // 提问者id
            private String uid;
            // 发布时间
            private String created_at;
            // 提问者性别，1 为男
            private int gender;
            // 提问者昵称
            private String nickname;
            // 提问者头像
            private String headimgurl;
            // 省
            private String province;
            // 市
            private String city;
            // 问题图片
            private List<String> images;
            // 每个回答的悬赏金额
            private String each_reward;
            // 浏览数（热度）
            private String view_quantity;
            // 悬赏总额
            private String total_reward;
            // 回答数
            private String answer_quantity;
            // 是否带图片
            private String has_images;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            /**
             * Asker id, kept as text like the question id.
             */
            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Publish time exactly as the server formats it; nothing here parses it.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Per the field comment only 1 means male; any other value, including the default 0
             * when absent, does not.
             */
            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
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

            /**
             * Null when the field is absent, so check before iterating; has_images is held
             * separately as text.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            /**
             * Parse before any arithmetic on it.
             */
            public String getEach_reward() {
                return each_reward;
            }

            public void setEach_reward(String each_reward) {
                this.each_reward = each_reward;
            }

            /**
             * Shown as the popularity count.
             */
            public String getView_quantity() {
                return view_quantity;
            }

            public void setView_quantity(String view_quantity) {
                this.view_quantity = view_quantity;
            }

            public String getTotal_reward() {
                return total_reward;
            }

            public void setTotal_reward(String total_reward) {
                this.total_reward = total_reward;
            }

            public String getAnswer_quantity() {
                return answer_quantity;
            }

            public void setAnswer_quantity(String answer_quantity) {
                this.answer_quantity = answer_quantity;
            }

            /**
             * A text flag, not a boolean; compare it to the exact string the server sends.
             */
            public String getHas_images() {
                return has_images;
            }

            public void setHas_images(String has_images) {
                this.has_images = has_images;
            }
        }
    }
}
