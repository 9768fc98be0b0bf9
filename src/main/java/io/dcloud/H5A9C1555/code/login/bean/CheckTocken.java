/*
 * A plain holder for the token-check reply's numeric code and message text, with a getter and
 * setter for each.
 */
package io.dcloud.H5A9C1555.code.login.bean;

/**
 * /api/m1/user/check-token 的返回。只看 code：0 表示令牌仍有效。
 */
public class CheckTocken {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;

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
}
