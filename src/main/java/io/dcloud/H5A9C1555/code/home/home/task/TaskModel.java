/*
 * Sends the task list query to the server. The arguments become named request parameters and are
 * posted to the task-list endpoint through the shared OkHttpHelper. The outcome reaches the caller
 * only through baseCallback.
 */
package io.dcloud.H5A9C1555.code.home.home.task;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class TaskModel implements TaskContract.Model {
    @Override
    public void requestTaskList(Activity mActivity, int page,double longitude,double latitude ,String sort,String type, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putDouble("longitude",longitude);
        param.putDouble("latitude",latitude);
        param.putStr("sort",sort);
        param.putInt("page",page);
        param.putStr("type",type);
        OkHttpHelper.getInstance().post(mActivity, "/api/m1/task-online/task-list", param, baseCallback);
    }
}
