/*
 * Runs a task list request through the model and turns its callback into view calls. Transport
 * failures and error responses go to the view's error methods. A successful body is parsed into a
 * TaskListBean and either handed to the view or shown as a toast.
 */
package io.dcloud.H5A9C1555.code.home.home.task;

import android.app.Activity;
import android.text.TextUtils;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class TaskPresenter extends TaskContract.Presenter {
    @Override
    public void requestTaskList(Activity mActivity, int page,double longitude,double latitude,String sort, String type) {
        mModel.requestTaskList(mActivity, page,longitude,latitude ,sort, type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // Three cases end without any view call: an empty body, a null parse result, or
                // code 0 with null data. In each, the view receives neither data nor an error.
                if (!TextUtils.isEmpty(result)) {
                    XLog.i(result);
                    TaskListBean taskListBean = GsonUtils.gsonFrom(result, TaskListBean.class);
                    if (taskListBean != null) {
                        // Code 0 marks success. Any other code shows the server's msg as a short
                        // toast instead of updating the view.
                        if (taskListBean.getCode() == 0) {
                            TaskListBean.DataBean dataBean = taskListBean.getData();
                            if (dataBean != null) {
                                mView.setTaskDetials(dataBean);
                            }
                        }else {
                            T.showShort(taskListBean.getMsg());
                        }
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
