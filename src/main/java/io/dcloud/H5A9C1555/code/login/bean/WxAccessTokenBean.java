/*
 * A plain holder for the WeChat OAuth token reply, with a getter and setter for the access token
 * and the two user identifiers; field names match the reply's keys.
 */
package io.dcloud.H5A9C1555.code.login.bean;

/**
 * 微信 sns/oauth2/access_token 接口的返回（微信的 JSON，没有 code/msg）。
 */
public class WxAccessTokenBean {

    // 接口调用凭证
    private String access_token;
    // 用户在本应用下的唯一标识
    private String openid;
    // 用户在开放平台下的唯一标识
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Null whenever the reply carries no unionid.
     */
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
