/*
 * Builds and posts one order-list request. The page, the status and the current time in
 * milliseconds are signed together, then sent with that sign to the order-list endpoint, and the
 * reply goes straight to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class ShippedModel implements ShippedConstract.Model {
    @Override
    public void requestOrder(Activity activity, int page, int status, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String,Object> signMap = new HashMap<>();
        signMap.put("page",page);
        signMap.put("status",status);
        signMap.put("timestamp",timestamp);
        // The sign covers only the three keys put into signMap, so a parameter added to params
        // without also being added here is left out of the signature.
        String sign = MapSortDemo.getMapSortString(signMap);
        RequestParam params = new RequestParam();
        params.putStr("sign",sign);
        params.putInt("page",page);
        params.putInt("status",status);
        params.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-list", params, callback);
    }


}
