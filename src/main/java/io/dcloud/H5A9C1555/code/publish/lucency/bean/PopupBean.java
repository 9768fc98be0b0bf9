/*
 * Describes a timed popup reply: a code and message at the top, then a payload with a display
 * type, two reward texts, an optional goods item and an optional video ad slot. Each level
 * implements Serializable and declares a fixed serialVersionUID, so the whole tree can be written
 * into a Bundle. Every field is a String, an int or one of these nested serializable classes. The
 * classes only carry data through getters and setters and make no checks.
 */
package io.dcloud.H5A9C1555.code.publish.lucency.bean;

import java.io.Serializable;

/**
 * /api/m1/ad/popup/ 的返回：定时弹出的砍价商品或视频广告。
 * 整个 bean 放进 Bundle（"popupBean"）交给 LucencyActivity，所以各层都实现 Serializable。
 */
public class PopupBean implements Serializable {

    /**
     * Declared explicitly so the version id does not depend on the class shape, for example on
     * added methods.
     */
    private static final long serialVersionUID = 1L;

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 弹窗内容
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
     * 弹窗内容。
     */
    public static class DataBean implements Serializable {

        /**
         * Each nested class needs its own Serializable and its own id. A non-null field whose type
         * is not serializable would make writing the outer bean throw NotSerializableException.
         */
        private static final long serialVersionUID = 1L;

        // 弹窗类型，1、2 显示弹窗，其他直接关闭
        private int type;
        // 看完视频的奖励
        private String bonus;
        // 看完视频的奖励金额
        private String bonus_money;
        // 砍价商品
        private GoodsBean goods;
        // 视频广告
        private AdBean ad;

        /**
         * Returns the raw int, which is 0 when never set. By the field note, only 1 and 2 lead to
         * a shown popup.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The reward is text, so a caller that needs a number must parse it.
         */
        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getBonus_money() {
            return bonus_money;
        }

        public void setBonus_money(String bonus_money) {
            this.bonus_money = bonus_money;
        }

        /**
         * Null when never set. Goods and ad are separate fields and either may be absent.
         */
        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        /**
         * 砍价商品。
         */
        public static class GoodsBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 商品id
            private String id;
            // 商品图片
            private String image;
            // 商品名称
            private String name;
            // 原价
            private String original_price;
            // 特价
            private String special_price;
            // 广告位id
            private String ad_id;
            // 广告名称
            private String ad_name;
            // 广告平台
            private String platform_code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Both prices are kept exactly as received. Comparing or computing with them needs
             * parsing.
             */
            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getSpecial_price() {
                return special_price;
            }

            public void setSpecial_price(String special_price) {
                this.special_price = special_price;
            }

            /**
             * The goods item carries its own ad slot and platform fields, separate from those in
             * AdBean.
             */
            public String getAd_id() {
                return ad_id;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getPlatform_code() {
                return platform_code;
            }

            public void setPlatform_code(String platform_code) {
                this.platform_code = platform_code;
            }
        }

        /**
         * 视频广告。
         */
        public static class AdBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 广告位id
            private String ad_id;
            // 广告平台
            private String platform_code;

            /**
             * Null when never set. The id is only stored and returned here.
             */
            public String getAd_id() {
                return ad_id;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public String getPlatform_code() {
                return platform_code;
            }

            public void setPlatform_code(String platform_code) {
                this.platform_code = platform_code;
            }
        }
    }
}
