package io.dcloud.H5A9C1555.code.home.home.question;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.question.bean.QuestionBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class QuestionPresenter extends QuestionContract.Presenter{
    @Override
    public void requestQuestionList(Activity activity, int page, double longitude, double latitude, String type) {
        mModel.requestQuestionList(activity, page, longitude, latitude, type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Network failures go to onInternetError, kept apart from server-side errors.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                // If the body cannot be parsed into a bean, the view is told of a request error.
                QuestionBean bean = GsonUtils.gsonFrom(msg, QuestionBean.class);
                if(bean != null){
                    // Code 0 is success. Any other code forwards the server's msg. A success with
                    // null data also forwards the server's msg as a request error.
                    if (bean.getCode() == 0) {
                        QuestionBean.DataBean data = bean.getData();
                        if (data != null) {
                            mView.setQuestionDetials(data);
                        } else {
                            mView.onRequestError(bean.getMsg());
                        }
                    }else{
                        mView.onRequestError(bean.getMsg());
                    }
                } else {
                    mView.onRequestError("数据错误");
                }
            }

            @Override
            public void onError(Response response, String msg) {
                XLog.e(msg);
                mView.onRequestError(msg);
            }
        });
    }
}
