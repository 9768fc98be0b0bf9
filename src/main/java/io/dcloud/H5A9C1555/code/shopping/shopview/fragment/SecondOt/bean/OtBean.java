/*
 * Models one top-level category's page: a result code, a message, and a data block holding its
 * sub-categories and a list of goods. Whole objects are written to and read back from a cache by
 * Java serialization. For that reason this class and every nested class carry Serializable and a
 * fixed serialVersionUID. A field added later to any of them also needs a serializable type, or
 * writing the cache fails. Data can be null until set, and so can either list inside it.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/shopping/get-goods-list-by-top-category-id 的返回：一个一级分类的子分类和商品。
 * SpSecondOtPresenter 用 ShopCacheUtils 缓存整个对象，所以它和内部类都实现 Serializable。
 */
public class OtBean implements Serializable {

    /**
     * With the ID pinned at 1, a cached copy still reads after fields are added or removed, which
     * just get defaults or are dropped. Changing a field's type breaks reading older cached
     * copies.
     */
    private static final long serialVersionUID = 1L;

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 分类内容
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
     * Returns null when the response had no data block. Callers reading from the cache should
     * check it before touching the lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 子分类图标和一页商品。
     */
    public static class DataBean implements Serializable {

        /**
         * Each nested class needs its own ID, because serialization checks versions per class, not
         * once for the outer object.
         */
        private static final long serialVersionUID = 1L;

        // 子分类
        private List<CategoryListBean> category_list;
        // 商品列表
        private List<GoodsListBean> goods_list;

        /**
         * Sub-category list as stored. It may be null, and it is shared rather than copied.
         */
        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<CategoryListBean> category_list) {
            this.category_list = category_list;
        }

        /**
         * Goods list as stored. It is serialized together with the sub-categories, so a large page
         * makes the cached object large.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * 一个子分类。
         */
        public static class CategoryListBean implements Serializable {

            /**
             * Same pinned version as the enclosing classes. Changing a field type here invalidates
             * older cached pages.
             */
            private static final long serialVersionUID = 1L;

            // 分类id
            private String id;
            // 分类名称
            private String name;
            // 分类图标
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * 一件商品。
         */
        public static class GoodsListBean implements Serializable {

            /**
             * Pinned so cached goods entries stay readable when fields are only added or removed.
             */
            private static final long serialVersionUID = 1L;

            // 商品id
            private String id;
            // 商品图片
            private String image;
            // 商品名称
            private String goods_name;
            // 折后价
            private String discount_price;
            // 已购人数
            private String purchase_num;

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

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * The price is text and is shown as given. Sorting or summing would need a parse.
             */
            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            /**
             * The purchase count is a string, so comparing two counts as text orders "9" after
             * "10".
             */
            public String getPurchase_num() {
                return purchase_num;
            }

            public void setPurchase_num(String purchase_num) {
                this.purchase_num = purchase_num;
            }
        }
    }
}
