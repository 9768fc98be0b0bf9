/*
 * Models one packet as code, msg and a DataBean with the packet's identity, sender, amounts,
 * images, claimers and an optional system ad. Every level implements Serializable and fixes
 * serialVersionUID at 1L, so serialized copies stay readable when fields are added. Any value put
 * into those fields at runtime must itself be serializable, which for the two List fields means
 * the concrete list class, not just List. Money and reward_amount are Strings, while send_uid,
 * is_rob_redbag and reward_people are ints that default to 0.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 打开红包的返回：/api/m1/new-redbag/open、/api/m1/redbag/new-open，以及 /api/m1/new-redbag/user-redbag（红包详情）。
 * SeeFragment、RedPcktFragment 把整个 bean 放进 Bundle（"bean"）交给红包详情页，所以各层都实现 Serializable。
 */
public class OpenRedPacketBean implements Serializable {

    /**
     * Fixed by hand so that Java serialization does not derive a UID from the class shape; a field
     * added later is then read as its default instead of failing the whole object.
     */
    private static final long serialVersionUID = 1L;

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 红包数据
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

    /**
     * Null until set; a bean without data still serializes, carrying only code and msg.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 红包数据。
     */
    public static class DataBean implements Serializable {

        /**
         * Each Serializable class needs its own UID, including nested ones.
         */
        private static final long serialVersionUID = 1L;

        // 红包id，须为数字
        private String id;
        // 领取时回传的签名
        private String sign;
        // 红包类型
        private String type;
        // 红包来源id（留言、分享用）
        private String from_id;
        // 发红包的用户id
        private int send_uid;
        // 是否已抢过，0 为未抢
        private int is_rob_redbag;
        // 红包金额
        private String money;
        // 红包留言
        private String remarks;
        // 链接
        private String link;
        // 发放者昵称
        private String send_nickname;
        // 发放者头像
        private String send_img;
        // 发放地址
        private String send_address;
        // 分享链接
        private String share_link;
        // 打赏人数
        private int reward_people;
        // 打赏金额
        private String reward_amount;
        // 红包图片
        private List<String> img_arr;
        // 领取人
        private List<UserImgListBean> user_img_list;
        // 系统广告（系统红包）
        private SysAdBean sys_ad;

        /**
         * Stored as a String even though it must be numeric: Integer.parseInt("1024") works, while
         * a non-digit value throws NumberFormatException.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * A String type code; compare it with equals, because == on Strings tests identity.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        /**
         * An int, unlike id, so an unset sender reads 0.
         */
        public int getSend_uid() {
            return send_uid;
        }

        public void setSend_uid(int send_uid) {
            this.send_uid = send_uid;
        }

        /**
         * Because this is an int, a value that was never set also reads 0, the not-yet-robbed
         * value.
         */
        public int getIs_rob_redbag() {
            return is_rob_redbag;
        }

        public void setIs_rob_redbag(int is_rob_redbag) {
            this.is_rob_redbag = is_rob_redbag;
        }

        /**
         * Kept as text, so "8.80" keeps its trailing zero; parse it before adding amounts.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public void setSend_nickname(String send_nickname) {
            this.send_nickname = send_nickname;
        }

        public String getSend_img() {
            return send_img;
        }

        public void setSend_img(String send_img) {
            this.send_img = send_img;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        /**
         * A count of people as an int, 0 when unset, while reward_amount beside it is a String.
         */
        public int getReward_people() {
            return reward_people;
        }

        public void setReward_people(int reward_people) {
            this.reward_people = reward_people;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
        }

        /**
         * Must hold a serializable list at runtime, such as an ArrayList, for the whole bean to
         * serialize.
         */
        public List<String> getImg_arr() {
            return img_arr;
        }

        public void setImg_arr(List<String> img_arr) {
            this.img_arr = img_arr;
        }

        /**
         * The same rule applies; the elements are UserImgListBean, which implement Serializable
         * themselves.
         */
        public List<UserImgListBean> getUser_img_list() {
            return user_img_list;
        }

        public void setUser_img_list(List<UserImgListBean> user_img_list) {
            this.user_img_list = user_img_list;
        }

        /**
         * A null value serializes as null, so a bean without an ad still serializes.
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
        public static class UserImgListBean implements Serializable {

            /**
             * Has its own UID, like every Serializable level of this bean.
             */
            private static final long serialVersionUID = 1L;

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
        public static class SysAdBean implements Serializable {

            /**
             * Has its own UID for the same reason as the other nested classes.
             */
            private static final long serialVersionUID = 1L;

            // 广告链接
            private String link;
            // 价格
            private String price;
            // 来源
            private String source;
            // 广告标题
            private String title;
            // 广告图片，多张用 ; 分隔
            private String imgsrc;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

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
             * This variant has title, whereas ReceiveSystemClickBean's SysAdBean has remark.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Holds several URLs in one String: "a.jpg;b.jpg" splits on ; into two.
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
