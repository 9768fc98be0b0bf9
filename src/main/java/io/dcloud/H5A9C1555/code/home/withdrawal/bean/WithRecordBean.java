/*
 * Holds one page of withdrawal history: a status code, a message, and a list of records. Each
 * record pairs a numeric state with the server's display text, alongside the amount, request time,
 * order number and user id.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.bean;

import java.util.List;

/**
 * /api/m1/withdrawal/list 的返回：提现记录，一页一个列表。
 * WithDraRecordActivity 把每条转成 JsonBeanRecycler 交给 WithRecordAdapter。
 */
public class WithRecordBean {

    // 0 为成功，其他值时不刷新列表
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 本页的提现记录
    private List<DataBean> data;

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
     * Returned as held, not copied. It is null when the response has no data key, which a caller
     * iterating it must handle.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条提现记录。
     */
    public static class DataBean {

        // 提现金额
        private String money;
        // 申请时间
        private String created_at;
        // 状态码：-1 已拒绝，0 待审核，其他为已提现
        private int state_code;
        // 状态说明
        private String status;
        // 订单号
        private String order_id;
        // 用户 id
        private String uid;

        /**
         * A string, so the server's formatting, such as decimal places, is kept.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * The mapping is three-way, and only -1 and 0 are fixed: for example 1 and 2 both count as
         * paid. A switch on this value needs its paid case in the default branch, not on one fixed
         * number.
         */
        public int getState_code() {
            return state_code;
        }

        public void setState_code(int state_code) {
            this.state_code = state_code;
        }

        /**
         * Separate from state_code, so this text and the code can disagree; neither is derived
         * from the other.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
