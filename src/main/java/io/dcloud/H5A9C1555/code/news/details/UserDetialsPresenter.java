/*
 * Forwards the view's requests to the model and turns each callback into a view update. On success
 * the body is parsed with GsonUtils: a code of 0 sends data to the view, any other code shows the
 * server's msg in a short toast, and a null parse result does nothing. A network failure calls
 * onInternetError(), and a server error passes the raw body to onRequestError() and logs it. A
 * successful follow also posts a MessageEvents("concern", "concern") event on the default
 * EventBus.
 */
package io.dcloud.H5A9C1555.code.news.details;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.news.details.bean.UserDetailsBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserDetialsPresenter extends UserDetialsConstract.Presenter{

    @Override
    public void requestConcern(Activity activity, String relation) {

        mModel.requestConcern(activity, relation, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {

                ConcernBean concernBean = GsonUtils.gsonFrom(result, ConcernBean.class);

                // A code of 0 is the success case here. The event is posted before data is
                // checked, so subscribers hear of the follow even when data is null and the view
                // gets no update.
                if (concernBean != null && concernBean.getCode() == 0) {

                    //让别的页面知道已成功关注
                    EventBus.getDefault().post(new MessageEvents("concern", "concern"));

                    //处理数据
                    ConcernBean.DataBean data = concernBean.getData();
                    if (data != null) {
                        mView.setConcernResult(data);
                    }
                }
                // This second, separate check shows the server message for any non-zero code. When
                // parsing returns null, neither branch runs and the user sees nothing.
                if (concernBean != null && concernBean.getCode() != 0) {

                    T.showShort(concernBean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failure where the request did not complete becomes a generic internet error on
                // the view, and the exception is not passed on.
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String result) {
                // The raw error body is logged first and then passed unchanged to the view.
                XLog.e(result);
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void requestMyDetails(Activity activity, String userId, int cur) {

        mModel.requestMyDetails(activity, userId, cur, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                UserDetailsBean userDetailsBean = GsonUtils.gsonFrom(result, UserDetailsBean.class);
                // The same code rule applies as for a follow request, but the whole bean goes to
                // the view and no event is posted.
                if (userDetailsBean != null && userDetailsBean.getCode() == 0) {
                    mView.setUserDetailsRsult(userDetailsBean);
                }
                // When parsing returns null here as well, there is neither a view update nor a
                // toast.
                if (userDetailsBean != null && userDetailsBean.getCode() != 0) {
                    T.showShort(userDetailsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String result) {
                // Here the view is notified before logging, which is the reverse order of the
                // follow error path.
                mView.onRequestError(result);
                XLog.e(result);
            }
        });
    }
}
