/*
 * Models the gold-coin page reply: a status wrapper around one DataBean with the balance, banner
 * image, avatar and nickname, today's rewarded-video count and one page of recommended goods as
 * ListBeans. Every value except the status code is text, so counts and prices must be parsed
 * before any comparison or arithmetic. The accessors only store and return fields.
 */
package io.dcloud.H5A9C1555.code.home.task.bean;

import java.util.List;

/**
 * /api/m1/mall/my-gold 的返回：我的金币余额、广告图、头像昵称和推荐商品（按页下发）。
 * TaskPresenter 只读 data.userTimes（今天已看视频次数）。
 */
public class MyGoldCoinBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 金币信息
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
     * 金币信息。
     */
    public static class DataBean {

        // 金币余额
        private String gold;
        // 广告图地址
        private String advertising;
        // 头像地址
        private String headimgurl;
        // 昵称
        private String nickname;
        // 今天已看激励视频的次数
        private String userTimes;
        // 推荐商品
        private List<ListBean> list;

        /**
         * The balance is shown as received; no rounding or formatting happens here.
         */
        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        /**
         * Holds an image address, not a flag.
         */
        public String getAdvertising() {
            return advertising;
        }

        public void setAdvertising(String advertising) {
            this.advertising = advertising;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Text rather than a number, so a check such as "3" against a limit of 5 needs
         * Integer.parseInt first, which throws on null or empty input.
         */
        public String getUserTimes() {
            return userTimes;
        }

        public void setUserTimes(String userTimes) {
            this.userTimes = userTimes;
        }

        /**
         * Holds only the page sent in this reply; showing more pages means merging the lists from
         * several replies.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一件推荐商品。
         */
        public static class ListBean {

            // 商品id
            private String id;
            // 分类id
            private String cid;
            // 商品名称
            private String goodsname;
            // 原价
            private String goodsprice;
            // 折后价
            private String discount_price;
            // 好评推荐星数
            private String reputation_recommended;
            // 商品图片
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            /**
             * Both prices are text; e.g. goodsprice "99.00" and discount_price "79.00" give a
             * saving of 20.00 only after each is parsed as a decimal.
             */
            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            /**
             * Text even though it holds a star count, so a rating view needs it parsed to a
             * number; if never set it stays null.
             */
            public String getReputation_recommended() {
                return reputation_recommended;
            }

            public void setReputation_recommended(String reputation_recommended) {
                this.reputation_recommended = reputation_recommended;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
