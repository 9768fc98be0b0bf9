package io.dcloud.H5A9C1555.code.home.stmMsg.bean;

import java.util.List;

/**
 * /api/m1/chat/get-self-inform 的返回：个人通知列表（NoticeFragment 读取各条字段）
 */
public class NoticeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
