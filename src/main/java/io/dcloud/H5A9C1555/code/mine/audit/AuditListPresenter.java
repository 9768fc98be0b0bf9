/*
 * Implements the audit presenter. Each request goes to the model with a callback that parses the
 * body with GsonUtils, and the matching view method is called only when the parsed object is
 * non-null and its code is 0. A non-zero code or an unparseable body leads to no view call. For
 * the reply list, transport failures go to onInternetError and server errors go to onRequestError.
 */
package io.dcloud.H5A9C1555.code.mine.audit;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AcceptBean;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AuditListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class AuditListPresenter extends AuditListContract.Presenter {
    @Override
    public void requestReplyList(Activity context, String task_id, int page) {
        mModel.requestReplyList(context, task_id, page, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // In the activity this lowers page if a load-more was running and stops the
                // spinners.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The body is parsed as AuditListBean; null means it could not be parsed.
                AuditListBean auditListBean = GsonUtils.gsonFrom(result, AuditListBean.class);
                if (auditListBean != null){
                    if (auditListBean.getCode() == 0){
                        mView.ReplyListResult(auditListBean);
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // The activity shows msg as a toast and stops its spinners.
                mView.onRequestError(msg);
                XLog.e(msg);
            }
        });
    }

    @Override
    public void requestAccept(Activity context, String reply_id) {
        mModel.requestAccept(context, reply_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                // Accept and reject responses are both parsed as AcceptBean, and only their code
                // is checked.
                AcceptBean acceptBean = GsonUtils.gsonFrom(result, AcceptBean.class);
                if (acceptBean != null){
                    if (acceptBean.getCode() == 0){
                        mView.AcceptResult();
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                XLog.e(msg);
            }
        });
    }

    @Override
    public void requestDisallow(Activity context, String reply_id,String reason) {
        mModel.requestDisallow(context, reply_id,reason, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                // A code of 0 leads to DisallowResult, which closes the reason sheet and shows the
                // success dialog.
                AcceptBean acceptBean = GsonUtils.gsonFrom(result, AcceptBean.class);
                if (acceptBean != null){
                    if (acceptBean.getCode() == 0){
                        mView.DisallowResult();
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {

            }
        });
    }
}
