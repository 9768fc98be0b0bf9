/*
 * Builds the nickname edit request as two form fields, type fixed to nickname plus the new value.
 * It posts them with the caller's activity to the user-info edit endpoint through the shared
 * OkHttpHelper instance and leaves the reply to the callback.
 */
package io.dcloud.H5A9C1555.code.mine.setting.name;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class ChageNameModel implements ChageNameContract.Model{
    @Override
    public void chagePersionInfo(Activity activity, String nickname, BaseCallback callback) {
        RequestParam parameter = new RequestParam();
        // The type field names which profile field this edit covers, matching the nickname key
        // sent next.
        parameter.putStr("type","nickname");
        parameter.putStr("nickname",nickname);
        OkHttpHelper.getInstance().post(activity,"/api/m1/user/edit-user-info",parameter,callback);
    }
}
