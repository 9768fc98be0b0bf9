/*
 * Builds the password-login form from the phone number, password, a fixed device type, the device
 * model and the UUID, and posts it through the shared OkHttp helper, leaving parsing to the
 * caller's callback.
 */
package io.dcloud.H5A9C1555.code.mobile.pswd;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

/**
 *
 *  手机号密码登录
 */
public class MobilePswdModel implements MobilePswdContract.Model {


    @Override
    public void pswdLogin(Activity mActivity, String mobile, String password, String device_version, String device_uuid, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        param.putStr("password", password);
        param.putStr("device_type", " android");
        param.putStr("device_version", device_version);
        param.putStr("device_uuid", device_uuid);
        // The method returns nothing, so every result reaches the caller only through the
        // callback.
        OkHttpHelper.getInstance().post(mActivity, "/api/m1/auth/pwd-login", param, callback);
    }
}
