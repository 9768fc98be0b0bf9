/*
 * Passes the create-answer request from the view to the model and maps the three BaseCallback
 * outcomes back onto the view. A response body that GsonUtils parses into an AnswerBean goes to
 * AnserResult. onError passes the server message to onRequestError, and onFailure calls
 * onInternetError.
 */
package io.dcloud.H5A9C1555.code.home.home.question.reply;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.question.reply.bean.AnswerBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

import okhttp3.Request;
import okhttp3.Response;

public class ReplyPresenter extends ReplyContract.Presenter {
    @Override
    public void requestCreateAnswer(Activity activity, String id, String content, String image) {

        mModel.requestCreateAnswer(activity, id, content, image, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                AnswerBean bean = GsonUtils.gsonFrom(result, AnswerBean.class);
                // If parsing yields null, the view gets no callback for this response.
                if(bean!=null)
                {
                    mView.AnserResult(bean);
                }
            }

            @Override
            public void onError(Response response, String message) {
                mView.onRequestError(message);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });

    }
}
