/*
 * Sends the after-sale list request. It builds a sign from the page, the status and the current
 * timestamp, then posts all four values to the apply-sale-list endpoint through the shared
 * OkHttpHelper. The reply goes straight to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyRecordModel implements ApplyRecordConstract.Model {
    @Override
    public void requestApplySaleAfterList(Activity activity, int page, int status, BaseCallback okHttpCallback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();

        // The sign is worked out from the same three values that are sent below, so the sent
        // values and the map have to stay the same.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("status", status);
        map.put("timestamp", timestamp);

        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page", page);
        param.putInt("status", status);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/apply-sale-list", param, okHttpCallback);
    }
}
