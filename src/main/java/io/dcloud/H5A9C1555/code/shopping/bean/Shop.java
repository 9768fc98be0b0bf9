/*
 * Holds one row of a grouped list that screens build by hand. A header row uses parentDate and
 * visible, and item rows fill the goods or brand fields. The class has only the default
 * constructor and setters, so the builder must set each field it needs, and any string left unset
 * stays null.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

/**
 * 分组列表（浏览记录、品牌馆）的一行：组标题行只用 parentDate，
 * 其余字段属于组内的商品或品牌。不由 Gson 解析。
 */
public class Shop {

    // 组标题（日期或品牌分组名）
    private String parentDate;
    // 组标题行是否展开
    private boolean visible;
    // 是否选中，1 为选中，0 为未选中
    private int isSelect;
    // 商品id或品牌id
    private String id;
    // 商品id（浏览记录）
    private String gid;
    // 分类id
    private String cid;
    // 商品或品牌名称
    private String shopName;
    // 图片地址
    private String imageUrl;
    // 原价
    private String price;
    // 折后价
    private String discountPrice;
    // 浏览日期
    private String date;

    public String getParentDate() {
        return parentDate;
    }

    public void setParentDate(String parentDate) {
        this.parentDate = parentDate;
    }

    /**
     * A new row starts false, so a header shows as collapsed until setVisible(true) is called.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * An int flag, not a boolean: 1 means selected, 0 means not selected, and a new row starts at
     * 0 until setIsSelect is called.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Both id and gid exist. Which one a row fills depends on whether it was built for browse
     * history or for the brand hall.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
