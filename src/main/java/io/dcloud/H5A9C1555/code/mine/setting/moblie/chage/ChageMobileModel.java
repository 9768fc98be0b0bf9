/*
 * Builds the form parameters for the two change-mobile requests and posts them through the shared
 * OkHttpHelper. Replies go straight to the caller's callback without being parsed.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.chage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class ChageMobileModel implements ChageMobileContract.Model {


    @Override
    public void checkMobile(Activity activity, String mobile, String code, BaseCallback callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", mobile);
        // Sends the number and the SMS code together for the server to check.
        requestParam.putStr("verify_code", code);

        OkHttpHelper.getInstance().post(activity, "/api/m1/user/check-mobile", requestParam, callback);
    }

    @Override
    public void sendMessage(Activity activity, String mobile, BaseCallback callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", mobile);
        // Every code request from this screen carries the fixed type change_mobile.
        requestParam.putStr("type", "change_mobile");

        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/send", requestParam, callback);
    }


}
