/*
 * Connects the model to the view. It asks the model for a page and turns each callback into one
 * view call. Transport failures and replies that cannot be parsed go to onInternetError. Server
 * errors and nonzero codes go to onRequestError. Only replies with code 0 go to setApplyDetials.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.bean.ApplyRecordBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class ApplyRecordPresenter extends ApplyRecordConstract.Presenter {
    @Override
    public void requestApplySaleAfterList(Activity activity, int page, int status) {
        mModel.requestApplySaleAfterList(activity, page, status, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure carries no message, so the view only resets its spinners and
                // page counter.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("申请记录-->" + result);
                // A reply that does not parse gives null and goes to onInternetError.
                ApplyRecordBean bean = GsonUtils.gsonFrom(result, ApplyRecordBean.class);
                if (bean != null) {
                    // Only code 0 reaches the view as data. Any other code goes to onRequestError,
                    // which shows the server message.
                    if (bean.getCode()==0){
                        mView.setApplyDetials(bean);
                    }else{
                        mView.onRequestError(bean.getMsg());
                    }
                } else {
                    mView.onInternetError();
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // The message from the error response is passed on as it is, for the view to show.
                mView.onRequestError(msg);
            }
        });
    }
}
