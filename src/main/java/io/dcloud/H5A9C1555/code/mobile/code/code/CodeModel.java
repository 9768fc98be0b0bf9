/*
 * Builds the HTTP requests for the phone and WeChat login screens and hands each one to a
 * networking helper together with the caller's callback, so results go straight back to the
 * caller. Most methods post form fields to a relative API path through OkHttpHelper. getUserInfo
 * instead sends a GET straight to the WeChat user-info URL through OkHttpUtils. The WeChat token,
 * openid and unionid are read from SPUtils, so they must be stored there before getUserInfo, login
 * or bindMobile run.
 */
package io.dcloud.H5A9C1555.code.mobile.code.code;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.DeviceUuidFactory;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;

import org.apache.commons.lang3.StringUtils;

public class CodeModel implements CodeContract.Model {
    /**
     * Shared by calls on this instance: sendMessage overwrites it on every call just before the
     * post, so it only holds the path of the latest send.
     */
    private String path;
    //设备唯一标识符
    private String uniqueID;
    //设备型号
    private String systemModel;


    @Override
    public void sendMessage(Activity activity,String mobile, String type, String idCode, BaseCallback baseCallback) {
        // "reset_pwd" goes to the SMS endpoint, and every other type, including "login", goes to
        // the auth endpoint. type must be non-null because equals is called on it.
        if (type.equals("reset_pwd")){
            path= "/api/m1/sms/send";
        }else {
            path="/api/m1/auth/send";
        }
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("mobile",mobile);
        requestParam.putStr("type",type);
        // The graphic captcha value is sent only for the "login" type. For other types idCode is
        // ignored, even when it is not null.
        if (type.equals("login")){
            requestParam.putStr("id_code",idCode);
        }
        OkHttpHelper.getInstance().post(activity,path,requestParam,baseCallback);
    }

    /**
     *绑定手机号
     * @param activity
     * @param pcode
     * @param mobile
     * @param code
     * @param baseCallback
     */
    @Override
    public void bindPhoneNum(Activity activity, String pcode, String mobile, String code, BaseCallback baseCallback) {
        // Posts the SMS code along with pcode and the mobile number; the server response is passed
        // to the callback unchanged.
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("mobile",mobile);
        requestParam.putStr("code",code);
        requestParam.putStr("pcode",pcode);
        OkHttpHelper.getInstance().post(activity,"/api/m1/sms/bind",requestParam,baseCallback);
    }

    /**
     * 微信登陆绑定手机号
     * @param activity
     * @param mobile
     * @param code
     * @param baseCallback
     */
    @Override
    public void bindMobile(Activity activity, String mobile, String code, BaseCallback baseCallback) {
        // The unionid comes from SPUtils rather than from a parameter, so it must be saved before
        // this call or the request carries whatever SPUtils returns.
        String unionid = SPUtils.getInstance().getUnionid();
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("mobile",mobile);
        requestParam.putStr("code",code);
        requestParam.putStr("unionid",unionid);
        OkHttpHelper.getInstance().post(activity,"/api/m1/auth/we-chat-bind-mobile",requestParam,baseCallback);
    }

    @Override
    public void getUserInfo(Activity activity, StringCallback stringCallback) {
        String wxToken = SPUtils.getInstance().getWXToken();
        String openid = SPUtils.getInstance().getOpenid();
        // StringUtils.isEmpty counts both null and "" as empty. If either value is missing, only a
        // toast is shown and stringCallback is never called, so the caller gets neither a response
        // nor an error.
        if (!StringUtils.isEmpty(wxToken) && !StringUtils.isEmpty(openid)){
            // Puts the stored token and openid into the two placeholders in the template URL
            // before it is sent as a GET.
            String url = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID".replace("ACCESS_TOKEN", wxToken)
                    .replace("OPENID", openid);
            OkHttpUtils.get().url(url)
                    .build().execute(stringCallback);
        }else {
            T.showShort("Tocken／openID获取失败");
        }

    }



    /**
     * 微信登陆
     * @param activity
     * @param nickname
     * @param headimgurl
     * @param sex
     * @param city
     * @param country
     * @param province
     * @param baseCallback
     */
    @Override
    public void login(Activity activity, String nickname, String headimgurl, int sex, String city, String country, String province, String deviceVersion, String deviceUuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        // Field names use the userinfo[...] bracket form so all profile values go to the server as
        // one group. The unionid, openid and token come from SPUtils, and the remaining fields
        // come from the parameters.
        requestParam.putStr("userinfo[unionid]", SPUtils.getInstance().getUnionid());
        requestParam.putStr("userinfo[openid]", SPUtils.getInstance().getOpenid());
        requestParam.putStr("userinfo[access_token]", SPUtils.getInstance().getWXToken());
        requestParam.putStr("userinfo[nickname]", nickname);
        requestParam.putStr("userinfo[headimgurl]", headimgurl);
        requestParam.putInt("userinfo[sex]", sex);
        requestParam.putStr("userinfo[city]", city);
        requestParam.putStr("userinfo[country]", country);
        requestParam.putStr("userinfo[province]", province);
        requestParam.putStr("userinfo[device_type]", " android");
        requestParam.putStr("userinfo[device_version]", deviceVersion);
        requestParam.putStr("userinfo[device_uuid]", deviceUuid);
        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/login", requestParam, baseCallback);
    }

    @Override
    public void checkVerifyCode(Activity activity, String mobile, String verifyCode, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", mobile);
        requestParam.putStr("verify_code", verifyCode);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/check-verify-code", requestParam, baseCallback);
    }


    @Override
    public void codeLogin(Activity activity, String pcode, String mobile, String verifyCode, BaseCallback baseCallback) {
        //检查唯一标识符是否为空
        if (DeviceUuidFactory.getInstance(activity).getDeviceUuid()!= null) {
            uniqueID = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
        }
        if (SystemUtil.getSystemModel() != null) {
            systemModel = SystemUtil.getSystemModel();
        }
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", mobile);
        requestParam.putStr("verify_code", verifyCode);
        requestParam.putStr("pcode", pcode);
        requestParam.putStr("device_type", " android");
        requestParam.putStr("device_version", systemModel);
        requestParam.putStr("device_uuid",uniqueID);
        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/code-login", requestParam, baseCallback);
    }

}
