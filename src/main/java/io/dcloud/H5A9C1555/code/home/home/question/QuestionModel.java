/*
 * Builds the question-list request from page, location and sort type and posts it through the
 * shared OkHttpHelper. The reply goes to the given callback without being parsed here.
 */
package io.dcloud.H5A9C1555.code.home.home.question;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class QuestionModel implements QuestionContract.Model{
    @Override
    public void requestQuestionList(Activity activity, int page, double longitude, double latitude, String type, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putDouble("longitude",longitude);
        param.putDouble("latitude",latitude);
        // The type argument is sent under the key sort.
        param.putStr("sort",type);
        param.putInt("page",page);
        OkHttpHelper.getInstance().post(activity,"/api/m1/question/list-question",param,callback);
    }
}
