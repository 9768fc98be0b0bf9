/*
 * Deserialized form of the global config response: a code/msg envelope around a DataBean. DataBean
 * holds scalar settings as strings (splash, interstitial and video-ad images and links, reward
 * amounts, limits) and lists of nested tiers for recharge, membership, titles, red packets and
 * labels. Each class fixes its own serialVersionUID at 1. Numeric settings stay strings until a
 * caller parses them; only TitleBean, RedbagBean and LabelBean carry int fields.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/version/base-config 的返回：全局配置。
 * BroadSeeFragment 通过 Bundle 传递整个对象，所以它和所有内部类都实现 Serializable。
 */
public class BasicConfigBean implements Serializable {

    /**
     * An explicit value keeps the stream identity stable when fields are added, so Java
     * serialization fills new fields with defaults instead of rejecting older streams.
     */
    private static final long serialVersionUID = 1L;

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 配置内容
    private DataBean data;

    /**
     * An int defaults to 0 when the key is absent, and 0 is the success value.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null when the response carries no msg.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null when the response has no data; check the code first and only then dereference.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 字段名即 JSON 键名；数字配置多以字符串下发，由调用方解析。
     */
    public static class DataBean implements Serializable {

        /**
         * Serializable nested classes are serialized as classes of their own, so each one declares
         * its own identifier.
         */
        private static final long serialVersionUID = 1L;

        // 开屏图片地址
        private String coopen_img;
        // 开屏图片链接
        private String coopen_link;
        // 插屏图片地址
        private String screen_img;
        // 插屏图片链接
        private String screen_img_link;
        // 耶稣活动开关，1：开启
        private String android_open_jeusu;
        // 发送系统喇叭花费的钻石数
        private String sysHorn;
        // 广告播放间隔，调用方 Long.parseLong
        private String video_interval;
        // 视频广告图片地址
        private String video_img;
        // 视频广告链接
        private String video_img_link;
        // 看视频领取的金额
        private String video_send_gold;
        // 每天看视频的次数上限
        private String video_send_times;
        // 邀请好友奖励金额
        private String user_invite;
        // 弹窗间隔列表
        private List<String> popup_interval;
        // 钻石充值档位
        private List<RechargeBean> recharge;
        // 会员套餐
        private List<VipBean> vip;
        // 会员特权说明
        private VipRightsBean vip_rights;
        // 头衔列表
        private List<TitleBean> title;
        // 红包金额档位
        private List<RedbagBean> redbag;
        // 标签列表
        private List<LabelBean> label;

        /**
         * Returned as received; like every String here, it is null when the key is absent.
         */
        public String getCoopen_img() {
            return coopen_img;
        }

        public void setCoopen_img(String coopen_img) {
            this.coopen_img = coopen_img;
        }

        public String getCoopen_link() {
            return coopen_link;
        }

        public void setCoopen_link(String coopen_link) {
            this.coopen_link = coopen_link;
        }

        public String getScreen_img() {
            return screen_img;
        }

        public void setScreen_img(String screen_img) {
            this.screen_img = screen_img;
        }

        public String getScreen_img_link() {
            return screen_img_link;
        }

        public void setScreen_img_link(String screen_img_link) {
            this.screen_img_link = screen_img_link;
        }

        /**
         * Kept as a string, so checking for "1" is a string comparison, not an int test.
         */
        public String getAndroid_open_jeusu() {
            return android_open_jeusu;
        }

        public void setAndroid_open_jeusu(String android_open_jeusu) {
            this.android_open_jeusu = android_open_jeusu;
        }

        /**
         * A diamond count sent as a string; Integer.parseInt throws NumberFormatException on null
         * or "", so check before parsing.
         */
        public String getSysHorn() {
            return sysHorn;
        }

        public void setSysHorn(String sysHorn) {
            this.sysHorn = sysHorn;
        }

        /**
         * Returns the raw string; a null or empty value makes Long.parseLong throw
         * NumberFormatException.
         */
        public String getVideo_interval() {
            return video_interval;
        }

        public void setVideo_interval(String video_interval) {
            this.video_interval = video_interval;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVideo_img_link() {
            return video_img_link;
        }

        public void setVideo_img_link(String video_img_link) {
            this.video_img_link = video_img_link;
        }

        /**
         * The amount and the daily limit below are both strings; parse each before comparing
         * counts.
         */
        public String getVideo_send_gold() {
            return video_send_gold;
        }

        public void setVideo_send_gold(String video_send_gold) {
            this.video_send_gold = video_send_gold;
        }

        public String getVideo_send_times() {
            return video_send_times;
        }

        public void setVideo_send_times(String video_send_times) {
            this.video_send_times = video_send_times;
        }

        /**
         * Reward amount as a string, in the same form as the video reward above.
         */
        public String getUser_invite() {
            return user_invite;
        }

        public void setUser_invite(String user_invite) {
            this.user_invite = user_invite;
        }

        /**
         * Each element is a string that needs parsing, and the list itself may be null.
         */
        public List<String> getPopup_interval() {
            return popup_interval;
        }

        public void setPopup_interval(List<String> popup_interval) {
            this.popup_interval = popup_interval;
        }

        /**
         * Tiers keep the order of the response; nothing here sorts them.
         */
        public List<RechargeBean> getRecharge() {
            return recharge;
        }

        public void setRecharge(List<RechargeBean> recharge) {
            this.recharge = recharge;
        }

        /**
         * Null when no membership plans are sent.
         */
        public List<VipBean> getVip() {
            return vip;
        }

        public void setVip(List<VipBean> vip) {
            this.vip = vip;
        }

        /**
         * A single object, not a list like the neighbouring tiers.
         */
        public VipRightsBean getVip_rights() {
            return vip_rights;
        }

        public void setVip_rights(VipRightsBean vip_rights) {
            this.vip_rights = vip_rights;
        }

        /**
         * Unlike the other tier lists, each TitleBean carries int fields, which the parser fills
         * directly.
         */
        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        /**
         * Each entry pairs a money string and a count string with an int permission.
         */
        public List<RedbagBean> getRedbag() {
            return redbag;
        }

        public void setRedbag(List<RedbagBean> redbag) {
            this.redbag = redbag;
        }

        /**
         * Each label carries an int id and a title.
         */
        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        /**
         * 钻石充值档位。
         */
        public static class RechargeBean implements Serializable {

            /**
             * Each nested class has its own fixed identifier, independent of the outer class's.
             */
            private static final long serialVersionUID = 1L;

            // 档位id
            private String id;
            // 充值金额（元）
            private String recharge;
            // 得到的钻石数
            private String diamond;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRecharge() {
                return recharge;
            }

            public void setRecharge(String recharge) {
                this.recharge = recharge;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }
        }

        /**
         * 会员套餐。
         */
        public static class VipBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 套餐类型
            private String type;
            // 套餐名称
            private String name;
            // 所需钻石数
            private String diamond;

            /**
             * Type, name and diamond cost are all strings here, while TitleBean stores its diamond
             * cost as an int.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }
        }

        /**
         * 会员特权说明。
         */
        public static class VipRightsBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 标题
            private String title;
            // 内容，换行写作字面的 \n
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returned unchanged, so a display must replace each two-character backslash-n
             * sequence with a real line break itself.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * 可购买的头衔。
         */
        public static class TitleBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 头衔等级
            private int level;
            // 每天可用次数
            private int times;
            // 头衔名称
            private String name;
            // 所需钻石数
            private int diamond;

            /**
             * An int that stays 0 when the key is absent.
             */
            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * An int cost, unlike the string diamond fields in RechargeBean and VipBean.
             */
            public int getDiamond() {
                return diamond;
            }

            public void setDiamond(int diamond) {
                this.diamond = diamond;
            }
        }

        /**
         * 发红包的金额档位。
         */
        public static class RedbagBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 红包金额
            private String money;
            // 红包个数
            private String amount;
            // 档位权限
            private int permission;

            /**
             * Money and count are strings; parse both before summing or dividing.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * An int that stays 0 when the key is absent.
             */
            public int getPermission() {
                return permission;
            }

            public void setPermission(int permission) {
                this.permission = permission;
            }
        }

        /**
         * 广播的标签。
         */
        public static class LabelBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 标签id
            private int id;
            // 标签名称
            private String title;

            /**
             * An int id that stays 0 when the key is absent.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
