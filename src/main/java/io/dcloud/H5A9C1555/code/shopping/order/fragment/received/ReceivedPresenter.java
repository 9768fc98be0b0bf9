/*
 * Links ToReceivedFragment to ReceivedModel for loading paged orders and confirming receipt of one
 * order. Each BaseCallback outcome becomes either one view call or a toast.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.received;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Mirrors the pay-wait presenter. In requestOrder, other codes go to onRequestError and a null parse
 * to onInternetError. In requestToRecieved only code 0 reaches the view: other codes show the
 * server's msg, and a null parse does nothing.
 */
public class ReceivedPresenter extends ReceivedConstract.Presenter{
    @Override
    public void requestOrder(Activity activity, int page, int status) {
        // Handled exactly like the pay-wait list, so both order tabs take the same error paths.
        mModel.requestOrder(activity, page, status,new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("待付款接口"+result);
                PaymentWaitBean paymentWaitBean = GsonUtils.gsonFrom(result,PaymentWaitBean.class);
                if(paymentWaitBean!=null){
                    if(paymentWaitBean.getCode()==0){
                        mView.setOrderListDetials(paymentWaitBean);
                    }else {
                        mView.onRequestError(paymentWaitBean.getMsg());
                    }
                }else {
                    mView.onInternetError();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }
        });
    }

    @Override
    public void requestToRecieved(Activity activity, final String orderno, int type) {
        mModel.requestToRecieved(activity, orderno, type,new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ArrayPublicBean arrayPublicBean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                if(arrayPublicBean!=null){
                    if(arrayPublicBean.getCode()==0){
                        mView.setToRecieved(orderno);
                    }else {
                        // The toast is shown here rather than through onRequestError, so the
                        // fragment's refresh and load-more indicators are left as they are.
                        T.showShort(arrayPublicBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Goes through onRequestError, which also stops the fragment's spinners.
                mView.onRequestError(errorMsg);
            }
        });
    }

}
