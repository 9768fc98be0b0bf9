/*
 * Holds one page of a brand's goods: a status code, a message, and a list of DataBean rows whose
 * fields are all strings. A caller reads getCode first, then either shows getMsg or walks getData.
 * No method here checks or changes any value.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/brand-goods-list 的返回：一个品牌的商品，按页下发。
 */
public class ProductListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 商品列表
    private List<DataBean> data;

    /**
     * Returns the raw status. The int field stays 0 when the response leaves the key out, so a
     * missing key and success read the same.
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
     * Returns null when the response has no data key and an empty list when the page has no goods,
     * so check for both before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一件品牌商品。
     */
    public static class DataBean {

        // 商品id
        private String id;
        // 分类id
        private String cid;
        // 商品图片
        private String image;
        // 商品名称
        private String goodsname;
        // 折后价
        private String discount_price;
        // 好评推荐文字
        private String reputation_recommended;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        /**
         * The price stays a string, so any arithmetic or formatting is up to the caller.
         */
        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getReputation_recommended() {
            return reputation_recommended;
        }

        public void setReputation_recommended(String reputation_recommended) {
            this.reputation_recommended = reputation_recommended;
        }
    }
}
