/*
 * Posts the page number to the published-tasks endpoint and hands the response to the caller's
 * callback unparsed.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

/**
 * @描述 请求我发布的任务
 */
public class OLReleaseTaskModel implements OLReleaseTaskContract.Model {
    @Override
    public void requestMyTask(Activity activity, int page, BaseCallback back) {
        RequestParam param = new RequestParam();
        // The page is sent as it is, so the server receives the 1-based value the fragment tracks.
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(activity, "/api/m1/task-online/my-task", param, back);
    }

}
