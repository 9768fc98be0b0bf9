/*
 * Holds one page of best-selling goods: a status code, a message and a list of items, each with
 * gid, cid, name, original price, purchase count, discounted price and image. An item's rank is
 * only its position in the list, since no field holds it.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/hot-buy 的返回：热卖排行，按页下发。
 */
public class ExchangeListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 商品列表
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一件热卖商品；商品id 的键名是 gid。
     */
    public static class DataBean {

        // 商品id
        private String gid;
        // 分类id
        private String cid;
        // 商品名称
        private String goodsname;
        // 原价
        private String goodsprice;
        // 已购人数
        private String purchase_num;
        // 折后价
        private String discount_price;
        // 商品图片
        private String image;

        /**
         * The good's identifier is stored as gid here, not id, so code that moves values between
         * this bean and others, such as ExchangeBean.DataBean.getId, must map one name to the
         * other.
         */
        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }

        /**
         * The purchase count arrives as text: Integer.parseInt("1200") gives 1200, while null or a
         * non-digit value throws NumberFormatException.
         */
        public String getPurchase_num() {
            return purchase_num;
        }

        public void setPurchase_num(String purchase_num) {
            this.purchase_num = purchase_num;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
