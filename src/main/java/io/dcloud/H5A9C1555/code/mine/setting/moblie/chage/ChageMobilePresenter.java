/*
 * Passes the change-mobile screen's two requests from the view to the model and turns each reply
 * into a view action. Each reply is parsed as a PublicBean. Code 0 calls startSetActivity or
 * setSendSucess, and any other code shows the server message. The failure and error paths show a
 * toast and write to the log.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.chage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class ChageMobilePresenter extends ChageMobileContract.Presenter {

    @Override
    public void checkMobile(Activity activity, String mobile, String code) {

        // mModel and mView come from BasePresenter and must be attached before the view calls this
        // method.
        mModel.checkMobile(activity, mobile, code, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Shows the raw exception text to the user as well as logging it.
                T.showShort(e.toString());
                XLog.e(e.toString());
            }

            @Override
            public void onSuccess(Response response, String response_string) {
                PublicBean mobileBean = GsonUtils.gsonFrom(response_string, PublicBean.class);
                // A reply that does not parse into a bean is ignored, and no toast is shown.
                if (mobileBean != null) {
                    if (mobileBean.getCode() == 0) {
                        mView.startSetActivity();
                    } else {
                        T.showShort(mobileBean.getMsg());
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

    @Override
    public void sendMessage(Activity activity, String mobile) {
        mModel.sendMessage(activity, mobile, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.toString());
                XLog.e(e.toString());
            }

            @Override
            public void onSuccess(Response response, String response_string) {
                PublicBean mobileBean = GsonUtils.gsonFrom(response_string, PublicBean.class);
                if (mobileBean != null) {
                    if (mobileBean.getCode() == 0) {
                        // The countdown starts only on code 0. Otherwise the get-code button stays
                        // enabled and the server message is shown.
                        mView.setSendSucess();
                    } else {
                        T.showShort(mobileBean.getMsg());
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
