/*
 * Builds and sends the two order requests for the receipt screen. Each method stamps the current
 * time and signs a map of the request fields with MapSortDemo. It then posts the sign, timestamp
 * and fields through the shared OkHttpHelper, handing the caller's callback straight through.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认收货页面
 */

public class GoodsReceiveModel implements GoodsReceiveConstract.Model {

    @Override
    public void requestOrderDetial(Activity activity, String order_id ,BaseCallback callback) {
        // One time value feeds both the signed map and the posted timestamp, so within a call the
        // two come from the same reading.
        Long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> param = new HashMap<>();
        param.put("timestamp", currentTimeMillis);
        param.put("order_no", order_id);
        // The sign is derived from this map alone, so a field added to requestParam but not to
        // param is sent without being covered by the sign.
        String sign = MapSortDemo.getMapSortString(param);

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", currentTimeMillis.intValue());
        requestParam.putStr("order_no", order_id);

        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-info", requestParam, callback);
    }

    @Override
    public void requestToRecieved(Activity activity, String order_id, int type, BaseCallback callback) {
        Long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> param = new HashMap<>();
        param.put("timestamp", currentTimeMillis);
        param.put("order_no", order_id);
        // Unlike the detail request, type is part of both the signed map and the posted fields.
        param.put("type", type);
        String sign = MapSortDemo.getMapSortString(param);

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", currentTimeMillis.intValue());
        requestParam.putInt("type", type);
        requestParam.putStr("order_no", order_id);

        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-operation", requestParam, callback);
    }
}
