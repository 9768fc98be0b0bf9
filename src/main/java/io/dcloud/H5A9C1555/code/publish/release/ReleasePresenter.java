/*
 * Requests base config through the model and routes the outcome to the view: transport failures go
 * to onInternetError, error responses to onRequestError, and successful bodies are parsed into
 * BasicConfigBean.
 */
package io.dcloud.H5A9C1555.code.publish.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.utils.T;

import okhttp3.Request;
import okhttp3.Response;

public class ReleasePresenter extends ReleaseConstract.Presenter {
    @Override
    public void baseConfigData(Activity activity) {
        mModel.baseConfigData(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception exception) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                BasicConfigBean bean = GsonUtils.gsonFrom(result, BasicConfigBean.class);
                // Only code 0 with non-null data reaches the view, and a non-zero code shows msg
                // as a short toast. A null parse result or null data does nothing, so the view
                // then gets no callback at all.
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            mView.setBaseConfigResult(bean);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });
    }
}
