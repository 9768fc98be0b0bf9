/*
 * Flat row model shared by many lists: a screen copies the values it needs into one instance
 * through the setters, and members no call touches keep their defaults of null, 0 or false. Every
 * setter stores its argument as given, except setId(int), which converts it to a string. Getters
 * return the stored reference, lists included, so changes made through a returned list show up in
 * this object. Writing the object into an Intent or Bundle needs every non-null member to be
 * Serializable as well. MyGoldAdapter reads goodsName, imageUrl, purchaseNum, discountPrice,
 * goodsPrice and reputationRecommended from it.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveListBean;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AuditListBean;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.bean.ShopSortBean;


/**
 * 列表行数据 bean：各页面把服务端 bean 转成它交给 RecyclerView 适配器，也通过 Intent/Bundle 传递。
 */
public class JsonBeanRecycler implements Serializable {

    // 分类列表直接读写以下两个字段（ShopSortActivity / SingleAdater）
    public String itemId;
    /**
     * Defaults to false, so a freshly built row starts unchecked; because it is public, it is read
     * and toggled without accessors.
     */
    public boolean isCheck;

    /**
     * When non-null, serializing this object also serializes each CategoryListBean, which must
     * then implement Serializable or writing throws NotSerializableException.
     */
    private List<ShopSortBean.DataBean.CategoryListBean> categoryList;
    // 视频评论的回复（VideoCmtDialog）
    private List<VideoLeaveListBean.DataBean.ListBean.ChildBean> child;

    private String account;
    private String address;
    /**
     * A long rather than a String, 0 until set.
     */
    private long afterSaleTimeOut;
    private String amount;
    private String answerNum;
    private String areaName;
    private String attribute;
    private String auditTime;
    private String basenum;
    private String browseNum;
    private String categoryName;
    private String city;
    private String cityId;
    private String commentId;
    private String concern;
    private String content;
    private String createdTime;
    private String created_at;
    private String dataInfo;
    private String date;
    private String diamond;
    private String discountPrice;
    private String distance;
    private String districtId;
    private String eachReward;
    private String endTime;
    private String expressNo;
    private String friendInvit;
    private String fromId;
    /**
     * An int, so a gender that was never set reads as 0.
     */
    private int gender;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsTotalMoney;
    private String hasComment;
    private String hasImages;
    private String heat;
    private String id;
    /**
     * An int resource id that defaults to 0; imageUrl is a separate String, and setting one does
     * not touch the other.
     */
    private int imageResource;
    private String imageUrl;
    private String isAdopted;
    private String isDefault;
    /**
     * An int flag, like isPraise and is_like, while isAdopted, isDefault, isMaster, isReceive and
     * isThumbUp are strings, so each flag is checked in its own type.
     */
    private int isLoad;
    private String isMaster;
    private int isPraise;
    private String isReceive;
    private String isThumbUp;
    private int is_like;
    private String label;
    /**
     * lat and lng are doubles, while latitude and longitude are separate strings; each pair is set
     * on its own, and neither updates the other.
     */
    private double lat;
    private String latitude;
    private int level;
    private String link;
    private double lng;
    private String longitude;
    private String master;
    private String money;
    private String month;
    private String myInvit;
    private String name;
    private String nickname;
    private int nums;
    private String openNums;
    private String orderno;
    private String otherName;
    private String otherUid;
    private int page;
    private String participationNum;
    private String pcdName;
    private int pctId;
    private int pctType;
    private String percent;
    private int permission;
    private int pic;
    private String pid;
    private String postage;
    private String praiseNum;
    private String province;
    private String provinceId;
    private String purchaseNum;
    private int ranking;
    private String receiveAddress;
    private String receiveMobile;
    private String receiveName;
    private String redEnvelope;
    private String redPcgId;
    private String remain;
    private String remarks;
    private String replyCount;
    private String replyId;
    private String replyName;
    private String reputationRecommended;
    /**
     * Separate from the public isCheck field; this class never keeps the two in step.
     */
    private boolean selected;
    private String senderHeadUrl;
    private String senderName;
    private String shopName;
    private String signature;
    private int state;
    private String status;
    // 新建后即可能被读取 size()，默认空列表
    private List<String> stringList = new ArrayList<>();
    private String taskContent;
    private String taskId;
    /**
     * Unlike stringList, this list starts as null.
     */
    private List<String> taskImgList;
    private String thumbUp;
    private String title;
    private String toUserId;
    private String totalBuy;
    private String totalSum;
    private String type;
    private String uid;
    private String unitPrice;
    private String userName;
    private String userUrl;
    private String user_avatar;
    private String words;
    private String zan_nums;
    private String addressId;
    private String adoptedAt;
    private String anonymous;
    private String brand;
    private String categoryId;
    private String changeNum;
    private String cid;
    private String commentList;
    private String detail;
    private String expressCompany;
    private String isReply;
    private String parentId;
    private int postion;
    private String receiveHeadUrl;
    private String remainingMoney;
    private String similarScore;
    private List<String> thumbImgList;
    private String totalReward;
    /**
     * Nested user info from the audit list bean; when set, it is serialized along with this row
     * and so must be Serializable too.
     */
    private AuditListBean.DataBean.UserInfoBean userInfo;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returned as a long, 0 when never set.
     */
    public long getAfterSaleTimeOut() {
        return afterSaleTimeOut;
    }

    public void setAfterSaleTimeOut(long afterSaleTimeOut) {
        this.afterSaleTimeOut = afterSaleTimeOut;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }



    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }



    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * createdTime and created_at are two separate fields; setting one leaves the other null.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    /**
     * MyGoldAdapter shows this in place of goodsPrice whenever it is non-empty; with discount
     * "9.9" and price "12", the row displays "9.9".
     */
    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getEachReward() {
        return eachReward;
    }

    public void setEachReward(String eachReward) {
        this.eachReward = eachReward;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getFriendInvit() {
        return friendInvit;
    }

    public void setFriendInvit(String friendInvit) {
        this.friendInvit = friendInvit;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * MyGoldAdapter shows this as the row name, with null or "" shown as empty text.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Shown by MyGoldAdapter only when discountPrice is null or empty.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public void setGoodsTotalMoney(String goodsTotalMoney) {
        this.goodsTotalMoney = goodsTotalMoney;
    }

    public String getHasComment() {
        return hasComment;
    }

    public void setHasComment(String hasComment) {
        this.hasComment = hasComment;
    }

    public String getHasImages() {
        return hasImages;
    }

    public void setHasImages(String hasImages) {
        this.hasImages = hasImages;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    /**
     * Returns the stored string, including one built by setId(int).
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // 部分服务端 bean 的 id 为 int，统一转成 String 保存
    public void setId(int id) {
        // setId(42) stores "42"; a literal null argument compiles to setId(String), because an int
        // parameter cannot take null.
        this.id = String.valueOf(id);
    }

    /**
     * Returns 0 when never set; it is stored independently of imageUrl.
     */
    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * MyGoldAdapter loads this with Glide when non-empty, and clears the row image when it is null
     * or "".
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsAdopted() {
        return isAdopted;
    }

    public void setIsAdopted(String isAdopted) {
        this.isAdopted = isAdopted;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * An int flag that stays 0 until set.
     */
    public int getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getIsThumbUp() {
        return isThumbUp;
    }

    public void setIsThumbUp(String isThumbUp) {
        this.isThumbUp = isThumbUp;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * A double kept apart from getLatitude, which returns its own string.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * A string coordinate that is not derived from lat.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * A double, independent of getLongitude.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMyInvit() {
        return myInvit;
    }

    public void setMyInvit(String myInvit) {
        this.myInvit = myInvit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns whichever value setNickname or setNickName wrote last.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A second spelling that writes the same nickname field as setNickname.
     */
    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    /**
     * An int count, 0 until set, while openNums below is a string.
     */
    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getOpenNums() {
        return openNums;
    }

    public void setOpenNums(String openNums) {
        this.openNums = openNums;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }

    /**
     * An int, 0 until set.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParticipationNum() {
        return participationNum;
    }

    public void setParticipationNum(String participationNum) {
        this.participationNum = participationNum;
    }

    public String getPcdName() {
        return pcdName;
    }

    public void setPcdName(String pcdName) {
        this.pcdName = pcdName;
    }

    public int getPctId() {
        return pctId;
    }

    public void setPctId(int pctId) {
        this.pctId = pctId;
    }

    public int getPctType() {
        return pctType;
    }

    public void setPctType(int pctType) {
        this.pctType = pctType;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * An int, 0 by default, in the same form as RedbagBean's permission in BasicConfigBean.
     */
    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPic() {
        return pic;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * MyGoldAdapter appends a suffix when this is non-empty, so "12" becomes 12 followed by that
     * suffix.
     */
    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    /**
     * An int, 0 until set.
     */
    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(String redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public String getRedPcgId() {
        return redPcgId;
    }

    public void setRedPcgId(String redPcgId) {
        this.redPcgId = redPcgId;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    /**
     * MyGoldAdapter draws stars only for an all-digit value such as "4"; "4.5", "" or null leave
     * the star row as it was.
     */
    public String getReputationRecommended() {
        return reputationRecommended;
    }

    public void setReputationRecommended(String reputationRecommended) {
        this.reputationRecommended = reputationRecommended;
    }

    /**
     * A boolean getter named with get rather than is; it returns false until set.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSenderHeadUrl() {
        return senderHeadUrl;
    }

    public void setSenderHeadUrl(String senderHeadUrl) {
        this.senderHeadUrl = senderHeadUrl;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * getState returns an int, while getStatus returns a separate String; neither is derived from
     * the other.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Starts as an empty list, not null; the returned list is this object's own, so adding to it
     * changes the row.
     */
    public List<String> getStringList() {
        return stringList;
    }

    /**
     * Replaces the default list; passing null makes getStringList return null from then on.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Null until set, unlike getStringList.
     */
    public List<String> getTaskImgList() {
        return taskImgList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show in this
     * row.
     */
    public void setTaskImgList(List<String> taskImgList) {
        this.taskImgList = taskImgList;
    }

    public String getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(String thumbUp) {
        this.thumbUp = thumbUp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getTotalBuy() {
        return totalBuy;
    }

    public void setTotalBuy(String totalBuy) {
        this.totalBuy = totalBuy;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }



    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    /**
     * user_avatar and userUrl are separate fields; setting one leaves the other as it was.
     */
    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * A string kept apart from praiseNum and thumbUp; none of the three updates another.
     */
    public String getZan_nums() {
        return zan_nums;
    }

    public void setZan_nums(String zan_nums) {
        this.zan_nums = zan_nums;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAdoptedAt(String adoptedAt) {
        this.adoptedAt = adoptedAt;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCommentList(String commentList) {
        this.commentList = commentList;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setReceiveHeadUrl(String receiveHeadUrl) {
        this.receiveHeadUrl = receiveHeadUrl;
    }

    public void setRemainingMoney(String remainingMoney) {
        this.remainingMoney = remainingMoney;
    }

    public void setSimilarScore(String similarScore) {
        this.similarScore = similarScore;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setThumbImgList(List<String> thumbImgList) {
        this.thumbImgList = thumbImgList;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }


    /**
     * Returns the held list itself, null until set.
     */
    public List<ShopSortBean.DataBean.CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Keeps the caller's list reference; elements added later by the caller are serialized with
     * this row.
     */
    public void setCategoryList(List<ShopSortBean.DataBean.CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns the held list; when it is non-null, each ChildBean is serialized with this object.
     */
    public List<VideoLeaveListBean.DataBean.ListBean.ChildBean> getChild() {
        return child;
    }

    public void setChild(List<VideoLeaveListBean.DataBean.ListBean.ChildBean> child) {
        this.child = child;
    }

    /**
     * Null until set; a non-null value is serialized along with this row.
     */
    public AuditListBean.DataBean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AuditListBean.DataBean.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
