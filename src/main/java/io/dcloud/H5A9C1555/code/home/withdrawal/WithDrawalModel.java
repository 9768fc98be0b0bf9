/*
 * Builds the form parameters for each withdrawal-screen request and posts them to the app's server
 * paths through the shared OkHttpHelper instance, passing the caller's callback through unchanged.
 * The exception is the WeChat token request, a GET sent with OkHttpUtils straight to the WeChat
 * OAuth endpoint. Each posting method builds a fresh RequestParam, so no parameters carry over
 * between calls.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class WithDrawalModel implements WithDrawalContract.Model {
    private String uniqueID;

    //获取可提现余额
    @Override
    public void getWallletIndex(Activity activity, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/wallet/index", param, baseCallback);
    }

    @Override
    public void getNewWallletIndex(Activity activity, BaseCallback callback) {

    }

    //提现
    @Override
    public void withdrawalMethord(Activity activity, String money, String code,BaseCallback baseCallback) {
        // The installed app's version name goes with the withdrawal request, alongside fixed
        // client and type markers and the verification code the caller passes in.
        String version = getVersion(activity);
        RequestParam param = new RequestParam();
        param.putStr("money", money);
        param.putInt("pay_method", 2);
        param.putStr("version", version);
        param.putStr("client", "android");
        param.putStr("verify_code", code);
        param.putStr("type","android");
        OkHttpHelper.getInstance().post(activity, "/api/m1/withdrawal/ti-xian", param, baseCallback);
    }

    /**
     * Reads versionName for this app's own package from the package manager. Any failure is
     * printed and yields an empty string, so the request still goes out.
     */
    public String getVersion(Activity context) {
        String versionname = "";
        try {
            versionname = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionname;
    }

    //发送验证码
    @Override
    public void sendMsg(Activity activity, String mobile, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        param.putStr("type","withdraw");
        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/send", param, baseCallback);
    }

    //获取微信  Tocken
    @Override
    public void getWeChatTocken(String wxCode, StringCallback baseCallback) {
        // The wxCode is appended as given, together with the authorization_code grant type.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET"
                + "&code=" + wxCode + "&grant_type=" + "authorization_code";
        OkHttpUtils.get().url(url).build().execute(baseCallback);
    }

    @Override
    public void bindWeChat(Activity activity, String unionid, String openid, String access_token, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("unionid", unionid);
        param.putStr("openid", openid);
        param.putStr("access_token", access_token);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/bind-wechat", param, baseCallback);
    }

    @Override
    public void moneyMethord(Activity activity, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        // Posts with no parameters to the new-index path; the presenter parses the reply as
        // MyMoneyBean.
        OkHttpHelper.getInstance().post(activity, "/api/m1/wallet/new-index", param, baseCallback);
    }
}
