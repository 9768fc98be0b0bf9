/*
 * Sends the three requests behind the Jesus-apply screen: lottery result, index details and the
 * apply action. Each posts an empty RequestParam through the OkHttpHelper singleton and passes the
 * caller's callback straight on, leaving all parsing to the presenter.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusNew;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class JesusNewModel implements JesusNewContract.Model {

    /**
     * 开奖结果
     * @param activity
     * @param callback
     */
    @Override
    public void getLotteryResult(Activity activity, BaseCallback callback) {
        RequestParam mRequestParam = new RequestParam();
        // The Activity goes to the HTTP helper along with the path, and only the path differs
        // between the three methods.
        OkHttpHelper.getInstance().post(activity, "/api/m1/jesus-apply/lottery-result", mRequestParam, callback);
    }

    @Override
    public void applyIndex(Activity activity, BaseCallback callback) {
        RequestParam mRequestParam = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/jesus-apply/index", mRequestParam, callback);
    }

    @Override
    public void requestJesusApply(Activity activity, BaseCallback callback) {
        RequestParam mRequestParam = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/jesus-apply/apply", mRequestParam, callback);
    }
}
