/*
 * Turns each question-details action into a POST whose form parameters are built in a RequestParam
 * and handed to the shared OkHttpHelper instance. The caller's BaseCallback is passed through
 * untouched, and no response handling happens here. Methods with a load flag choose between the
 * Activity-taking post call and postNoLoading; the others always use one fixed variant.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class DetialsModel implements DetialsConstract.Model {
    /**
     * Always uses the Activity-taking post; no flag lets the caller choose otherwise.
     */
    @Override
    public void requestionDetails(Activity mContext, String questionId, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("id", questionId);
        OkHttpHelper.getInstance().post(mContext, "/api/m1/question/question-details", requestParam, baseCallback);
    }

    @Override
    public void requestListAnswer(Activity mContext, String id, int page, boolean load, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("id", id);
        requestParam.putInt("page", page);
        // With load false the Activity is not passed on at all, so mContext only matters on the
        // true branch.
        if (load) {
            OkHttpHelper.getInstance().post(mContext, "/api/m1/question/list-answer", requestParam, baseCallback);
        } else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/question/list-answer", requestParam, baseCallback);
        }
    }

    @Override
    public void requestAdopt(Activity mContext, String id, boolean load, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("id", id);
        if (load) {
            OkHttpHelper.getInstance().post(mContext, "/api/m1/question/adopt", requestParam, baseCallback);
        } else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/question/adopt", requestParam, baseCallback);
        }
    }

    /**
     * The Activity argument is ignored because, like createComment, this always goes through
     * postNoLoading. Type and from_id are sent exactly as given.
     */
    @Override
    public void requestThumbUp(Activity mContext, String fromId, String type, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", type);
        requestParam.putStr("from_id", fromId);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/question/thumb-up", requestParam, baseCallback);
    }

    @Override
    public void createComment(Activity mContext, String type, String fromId, String contents, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", type);
        requestParam.putStr("from_id", fromId);
        requestParam.putStr("contents", contents);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/question/create-comment", requestParam, baseCallback);
    }

    @Override
    public void requestCommentList(Activity mContext, String answerId, int commentPage, boolean load, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("answer_id", answerId);
        // The paging key here is "commentPage", unlike "page" in requestListAnswer; renaming
        // either key changes what the server reads.
        requestParam.putInt("commentPage", commentPage);
        if (load) {
            OkHttpHelper.getInstance().post(mContext, "/api/m1/question/answer-details-comment", requestParam, baseCallback);
        } else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/question/answer-details-comment", requestParam, baseCallback);
        }
    }

    /**
     * Despite its name, this posts to the create-answer endpoint with the Activity-taking post.
     */
    @Override
    public void leaveMessage(Activity mContext, String id, String contents, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("id", id);
        requestParam.putStr("contents", contents);
        // The image parameter is always sent as an empty string, so callers cannot attach one
        // through this method.
        requestParam.putStr("image", "");
        OkHttpHelper.getInstance().post(mContext, "/api/m1/question/create-answer", requestParam, baseCallback);
    }

}
