/*
 * Sends one page request for answered questions: the page number goes into a RequestParam under
 * "page" and is posted through the shared OkHttpHelper instance, with the caller's callback passed
 * on unchanged.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.bid;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class QsAsTaskModel implements QsAsTaskContract.Model {
    @Override
    public void requestAnswered(Activity activity, int page, BaseCallback callback) {
        RequestParam params = new RequestParam();
        params.putInt("page",page);
        OkHttpHelper.getInstance().post(activity , "/api/m1/user/question-answered" , params , callback);
    }
}
