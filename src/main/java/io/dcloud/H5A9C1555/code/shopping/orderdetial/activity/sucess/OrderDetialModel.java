/*
 * Builds and posts the signed request for one order's details. The raw result goes straight to the
 * caller's callback; nothing is parsed here.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderDetialModel implements OrderDetialConstract.Model {
    @Override
    public void requestOrderDetial(Activity activity, String orderId, BaseCallback callback) {

        long timestamp = MyDateUtils.getCurrentTimeMillis();
        // Apart from the sign, this map holds exactly the values sent below, so the sign is
        // computed from timestamp and order_no.
        Map<String, Object> sPara = new HashMap<>();
        sPara.put("timestamp", timestamp);
        sPara.put("order_no", orderId);
        String sign = MapSortDemo.getMapSortString(sPara);

        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) timestamp);
        params.putStr("order_no", orderId);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-info", params, callback);
    }
}
