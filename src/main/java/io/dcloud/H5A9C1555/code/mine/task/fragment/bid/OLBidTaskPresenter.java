/*
 * Turns the model's callbacks into view calls for the list and cancel requests. Each success body
 * is parsed with GsonUtils into its bean. Code 0 passes the bean to the view, any other code only
 * shows the bean's msg as a toast, and a null bean is ignored. Transport failures go to
 * onInternetError and error replies go to onRequestError; the fragment uses both to stop its
 * spinners and roll back the page.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bid;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.CancelTaskBean;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.OLBidTaskBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class OLBidTaskPresenter extends OLBidTaskContract.Presenter {
    @Override
    public void requestMyAcceptTask(Activity activity, int page) {
        mModel.requestMyAcceptTask(activity, page, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                OLBidTaskBean bean = GsonUtils.gsonFrom(responseStr, OLBidTaskBean.class);
                // With a nonzero code or a null bean the view gets no call, so the fragment's
                // result setter, and the stopRefresh inside it, does not run for this reply.
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        mView.setMyTaskAcceptResult(bean);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // The message is shown by the view and also logged.
                mView.onRequestError(msg);
                XLog.e(msg);
            }
        });
    }

    @Override
    public void requestCancelTask(Activity activity, String reply_id) {
        // Cancel failures use the same view error methods as the list request, so a failed cancel
        // leaves exitPosition and both row lists unchanged.
        mModel.requestCancelTask(activity, reply_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                CancelTaskBean bean = GsonUtils.gsonFrom(responseStr, CancelTaskBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        mView.setCancelTaskResult(bean);
                    } else {
                        T.showShort(bean.getMsg());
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
}
