/*
 * Forwards the login to the model and maps each callback outcome onto the view. A parsed response
 * with code 0 goes to pswdLoginSucess, any other code shows the server's message as a toast,
 * request failures go to onRequestError, and error responses are toasted and logged.
 */
package io.dcloud.H5A9C1555.code.mobile.pswd;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.login.bean.PassWordLoginBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 *
 *  手机号密码登录
 */
public class MobilePswdPresenter extends MobilePswdContract.Presenter {


    @Override
    public void pswdLogin(Activity activity, String mobile, String password, String device_version, String device_uuid) {
        mModel.pswdLogin(activity, mobile, password, device_version, device_uuid, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {
                // If gsonFrom returns null, nothing is shown and the user stays on the login
                // screen.
                PassWordLoginBean bean = GsonUtils.gsonFrom(data, PassWordLoginBean.class);
                if (bean != null) {
                    // Only code 0 counts as success; a response with code 1, for example, shows
                    // its msg and leaves the user on the login screen.
                    switch (bean.getCode()) {
                        case 0:
                            mView.pswdLoginSucess(bean);
                            break;
                        default:
                            T.showShort(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, String message) {
                T.showShort(message);
                XLog.e(message);
            }
        });
    }
}
