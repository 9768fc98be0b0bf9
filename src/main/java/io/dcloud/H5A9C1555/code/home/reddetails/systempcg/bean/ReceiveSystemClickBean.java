/*
 * Models the system packet detail response in three levels: code and msg, a DataBean with the
 * amount, the claimer list and a SysAdBean, and then the ad fields themselves. It reads the same
 * endpoint named for ReceiveUserClickBean but uses a different data shape, with sys_ad in place of
 * advertising and no sender fields. All values, price included, are Strings, and the getters
 * return stored objects unchanged.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean;

import java.util.List;

/**
 * /api/m1/redbag/get-detail 的返回：系统红包详情（金额、领取人头像、广告）。
 */
public class ReceiveSystemClickBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 红包详情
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
     * 红包详情。user_img_list 页面直接取 size()，服务端须下发。
     */
    public static class DataBean {

        // 红包金额
        private String money;
        // 领取人
        private List<UserImgListBean> user_img_list;
        // 系统广告
        private SysAdBean sys_ad;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Its size is the claimer count, so an empty list gives 0.
         */
        public List<UserImgListBean> getUser_img_list() {
            return user_img_list;
        }

        public void setUser_img_list(List<UserImgListBean> user_img_list) {
            this.user_img_list = user_img_list;
        }

        /**
         * Null until set; all five ad fields are reached through it.
         */
        public SysAdBean getSys_ad() {
            return sys_ad;
        }

        public void setSys_ad(SysAdBean sys_ad) {
            this.sys_ad = sys_ad;
        }

        /**
         * 一个领取人。
         */
        public static class UserImgListBean {

            // 头像
            private String headimgurl;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }

        /**
         * 系统广告。
         */
        public static class SysAdBean {

            // 广告链接
            private String link;
            // 价格
            private String price;
            // 来源
            private String source;
            // 广告文字
            private String remark;
            // 广告图片，多张用 ; 分隔
            private String imgsrc;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            /**
             * The price as text, for example "9.90"; parse it before comparing amounts.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * Unlike OpenRedPacketBean's SysAdBean, this one has remark and no title.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Several images share one String, so "a.jpg;b.jpg" is two pictures, and splitting on
             * ; gives each URL.
             */
            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }
        }
    }
}
