/*
 * Asks the model for an order and turns its callback into view calls. Network failures go to
 * onInternetError, error responses go to onRequestError with their message, and successful bodies
 * are parsed into OrderDetialBean and handed to the view.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class OrderDetialPresenter extends OrderDetialConstract.Presenter {
    @Override
    public void requestOrderDetial(Activity activity, String orderId) {
        mModel.requestOrderDetial(activity, orderId, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                OrderDetialBean orderDetialBean = GsonUtils.gsonFrom(result, OrderDetialBean.class);
                // A body reaches the view only if it parses, its code is 0, and both data and
                // data.order are present. Any other successful body is logged and then dropped,
                // with no message to the view.
                if (orderDetialBean != null && orderDetialBean.getCode() == 0) {
                    if (orderDetialBean.getData() != null) {
                        OrderDetialBean.DataBean data = orderDetialBean.getData();
                        if (data.getOrder() != null) {
                            mView.setOrderDetial(data);
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);

            }
        });

    }
}
