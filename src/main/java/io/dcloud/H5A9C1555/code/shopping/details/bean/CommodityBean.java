/*
 * Models the product details response: a status wrapper around a DataBean that holds the item's
 * text fields, images, spec groups, valid spec combinations, return notes, attributes and purchase
 * notes. DataBean and its nested types implement Serializable but the outer wrapper does not, so
 * only DataBean can be cached or put in a Bundle. sku lists each spec group and its values, while
 * each availSku entry names one combination and carries its price, image and stock. Prices,
 * postage, counts and stock all arrive as strings and need parsing before any arithmetic.
 */
package io.dcloud.H5A9C1555.code.shopping.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/mall/goods-info 的返回：商品详情。
 * ShopDetailsActivity 用 ShopCacheUtils 缓存 DataBean，并放进 Bundle（"bean"）交给确认订单页，
 * 所以 DataBean 和它的内部类都实现 Serializable。
 */
public class CommodityBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 商品详情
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
     * 商品详情；价格和数量以字符串下发。
     */
    public static class DataBean implements Serializable {

        /**
         * The fixed UID keeps cached details readable when fields are added. Every nested type
         * must also be Serializable, or writing the object to a Bundle or cache fails with
         * NotSerializableException.
         */
        private static final long serialVersionUID = 1L;

        // 商品id
        private String id;
        // 商品名称
        private String goodsname;
        // 店铺名称
        private String shop_name;
        // 原价
        private String goodsprice;
        // 折后价
        private String discount_price;
        // 邮费，整数文字，调用方 Integer.valueOf
        private String post_fee;
        // 已购人数
        private String purchase_num;
        // 副标题
        private String subheading;
        // 发货说明
        private String delivery;
        // 能否收藏，"0" 为不能
        private String canCollect;
        // 是否已收藏，1 为已收藏
        private int is_collect;
        // 分享链接
        private String share_url;
        // 详情页标签标题
        private List<String> sub_title;
        // 商品轮播图
        private List<GoodsthumbBean> goodsthumb;
        // 规格分组
        private List<SkuBean> sku;
        // 可选的规格组合
        private List<AvailSkuBean> availSku;
        // 退换货说明
        private AboutReturnsBean about_returns;
        // 商品参数
        private List<GoodsAttributeBean> goods_attribute;
        // 详情图片
        private List<DetailsBean> details;
        // 购买须知
        private List<PurchaseNotesBean> purchase_notes;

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

        /**
         * The shop name also appears on RegularPruchaseBean rows under the same key.
         */
        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }

        /**
         * The discounted price sits next to goodsprice, and both are text.
         */
        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * Integer text such as "8". Integer.valueOf throws NumberFormatException on "8.00", on
         * other non-integer text and on null.
         */
        public String getPost_fee() {
            return post_fee;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        public String getPurchase_num() {
            return purchase_num;
        }

        public void setPurchase_num(String purchase_num) {
            this.purchase_num = purchase_num;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        /**
         * A text flag compared with "0", while is_collect beside it is an int, so compare each in
         * its own way.
         */
        public String getCanCollect() {
            return canCollect;
        }

        public void setCanCollect(String canCollect) {
            this.canCollect = canCollect;
        }

        /**
         * A missing key leaves 0, which reads as not collected.
         */
        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Plain strings, one per tab title, in response order.
         */
        public List<String> getSub_title() {
            return sub_title;
        }

        public void setSub_title(List<String> sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * Carousel images in response order. Each entry wraps a single URL under imgurl, which
         * differs from imageurl in DetailsBean.
         */
        public List<GoodsthumbBean> getGoodsthumb() {
            return goodsthumb;
        }

        public void setGoodsthumb(List<GoodsthumbBean> goodsthumb) {
            this.goodsthumb = goodsthumb;
        }

        /**
         * Each group lists its allowed values. For a group Color with values Red and Blue, a
         * picker offers two choices, and the valid pairings come from availSku.
         */
        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        /**
         * Each entry is one purchasable combination, and only the combinations listed here carry a
         * price and a stock level.
         */
        public List<AvailSkuBean> getAvailSku() {
            return availSku;
        }

        public void setAvailSku(List<AvailSkuBean> availSku) {
            this.availSku = availSku;
        }

        /**
         * A single object, not a list, holding two paragraphs; it is null when the response omits
         * it.
         */
        public AboutReturnsBean getAbout_returns() {
            return about_returns;
        }

        public void setAbout_returns(AboutReturnsBean about_returns) {
            this.about_returns = about_returns;
        }

        /**
         * Parameter rows in response order, or null when the response omits them.
         */
        public List<GoodsAttributeBean> getGoods_attribute() {
            return goods_attribute;
        }

        public void setGoods_attribute(List<GoodsAttributeBean> goods_attribute) {
            this.goods_attribute = goods_attribute;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Notes in response order, each one a title with its content.
         */
        public List<PurchaseNotesBean> getPurchase_notes() {
            return purchase_notes;
        }

        public void setPurchase_notes(List<PurchaseNotesBean> purchase_notes) {
            this.purchase_notes = purchase_notes;
        }

        /**
         * 一张轮播图。
         */
        public static class GoodsthumbBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 图片地址
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * 一个规格分组，如颜色及其可选值。
         */
        public static class SkuBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 分组名称
            private String pName;
            // 可选值
            private List<String> pList;

            /**
             * The group name, such as a size or color label, read from the field pName.
             */
            public String getPName() {
                return pName;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            /**
             * The values shown for this group; each one may appear inside an AvailSkuBean name.
             */
            public List<String> getPList() {
                return pList;
            }

            public void setPList(List<String> pList) {
                this.pList = pList;
            }
        }

        /**
         * 一个规格组合。
         */
        public static class AvailSkuBean implements Serializable {

            /**
             * Each nested class has its own UID, so changing only the parent's UID does not affect
             * reading these.
             */
            private static final long serialVersionUID = 1L;

            // 规格组合id
            private String id;
            // 组合名称，包含各分组所选的值
            private String name;
            // 规格图片
            private String image;
            // 规格价格
            private String price;
            // 库存，"0" 为无货
            private String repertory;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Built from one value per group: for the groups Color and Size with Red and L chosen,
             * the name contains both Red and L.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * The price of this combination, which can differ from the item-level discount_price.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Stock as text. Since "0" means sold out, a picker compares against "0" or parses the
             * value before checking for a positive count.
             */
            public String getRepertory() {
                return repertory;
            }

            public void setRepertory(String repertory) {
                this.repertory = repertory;
            }
        }

        /**
         * 退换货说明的两段文字。
         */
        public static class AboutReturnsBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 第一段
            private String first;
            // 第二段
            private String second;

            /**
             * The first paragraph of the return notes; the second paragraph follows it.
             */
            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getSecond() {
                return second;
            }

            public void setSecond(String second) {
                this.second = second;
            }
        }

        /**
         * 一项商品参数。
         */
        public static class GoodsAttributeBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 参数名
            private String attributeName;
            // 参数值
            private String attributeValue;

            /**
             * One name and value pair, such as a weight and its amount, shown as a row.
             */
            public String getAttributeName() {
                return attributeName;
            }

            public void setAttributeName(String attributeName) {
                this.attributeName = attributeName;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }
        }

        /**
         * 一张详情图片。
         */
        public static class DetailsBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 图片地址
            private String imageurl;

            /**
             * The key is imageurl, all lower case, unlike imgurl in the carousel type.
             */
            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }
        }

        /**
         * 一条购买须知。
         */
        public static class PurchaseNotesBean implements Serializable {

            private static final long serialVersionUID = 1L;

            // 标题
            private String title;
            // 内容
            private String content;

            /**
             * Title and content form one note, and either may be null if the response leaves it
             * out.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
