/*
 * Fetches a page of the follow list and toggles a follow through the model, turning each HTTP
 * outcome into one view call. Both requests parse the response text with GsonUtils. A body code of
 * 0 counts as success, and any other code shows the server's message as a toast. Transport
 * failures go to onInternetError, while error responses are logged and passed to onRequestError.
 * mModel and mView come from the base presenter and must be attached before either request runs.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.bean.CollectListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FollowMePresenter extends FollowMeContract.Presenter{

    @Override
    public void requestFollowMe(Activity activity, String uid, int page, String keywords,boolean showLoading) {
        mModel.requestFollowMe(activity, uid, page,keywords,showLoading,new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // If the text does not parse to a bean, this response runs no view method and
                // shows no toast.
                CollectListBean bean = GsonUtils.gsonFrom(result,CollectListBean.class);
                if(bean != null) {
                    if(bean.getCode() == 0) {
                        mView.followMeResult(bean);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String error) {
                XLog.e(error);
                mView.onRequestError(error);
            }
        });
    }

    @Override
    public void requestConcern(Activity activity, String otherUid) {
        mModel.requestConcern(activity, otherUid, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                ConcernBean bean = GsonUtils.gsonFrom(result,ConcernBean.class);
                if(bean != null) {
                    if(bean.getCode() == 0) {
                        // A successful toggle is posted on the default EventBus with tag "concern"
                        // before this view is told, so any subscriber to MessageEvents hears of it
                        // as well.
                        EventBus.getDefault().post(new MessageEvents("concern","concern"));
                        mView.setConcernResult(bean);
                    }
                }

                // This check is separate from the block above: a nonzero code only shows the
                // message toast and does not notify the view.
                if(bean != null) {
                    if(bean.getCode() != 0){
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String error) {
                XLog.e(error);
                mView.onRequestError(error);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }
}
