/*
 * Gson model for a page of prize records: a result code and message around a list of DataBean
 * entries. Each entry holds a prize's ids, titles, image, type, status, times, address id, express
 * details and shop name. Every prize field is a String, so numbers from the server come as text. A
 * field missing from the JSON stays null, because StringConverter only turns an explicit JSON null
 * into an empty string.
 */
package io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/lottery/lottery-list 的返回：我的奖品（status 0 未兑换，1 已兑换）的一页
 */
public class UnconvertedBean {
    // 0 为成功，其他值时提示 msg
    private int code;
    private String msg;
    /**
     * Null when the response has no data field.
     */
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
     * May be null or empty; check before indexing.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一件奖品；整页列表经 Intent 传给免费兑换页，所以可序列化
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String, so a DataBean serializes with no extra work when the list is
         * put in an Intent.
         */
        private String id;
        // 奖品名称（商品标题）
        private String gtitle;
        // 奖品名称（抽奖时的标题）
        private String title;
        private String gimage;
        private String prize;
        // 奖品类型
        private String type;
        /**
         * Held as text, so the 0 and 1 from the class comment arrive as "0" and "1" and must be
         * compared as strings.
         */
        private String status;
        // 中奖时间，秒级时间戳
        private String created_at;
        // 有效期至
        private String end_time;
        /**
         * Kept as text like the other ids.
         */
        private String address_id;
        private String express_company;
        /**
         * Null when absent from the JSON, not empty, since the String adapter only runs for values
         * that are present.
         */
        private String express_no;
        private String shop_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGtitle() {
            return gtitle;
        }

        public void setGtitle(String gtitle) {
            this.gtitle = gtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGimage() {
            return gimage;
        }

        public void setGimage(String gimage) {
            this.gimage = gimage;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
