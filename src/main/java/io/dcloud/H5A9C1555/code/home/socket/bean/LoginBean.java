/*
 * Plain data holder for a login message with five properties, type, client_type, room_id,
 * client_name and headimgurl, each read and written through a getter and setter that do no
 * checking; room_id is an int, so it reads 0 until set.
 */
package io.dcloud.H5A9C1555.code.home.socket.bean;

public class LoginBean {

    private String type;
    private String client_type;
    private int room_id;
    private String client_name;
    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }
}
