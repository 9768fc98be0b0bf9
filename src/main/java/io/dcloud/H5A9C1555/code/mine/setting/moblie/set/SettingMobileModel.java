/*
 * Builds form parameters for each action and posts them to a relative API path through the
 * OkHttpHelper singleton. It neither parses nor checks the response; results reach the caller only
 * through the BaseCallback it is given.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.set;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class SettingMobileModel implements SettingMobileContract.Model{
    @Override
    public void changeMobile(Activity activity, String mobile, String verifyCode,BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile",mobile);
        requestParam.putStr("verify_code",verifyCode);
        // The activity is passed through to the helper together with the callback that receives
        // the response.
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/change-mobile", requestParam, baseCallback);
    }

    @Override
    public void sendMessage(Activity activity, String mobile, String mark,BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile",mobile);
        // The parameter name is type, not mark; the value is the bind type from the screen.
        requestParam.putStr("type",mark);
        OkHttpHelper.getInstance().post(activity, "/api/m1/auth/send", requestParam, baseCallback);
    }
}
