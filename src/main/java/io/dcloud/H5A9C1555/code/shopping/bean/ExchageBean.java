/*
 * Carries the result of a balance settlement: a status code, a message, and a data object with the
 * amount paid, the order number and a list of recommended goods. The outer class and both nested
 * classes implement Serializable, so the whole response, nested objects included, can travel as a
 * single serialized value.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/mall/order-settlement-new 的返回：余额结算成功（code 0）。
 * SuccessfulTradeActivity 从 Bundle（"bean"）读取整个对象，所以它和内部类都实现 Serializable。
 */
public class ExchageBean implements Serializable {

    /**
     * Writing the outer object also writes data and, through it, the list and each ListBean, so
     * the list object used at runtime must be serializable too, or writing throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 结算结果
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
     * 结算结果。
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        // 本次支付的金额
        private String pay_money;
        // 订单号
        private String order_no;
        // 推荐商品
        private List<ListBean> list;

        /**
         * The amount paid is text such as "25.00"; it is never computed here, only stored and
         * returned.
         */
        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一件推荐商品。
         */
        public static class ListBean implements Serializable {

            /**
             * A fixed version on each of the three levels lets an older serialized form still be
             * read after fields are added; the added string fields then read null.
             */
            private static final long serialVersionUID = 1L;

            // 商品id
            private String id;
            // 商品名称
            private String goodsname;
            // 折后价
            private String discount_price;
            // 好评推荐文字
            private String reputation_recommended;
            // 商品图片
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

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
