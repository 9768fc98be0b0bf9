/*
 * Sends the password request through the model and handles the JSON reply. A code of 0 tells the
 * view it succeeded, and other codes, transport failures and errors show a short toast.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.set;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class SettingPswdPresenter extends SettingPswdContract.Presenter{

    @Override
    public void settingPswd(Activity activity, String newPswd,String newPswdAgain) {
        mModel.settingPswd(activity,newPswd,newPswdAgain, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String value) {
                // If parsing yields null, nothing is shown to the user.
                PublicBean publicBean = GsonUtils.gsonFrom(value, PublicBean.class);
                if (publicBean != null) {
                    // Only code 0 counts as success. Any other code shows the server's message as
                    // a toast and keeps the screen open.
                    if (publicBean.getCode() == 0){
                        mView.showSettingSucess(publicBean.getMsg());

                    }else {
                        T.showShort(publicBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Falls back to toString when the exception has no message, so the toast and log
                // always get text.
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                T.showShort(msg);
                XLog.e(msg);
            }

            @Override
            public void onError(Response response, String msg) {
                T.showShort(msg);
                XLog.e(msg);
            }
        });
    }
}
