/*
 * Sends a POST with no parameters added to the wallet new-index path through the shared
 * OkHttpHelper, handing over the presenter's callback so the response goes straight back to it.
 */
package io.dcloud.H5A9C1555.code.redbagvideo;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class RedBagVideoModel implements RedBagVideoContract.Model {
    @Override
    public void videoMethord(Activity activity, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/wallet/new-index", requestParam, baseCallback);
    }
}
