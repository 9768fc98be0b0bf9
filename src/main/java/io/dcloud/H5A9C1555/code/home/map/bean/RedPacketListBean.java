/*
 * Holds the nearby red-packet response: an envelope with code and msg, then a DataBean carrying
 * home-page values, a list of packets and a goods strip. DataBean, ListBean and GoodsListBean
 * implement Serializable so that a whole DataBean can be put into a Bundle. Their fields are
 * Strings, ints or Lists of these types, and each stored List must itself be a Serializable
 * implementation such as ArrayList. The outer envelope is not Serializable and cannot go into a
 * Bundle.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/redbag/new-redbag-list 的返回：附近的红包，另带金币、充值活动图和商品条。
 * RedEnvelopedRainActivity 从 Bundle（"redbag_rain"）取 DataBean，所以 DataBean 及其列表项实现 Serializable。
 */
public class RedPacketListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 红包列表与首页数据
    private DataBean data;

    /**
     * An unset code reads as 0, the success value, so a reply that lacks code passes a success
     * check.
     */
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

    /**
     * This is the object handed to the rain screen; it is null when the reply had no data, so
     * check it before bundling.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 红包列表与首页数据。
     */
    public static class DataBean implements Serializable {

        /**
         * A fixed serialization id: if fields are added or removed while it stays the same, older
         * serialized forms still load, with unknown fields dropped and missing ones left at their
         * defaults.
         */
        private static final long serialVersionUID = 1L;

        // 耶稣报名截止时间（秒），须为数字
        private String jeusu_apply_end_time;
        // 耶稣活动开始时间（秒），须为数字
        private String jeusu_begin_time;
        // 金币
        private String gold;
        // 充值活动图，为空时不弹
        private String recharge_activity_image;
        // 广告余额（红包雨开会员时带给钻石商城）
        private String ad_money;
        // 会员等级，0 时红包雨提示开通会员
        private int level;
        // 称号等级，须为数字
        private String title;
        // 附近的红包
        private List<ListBean> list;
        // 商品条
        private List<GoodsListBean> goods_list;

        /**
         * Parse with Long.parseLong and compare with the current time in seconds; for example an
         * end of 120 and a now of 100 leave 20 seconds to sign up. A non-numeric value throws
         * NumberFormatException.
         */
        public String getJeusu_apply_end_time() {
            return jeusu_apply_end_time;
        }

        public void setJeusu_apply_end_time(String jeusu_apply_end_time) {
            this.jeusu_apply_end_time = jeusu_apply_end_time;
        }

        public String getJeusu_begin_time() {
            return jeusu_begin_time;
        }

        public void setJeusu_begin_time(String jeusu_begin_time) {
            this.jeusu_begin_time = jeusu_begin_time;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        /**
         * Test for both null and empty before showing the popup; TextUtils.isEmpty treats both as
         * empty.
         */
        public String getRecharge_activity_image() {
            return recharge_activity_image;
        }

        public void setRecharge_activity_image(String recharge_activity_image) {
            this.recharge_activity_image = recharge_activity_image;
        }

        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }

        /**
         * Being an int, a missing level reads as 0, which cannot be told apart from a real level 0
         * that triggers the membership prompt.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * The value is numeric but stored as text: Integer.parseInt("3") gives 3, while null or an
         * empty string throws NumberFormatException.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the list exactly as set; for a Bundle round trip it must be a Serializable list,
         * and it may be null.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * 一个红包。
         */
        public static class ListBean implements Serializable {

            /**
             * Needed because each packet travels inside DataBean's list when DataBean is
             * serialized; without Serializable, writing DataBean fails with
             * NotSerializableException.
             */
            private static final long serialVersionUID = 1L;

            // 红包id
            private int id;
            // 发红包的用户id
            private String uid;
            // 红包类型 1 个人 11 视频 其他为系统
            private int type;
            // 剩余个数
            private String remain;
            // 红包留言
            private String remarks;
            // 发放地址
            private String address;
            // 发放者头像
            private String headimg;
            // 发放者昵称
            private String nickname;
            // 已领个数
            private String opened_numbers;
            // 经度
            private String longitude;
            // 纬度
            private String latitude;
            // 发放时间
            private String created_at;
            // 距离
            private String distance;
            // 市
            private String city;
            // 省
            private String province;
            // 我是否已领过
            private String is_open;
            // 广告图
            private String ad_image;
            // 广告链接
            private String ad_link;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Branch on this value: 1 and 11 are named cases and every other value falls to
             * system, so for example type 5 is handled as a system packet.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * The count is text, so parse it before testing for zero; either "0" or null can
             * arrive.
             */
            public String getRemain() {
                return remain;
            }

            public void setRemain(String remain) {
                this.remain = remain;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOpened_numbers() {
                return opened_numbers;
            }

            public void setOpened_numbers(String opened_numbers) {
                this.opened_numbers = opened_numbers;
            }

            /**
             * Coordinates are text: Double.parseDouble("116.4") gives 116.4. This class lists
             * longitude before latitude, while common LatLng constructors take latitude first, so
             * watch the order when building a map point.
             */
            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            /**
             * A text flag; compare it with equals, not ==, because == on strings tests identity
             * and not content.
             */
            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getAd_image() {
                return ad_image;
            }

            public void setAd_image(String ad_image) {
                this.ad_image = ad_image;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }
        }

        /**
         * 商品条上的一件商品。
         */
        public static class GoodsListBean implements Serializable {

            /**
             * Required for the same reason as in ListBean, because goods travel inside DataBean's
             * goods list when it is serialized.
             */
            private static final long serialVersionUID = 1L;

            // 商品id
            private String id;
            // 商品图片
            private String image;
            // 商品名称
            private String goodsname;
            // 折后价
            private String discount_price;
            // 原价
            private String goodsprice;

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

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            /**
             * Both prices are text, so parse them before comparing; for example a discount of "8"
             * and a price of "10" give a saving of 2.
             */
            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }
        }
    }
}
