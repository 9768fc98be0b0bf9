/*
 * Turns each contract request into an HTTP POST. Each method packs its arguments into a
 * RequestParam under the server's field names and sends it to a path under /api/m1/ through the
 * shared OkHttpHelper instance. The callback is passed straight through, so parsing and error
 * handling happen in the presenter.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class TaskDetialModel implements TaskDetialContract.Model {


    @Override
    public void requestTaskDetail(Activity c, String taskId,int page,BaseCallback call) {
        RequestParam param = new RequestParam();
        param.putStr("task_id",taskId);
        param.putInt("page",page);
        OkHttpHelper.getInstance().post(c, "/api/m1/task-online/task-detail", param, call);
    }

    @Override
    public void requestComment(Activity c, String taskId ,int type, String cont,String commentId,
                               String parentId,BaseCallback call) {
        RequestParam param = new RequestParam();
        param.putStr("task_id",taskId);
        param.putInt("type",type);
        param.putStr("content",cont);
        // All five fields are sent on every call, whatever the type value; the server decides
        // which of them apply.
        param.putStr("comment_id",commentId);
        param.putStr("parent_id",parentId);
        OkHttpHelper.getInstance().post(c, "/api/m1/task-online/comment", param, call);
    }

    @Override
    public void requestAccetpTask(Activity c,String taskId, BaseCallback call) {
        RequestParam param = new RequestParam();
        param.putStr("task_id",taskId);
        OkHttpHelper.getInstance().post(c, "/api/m1/task-online/accept-task", param, call);
    }

    @Override
    public void requestLike(Activity c,String commentId, BaseCallback call) {
        RequestParam param = new RequestParam();
        param.putStr("comment_id",commentId);
        OkHttpHelper.getInstance().post(c, "/api/m1/task-online/like", param, call);
    }

    @Override
    public void requestCommentList(Activity c, String commentId, int page,boolean isShowLoading, BaseCallback call) {
        RequestParam param = new RequestParam();
        param.putStr("comment_id",commentId);
        param.putInt("page",page);
        // Both branches post the same path and parameters. Only the helper differs: postNoLoading
        // takes no Activity, while post gets the calling activity.
        if (isShowLoading){
            OkHttpHelper.getInstance().post(c, "/api/m1/task-online/comment-list", param, call);
        }else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/task-online/comment-list", param, call);
        }
    }

    @Override
    public void requestConcern(Activity c,String uid,BaseCallback call) {
        RequestParam param = new RequestParam();
        param.putStr("uid",uid);
        // Unlike the other requests, this one goes to a user endpoint rather than a task-online
        // one, and carries only the target uid.
        OkHttpHelper.getInstance().post(c, "/api/m1/user/concern", param, call);

    }
}
