/*
 * Pairs an int id with a content string through plain getters and setters. The fold state is saved
 * by id, so two entries that share one id would share that state.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.bean;

/**
 * 可展开/收起的一段文字：RedPcktDtlActivity 用 id 记住折叠状态。
 */
public class ExpandFoldTextBean {

    // 文字的id，折叠状态按它保存
    private int id;
    // 文字内容
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
