/*
 * Sends a POST with the requested page number to the posted-questions endpoint. The activity and
 * the caller's callback go straight to OkHttpHelper, so results arrive only through that callback.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class QsReleaseTaskModel implements QsReleaseTaskContract.Model {
    @Override
    public void requestQueestion(Activity activity, int page, BaseCallback callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("page", page);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/question-posted", requestParam, callback);
    }
}
