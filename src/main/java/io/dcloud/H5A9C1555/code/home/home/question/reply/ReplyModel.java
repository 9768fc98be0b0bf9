/*
 * Sends the create-answer request. The id, text and image string go as parameters "id", "contents"
 * and "image" in a POST to /api/m1/question/create-answer, and the outcome goes to the given
 * BaseCallback.
 */
package io.dcloud.H5A9C1555.code.home.home.question.reply;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class ReplyModel implements ReplyContract.Model {
    @Override
    public void requestCreateAnswer(Activity activity, String id, String content, String image, BaseCallback baseCallback) {

        RequestParam mapParams =  new RequestParam();
        mapParams.putStr("id",id);
        mapParams.putStr("contents",content);
        mapParams.putStr("image",image);
        OkHttpHelper.getInstance().post(activity, "/api/m1/question/create-answer",mapParams, baseCallback);
    }
}
