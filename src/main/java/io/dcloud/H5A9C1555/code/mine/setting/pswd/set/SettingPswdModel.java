/*
 * Sends the new password and its repeat to the server as a POST request. The given callback
 * receives the result.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.set;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class SettingPswdModel implements SettingPswdContract.Model {

    @Override
    public void settingPswd(Activity activity, String newPswd,String newPswdAgain, BaseCallback baseCallback) {

        RequestParam params = new RequestParam();
        // Form keys as the endpoint receives them: "password" and "password_agin".
        params.putStr("password", newPswd);
        params.putStr("password_agin", newPswdAgain);

        OkHttpHelper.getInstance().post(activity, "/api/m1/user/set-password", params, baseCallback);

    }
}
