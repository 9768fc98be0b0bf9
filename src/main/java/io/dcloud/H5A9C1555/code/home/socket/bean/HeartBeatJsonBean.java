/*
 * Reads only the type tag of a chat line, so a caller can route the line before parsing it fully.
 */
package io.dcloud.H5A9C1555.code.home.socket.bean;

/**
 * 聊天服务器消息的类型：login 登录返回，ping 心跳，say 聊天内容。
 */
public class HeartBeatJsonBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
