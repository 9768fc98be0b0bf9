/*
 * Builds the parameters for the gender upload and posts them to the user-edit endpoint through
 * OkHttpHelper.
 */
package io.dcloud.H5A9C1555.code.mine.sex;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class SexModel implements SexContract.Model {
    @Override
    public void getUserSex(Activity activity, int id, BaseCallback callback) {
        RequestParam requestParam = new RequestParam();
        // type names the profile field being changed; gender carries the code from the screen.
        requestParam.putStr("type","gender");
        requestParam.putInt("gender",id);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/edit-user-info", requestParam, callback);
    }
}
