/*
 * Holds one page of flash-sale goods: a status code, a message and a list of items, each with an
 * id, a brand, a name, two prices, an image, a count bought and a fraction sold. All item values
 * are text, and nothing here parses them or relates one to another.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/get-hot-buy 的返回：限时抢购列表，按页下发。
 */
public class FlashSaleBean {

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
     * 一件限时抢购商品。
     */
    public static class DataBean {

        // 商品id
        private String id;
        // 品牌
        private String brand;
        // 商品名称
        private String goodsname;
        // 原价
        private String goodsprice;
        // 折后价
        private String discount_price;
        // 商品图片
        private String image;
        // 已抢数量
        private String total_buy;
        // 已抢比例，0 到 1 的小数文字，调用方 Double.parseDouble 后乘 100
        private String percent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        /**
         * The original price and the discounted price are separate strings, and nothing checks
         * that the discounted one is lower.
         */
        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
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

        /**
         * The count bought and the fraction sold are set independently, so nothing here derives
         * one from the other.
         */
        public String getTotal_buy() {
            return total_buy;
        }

        public void setTotal_buy(String total_buy) {
            this.total_buy = total_buy;
        }

        /**
         * For example, "0.35" parses to 0.35 and times 100 gives 35.0. Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on text such as "35%".
         */
        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
