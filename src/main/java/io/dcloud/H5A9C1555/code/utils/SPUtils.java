/*
 * Keeps app settings and the logged-in user's data in the private preference file "config". A
 * lazily created single instance exposes typed getters and setters, and each one fetches the file
 * again and writes with apply. Missing strings read as "", missing numbers as 0 and the login flag
 * as false. exitLogin removes the account keys in one edit and leaves everything else.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.dcloud.H5A9C1555.code.MyApplication;

/**
 * SharedPreferences封装：登录状态、用户资料、各页面标记。未保存的字符串返回""
 */
public class SPUtils {
    /**
     * All keys live in this one file. A key must always be written with the same type, because
     * reading it through a getter of another type throws ClassCastException.
     */
    private static final String NAME = "config";
    //正式环境地址，切换环境时由saveUrl覆盖
    private static final String DEFAULT_URL = "https://prod.example";
    /**
     * Holds no data of its own. The instance only groups the accessors, so every caller reads the
     * same file.
     */
    private static SPUtils instance;

    /**
     * Created on first call. The second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) instance = new SPUtils();
            }
        }
        return instance;
    }

    /**
     * Looks the file up on every call instead of caching it, so MyApplication.applicationContext
     * must be set before any accessor runs, or this throws NullPointerException.
     */
    private SharedPreferences sp() {
        return MyApplication.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    //服务器地址
    public String getUrl() {
        // Falls back to the built-in production address until saveUrl stores another one.
        return sp().getString("url", DEFAULT_URL);
    }

    /**
     * apply updates the in-memory value at once and writes the file in the background, so a getUrl
     * right after already sees the new address.
     */
    public void saveUrl(String url) {
        sp().edit().putString("url", url).apply();
    }

    //聊天服务器地址
    public void saveIntentIp(String ip) {
        // Kept under intentIp, and exitLogin leaves it in place.
        sp().edit().putString("intentIp", ip).apply();
    }

    //IM是否已登录
    public boolean getLogin() {
        // False until setLogin(true), and false again after exitLogin removes the key.
        return sp().getBoolean("login", false);
    }

    public void setLogin(boolean value) {
        sp().edit().putBoolean("login", value).apply();
    }

    //下次可看视频的时间
    public long getVideoTime() {
        // 0 when never set, so it is earlier than any positive time a caller compares it with.
        return sp().getLong("videoTime", 0);
    }

    public void setVideoTime(long value) {
        sp().edit().putLong("videoTime", value).apply();
    }

    //定位经纬度，以字符串保存
    public String getLatitude() {
        return sp().getString("latitude", "");
    }

    /**
     * Saved as text through String.valueOf, so 31.23 is stored as "31.23". getLatitude returns
     * that string, or "" before the first save.
     */
    public void setLatitude(double value) {
        sp().edit().putString("latitude", String.valueOf(value)).apply();
    }

    public String getLongitude() {
        return sp().getString("longitude", "");
    }

    /**
     * Same as the latitude: a double turned into a string such as "121.47".
     */
    public void setLongitude(double value) {
        sp().edit().putString("longitude", String.valueOf(value)).apply();
    }

    public String getIsShow() {
        return sp().getString("isShow", "");
    }

    public String getUpdate() {
        return sp().getString("update", "");
    }

    /**
     * Stored as a boolean, so this key must never be read back with getString.
     */
    public void setIsForceUpdate(boolean value) {
        sp().edit().putBoolean("isForceUpdate", value).apply();
    }

    /**
     * level and ad_money are kept as strings, and exitLogin does not remove them.
     */
    public void setLevel(String value) {
        sp().edit().putString("level", value).apply();
    }

    public void setAd_money(String value) {
        sp().edit().putString("ad_money", value).apply();
    }

    //登录token，作为Authorization请求头
    public String getLoginToken() {
        // Returns "" before login and after exitLogin, never null, because "" is the default.
        return sp().getString("loginToken", "");
    }

    public void setLoginToken(String value) {
        sp().edit().putString("loginToken", value).apply();
    }
    //首次登录标记，非空表示已登录过
    public String getLoginFirst() {
        // Treated as a flag by content: any non-empty value means a login happened. exitLogin
        // removes it, so it reads "" again.
        return sp().getString("loginFirst", "");
    }

    public void setLoginFirst(String value) {
        sp().edit().putString("loginFirst", value).apply();
    }
    //昵称
    public String getNickName() {
        return sp().getString("nickName", "");
    }

    public void setNickName(String value) {
        sp().edit().putString("nickName", value).apply();
    }
    //头像
    public String getHeadimgurl() {
        return sp().getString("headimgurl", "");
    }

    public void setHeadimgurl(String value) {
        sp().edit().putString("headimgurl", value).apply();
    }
    //手机号
    public String getMobile() {
        return sp().getString("mobile", "");
    }

    public void setMobile(String value) {
        sp().edit().putString("mobile", value).apply();
    }
    //会员标记
    public String getIsVip() {
        return sp().getString("isVip", "");
    }

    public void setIsVip(String value) {
        sp().edit().putString("isVip", value).apply();
    }
    //微信access_token
    public String getWXToken() {
        // The WeChat token, openid and unionid are all removed by exitLogin together with the rest
        // of the account data.
        return sp().getString("wXToken", "");
    }

    public void setWXToken(String value) {
        sp().edit().putString("wXToken", value).apply();
    }
    //微信openid
    public String getOpenid() {
        return sp().getString("openid", "");
    }

    public void setOpenid(String value) {
        sp().edit().putString("openid", value).apply();
    }
    //微信unionid
    public String getUnionid() {
        return sp().getString("unionid", "");
    }

    public void setUnionid(String value) {
        sp().edit().putString("unionid", value).apply();
    }
    //已同意用户协议为"1"
    public String getAgreement() {
        // Survives exitLogin, so a stored "1" stays after logging out.
        return sp().getString("agreement", "");
    }

    public void setAgreement(String value) {
        sp().edit().putString("agreement", value).apply();
    }
    //开屏图片
    public String getCoopenImg() {
        return sp().getString("coopenImg", "");
    }

    public void setCoopenImg(String value) {
        sp().edit().putString("coopenImg", value).apply();
    }
    //开屏图片链接
    public String getCoopenLink() {
        return sp().getString("coopenLink", "");
    }

    public void setCoopenLink(String value) {
        sp().edit().putString("coopenLink", value).apply();
    }
    //插屏图片
    public String getScreenImg() {
        return sp().getString("screenImg", "");
    }

    public void setScreenImg(String value) {
        sp().edit().putString("screenImg", value).apply();
    }
    //插屏图片链接
    public String getScreenImgLink() {
        return sp().getString("screenImgLink", "");
    }

    public void setScreenImgLink(String value) {
        sp().edit().putString("screenImgLink", value).apply();
    }
    //充值图片
    public String getRechargeImage() {
        return sp().getString("rechargeImage", "");
    }

    public void setRechargeImage(String value) {
        sp().edit().putString("rechargeImage", value).apply();
    }
    //测试账号密码
    public String getTestPassWord() {
        // The test account values are plain strings in the same file and survive exitLogin.
        return sp().getString("testPassWord", "");
    }

    public void setTestPassWord(String value) {
        sp().edit().putString("testPassWord", value).apply();
    }
    //测试账号
    public String getTestPhone() {
        return sp().getString("testPhone", "");
    }

    public void setTestPhone(String value) {
        sp().edit().putString("testPhone", value).apply();
    }
    //我的页引导已显示为"1"
    public String getMine() {
        // The five guide flags are separate keys, and exitLogin clears none of them.
        return sp().getString("mine", "");
    }

    public void setMine(String value) {
        sp().edit().putString("mine", value).apply();
    }
    //首页引导已显示为"1"
    public String getHome() {
        return sp().getString("home", "");
    }

    public void setHome(String value) {
        sp().edit().putString("home", value).apply();
    }
    //发布页引导已显示为"1"
    public String getBroad() {
        return sp().getString("broad", "");
    }

    public void setBroad(String value) {
        sp().edit().putString("broad", value).apply();
    }
    //签到页引导已显示为"1"
    public String getSignIn() {
        return sp().getString("signIn", "");
    }

    public void setSignIn(String value) {
        sp().edit().putString("signIn", value).apply();
    }
    //任务页引导已显示为"1"
    public String getTask() {
        return sp().getString("task", "");
    }

    public void setTask(String value) {
        sp().edit().putString("task", value).apply();
    }
    //广告奖励金币
    public String getAdBonus() {
        return sp().getString("adBonus", "");
    }

    public void setAdBonus(String value) {
        sp().edit().putString("adBonus", value).apply();
    }
    //广告奖励金额
    public String getAdBonusMoney() {
        return sp().getString("adBonusMoney", "");
    }

    public void setAdBonusMoney(String value) {
        sp().edit().putString("adBonusMoney", value).apply();
    }
    //用户余额
    public String getUserMoney() {
        return sp().getString("userMoney", "");
    }

    public void setUserMoney(String value) {
        sp().edit().putString("userMoney", value).apply();
    }
    //活动id
    public String getActiveID() {
        return sp().getString("activeID", "");
    }

    public void setActiveID(String value) {
        sp().edit().putString("activeID", value).apply();
    }
    //活动口令
    public String getActiveKWords() {
        return sp().getString("activeKWords", "");
    }

    public void setActiveKWords(String value) {
        sp().edit().putString("activeKWords", value).apply();
    }
    //用户id
    public int getUserId() {
        // 0 means no user id is saved. exitLogin removes the key, so it reads 0 again.
        return sp().getInt("userId", 0);
    }

    public void setUserId(int value) {
        sp().edit().putInt("userId", value).apply();
    }
    //登录方式
    public int getLoginFrom() {
        return sp().getInt("loginFrom", 0);
    }

    public void setLoginFrom(int value) {
        sp().edit().putInt("loginFrom", value).apply();
    }
    //性别 0未设置 1男 2女
    public int getGender() {
        return sp().getInt("gender", 0);
    }

    public void setGender(int value) {
        sp().edit().putInt("gender", value).apply();
    }
    //是否会员
    public int getIsMember() {
        return sp().getInt("isMember", 0);
    }

    public void setIsMember(int value) {
        sp().edit().putInt("isMember", value).apply();
    }
    //是否展示广告
    public int getIsShowAd() {
        // Not cleared by exitLogin, unlike isMember just above.
        return sp().getInt("isShowAd", 0);
    }

    public void setIsShowAd(int value) {
        sp().edit().putInt("isShowAd", value).apply();
    }
    //活动报名结束时间（秒）
    public int getJeuseEndTime() {
        // Whole seconds held in an int. 0 comes back when nothing was saved.
        return sp().getInt("jeuseEndTime", 0);
    }

    public void setJeuseEndTime(int value) {
        sp().edit().putInt("jeuseEndTime", value).apply();
    }

    //退出登录：清除登录状态和用户资料，保留服务器地址和协议标记
    public void exitLogin() {
        // All 14 removals go into one editor and one apply, so readers never see the account half
        // cleared. Keys not listed here, such as url, agreement, the guide flags, videoTime and
        // the location, keep their values.
        sp().edit().remove("loginToken").remove("userId").remove("loginFirst").remove("loginFrom")
                .remove("login").remove("nickName").remove("headimgurl").remove("gender")
                .remove("mobile").remove("isMember").remove("isVip").remove("wXToken")
                .remove("openid").remove("unionid").apply();
    }
}
