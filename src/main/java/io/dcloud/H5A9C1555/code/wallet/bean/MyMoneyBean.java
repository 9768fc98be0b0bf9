/*
 * Models the wallet home reply in three levels. An outer code/msg/data envelope holds a DataBean
 * with balances, weekly chart points, sign-in and withdrawal flags, withdrawal tiers and carousel
 * images. Every money figure is kept as a String, so parsing, and any failure on bad text, is left
 * to the caller. The envelope is not Serializable. Only DataBean and the classes it holds in lists
 * are, which lets DataBean go through a Bundle whole.
 */
package io.dcloud.H5A9C1555.code.wallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/wallet/new-index 的返回：钱包首页。
 * AMoneyActivity 把 DataBean 放进 Bundle（"moneyData"）交给 AWithdrawalActivity，
 * 所以 DataBean 和它引用的内部类都实现 Serializable。
 */
public class MyMoneyBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 钱包信息
    private DataBean data;

    /**
     * An int defaults to 0, so a code that was never set reads the same as success.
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
     * Null unless set, so check it before reading any DataBean field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 钱包信息。金额都以字符串下发，状态为数字。
     */
    public static class DataBean implements Serializable {

        /**
         * Set explicitly, so Java serialization uses this value instead of one computed from the
         * shape of the class.
         */
        private static final long serialVersionUID = 1L;

        // 余额
        private String user_nums;
        // 钻石余额
        private String base_money;
        // 今日金币
        private String today_gold_coin;
        // 昨日收益
        private String yesterday_income;
        // 昨日金币兑换比例
        private String yesterday_gold_exchange_rate;
        // 好友累计收益
        private String friend_total;
        // 好友发出的红包
        private String friend_send;
        // 好友抢到的红包
        private String friend_get;
        // 本周收益
        private String week_total;
        // 本周日期范围
        private String week_date;
        // 每天的收益，画折线图
        private List<ListBean> list;
        // 提现说明，换行以字面 \n 下发
        private String withdrawal_ins;
        // 今天是否已签到，0 为未签到
        private int is_sigin;
        // 已看的提现视频数，0 到 3
        private int need_watch;
        // 是否新用户，1 时前两个提现档位加标记
        private int is_new;
        // 已有头衔的级别，0 为没有头衔
        private int title_level;
        // 提现金额档位
        private List<DataBeanConFig> to_account_config;
        // 充值页轮播图
        private List<CarouselBean> carousel;

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        public String getBase_money() {
            return base_money;
        }

        public void setBase_money(String base_money) {
            this.base_money = base_money;
        }

        public String getToday_gold_coin() {
            return today_gold_coin;
        }

        public void setToday_gold_coin(String today_gold_coin) {
            this.today_gold_coin = today_gold_coin;
        }

        public String getYesterday_income() {
            return yesterday_income;
        }

        public void setYesterday_income(String yesterday_income) {
            this.yesterday_income = yesterday_income;
        }

        public String getYesterday_gold_exchange_rate() {
            return yesterday_gold_exchange_rate;
        }

        public void setYesterday_gold_exchange_rate(String yesterday_gold_exchange_rate) {
            this.yesterday_gold_exchange_rate = yesterday_gold_exchange_rate;
        }

        public String getFriend_total() {
            return friend_total;
        }

        public void setFriend_total(String friend_total) {
            this.friend_total = friend_total;
        }

        public String getFriend_send() {
            return friend_send;
        }

        public void setFriend_send(String friend_send) {
            this.friend_send = friend_send;
        }

        public String getFriend_get() {
            return friend_get;
        }

        public void setFriend_get(String friend_get) {
            this.friend_get = friend_get;
        }

        public String getWeek_total() {
            return week_total;
        }

        public void setWeek_total(String week_total) {
            this.week_total = week_total;
        }

        public String getWeek_date() {
            return week_date;
        }

        public void setWeek_date(String week_date) {
            this.week_date = week_date;
        }

        /**
         * Returns the stored list itself, in stored order, or null if it was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Returned unchanged, with literal backslash-n sequences still in it. Any conversion to
         * real line breaks happens in the caller.
         */
        public String getWithdrawal_ins() {
            return withdrawal_ins;
        }

        public void setWithdrawal_ins(String withdrawal_ins) {
            this.withdrawal_ins = withdrawal_ins;
        }

        /**
         * Also 0 when never set, which reads as not signed in.
         */
        public int getIs_sigin() {
            return is_sigin;
        }

        public void setIs_sigin(int is_sigin) {
            this.is_sigin = is_sigin;
        }

        /**
         * Also 0 when never set, the same as no video watched.
         */
        public int getNeed_watch() {
            return need_watch;
        }

        public void setNeed_watch(int need_watch) {
            this.need_watch = need_watch;
        }

        /**
         * Only 1 marks a new user. The unset default, 0, does not.
         */
        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        /**
         * Has no setter, unlike the other fields, so nothing in this class writes it. Left unset
         * it is 0, meaning no title.
         */
        public int getTitle_level() {
            return title_level;
        }

        /**
         * Returns the same list instance, so setShow calls on its items are seen by everyone
         * holding this DataBean.
         */
        public List<DataBeanConFig> getTo_account_config() {
            return to_account_config;
        }

        public void setTo_account_config(List<DataBeanConFig> to_account_config) {
            this.to_account_config = to_account_config;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        /**
         * 折线图上的一点。
         */
        public static class ListBean implements Serializable {

            /**
             * Each Serializable class carries its own UID, because the stream checks each class
             * separately.
             */
            private static final long serialVersionUID = 1L;

            // 星期标签
            private String week;
            // 当天收益，调用方 Float.parseFloat
            private String money;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            /**
             * Raw text. Float.parseFloat turns "12.5" into 12.5f, but throws NumberFormatException
             * on non-numeric text and NullPointerException on null.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        /**
         * 一张轮播图。
         */
        public static class CarouselBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 图片地址
            private String imgsrc;
            // 点击后交给 BannerListener 的链接
            private String url;

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            /**
             * Returned as received. Nothing here checks the link's form.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * 一个提现金额档位；show 是本地的选中状态，不由服务器下发。
     */
    public static class DataBeanConFig implements Serializable {

        /**
         * Needed as well because DataBean's to_account_config list holds these tiers.
         */
        private static final long serialVersionUID = 1L;

        // 提现金额
        private String money;
        // 档位说明
        private String title;
        // 是否选中（本地）
        private boolean show;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * False by default, so a freshly parsed list starts with nothing selected. Because show is
         * not transient, the selection survives when DataBean is passed through a Bundle.
         */
        public boolean isShow() {
            return show;
        }

        /**
         * Changes only this tier. Nothing here clears the other tiers.
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
