/*
 * Runs the sign-in screen's two requests, loading the sign-in details and performing a sign-in,
 * through the inherited mModel and reporting to mView. Each reply body is parsed with GsonUtils. A
 * code of 0 counts as success, and any other code shows the server's msg as a short toast. A
 * successful sign-in starts a new detail request, so the screen is refreshed from the server, and
 * then hands the reward data to the view.
 */
package io.dcloud.H5A9C1555.code.home.signIn;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.signIn.bean.ClickSiginSucessBean;
import io.dcloud.H5A9C1555.code.home.signIn.bean.SignInBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class SignInPresenter extends SignInContract.Persenter {
    @Override
    public void requestSignInDetial(final Activity activity) {
        mModel.requestSignInDetial(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure here only ends the request state; the view gets no error
                // text.
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                SignInBean signInBean = GsonUtils.gsonFrom(result, SignInBean.class);
                // A body that cannot be parsed gives null and is dropped without any view
                // callback.
                if (signInBean != null) {
                    if(signInBean.getCode()==0){
                        mView.setSignInDetial(signInBean);
                    }else{
                        T.showShort(signInBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
                mView.onRequestEnd();
            }
        });
    }

    @Override
    public void signInResuest(final Activity activity) {
        mModel.signInResuest(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("签到接口：" + result);
                ClickSiginSucessBean signInResultBean = GsonUtils.gsonFrom(result, ClickSiginSucessBean.class);
                if (signInResultBean != null) {
                    if(signInResultBean.getCode()==0){
                        // The details are reloaded after a successful sign-in so the screen shows
                        // the server's new state; this runs before the reward data is passed on.
                        requestSignInDetial(activity);
                        // The data block may be missing even when the code is 0, so the view only
                        // hears about it when it is present.
                        if(signInResultBean.getData()!=null){
                            mView.setSignInResult(signInResultBean.getData());
                        }
                    }else{
                        T.showShort(signInResultBean.getMsg());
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
