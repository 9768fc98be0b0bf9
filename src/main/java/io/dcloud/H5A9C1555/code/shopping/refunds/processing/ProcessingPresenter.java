/*
 * Asks the model for one page of records and routes the result to the view. A parsed response with
 * code 0 goes to setProcessingDetial, any other code goes to onRequestError with the server
 * message, and transport failures go to onInternetError. mModel and mView are inherited from
 * BasePresenter.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.processing;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.bean.ApplyRecordBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：处理中的逻辑类
 */
public class ProcessingPresenter extends ProcessingConstract.Presenter {

    @Override
    public void requestApplySaleAfterList(Activity activity, int page, int status) {
        mModel.requestApplySaleAfterList(activity, page, status, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("处理中-->"+result);
                ApplyRecordBean applyRecordBean = GsonUtils.gsonFrom(result, ApplyRecordBean.class);
                // A result that fails to parse is reported to the view as an error.
                if (applyRecordBean != null) {
                    // Code 0 is the only value treated as success. The whole bean is passed on,
                    // and the view decides whether to replace or append.
                    if (applyRecordBean.getCode() == 0) {
                        mView.setProcessingDetial(applyRecordBean);
                    } else {
                        mView.onRequestError(applyRecordBean.getMsg());
                    }
                } else {
                    mView.onInternetError();
                }
            }

            // Passes the callback's message straight to the view, which shows it and logs it.
            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
            }
        });
    }
}
