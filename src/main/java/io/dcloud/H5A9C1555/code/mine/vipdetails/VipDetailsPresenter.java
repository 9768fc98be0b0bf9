/*
 * Requests the member-center data and passes it to the view only when it parses and carries code
 * 0. Server errors show a toast and are logged, transport failures do nothing, and the view is
 * told of neither.
 */
package io.dcloud.H5A9C1555.code.mine.vipdetails;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import okhttp3.Request;
import okhttp3.Response;

public class VipDetailsPresenter extends VipDetailsContract.Presenter {
    @Override
    public void vipDetails(Activity activity) {
        mModel.vipDetails(activity, new BaseCallback() {
            // This is left empty, so a network failure produces no toast and no view call.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String msg) {
                // Logs the full response body at info level before parsing it.
                XLog.i(msg);
                MyMoneyBean myMoneyBean = GsonUtils.gsonFrom(msg, MyMoneyBean.class);
                if (myMoneyBean != null) {
                    // A non-zero code or a failed parse drops the response without telling the
                    // user.
                    if (myMoneyBean.getCode() == 0) {
                        mView.setDetials(myMoneyBean);
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                T.showShort(msg);
                XLog.e(msg);
            }
        });
    }
}
