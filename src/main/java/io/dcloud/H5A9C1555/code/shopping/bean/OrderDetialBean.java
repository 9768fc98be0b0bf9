/*
 * Holds one order's detail response: a status code, a message, and a data object with the shop
 * name, a payment timeout in seconds, the order itself and a list of recommended goods. The order
 * fields mix text amounts with int counts and second-based times, and nothing here checks that the
 * amounts add up. Only OrderBean is Serializable, so the order can be passed on alone while the
 * rest of the detail cannot.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/mall/order-info 的返回：一个订单的详情和推荐商品。
 * ChooseAfterSafeTypeActivity 把 OrderBean 放进 Bundle（"bean"）交给 ReturnRefundActivity，所以 OrderBean 实现 Serializable。
 */
public class OrderDetialBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 订单详情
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
     * 订单详情。
     */
    public static class DataBean {

        // 店铺名称
        private String shop_name;
        // 未付款订单的关闭时间（秒），0 为没有
        private int order_timeout;
        // 订单
        private OrderBean order;
        // 推荐商品
        private List<ListBean> list;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        /**
         * The value is in seconds, so 900 means 15 minutes; turning it into milliseconds needs
         * long arithmetic, as in order_timeout * 1000L.
         */
        public int getOrder_timeout() {
            return order_timeout;
        }

        public void setOrder_timeout(int order_timeout) {
            this.order_timeout = order_timeout;
        }

        /**
         * OrderBean is a static nested class, so it holds no reference to this DataBean. That is
         * why it can be serialized on its own even though DataBean is not Serializable.
         */
        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 订单内容；金额以字符串下发，数量和时间为数字。
         */
        public static class OrderBean implements Serializable {

            /**
             * With the version fixed at 1, an order serialized before a compatible field addition
             * still reads back, and the added fields take their defaults.
             */
            private static final long serialVersionUID = 1L;

            // 订单号
            private String order_no;
            // 商品名称
            private String gname;
            // 商品单价
            private String gprice;
            // 商品图片
            private String gimage;
            // 购买数量
            private int number;
            // 邮费
            private String post_fee;
            // 订单总额
            private String order_total_money;
            // 收货人
            private String receive_username;
            // 收货人手机号
            private String receive_mobile;
            // 收货地址
            private String receive_address;
            // 快递公司，未发货时为 null
            private String express_company;
            // 快递单号，未发货时为 null
            private String express_no;
            // 下单时间（秒）
            private int created_at;
            // 付款时间（秒），0 为未付款
            private int pay_time;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGprice() {
                return gprice;
            }

            public void setGprice(String gprice) {
                this.gprice = gprice;
            }

            public String getGimage() {
                return gimage;
            }

            public void setGimage(String gimage) {
                this.gimage = gimage;
            }

            /**
             * With gprice "10.00" and number 3 the goods come to 30.00, but order_total_money is
             * sent separately, and nothing here checks it against gprice times number plus
             * post_fee.
             */
            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPost_fee() {
                return post_fee;
            }

            public void setPost_fee(String post_fee) {
                this.post_fee = post_fee;
            }

            /**
             * The total stays as text, so to compare it with a sum of other amounts, parse both
             * with the same number type.
             */
            public String getOrder_total_money() {
                return order_total_money;
            }

            public void setOrder_total_money(String order_total_money) {
                this.order_total_money = order_total_money;
            }

            public String getReceive_username() {
                return receive_username;
            }

            public void setReceive_username(String receive_username) {
                this.receive_username = receive_username;
            }

            public String getReceive_mobile() {
                return receive_mobile;
            }

            public void setReceive_mobile(String receive_mobile) {
                this.receive_mobile = receive_mobile;
            }

            public String getReceive_address() {
                return receive_address;
            }

            public void setReceive_address(String receive_address) {
                this.receive_address = receive_address;
            }

            /**
             * A screen that shows shipping details must handle null here and in express_no until
             * both are set.
             */
            public String getExpress_company() {
                return express_company;
            }

            public void setExpress_company(String express_company) {
                this.express_company = express_company;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            /**
             * These are seconds in an int; multiplying by 1000 as an int overflows for any value
             * above 2,147,483, so widen the value first, as in created_at * 1000L.
             */
            public int getCreated_at() {
                return created_at;
            }

            public void setCreated_at(int created_at) {
                this.created_at = created_at;
            }

            /**
             * A nonzero value marks the order as paid, and the same seconds-to-milliseconds
             * widening applies as for created_at.
             */
            public int getPay_time() {
                return pay_time;
            }

            public void setPay_time(int pay_time) {
                this.pay_time = pay_time;
            }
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
            // 好评推荐文字
            private String reputation_recommended;
            // 商品图片
            private String image;

            /**
             * Unlike OrderBean, this recommendation type is not Serializable, so a list of it
             * cannot be passed along with the order as a serialized value.
             */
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

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            /**
             * Stored as plain text and never parsed here, so it is shown exactly as it was
             * received.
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
