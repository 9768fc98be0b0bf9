/*
 * Holds one page of saved goods: a status code, a message and a data object whose goods list gives
 * each item's id, image, name and discounted price. A second nested type, ListBean, has no fields,
 * and no field in data refers to it. Values are stored as set, with no checks.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/my-collect 的返回：我收藏的商品（按页下发）。
 */
public class MyCollectionBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 收藏信息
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
     * Both this data object and its goods list may be null when never set, so check both before
     * showing the list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 收藏信息。
     */
    public static class DataBean {

        // 收藏的商品
        private List<GoodsBean> goods;

        /**
         * Returns the stored list itself, not a copy, so removing an unsaved good from it changes
         * the bean.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * 一件收藏的商品。
         */
        public static class GoodsBean {

            // 商品id
            private String id;
            // 商品图片
            private String image;
            // 商品名称
            private String goodsname;
            // 折后价
            private String discount_price;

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

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            /**
             * There is no original price, only the discounted one, and it is kept as text.
             */
            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }
        }

        /**
         * data 里的另一类列表，页面只声明、不读取。
         */
        public static class ListBean {
        }
    }
}
