/*
 * Builds request params for the user home page and posts them through the shared OkHttpHelper;
 * replies go to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.news.details;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

/**
 * 用户主页：关注/取消关注、用户资料及其发布的红包、问答、任务
 */
public class UserDetailsModel implements UserDetialsConstract.Model {

    @Override
    public void requestConcern(Activity activity, String relation, BaseCallback callback) {
        RequestParam requestParam = new RequestParam();
        // The relation argument is the target user's id, sent as "uid".
        requestParam.putStr("uid", relation);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/concern", requestParam, callback);
    }

    @Override
    public void requestMyDetails(Activity activity, String userId, int cur, BaseCallback callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("uid", userId);
        // cur is the page number of posts to fetch, sent as "page".
        requestParam.putInt("page", cur);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/user-details", requestParam, callback);
    }
}
