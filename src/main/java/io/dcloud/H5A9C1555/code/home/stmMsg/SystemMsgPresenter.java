/*
 * Relays the two list requests from the view to the model and parses each JSON response into a
 * bean with GsonUtils. A result reaches the view only when parsing gives a non-null bean with code
 * 0 and non-null data. A non-zero code shows the bean's msg as a short toast, and a null bean is
 * dropped without notice. The two methods report failures to the view in different ways.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.NoticeBean;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.SysAnnoBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;

import okhttp3.Request;
import okhttp3.Response;

public class SystemMsgPresenter extends SystemMsgContract.Presenter {



    @Override
    public void getSystemMsg(Activity mContext, int page) {
        mModel.getSystemMsg(mContext, page, new BaseCallback() {
            @Override
            public void onFailure(final Request request, final Exception e) {
                // Even a failed request stops the swipe indicators, so the list does not stay in a
                // loading state.
                mView.onRequestEnd();

            }

            @Override
            public void onSuccess(final Response response, final String result) {
                // Called before parsing, so the indicators stop whatever the body contains.
                mView.onRequestEnd();
                SysAnnoBean bean = GsonUtils.gsonFrom(result, SysAnnoBean.class);
                if (bean != null) {
                    // Code 0 with null data passes nothing to the view, so an empty response body
                    // leaves the list untouched.
                    if (bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            mView.setMsgResult(bean);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String message) {
                // The message is shown first, and then the indicators are stopped as on the other
                // two paths.
                T.showShort(message);
                mView.onRequestEnd();
            }
        });
    }

    @Override
    public void getSelfInform(Activity mContext, int page) {
        mModel.getSelfInform(mContext,page,new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // This request reports failure through onInternetError and error through
                // onRequestError rather than onRequestEnd.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mView.onRequestEnd();
                NoticeBean bean = GsonUtils.gsonFrom(result, NoticeBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            mView.setNoticeResult(bean);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String message) {
                mView.onRequestError(message);
            }
        });
    }
}
