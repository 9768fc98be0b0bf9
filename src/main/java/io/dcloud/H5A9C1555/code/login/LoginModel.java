/*
 * Builds the login-related requests. Two go straight to WeChat's OAuth endpoints with OkHttpUtils
 * and a plain StringCallback. The rest post form parameters to the app backend through
 * OkHttpHelper with a BaseCallback. The WeChat token, openid and unionid are read from SPUtils, so
 * the results of getLoginToken must be stored there before login, getUserInfo or checkWeChat run.
 */
package io.dcloud.H5A9C1555.code.login;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;

import org.apache.commons.lang3.StringUtils;

public class LoginModel implements LoginContract.Model {


    @Override
    public void getLoginToken(Activity activity, String code, StringCallback callback) {
        String appid = "YOUR_WX_APP_ID";
        String secret = "YOUR_WX_APP_SECRET";
        // The one-time code from WeChat authorization is exchanged here for an access token
        // through the standard authorization_code grant.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appid + "&secret=" + secret
                + "&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.get().url(url)
                .build()
                .execute(callback);
    }

    @Override
    public void login(Activity activity,String name,String photo, int sex, String city, String country, String province,String model , String uuid, BaseCallback callback) {
        RequestParam param = new RequestParam();
        // Every field is keyed as userinfo[...], so the backend receives them grouped under one
        // userinfo array.
        param.putStr("userinfo[unionid]",SPUtils.getInstance().getUnionid());
        param.putStr("userinfo[openid]",SPUtils.getInstance().getOpenid());
        param.putStr("userinfo[access_token]",SPUtils.getInstance().getWXToken());
        param.putStr("userinfo[nickname]",name);
        param.putStr("userinfo[headimgurl]",photo);
        param.putInt("userinfo[sex]",sex);
        param.putStr("userinfo[city]",city);
        param.putStr("userinfo[country]",country);
        param.putStr("userinfo[province]",province);

        param.putStr("userinfo[device_type]", " android");
        param.putStr("userinfo[device_version]", model);
        param.putStr("userinfo[device_uuid]", uuid);
        // The plain post is used here, unlike the NoLoading variants below.
        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/login",param,callback);
    }

    @Override
    public void getUserInfo(Activity activity,StringCallback callback) {
        String ACCESS_TOKEN = SPUtils.getInstance().getWXToken();
        String OPENID = SPUtils.getInstance().getOpenid();
        // On a missing token or openid this shows a toast and returns without calling the
        // callback, so the caller gets neither success nor error.
        if(StringUtils.isEmpty(ACCESS_TOKEN)||StringUtils.isEmpty(OPENID)){
            T.showShort("Tocken／openID获取失败");
            return ;
        }
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
        // The two upper-case placeholder words in the template are swapped for the stored values.
        // For example, a token of abc and an openid of xyz yield access_token=abc&openid=xyz.
        url = url.replace("ACCESS_TOKEN",ACCESS_TOKEN).replace("OPENID",OPENID);
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    @Override
    public void testLogin(Activity activity,String phone, String password, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("mobile",phone);
        // The value passed in as password is sent as verify_code.
        param.putStr("verify_code",password);
        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/mobile-login",param,callback);
    }

    @Override
    public void baseConfigData(Activity activity, BaseCallback callback) {
        RequestParam param = new RequestParam();
        // Sends an empty parameter set through postNoLoading.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/version/base-config",param,callback);
    }

    @Override
    public void checktTocken(Activity activity, BaseCallback callback) {
        RequestParam param = new RequestParam();
        // The request body is empty, so this call adds no parameters itself.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/user/check-token",param,callback);
    }

    @Override
    public void checkWeChat( BaseCallback callback) {
        RequestParam param = new RequestParam();
        // Sends only the stored unionid, which the presenter saves in getLoginToken just before
        // calling this.
        param.putStr("unionid",SPUtils.getInstance().getUnionid());
        OkHttpHelper.getInstance().postNoLoading("/api/m1/auth/check-we-chat",param,callback);
    }
}
