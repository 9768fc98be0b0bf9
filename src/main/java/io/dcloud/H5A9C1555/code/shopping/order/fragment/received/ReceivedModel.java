/*
 * Builds signed POST requests for the order list and for an order operation. Each method puts the
 * request values and the current time into a map and derives sign from that map with
 * MapSortDemo.getMapSortString. It then sends sign along with the same values through the shared
 * OkHttpHelper instance, which reports the outcome to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.received;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class ReceivedModel implements ReceivedConstract.Model{

    @Override
    public void requestOrder(Activity activity, int page, int status, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        params.put("status",status);
        params.put("timestamp",timestamp);
        // sign is computed only from the map, so any field added to the request must also be put
        // into the map before this call, or the signature will not cover it.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign",sign);
        requestParam.putInt("page",page);
        requestParam.putInt("status",status);
        requestParam.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-list",requestParam,callback);
    }

    @Override
    public void requestToRecieved(Activity activity, String orderno, int type, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String,Object> params = new HashMap<>();
        params.put("timestamp",timestamp);
        params.put("order_no",orderno);
        params.put("type",type);
        // Same scheme as requestOrder: timestamp, order_no and type all go into the map before
        // signing.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign",sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putInt("type",type);
        requestParam.putStr("order_no",orderno);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-operation",requestParam,callback);
    }

}
