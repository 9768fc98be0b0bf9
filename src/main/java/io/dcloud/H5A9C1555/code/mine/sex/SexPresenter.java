/*
 * Runs the gender upload through the model and turns each callback outcome into UI feedback.
 * Failures and errors show a toast and write a log entry. A success reply is parsed from JSON and
 * passed to the view only when its code is 0.
 */
package io.dcloud.H5A9C1555.code.mine.sex;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.ChagePhotoBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class SexPresenter extends SexContract.Presenter {
    @Override
    public void getUserSex(Activity activity, int id) {
        mModel.getUserSex(activity, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Falls back to toString when the exception has no message, so the toast and the
                // log still get text.
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                T.showShort(msg);
                XLog.e(msg);
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ChagePhotoBean bean = GsonUtils.gsonFrom(result, ChagePhotoBean.class);
                // Code 0 means success. Any other code shows the server's msg, and a reply that
                // parses to null shows nothing.
                if (null != bean && bean.getCode() == 0) {
                    ChagePhotoBean.DataBean user = bean.getData();
                     mView.setDetials(user);
                }else if (null != bean) {
                    T.showShort(bean.getMsg());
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
