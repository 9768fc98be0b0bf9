/*
 * Parses lottery-history responses for the record screen. Every outcome calls onRequestEnd so the
 * refresh and load-more indicators stop. A code-0 body with at least one date group goes to
 * setHistory, and a non-zero code shows the server message. Network failures and error responses
 * are reported through the view.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusRecord;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.jesus.bean.JesusRecordBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class JesusRecordPresenter extends JesusRecordContract.Presenter{

    @Override
    public void RequestHistory(Activity activity, int page, int pagesize) {
        mModel.RequestHistory(activity, page, pagesize, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                // Called before parsing, so the indicators stop even when the body cannot be read.
                mView.onRequestEnd();
                XLog.i(resultJson);
                JesusRecordBean jesusRecordBean = GsonUtils.gsonFrom(resultJson,JesusRecordBean.class);
                if (jesusRecordBean != null){
                    if (jesusRecordBean.getCode() == 0){
                        // A missing or empty data list skips setHistory, so the list keeps its
                        // current rows and the activity's page does not advance.
                        if (jesusRecordBean.getData() != null && jesusRecordBean.getData().size() != 0){
                            mView.setHistory(jesusRecordBean);
                        }
                    }else{
                        T.showShort(jesusRecordBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestEnd();
                mView.onRequestError(errorMsg);
            }
        });
    }
}
