/*
 * Builds the request bodies for the followed-users screen and posts them through the shared
 * OkHttpHelper singleton, handing every response straight to the caller's callback.
 * requestMyCollect sends uid, page and keywords to the follow-search path. requestConcern sends
 * only uid to the follow path. Both pass bare paths, not full URLs.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class MyCollectModel implements MyCollectContract.Model {
    @Override
    public void requestMyCollect(final Activity activity, int page, String uid, String keyWords, final boolean isShow, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("uid", uid);
        requestParam.putInt("page", page);
        requestParam.putStr("keywords", keyWords);
        // isShow only chooses between the post overload that takes the Activity and postNoLoading,
        // which takes none; the path and parameters are the same on both branches.
        if (isShow) {
            OkHttpHelper.getInstance().post(activity, "/api/m1/user/search-my-follow", requestParam, baseCallback);
        } else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/user/search-my-follow", requestParam, baseCallback);
        }
    }

    @Override
    public void requestConcern(Activity activity, String uid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("uid", uid);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/concern", requestParam, baseCallback);
    }
}
