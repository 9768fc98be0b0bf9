/*
 * Requests the sign-in history through the model and parses the reply into AttendRecordBean. For
 * code 0 it forwards a non-empty list of month groups to the view; for other codes it toasts the
 * server message. Transport failures only end the request state, and errors show a toast and are
 * also passed to the view.
 */
package io.dcloud.H5A9C1555.code.home.signIn.record;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.signIn.bean.AttendRecordBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SignInRecordPresenter extends SignInRecordContract.Persenter {

    @Override
    public void requestSignInRecord(Activity activity) {
        mModel.requestSignInRecord(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // No message is shown for a transport failure; only the request state is ended.
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                AttendRecordBean attendRecordBean = GsonUtils.gsonFrom(result, AttendRecordBean.class);
                // A body that fails to parse gives null and is ignored.
                if (attendRecordBean != null) {
                    if (attendRecordBean.getCode() == 0) {
                        List<AttendRecordBean.DataBean> dataBeans = attendRecordBean.getData();
                        // A null or empty data list never reaches the view, so setSignInRecord
                        // always gets at least one group from here.
                        if (dataBeans!=null && !dataBeans.isEmpty()) {
                            mView.setSignInRecord(dataBeans);
                        }
                    }else{
                        T.showShort(attendRecordBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                mView.onRequestError(errorMsg);
            }
        });
    }
}
