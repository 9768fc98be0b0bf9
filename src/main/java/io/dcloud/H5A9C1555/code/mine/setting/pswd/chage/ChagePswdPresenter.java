/*
 * Turns the model's callback into a View call. A reply that parses into PublicBean goes to
 * checkPwdResult whatever its code, and a null parse result produces nothing. Transport failures
 * and error replies never reach the view; their message goes only to T.showShort and XLog.e.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.chage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class ChagePswdPresenter extends ChagePswdContract.Presenter{
    @Override
    public void checkPwd(Activity activity, String password) {
        mModel.checkPwd(activity,password,new BaseCallback(){
            @Override
            public void onSuccess(Response response, String result) {
                PublicBean publicBean = GsonUtils.gsonFrom(result, PublicBean.class);
                if (publicBean!=null){
                    mView.checkPwdResult(publicBean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Some exceptions carry no message, so toString supplies at least the class name
                // instead of passing null on.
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
