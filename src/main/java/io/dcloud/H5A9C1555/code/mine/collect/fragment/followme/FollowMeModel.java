/*
 * Builds form parameters for the fans-list and follow requests and posts them through
 * OkHttpHelper's shared instance, with the BaseCallback receiving the reply. requestFollowMe sends
 * uid, page and keywords to the search-my-fans path. requestConcern sends the target user's id
 * under the key uid to the concern path.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class FollowMeModel implements FollowMeContract.Model {



    @Override
    public void requestFollowMe(Activity activity, String uid, int page, String keywords, boolean isLoading, BaseCallback requestListener) {
        final RequestParam params = new RequestParam();
        params.putStr("uid", uid);
        params.putInt("page", page);
        params.putStr("keywords", keywords);

        // isLoading true uses post, which takes the activity; false uses postNoLoading, which does
        // not.
        if (isLoading) {
            OkHttpHelper.getInstance().post(activity, "/api/m1/user/search-my-fans", params, requestListener);

        } else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/user/search-my-fans", params, requestListener);

        }
    }

    @Override
    public void requestConcern(Activity activity, String otherUid, BaseCallback requestListener) {
        final RequestParam params = new RequestParam();
        params.putStr("uid", otherUid);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/concern", params, requestListener);

    }
}
