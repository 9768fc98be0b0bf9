/*
 * Models the personal notification list reply as read-only data: there are only getters, so the
 * fields are filled from the reply and never set by app code. Each DataBean's type picks the
 * target screen and type_id the record to open, and the other fields are shown in the row.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg.bean;

import java.util.List;

/**
 * /api/m1/chat/get-self-inform 的返回：个人通知列表（NoticeFragment 读取各条字段），每条通知的类型决定点开哪个页面
 */
public class NoticeBean {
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
        // 跳转用的id：红包、问题、任务、订单的id
        private String type_id;
        // 1 红包被抢，2/3/4 问答，5 任务，6 任务待审核，9 新粉丝，10 订单发货，11 退款，12 钱包
        private String type;
        private String title;
        private String content;
        // 秒级时间戳
        private String created_at;
        // 对方的头像
        private String headimgurl;
        // 快递单号（发货通知）
        private String express_no;
        // "1" 通过
        private String status;
        // 对方用户的uid（头像点开其主页）
        private String uid;

        public String getType_id() {
            return type_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Seconds rather than milliseconds, so building a Java time from it needs a factor of
         * 1000, e.g. 60 becomes 60000 ms.
         */
        public String getCreated_at() {
            return created_at;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }
    }
}
