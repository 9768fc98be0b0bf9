/*
 * Sends the two sign-in network calls, each a POST through the shared OkHttpHelper. Both carry the
 * current timestamp and a sign value computed by MapSortDemo from a map holding only that
 * timestamp. The two methods build identical parameters and differ only in the endpoint path.
 */
package io.dcloud.H5A9C1555.code.home.signIn;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class SignInModel implements SignInContract.Model {
    /**
     * 获取签到详情
     */
    @Override
    public void requestSignInDetial(Activity activity, BaseCallback baseCallback) {
        // 获取当前时间戳
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        // The map holds just the timestamp, so sign is derived from that one value; any parameter
        // added to the request and meant to be covered by sign must also go into this map.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        // Results reach the caller only through baseCallback; the activity is passed along to
        // OkHttpHelper.
        OkHttpHelper.getInstance().post(activity, "/api/m1/gold/sign-info", param, baseCallback);
    }

    /**
     * 发起签到请求
     */
    @Override
    public void signInResuest(Activity activity, BaseCallback baseCallback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        // Same signed parameters as requestSignInDetial; only the path differs.
        OkHttpHelper.getInstance().post(activity, "/api/m1/gold/signin", param, baseCallback);

    }
}
