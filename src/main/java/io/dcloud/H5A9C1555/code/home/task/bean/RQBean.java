/*
 * Models the invite-poster reply: a status wrapper around one DataBean with the QR image address,
 * invite link and invite code, all as text with plain accessors.
 */
package io.dcloud.H5A9C1555.code.home.task.bean;

/**
 * /api/m1/user/invite-poster 的返回：邀请海报的二维码、邀请链接和邀请码。
 */
public class RQBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 海报信息
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 海报信息。
     */
    public static class DataBean {

        // 二维码图片地址
        private String qrcode;
        // 邀请链接，为空时不显示分享
        private String url;
        // 邀请码
        private String pCode;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The accessors are named getPCode and setPCode while the field is pCode; anything that
         * matches by field name must use pCode.
         */
        public String getPCode() {
            return pCode;
        }

        public void setPCode(String pCode) {
            this.pCode = pCode;
        }
    }
}
