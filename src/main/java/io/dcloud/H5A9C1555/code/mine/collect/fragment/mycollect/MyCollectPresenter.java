/*
 * Turns the model's raw callbacks into view updates for the followed-users list and for the follow
 * action. Each request gives mModel an anonymous BaseCallback. On success the JSON is parsed with
 * GsonUtils: code 0 counts as success, and any other code shows the server's msg as a short toast.
 * Network failures go to onInternetError, while error responses are logged and passed on to
 * onRequestError. A successful follow also posts a "concern" MessageEvents on the default
 * EventBus, so other screens can react.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect;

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

public class MyCollectPresenter extends MyCollectContract.Presenter {
    @Override
    public void requestMyCollect(Activity activity, int page, String uid, String keyWords, boolean isShow) {
        mModel.requestMyCollect(activity, page, uid, keyWords, isShow, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                CollectListBean collectListBean = GsonUtils.gsonFrom(result, CollectListBean.class);
                // A null parse result is dropped: there is no toast and no view call, so the list
                // stays as it was.
                if (collectListBean != null) {
                    if (collectListBean.getCode() == 0) {
                        mView.myCollectResult(collectListBean);
                    } else {
                        T.showShort(collectListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                // The raw body is logged first and then handed unchanged to the view.
                XLog.e(result);
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void requestConcern(Activity activity, String uid) {
        // A network failure of the follow request is passed to the view as onInternetError.
        mModel.requestConcern(activity, uid, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                ConcernBean concernBean = GsonUtils.gsonFrom(result, ConcernBean.class);
                if (concernBean != null&&concernBean.getCode()==0) {
                    // The event is posted before data is checked, so listeners hear of the follow
                    // even when data is null and setConcernResult is skipped.
                    EventBus.getDefault().post(new MessageEvents("concern", "concern"));
                    ConcernBean.DataBean data = concernBean.getData();
                    if (data != null) {
                        mView.setConcernResult(data);
                    }
                }else if (concernBean != null) {
                    T.showShort(concernBean.getMsg());
                }


            }

            @Override
            public void onError(Response response, String result) {
                XLog.e(result);
                mView.onRequestError(result);
            }
        });
    }
}
