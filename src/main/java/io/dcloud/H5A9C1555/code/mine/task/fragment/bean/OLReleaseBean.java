/*
 * Holds the online tasks the user has published. data is a bare list of tasks, each with id,
 * poster uid, avatar, content, unit price, status and images. Unlike OLBidTaskBean, an entry has
 * no task_id or created_at. Getters only.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bean;

import java.util.List;

/**
 * /api/m1/task-online/my-task 的返回：我发布的在线任务
 */
public class OLReleaseBean {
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
        private String id;
        private String uid;
        private String headimgurl;
        private String task_content;
        /**
         * unit_price is text; parse it before any arithmetic.
         */
        private String unit_price;
        private String status;
        private List<String> task_images;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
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

        public String getStatus() {
            return status;
        }

        public List<String> getTask_images() {
            return task_images;
        }
    }
}
