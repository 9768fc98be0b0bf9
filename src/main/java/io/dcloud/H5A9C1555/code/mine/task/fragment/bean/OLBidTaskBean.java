/*
 * Holds the online tasks the user has taken on. data is a bare list with one entry per submission:
 * its id, the task_id it belongs to, status, the task's content, images, price and creation time.
 * Getters only.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bean;

import java.util.List;

/**
 * /api/m1/task-online/my-accept-task 的返回：我接的在线任务（id 为提交记录的 id）
 */
public class OLBidTaskBean {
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
         * id is the submission's own id; use task_id when the task itself is meant.
         */
        private String id;
        private String uid;
        private String task_id;
        private String status;
        private List<String> task_images;
        private String headimgurl;
        private String task_content;
        /**
         * unit_price and status are Strings, so parse them or compare them as text.
         */
        private String unit_price;
        private String created_at;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getStatus() {
            return status;
        }

        public List<String> getTask_images() {
            return task_images;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getTask_content() {
            return task_content;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
