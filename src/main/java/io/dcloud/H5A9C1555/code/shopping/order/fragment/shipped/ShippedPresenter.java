/*
 * Forwards a page request to the model and maps each callback outcome onto exactly one view
 * method. It needs mModel and mView to be set before requestOrder is called, since both are used
 * without a null check.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class ShippedPresenter extends ShippedConstract.Presenter{

    @Override
    public void requestOrder(Activity activity, int page, int status) {
        mModel.requestOrder(activity, page, status, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed transport call is reported as a network error, and the fragment uses
                // that to roll back its page counter.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The reply is logged in full before it is parsed.
                XLog.i("待付款接口"+result);
                // Code 0 reaches the view as data; any other code goes to onRequestError, which
                // shows the server's msg. A result that does not parse goes to onInternetError.
                PaymentWaitBean bean = GsonUtils.gsonFrom(result,PaymentWaitBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        mView.setOrderListDetials(bean);
                    } else {
                        mView.onRequestError(bean.getMsg());
                    }
                } else {
                    mView.onInternetError();
                }
            }

            @Override
            public void onError(Response response, String message) {
                // An error response carries only a message, which the view logs and shows as a
                // toast.
                mView.onRequestError(message);
            }
        });
    }


}
