/*
 * Models one page of goods under a home tag: a status wrapper, a DataBean with the list and the
 * page counters, and ListBean rows. The whole object graph implements Serializable with a fixed
 * serialVersionUID, so a cached copy reads back as long as the field types stay compatible.
 * current_page and total_page let a caller tell whether another page exists.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/shopping/get-goods-list-by-tag-id 的返回：商城首页一个标签下的商品。
 * SpThirdListPresenter 用 ShopCacheUtils 缓存整个对象，所以它和内部类都实现 Serializable。
 */
public class ShopChildList implements Serializable {

    /**
     * Fixed at 1, so adding or removing fields keeps old cached copies readable, with new fields
     * left at their defaults. Changing a field's type breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 商品分页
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
     * 一页商品和分页信息。
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        // 商品列表
        private List<ListBean> list;
        // 总页数
        private int total_page;
        // 当前页
        private int current_page;

        /**
         * The list object is serialized along with the rest, so it must be a serializable List
         * such as ArrayList.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Both counters default to 0 when absent. With current_page 2 and total_page 3, one more
         * page remains; equal values mean the last page.
         */
        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        /**
         * 一件商品；商品id 的键名是 goods_id。
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 商品id
            private String goods_id;
            // 商品图片
            private String image;
            // 商品名称
            private String goods_name;
            // 折后价
            private String discount_price;
            // 已购人数
            private String purchase_num;

            /**
             * Here the id key is goods_id and the name key is goods_name, unlike id and goodsname
             * in the mall list rows.
             */
            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getPurchase_num() {
                return purchase_num;
            }

            public void setPurchase_num(String purchase_num) {
                this.purchase_num = purchase_num;
            }
        }
    }
}
