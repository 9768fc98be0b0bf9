/*
 * Runs the bind-address request through the model and routes the three callback outcomes. A parsed
 * reply with code 0 goes to the view. Other codes and HTTP errors are shown as toasts, and
 * transport failures call the view's onInternetError.
 */
package io.dcloud.H5A9C1555.code.home.draw.exchage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.draw.bean.FreeExchageBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class FreeExchagePresenter extends FreeExchageContract.Presenter {
    @Override
    public void bindAddress(Activity activity, String id, String addressId) {
        mModel.bindAddress(activity, id, addressId, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String reStr) {
                //绑定收货地址免费兑换返回数据
                XLog.i("绑定收货地址免费兑换数据：" + reStr);


                // If parsing yields null, neither the view nor a toast is notified.
                FreeExchageBean list = GsonUtils.gsonFrom(reStr, FreeExchageBean.class);
                if (list != null) {
                    // Code 0 is the only success value, and any other code shows the server's
                    // message instead.
                    if (list.getCode() == 0) {
                        mView.setBindAddressResult(list);
                    }else {
                        T.showShort(list.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // String.valueOf turns a null exception message into "null" before it is logged.
                XLog.e(String.valueOf(e.getMessage()));
                mView.onInternetError();
            }
        });
    }
}
