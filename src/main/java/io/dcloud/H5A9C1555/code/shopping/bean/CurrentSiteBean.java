/*
 * Carries one site response: a status code and a message, then a data object that holds a site
 * record with its header image and a list of goods. Each good holds identifiers, a name, two
 * prices, a recommendation value and an image. Values are stored exactly as they are set, with no
 * validation, conversion or copying.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/site-info 的返回：本地站点的头图和商品（按页下发）。
 */
public class CurrentSiteBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 站点信息
    private DataBean data;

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
     * The data object, and the site and goods inside it, can each be null independently, so a page
     * that shows both the header image and the list must check both levels.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 站点信息。
     */
    public static class DataBean {

        // 站点
        private SiteBean site;
        // 站点商品
        private List<GoodsBean> goods;

        public SiteBean getSite() {
            return site;
        }

        public void setSite(SiteBean site) {
            this.site = site;
        }

        /**
         * No page number or total is kept, so each response holds only its own goods, and a caller
         * that shows several pages appends these lists itself.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * 站点。
         */
        public static class SiteBean {

            // 站点头图
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * 一件站点商品。
         */
        public static class GoodsBean {

            // 商品id
            private String id;
            // 分类id
            private String cid;
            // 商品名称
            private String goodsname;
            // 原价
            private String goodsprice;
            // 折后价
            private String discount_price;
            // 好评推荐星数
            private String reputation_recommended;
            // 商品图片
            private String image;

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
             * Both prices stay as the text that was sent, such as "12.00", so any arithmetic on
             * them needs parsing first, for example into BigDecimal, which avoids binary rounding.
             */
            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            /**
             * Kept as text: Integer.parseInt("4") gives 4, but null or "4.5" makes it throw
             * NumberFormatException.
             */
            public String getReputation_recommended() {
                return reputation_recommended;
            }

            public void setReputation_recommended(String reputation_recommended) {
                this.reputation_recommended = reputation_recommended;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
