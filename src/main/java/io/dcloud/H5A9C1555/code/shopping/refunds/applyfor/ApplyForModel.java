/*
 * Posts the order-list request. The page, the status and the current time go into a map, and
 * MapSortDemo turns that map into a sign string. The same three values plus the sign are then sent
 * to /api/m1/mall/order-list through the shared OkHttpHelper. The sign is computed only from the
 * map's values, so a parameter added to the request must also be added to the map.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyForModel implements ApplyForConstract.Model {
    @Override
    public void requestOrder(Activity activity, int page, int status, BaseCallback baseCallback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("status", status);
        map.put("timestamp", currentTimeMillis);
        // The sign is derived from the map before the request parameters are filled, using the
        // long timestamp.
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("page", page);
        requestParam.putInt("status", status);
        requestParam.putInt("timestamp", (int) currentTimeMillis);

        // The caller's callback is passed straight through, so the presenter handles both success
        // and failure.
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-list", requestParam, baseCallback);
    }
}
