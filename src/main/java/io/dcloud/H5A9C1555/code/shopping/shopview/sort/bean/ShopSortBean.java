/*
 * Models the category tree response: a result code, a message, and a list of top categories, each
 * holding its sub-categories. Only the innermost CategoryListBean is serializable, so single
 * sub-categories can be handed on via serialization. The outer wrapper and DataBean cannot. Every
 * list may be null until set.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/shopping/category-list 的返回：分类树（一级分类及其子分类）。
 * CategoryListBean 会存进 JsonBeanRecycler（Serializable），所以它实现 Serializable。
 */
public class ShopSortBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 一级分类
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Only the wrapper carries the result code, so it is checked before walking data.
     */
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
     * Top categories in server order. The list is shared, not copied.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个一级分类。
     */
    public static class DataBean {

        // 分类id
        private String category_id;
        // 分类名称
        private String category_name;
        // 子分类
        private List<CategoryListBean> categoryList;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * Sub-categories of this top category. It may be null when the server sends none.
         */
        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * 一个子分类。
         */
        public static class CategoryListBean implements Serializable {

            /**
             * The pinned version keeps serialized sub-categories readable when fields are only
             * added or removed.
             */
            private static final long serialVersionUID = 1L;

            // 分类id
            private String id;
            // 上级分类id
            private String pid;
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

            /**
             * The parent id is a string. Linking it back to a top category means a text comparison
             * with category_id.
             */
            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The icon address is passed on as text and is null if the server omits it.
             */
            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
