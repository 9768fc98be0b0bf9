/*
 * Posts the entered password as the only form field to the check-pwd endpoint through the shared
 * OkHttpHelper instance. The raw reply goes to the presenter's callback, which parses it.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.chage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class ChagePswdModel implements ChagePswdContract.Model {

    @Override
    public void checkPwd(Activity activity, String password, BaseCallback callback) {
        RequestParam parame = new RequestParam();
        // Sends password unchanged; the reply code decides the next screen.
        parame.putStr("password",password);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/check-pwd",parame,callback);
    }
}
