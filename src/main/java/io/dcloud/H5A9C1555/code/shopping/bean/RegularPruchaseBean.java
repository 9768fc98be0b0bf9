/*
 * Models the regular-purchase response in three layers: a status wrapper, a DataBean that holds
 * the list, and ListBean rows that each describe one bought item with its shop name. The list sits
 * one level deeper than in the flat list responses, so callers go through getData().getList() and
 * must check both steps for null. CanExchangeBean carries a separate set of goods fields keyed id
 * and goodsname rather than gid and name.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/buy-goods-list 的返回：买过的商品（常购清单，按页下发）。
 */
public class RegularPruchaseBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 常购信息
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
     * Returns null if the response had no data object, and getList is only safe to call after that
     * check.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 常购信息。
     */
    public static class DataBean {

        // 买过的商品
        private List<ListBean> list;

        /**
         * Null when the data object lacks a list key; each element is one bought item, in the
         * order the response gives.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一件买过的商品。
         */
        public static class ListBean {

            // 商品id
            private String gid;
            // 商品名称
            private String name;
            // 折后价
            private String discount_price;
            // 商品图片
            private String image;
            // 分类id
            private String cid;
            // 店铺名称
            private String shop_name;

            /**
             * The item id here is keyed gid, not id as in the other goods lists, so code that
             * opens a product from this row must read this getter.
             */
            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The price is text as sent, and formatting is left to the caller.
             */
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

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            /**
             * The shop name belongs only to this row type; the other goods-list rows in this
             * package carry no shop field.
             */
            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }

        /**
         * 一件可兑换的推荐商品（页面声明了这个列表，但接口的这部分从未读取）。
         */
        public static class CanExchangeBean {

            // 商品id
            private String id;
            // 商品名称
            private String goodsname;
            // 折后价
            private String discount_price;
            // 商品图片
            private String image;
            // 好评推荐星数
            private String reputation_recommended;
            // 分类id
            private String cid;

            /**
             * Keyed id and goodsname, the same as the ProductListBean and SearchListBean rows, and
             * unlike the ListBean rows beside it.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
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
             * Held as text even when it carries a number, so any comparison needs parsing first.
             */
            public String getReputation_recommended() {
                return reputation_recommended;
            }

            public void setReputation_recommended(String reputation_recommended) {
                this.reputation_recommended = reputation_recommended;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }
    }
}
