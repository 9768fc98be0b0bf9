/*
 * Builds and posts the HTTP form requests behind the awaiting-payment order list, and OkHttpHelper
 * hands each response to the caller's BaseCallback. The list, settlement and delete calls each
 * compute a sign from a map of their values plus the current time and post that sign with the
 * values. The WeChat-pay call posts only its two via fields.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.paywait;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class PayWaitModel implements PayWaitConstract.Model{

    @Override
    public void requestOrder(Activity context, int page, int status, BaseCallback callback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        Map<String,Object> param  = new HashMap<>();
        param.put("page", page);
        param.put("status",status);
        param.put("timestamp", currentTimeMillis);
        // MapSortDemo builds the sign from page, status and the millisecond timestamp, and the
        // sign is posted alongside those fields.
        String sign = MapSortDemo.getMapSortString(param);

        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("page", page);
        params.putInt("status",status);
        params.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(context, "/api/m1/mall/order-list", params, callback);
    }

    @Override
    public void orderSorder(Activity context, String orderno, BaseCallback callback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        Map<String,Object> param  = new HashMap<>();
        param.put("timestamp", currentTimeMillis);
        param.put("order_no",orderno);
        String sign = MapSortDemo.getMapSortString(param);

        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) currentTimeMillis);
        params.putStr("order_no",orderno);
        // Posts the settlement request for one order number, signed in the same way as
        // requestOrder.
        OkHttpHelper.getInstance().post(context, "/api/m1/mall/order-settlement-new", params, callback);
    }

    @Override
    public void deletOrder(Activity context, String orderno, int type, BaseCallback callback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        Map<String,Object> param  = new HashMap<>();
        param.put("timestamp", currentTimeMillis);
        param.put("order_no",orderno);
        // The type value is the fragment's fixed 1; it goes into both the sign map and the posted
        // fields.
        param.put("type",type);
        String sign = MapSortDemo.getMapSortString(param);

        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) currentTimeMillis);
        params.putInt("type",type);
        params.putStr("order_no",orderno);
        OkHttpHelper.getInstance().post(context, "/api/m1/mall/order-operation", params, callback);
    }

    @Override
    public void requestWxPay(Activity context, String via_type, String via_id, BaseCallback callback) {
        // Posts only via_type and via_id, with no sign or timestamp; the fragment takes both
        // values from the code-11 settlement reply.
        RequestParam params = new RequestParam();
        params.putStr("via_type", via_type);
        params.putStr("via_id", via_id);
        OkHttpHelper.getInstance().post(context, "/api/m1/main/wx-pay", params, callback);
    }
}
