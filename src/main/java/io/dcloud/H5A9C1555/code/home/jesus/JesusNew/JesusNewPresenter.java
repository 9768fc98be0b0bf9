/*
 * Turns the model's raw JSON callbacks into view updates for the Jesus-apply screen. Each method
 * parses the body with GsonUtils into its bean, forwards it to the view when the code is 0 and
 * otherwise toasts the server message; a body that parses to null is dropped without any feedback.
 * Network failures go to onInternetError and error responses to onRequestError. applyIndex also
 * starts a lottery-result request from each of its three callbacks, so loading the index refreshes
 * both parts of the screen.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusNew;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.jesus.bean.JesusChristBean;
import io.dcloud.H5A9C1555.code.home.jesus.bean.OpenResultBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class JesusNewPresenter extends JesusNewContract.Presenter {
    /**
     * 开奖结果
     * @param activity
     */
    @Override
    public void getLotteryResult(Activity activity) {
        mModel.getLotteryResult(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                XLog.i(resultJson);
                OpenResultBean openResultBean = GsonUtils.gsonFrom(resultJson,OpenResultBean.class);
                if (openResultBean != null){
                    if(openResultBean.getCode() == 0){
                        mView.setLotteryResult(openResultBean);
                    }else{
                        T.showShort(openResultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }
        });
    }

    @Override
    public void applyIndex(Activity activity) {
        mModel.applyIndex(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                // Even when the index request cannot reach the server the lottery result is still
                // requested, and if that one fails too onInternetError is called a second time.
                getLotteryResult(activity);
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                XLog.i(resultJson);
                // Requested before the index body is parsed, so it runs whether or not that body
                // carries code 0.
                getLotteryResult(activity);
                JesusChristBean jesusChristBean = GsonUtils.gsonFrom(resultJson,JesusChristBean.class);
                if (jesusChristBean != null){
                    if(jesusChristBean.getCode() == 0){
                        mView.setJesusDetial(jesusChristBean);
                    }else{
                        T.showShort(jesusChristBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // An error response for the index still triggers the lottery-result request.
                getLotteryResult(activity);
                mView.onRequestError(errorMsg);
            }
        });
    }

    @Override
    public void requestJesusApply(Activity activity) {
        mModel.requestJesusApply(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                XLog.i(resultJson);
                // Only the code and message are read from the apply response, so the shared
                // PublicBean type is used to parse it.
                PublicBean joinBean = GsonUtils.gsonFrom(resultJson,PublicBean.class);
                if (joinBean != null){
                    if(joinBean.getCode() == 0){
                        // On success the view receives only the server's message text, not a data
                        // object.
                        mView.setJesusApply(joinBean.getMsg());
                    }else{
                        T.showShort(joinBean.getMsg());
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
