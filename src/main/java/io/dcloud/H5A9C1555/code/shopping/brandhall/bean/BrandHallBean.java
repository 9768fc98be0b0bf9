/*
 * Models the brand hall as groups of brands: a status wrapper, a list of named DataBean groups,
 * and ListBean brands inside each group. Groups and brands keep the order of the response lists.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall.bean;

import java.util.List;

/**
 * /api/m1/mall/brand-list 的返回：品牌馆，按分组列出品牌。
 */
public class BrandHallBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 品牌分组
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
     * 一个品牌分组。
     */
    public static class DataBean {

        // 分组名称
        private String name;
        // 组内品牌
        private List<ListBean> list;

        /**
         * The group title is the only field a group has besides its brands.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Holds the brands of this group only, and may be null when the group has no list key.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一个品牌；id 为数字，调用方用 String.valueOf 转成文字。
         */
        public static class ListBean {

            // 品牌id
            private int id;
            // 品牌名称
            private String name;
            // 品牌图片
            private String image;

            /**
             * An int, so a missing id reads as 0. String.valueOf(5) gives "5" for the string id
             * fields used elsewhere.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The image address is returned as given, with no checks here.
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
