package io.dcloud.H5A9C1555.code.home.signIn.record;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and posts the sign-in record request. It takes the current time in milliseconds, computes
 * a sign string from a map that holds only that timestamp, and posts both to the sign-record path
 * under the stored base URL. The reply is delivered through the caller's BaseCallback.
 */
public class SignInRecordModel implements SignInRecordContract.Model{
    @Override
    public void requestSignInRecord(Activity activity, BaseCallback baseCallback) {
        long timeTemp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timeTemp);
        // The sign covers only the timestamp entry, so the timestamp posted below must be the same
        // value that was signed.
        String sign = MapSortDemo.getMapSortString(map);
        // The base URL is read from SPUtils at call time, so a changed stored URL takes effect on
        // the next request.
        String path = SPUtils.getInstance().getUrl() + "/api/m1/gold/sign-record";
        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) timeTemp);
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post(activity, path, params, baseCallback);
    }
}
