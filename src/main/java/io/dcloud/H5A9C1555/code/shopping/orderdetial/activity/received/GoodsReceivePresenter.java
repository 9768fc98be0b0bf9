/*
 * Connects the receipt screen's view to its model. Each public method starts a model request with
 * an anonymous callback, which parses the JSON reply with GsonUtils and calls back into the view.
 * Transport failures map to onInternetError, and error replies pass their body to onRequestError.
 * Successful replies reach the view only when the parsed code is 0.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 确认收货页面
 */

public class GoodsReceivePresenter extends GoodsReceiveConstract.Presenter {
    @Override
    public void requestOrderDetial(Activity activity, String order_id) {
        mModel.requestOrderDetial(activity, order_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                OrderDetialBean orderDetialBean = GsonUtils.gsonFrom(result, OrderDetialBean.class);
                // A reply that fails to parse, has a non-zero code, or lacks data or its order is
                // dropped with no call to the view, so the screen keeps whatever it showed before.
                if (orderDetialBean != null && orderDetialBean.getCode() == 0 && orderDetialBean.getData() != null) {
                    OrderDetialBean.DataBean dataBean = orderDetialBean.getData();
                    if (dataBean.getOrder() != null) {
                        mView.setOrderDetial(dataBean);
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void requestToRecieved(Activity activity, String order_id, int type) {
        mModel.requestToRecieved(activity, order_id, type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ArrayPublicBean bean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                // Only code 0 counts as confirmed; any other code is ignored with no message to
                // the view.
                if (bean!=null&&bean.getCode()==0){
                    mView.setRecieved();
                }
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);

            }
        });
    }
}
