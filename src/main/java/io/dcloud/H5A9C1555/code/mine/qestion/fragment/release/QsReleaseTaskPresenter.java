/*
 * Runs the page request through the model and turns each callback outcome into a view call. A
 * transport failure becomes onInternetError, and a server error becomes onRequestError plus a log
 * line. A successful body is parsed into ReleaseBean.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.qestion.bean.ReleaseBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class QsReleaseTaskPresenter extends QsReleaseTaskContract.Presenter {
    @Override
    public void requestQueestion(Activity activity, int page) {
        mModel.requestQueestion(activity, page, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String responseString) {
                ReleaseBean releaseBean = GsonUtils.gsonFrom(responseString, ReleaseBean.class);
                // Only a parsed body with code 0 reaches the view; any other code or an
                // unparseable body produces no view call at all.
                if (null != releaseBean && releaseBean.getCode() == 0) {
                    ReleaseBean.DataBean data = releaseBean.getData();
                    mView.setReleaseResult(data);
                }
            }

            @Override
            public void onError(Response response, String errMessage) {
                mView.onRequestError(errMessage);
                XLog.e(errMessage);
            }
        });
    }
}
