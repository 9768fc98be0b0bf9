package io.dcloud.H5A9C1555.code.mine.qestion.fragment.bid;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.qestion.bean.QsAsTaskBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

import okhttp3.Request;
import okhttp3.Response;

public class QsAsTaskPresenter extends QsAsTaskContract.Presenter {
    @Override
    public void requestAnswered(Activity activity, int page) {
        // Only a parsed body with code 0 and non-null data reaches setAnsweredResult. On a parse
        // failure or any other code nothing is called on the view; onError and onFailure are
        // passed on so the view can stop its spinners and step its page back.
        mModel.requestAnswered(activity, page, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String json) {
                QsAsTaskBean qsAsTaskBean = GsonUtils.gsonFrom(json, QsAsTaskBean.class);
                if (qsAsTaskBean !=null){
                    if (qsAsTaskBean.getCode()==0){
                        QsAsTaskBean.DataBean data = qsAsTaskBean.getData();
                        if (data !=null){
                            mView.setAnsweredResult(data);
                        }
                    }
                }

            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }
}
