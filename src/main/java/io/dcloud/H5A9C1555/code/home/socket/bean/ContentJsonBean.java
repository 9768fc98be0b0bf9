/*
 * Holds one chat message as relayed by the server: the type tag and content plus the sender's
 * nickname, avatar and send time, each kept as text with plain accessors and no checks.
 */
package io.dcloud.H5A9C1555.code.home.socket.bean;

/**
 * 聊天服务器转发的一条 say 消息：发送者的昵称、头像，内容和时间。
 */
public class ContentJsonBean {
    // say
    private String type;
    private String content;
    private String nickname;
    private String headimgurl;
    private String created_at;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * The time arrives as text and is passed through unparsed, so any formatting happens in the
     * caller.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
