/*
 * Holds one red-packet page address three levels deep: data, then red_envelope, then url. To read
 * the url, check data and red_envelope for null first.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/ad/get-red-envelope-by-user 的返回：账号登录用户的红包网页。
 */
public class TestInteractiveBean {
    // 0 为成功
    private int code;
    private String msg;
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

    public static class DataBean {
        private RedEnvelopeBean red_envelope;

        /**
         * Null when the reply carries no red_envelope object, so callers must stop here before
         * calling getUrl().
         */
        public RedEnvelopeBean getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(RedEnvelopeBean red_envelope) {
            this.red_envelope = red_envelope;
        }

        public static class RedEnvelopeBean {
            // 红包网页地址
            private String url;

            /**
             * Returned as stored, with no check. An empty string still passes a null check, so
             * test for both before loading the page.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
