/*
 * Models one page of the task-list reply: a code and message, then a DataBean that wraps a list of
 * ListBean rows. SystemTaskActivity reads getList() and copies each row's fields into a
 * JsonBeanRecycler for the adapter. It treats a page of fewer than ten rows as the last page. Most
 * fields are Strings and stay null when the server omits them, but gender is an int.
 */
package io.dcloud.H5A9C1555.code.home.home.task.bean;

import java.util.List;

/**
 * /api/m1/task-online/task-list 的返回：附近的在线任务，按页下发。
 * TaskFragment 把每条 ListBean 转成 JsonBeanRecycler 交给列表适配器。
 */
public class TaskListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 当前页的任务
    private DataBean data;

    /**
     * code is a primitive int, so it reads 0 when the reply has no code key, the same value as
     * success.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 一页任务。
     */
    public static class DataBean {

        // 本页的任务
        private List<ListBean> list;

        /**
         * Returns null when the reply had no list key. SystemTaskActivity treats null as an empty
         * page and as the last page.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * The list is stored by reference and never copied.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条任务。
         */
        public static class ListBean {

            // 任务id
            private String id;
            // 发布者id
            private String uid;
            // 任务标题
            private String task_title;
            // 任务内容
            private String task_content;
            // 任务图片
            private List<String> task_images;
            // 单价（赏金）
            private String unit_price;
            // 浏览数
            private String browse_num;
            // 参与人数
            private String participation_num;
            // 任务类型
            private String type;
            // 发布者性别，1 为男
            private int gender;
            // 发布者昵称
            private String nickname;
            // 发布者头像
            private String headimgurl;
            // 省
            private String province;
            // 市
            private String city;
            // 发布地址
            private String address;
            // 发布时间
            private String created_at;

            /**
             * The id is copied unchanged into JsonBeanRecycler and later sent as the "task_id"
             * extra when a row is tapped.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The uid is copied into JsonBeanRecycler and later sent as the "uid" extra when an
             * avatar is tapped.
             */
            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getTask_title() {
                return task_title;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public String getTask_content() {
                return task_content;
            }

            public void setTask_content(String task_content) {
                this.task_content = task_content;
            }

            /**
             * May be null or empty. It is passed as-is to JsonBeanRecycler.setStringList, so the
             * adapter must handle both.
             */
            public List<String> getTask_images() {
                return task_images;
            }

            public void setTask_images(List<String> task_images) {
                this.task_images = task_images;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public void setBrowse_num(String browse_num) {
                this.browse_num = browse_num;
            }

            public String getParticipation_num() {
                return participation_num;
            }

            public void setParticipation_num(String participation_num) {
                this.participation_num = participation_num;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Unlike the String gender in the task-detail bean, this gender is an int, so a
             * missing value reads as 0 rather than null. Anything that compares it must use == 1,
             * not equals.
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

            /**
             * province and city go into setProvinceId and setCityId on the list row, without
             * conversion.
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * created_at is kept as the server's text. Formatting is left to the adapter.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
