/*
 * Forwards each screen action to the model with a callback that parses the response body as a
 * PublicBean. A code of 0 calls the matching View success method; any other code shows the
 * server's message. Transport failures and error responses show a toast and write to the log. A
 * body that parses to null shows nothing, and the View is not called.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.set;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class SettingMobilePresenter extends SettingMobileContract.Presenter{
    @Override
    public void changeMobile(Activity activity, String mobile, String verifyCode){
        mModel.changeMobile(activity, mobile, verifyCode,new BaseCallback(){
            @Override
            public void onSuccess(Response response,String body) {
                // The View is told of success only when parsing yields a bean whose code is 0.
                PublicBean publicBean = GsonUtils.gsonFrom(body, PublicBean.class);
                if (publicBean != null){
                    if (publicBean.getCode() == 0){
                        mView.changeMobileSucess(publicBean.getMsg());
                    }else {
                        // On a rejected change the screen stays open, so the user can fix the
                        // input and tap next again.
                        io.dcloud.H5A9C1555.code.utils.T.showShort(publicBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Shows the exception's text itself, not a server message.
                io.dcloud.H5A9C1555.code.utils.T.showShort(e.toString());
                XLog.e(e.toString());
            }

            @Override
            public void onError(Response response, String body) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(body);
                XLog.e(body);
            }
        });
    }

    @Override
    public void sendMessage(Activity activity, String mobile, String mark) {
        mModel.sendMessage(activity, mobile,mark, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                PublicBean publicBean = GsonUtils.gsonFrom(body, PublicBean.class);
                if(publicBean!=null){
                    if (publicBean.getCode() == 0){
                        // Only this path starts the countdown and disables the get-code button.
                        mView.sendSucess();
                    }else{
                        // A non-zero code leaves the button clickable, so the user can request
                        // again at once.
                        io.dcloud.H5A9C1555.code.utils.T.showShort(publicBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(e.toString());
                XLog.e(e.toString());
            }

            // Like changeMobile, an error response here goes to T and to the log. Because
            // sendSucess is not called, the resend button stays clickable.
            @Override
            public void onError(Response response, String body) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(body);
                XLog.e(body);
            }
        });
    }
}
