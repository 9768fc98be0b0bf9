/*
 * Posts an empty RequestParam to the base-config endpoint through the shared OkHttpHelper and
 * hands the caller's callback straight through, so the presenter's callback handles the outcome.
 */
package io.dcloud.H5A9C1555.code.publish.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class ReleaseModel implements  ReleaseConstract.Model{
    @Override
    public void baseConfigData(Activity activity, BaseCallback callback) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/version/base-config", param, callback);
    }
}
