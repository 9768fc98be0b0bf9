/*
 * Gson model for the wheel screen: code and msg around a DataBean with the cost per draw, the
 * ordered prizes and the winner list. PrizesBean gives id, title and image for each slot, and
 * ListBean gives one winner line with text and avatar. The prize order matters, because each index
 * maps to a wheel sector.
 */
package io.dcloud.H5A9C1555.code.home.draw.bean;

import java.util.List;

/**
 * /api/m1/lottery/index 的返回：每次抽奖花费的钻石数、转盘上的奖品、滚动的中奖名单
 */
public class TurnTableBean {
    // 0 为成功，其他值时提示 msg
    private int code;
    private String msg;
    /**
     * Null when the response has no data field.
     */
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
        // 抽一次花费的钻石数
        private String expend;
        // 转盘上的奖品，按顺序对应转盘的扇区
        private List<PrizesBean> prizes;
        // 中奖名单
        private List<ListBean> list;

        /**
         * Text, so it has to be parsed before arithmetic; an empty string from a JSON null does
         * not parse as a number.
         */
        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }

        /**
         * Order is significant: index i describes sector i, so the list must not be sorted or
         * filtered.
         */
        public List<PrizesBean> getPrizes() {
            return prizes;
        }

        public void setPrizes(List<PrizesBean> prizes) {
            this.prizes = prizes;
        }

        /**
         * Null when the field is absent.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 奖品：id、名称、图片
         */
        public static class PrizesBean {
            /**
             * Compared with DrawnBean's prize_id to find the slot of a won prize.
             */
            private String id;
            private String title;
            private String gimage;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGimage() {
                return gimage;
            }

            public void setGimage(String gimage) {
                this.gimage = gimage;
            }
        }

        /**
         * 中奖名单的一行：文字和头像
         */
        public static class ListBean {
            private String content;
            private String headimgurl;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Avatar image address for the winner line.
             */
            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }
    }
}
