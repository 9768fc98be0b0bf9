/*
 * Wraps an ad-assignment response in three layers: the envelope, a data object and one AdBean. A
 * reader goes from code to data to ad, and any layer can be null, so each step needs a check
 * before the next. All four AdBean fields are strings, including the reward flag and amount, so
 * the reader compares and parses them itself.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/ad/get-ad-by-user 的返回：按场景分配的视频广告。
 * RequestAdListener 和 RedPcktPresenter 读取 data.ad。
 */
public class ADTypeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 广告信息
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
     * 返回内容，只含一条广告。
     */
    public static class DataBean {

        // 分配到的广告，没有时为 null
        private AdBean ad;

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        /**
         * 一条广告的平台和奖励设置，都以字符串下发。
         */
        public static class AdBean {

            // 看完是否奖励，"1" 为奖励
            private String ad_bonus;
            // 奖励金额
            private String ad_bonus_money;
            // 广告位id
            private String ad_id;
            // 平台代码：JRTT-A、Mintegral-A、OneWay-A、LK-A、WKZJYD-A
            private String platform_code;

            /**
             * Compare with "1".equals(getAd_bonus()) so that a null flag yields false instead of
             * throwing.
             */
            public String getAd_bonus() {
                return ad_bonus;
            }

            public void setAd_bonus(String ad_bonus) {
                this.ad_bonus = ad_bonus;
            }

            /**
             * The amount is text: Double.parseDouble("0.5") gives 0.5, while null throws
             * NullPointerException and an empty string throws NumberFormatException.
             */
            public String getAd_bonus_money() {
                return ad_bonus_money;
            }

            public void setAd_bonus_money(String ad_bonus_money) {
                this.ad_bonus_money = ad_bonus_money;
            }

            public String getAd_id() {
                return ad_id;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            /**
             * Match codes by exact string equality; the listed codes mix upper-case letters and
             * hyphens, so any difference in case or spacing will not match.
             */
            public String getPlatform_code() {
                return platform_code;
            }

            public void setPlatform_code(String platform_code) {
                this.platform_code = platform_code;
            }
        }
    }
}
