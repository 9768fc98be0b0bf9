/*
 * Connects the model's two requests to the view. Captcha responses are parsed into MobileCodeBean
 * and either handed to the view or shown as a toast. Token-check responses are parsed into
 * CheckTocken and forwarded, and failures and errors go to onCheckTockenError.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.login.bean.CheckTocken;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;

import okhttp3.Request;
import okhttp3.Response;

public class MobileCodePresenter extends MobileCodeContract.Persenter {
    @Override
    public void requestImgCode() {
        mModel.requestImgCode(new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Network failures show the exception message as a toast.
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                MobileCodeBean imgCode = GsonUtils.gsonFrom(result, MobileCodeBean.class);
                // Code 0 means the data field holds the base64 image string that setImgCodeResult
                // decodes; any other code shows the server's message.
                if (imgCode.getCode() == 0) {
                    mView.setImgCodeResult(imgCode.getData());
                } else {
                    T.showShort(imgCode.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    @Override
    public void checktTocken(Activity activity) {
        mModel.checktTocken(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onCheckTockenError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String s) {
                CheckTocken tocken = GsonUtils.gsonFrom(s, CheckTocken.class);
                // The parsed result is forwarded as it is, even when null; checkTockenResult
                // ignores null.
                mView.checkTockenResult(tocken);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Server errors and network failures both go to the same view callback.
                mView.onCheckTockenError(errorMsg);
            }
        });
    }
}
