/*
 * A plain holder for the WeChat profile reply: nickname, avatar address, sex code and location
 * strings, each with a getter and setter, and field names that match the reply's keys.
 */
package io.dcloud.H5A9C1555.code.login.bean;

/**
 * 微信 sns/userinfo 接口的返回（微信的 JSON，没有 code/msg）。
 */
public class WXDataBean {

    // 微信昵称
    private String nickname;
    // 微信头像地址
    private String headimgurl;
    // 性别：0 未知，1 男，2 女
    private int sex;
    // 国家
    private String country;
    // 省份
    private String province;
    // 城市
    private String city;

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
     * An int, so a reply with no sex value reads as 0, the same as unknown.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
