/*
 * Maps the category reply onto a code, a message and a list of id and name pairs, with plain
 * getters and setters.
 */
package io.dcloud.H5A9C1555.code.publish.release.bean;

import java.util.List;

/**
 * /api/m1/question/get-categories 的返回：问题的话题分类。
 */
public class TabQsBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 分类列表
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
     * Null when never set. The list is returned as held, so changes made by a caller also change
     * this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个话题分类。
     */
    public static class DataBean {

        // 分类id
        private String id;
        // 分类名称
        private String name;

        /**
         * Both id and name are strings, and nothing here checks that either is present.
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
