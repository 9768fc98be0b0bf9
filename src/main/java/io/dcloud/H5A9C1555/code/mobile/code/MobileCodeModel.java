/*
 * Sends the screen's two requests, captcha and token check, as POSTs with no parameters through
 * the shared OkHttpHelper, without a loading indicator. The caller's callback gets the raw
 * response.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class MobileCodeModel implements MobileCodeContract.Model {
    @Override
    public void requestImgCode(BaseCallback baseCallback) {
        RequestParam params = new RequestParam();
        OkHttpHelper.getInstance().postNoLoading("/api/m1/user/get-captcha", params, baseCallback);
    }

    @Override
    public void checktTocken(Activity activity, BaseCallback baseCallback) {
        RequestParam params = new RequestParam();
        OkHttpHelper.getInstance().postNoLoading("/api/m1/user/check-token", params, baseCallback);
    }
}
