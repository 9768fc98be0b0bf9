/*
 * Sends the audit screen's three requests as POSTs through the shared OkHttpHelper instance: the
 * reply list by task id and page, accept by reply id, and reject by reply id plus a reason text.
 * Results reach the caller only through the callback passed in.
 */
package io.dcloud.H5A9C1555.code.mine.audit;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class AuditListModel implements AuditListContract.Model {

    @Override
    public void requestReplyList(Activity context, String task_id,int page, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("task_id",task_id);
        // page is sent as the activity keeps it, starting at 1.
        param.putInt("page",page);
        OkHttpHelper.getInstance().post(context, "/api/m1/task-online/reply-list",param,callback);
    }

    @Override
    public void requestAccept(Activity context, String reply_id, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("reply_id",reply_id);
        OkHttpHelper.getInstance().post(context, "/api/m1/task-online/accept",param,callback);
    }

    @Override
    public void requestDisallow(Activity context, String reply_id,String reason, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("reply_id",reply_id);
        // reason is the full text of the chosen rejection reason, not its index.
        param.putStr("reason",reason);
        OkHttpHelper.getInstance().post(context, "/api/m1/task-online/disallow",param,callback);
    }
}
