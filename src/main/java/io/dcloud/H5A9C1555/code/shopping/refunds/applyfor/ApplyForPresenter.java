/*
 * Runs the order-list request and routes its outcome to the view. A parsed body with code 0 goes
 * to setPaymentDetials. A nonzero code sends the body's message to onRequestError, and onError
 * sends its error string to onRequestError too. A request failure, or a body that parses to null,
 * goes to onInternetError. Every path that does not reach setPaymentDetials lets the fragment step
 * its page counter back.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class ApplyForPresenter extends ApplyForConstract.Presenter {
    @Override
    public void requestOrder(Activity activity, int page, int status) {
        mModel.requestOrder(activity, page, status, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("已完成+已评价的订单" + result);
                PaymentWaitBean data = GsonUtils.gsonFrom(result, PaymentWaitBean.class);
                // A null parse result is handled like a network failure rather than a server
                // error.
                if (data != null) {
                    // Only code 0 counts as success, and any other code is shown to the user as
                    // the body's message.
                    if (data.getCode() == 0) {
                        mView.setPaymentDetials(data);

                    } else {
                        mView.onRequestError(data.getMsg());
                    }
                } else {
                    mView.onInternetError();
                }
            }

            @Override
            public void onError(Response response, String errorStr) {
                mView.onRequestError(errorStr);
            }
        });
    }
}
