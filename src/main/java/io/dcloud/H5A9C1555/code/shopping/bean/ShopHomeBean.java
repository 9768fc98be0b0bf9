/*
 * Models a home page split into zones: a status wrapper, a DataBean with a list of GoodsBeanX
 * zones, and inside each zone an image and a row of GoodsBean items. Two levels share the name
 * goods, one for zones and one for each zone's items, so getData().getGoods() and
 * GoodsBeanX.getGoods() return different element types. None of these classes implements
 * Serializable.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * 旧版商城首页的返回：按专区分组的商品（TopRecyclerViewAdapter、HRecyclerViewAdapter 使用，现无页面使用）。
 */
public class ShopHomeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 首页数据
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 商城首页。
     */
    public static class DataBean {

        // 各专区
        private List<GoodsBeanX> goods;

        /**
         * Each element is a zone, not a product; a null or empty list leaves no zones to show.
         */
        public List<GoodsBeanX> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBeanX> goods) {
            this.goods = goods;
        }

        /**
         * 一个专区：专区图和它的商品横排。
         */
        public static class GoodsBeanX {

            // 专区 id
            private String id;
            // 专区图
            private String image;
            // 专区商品
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Holds the items of this one zone in the order received, and may be null if the zone
             * has no goods key.
             */
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * 一件商品。
             */
            public static class GoodsBean {

                // 商品图
                private String image;
                // 商品名
                private String goodsname;
                // 优惠价，带小数点时小数部分缩小显示
                private String discount_price;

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
                 * Kept as text so it can be split at the decimal point: for "12.50" the parts are
                 * "12" and "50", while a value with no point has no fraction part to shrink.
                 */
                public String getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(String discount_price) {
                    this.discount_price = discount_price;
                }
            }
        }
    }
}
