/*
 * Holds one page of browsing history as plain fields: a status code, a message and a list of day
 * groups, where each day group holds a date and the items viewed on that day. Nothing is computed,
 * checked or copied, and each getter returns the stored reference, so a caller that edits a
 * returned list edits the bean. The two nested levels can be serialized while the outer response
 * cannot.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/mall/foot-mark 的返回：浏览足迹，按日期分组、按页下发。
 * BrowseRecordActivity 把 DataBean 列表放进 Bundle（"bean"）交给 BrowseRecordEditorActivity，所以 DataBean、ListBean 实现 Serializable。
 */
public class BrowseRecordBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 按日期分组的足迹
    private List<DataBean> data;

    /**
     * An int field that is never set reads 0, the same value as success, so this field alone
     * cannot tell a missing code from a successful one.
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
     * Returns null when never set, so callers that loop over the day groups must check for null
     * first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一天的足迹。
     */
    public static class DataBean implements Serializable {

        /**
         * With the version fixed at 1, compatible changes such as adding a field still read older
         * serialized groups, and the new field takes its default value.
         */
        private static final long serialVersionUID = 1L;

        // 日期
        private String date;
        // 这一天浏览过的商品
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Serializing a day group also serializes this list and every item in it, so the list
         * object at runtime must itself be serializable, as ArrayList is.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条足迹。
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 足迹id（删除时用）
            private String id;
            // 商品id
            private String gid;
            // 分类id
            private String cid;
            // 商品名称
            private String name;
            // 商品图片
            private String image;
            // 原价
            private String price;
            // 折后价
            private String discount_price;
            // 浏览日期
            private String ddate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            /**
             * This repeats, for each item, a date that the enclosing DataBean also holds, and
             * nothing here keeps the two equal.
             */
            public String getDdate() {
                return ddate;
            }

            public void setDdate(String ddate) {
                this.ddate = ddate;
            }
        }
    }
}
