/*
 * Asks the model for wallet data and routes the outcome to the view. A transport failure calls the
 * view's onInternetError, and an error response shows its message as a short toast. A successful
 * body is parsed into MyMoneyBean and passed to the view only when its code is 0.
 */
package io.dcloud.H5A9C1555.code.redbagvideo;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import okhttp3.Request;
import okhttp3.Response;

public class RedBagVideoPresenter extends RedBagVideoContract.Presenter {
    @Override
    public void videoMethord(Activity activity) {
        // Both a failure callback and onError tell the user.
        mModel.videoMethord(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onSuccess(Response response, String res) {
                XLog.i(res);
                MyMoneyBean myMoneyBean = GsonUtils.gsonFrom(res,MyMoneyBean.class);
                // A body that does not parse, or a nonzero code, goes no further than the raw log
                // line above and never reaches the view.
                if (myMoneyBean != null){
                    if (myMoneyBean.getCode() == 0){
                        mView.setVideoDetials(myMoneyBean);

                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }
        });
    }
}
