/*
 * Sends the two bid-task requests as POSTs through the shared OkHttpHelper instance and hands each
 * reply to the caller's callback unparsed. The list request carries the page number as "page". The
 * cancel request carries the reply id as "reply_id".
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bid;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class OLBidTaskModel implements OLBidTaskContract.Model {
    @Override
    public void requestMyAcceptTask(Activity activity, int page, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(activity, "/api/m1/task-online/my-accept-task", param, callback);
    }

    @Override
    public void requestCancelTask(Activity activity, String reply_id, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("reply_id", reply_id);
        OkHttpHelper.getInstance().post(activity, "/api/m1/task-online/cancel-task", param, callback);
    }
}
