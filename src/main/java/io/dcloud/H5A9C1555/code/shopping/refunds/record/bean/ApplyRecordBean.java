/*
 * Models the after-sale application list: a result code, a message, and one row per application
 * with its product, count, order number, shop, review status and image. It is pure data holders
 * with getters and setters and no logic. The list is null until set.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record.bean;

import java.util.List;

/**
 * /api/m1/mall/apply-sale-list 的返回：售后申请列表（status 1 处理中，4 申请记录）。
 */
public class ApplyRecordBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 售后申请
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
     * Hands out the stored list directly, so changes made through it are visible to every holder
     * of this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一笔售后申请。
     */
    public static class DataBean {

        // 商品id
        private String gid;
        // 商品名称
        private String gname;
        // 商品数量
        private String gnumber;
        // 订单号
        private String order_no;
        // 店铺名称
        private String shop_name;
        // 审核状态：1 审核中，2 已通过，其他为已拒绝
        private String status;
        // 商品图片
        private String gimage;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        /**
         * The count stays text. Any arithmetic on it needs a parse that will throw on non-numeric
         * input.
         */
        public String getGnumber() {
            return gnumber;
        }

        public void setGnumber(String gnumber) {
            this.gnumber = gnumber;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        /**
         * Status is a string, so code mapping it to labels must compare against text such as "1"
         * and "2". An unexpected value, including null, falls into the refused bucket described on
         * the field.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGimage() {
            return gimage;
        }

        public void setGimage(String gimage) {
            this.gimage = gimage;
        }
    }
}
