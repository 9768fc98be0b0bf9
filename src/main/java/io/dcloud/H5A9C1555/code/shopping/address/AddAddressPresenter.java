/*
 * Forwards the view's form data to the model with a callback that turns the reply into one view
 * call. A parsed reply with code 0 goes to setViewResult with the server message. An HTTP error
 * goes to onRequestError with the error text.
 */
package io.dcloud.H5A9C1555.code.shopping.address;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class AddAddressPresenter extends AddAddressContract.Presenter {
    @Override
    public void requestAddAddress(Activity context, String from, String id, String receive_name, String receive_mobile, String receive_address, String province, String city, String district, String pcd_name, int isDefault) {
        mModel.requestAddAddress(context, from, id, receive_name, receive_mobile, receive_address, province, city, district, pcd_name, isDefault, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String responseStr) {
                XLog.i("添加收货地址接口：" + responseStr);
                //解析
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(responseStr, ArrayPublicBean.class);
                // An unparseable reply or a nonzero code is reported to the view as an error.
                if (publicBean != null) {
                    if (publicBean.getCode() == 0) {
                        //添加成功！
                        mView.setViewResult(publicBean.getMsg());
                    } else {
                        mView.onRequestError(publicBean.getMsg());
                    }
                } else {
                    mView.onRequestError("数据解析失败");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The error text from the callback is shown unchanged.
                mView.onRequestError(errorMsg);
            }

            // A transport failure goes to onInternetError.
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }
}
