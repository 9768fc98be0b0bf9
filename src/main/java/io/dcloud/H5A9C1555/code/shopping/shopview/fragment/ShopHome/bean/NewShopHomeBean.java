/*
 * Models the shop home page response: a result code, a message, and a data block with top
 * categories, goods tags, carousel slides and a special-price image. The outer class is not
 * serializable, but DataBean and all its nested classes are. Only DataBean can therefore go into a
 * Java-serialized cache, and it is what gets stored and read back by sub-pages. Any new field
 * inside DataBean must itself be serializable, or writing it fails at run time.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/shopping/index 的返回：商城首页。
 * SpFirstPtFragment 用 ShopCacheUtils 缓存 DataBean，子页面再读出来，
 * 所以 DataBean 和它的内部类都实现 Serializable。
 */
public class NewShopHomeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 首页内容
    private DataBean data;

    /**
     * The code is only meaningful on the outer wrapper. It is not kept with the cached DataBean,
     * so sub-pages reading the cache cannot see it.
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
     * Null when the server sent no data. Storing a null here in the cache gives readers nothing to
     * show.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 首页内容。
     */
    public static class DataBean implements Serializable {

        /**
         * The version is pinned, so cached home data survives added or removed fields. A changed
         * field type makes older copies unreadable.
         */
        private static final long serialVersionUID = 1L;

        // 一级分类（顶部标签）
        private List<CategorysBean> categorys;
        // 商品标签（首页下方的标签页）
        private List<GoodsInfoBean> goodsInfo;
        // 轮播图
        private List<CarouselBean> carousel;
        // 特价专区图片
        private String special_price_img;

        /**
         * Drives the top tabs in list order. It is shared, not copied, so reordering it changes
         * every holder's view.
         */
        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        /**
         * The tabs built from this list follow its order. An empty list leaves no lower tabs.
         */
        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        /**
         * A single image address, not a list. It is null if absent.
         */
        public String getSpecial_price_img() {
            return special_price_img;
        }

        public void setSpecial_price_img(String special_price_img) {
            this.special_price_img = special_price_img;
        }

        /**
         * 一个一级分类。
         */
        public static class CategorysBean implements Serializable {

            /**
             * Pinned version, like the enclosing DataBean.
             */
            private static final long serialVersionUID = 1L;

            // 分类id
            private String id;
            // 分类名称
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * 一个商品标签。
         */
        public static class GoodsInfoBean implements Serializable {

            /**
             * Pinned version, so the cached tag list reads back across compatible changes.
             */
            private static final long serialVersionUID = 1L;

            // 标签id
            private String tag_id;
            // 标签名称
            private String tag_name;
            // 标签副标题
            private String alias_name;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getAlias_name() {
                return alias_name;
            }

            public void setAlias_name(String alias_name) {
                this.alias_name = alias_name;
            }
        }

        /**
         * 一张轮播图；type 决定点击后去哪里。
         */
        public static class CarouselBean implements Serializable {

            /**
             * Pinned version, so cached slides stay readable.
             */
            private static final long serialVersionUID = 1L;

            // 图片地址
            private String image;
            // "1" 分类商品，"2"/"4" 商品详情，"3" 交给 BannerListener
            private String type;
            // 跳转参数：分类id、商品id或链接
            private String params;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * The type is compared as text, so a numeric value sent as 1 rather than "1" would not
             * match any branch.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The same string is read as a category id, a goods id or a link depending on type, so
             * changing one without the other sends the tap to the wrong place.
             */
            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }
        }
    }
}
