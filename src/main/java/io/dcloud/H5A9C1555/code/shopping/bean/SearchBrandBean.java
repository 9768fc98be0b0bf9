/*
 * Carries the brand choices for a filter dialog: a status wrapper around a list of id and name
 * pairs, read straight through the getters with no checks.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/get-cate-brand 的返回：筛选弹窗里的品牌。
 */
public class SearchBrandBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 品牌列表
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

    /**
     * Null if the response omits data; an empty list leaves no brands to pick.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个品牌。
     */
    public static class DataBean {

        // 品牌id
        private String id;
        // 品牌名称
        private String name;

        /**
         * The id is kept as text, unlike the int id in the BrandHallBean ListBean.
         */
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
    }
}
