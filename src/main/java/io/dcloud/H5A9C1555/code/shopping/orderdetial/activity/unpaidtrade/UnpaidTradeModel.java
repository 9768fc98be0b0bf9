/*
 * Builds and sends the network requests behind the unpaid-order screen: fetching order details,
 * settling an order, operating on an order by type, and asking for WeChat payment parameters. The
 * first three add a timestamp from MyDateUtils, sign a map of the request fields with MapSortDemo,
 * and post those fields plus the sign through the shared OkHttpHelper instance. The wx-pay request
 * carries only its two via fields. Replies go to the caller's BaseCallback without any handling
 * here.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.unpaidtrade;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class UnpaidTradeModel implements UnpaidTradeConstract.Model {

    @Override
    public void requestOrderDetial( Activity activity, String orderNo, BaseCallback baseCallback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        // The map holds every field that is sent except sign itself, so the sign covers timestamp
        // and order_no; a field added to the request must be added here too.
        Map<String, Object> maps = new HashMap<>();
        maps.put("timestamp", timestamp);
        maps.put("order_no", orderNo);
        String sign = MapSortDemo.getMapSortString(maps);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putStr("order_no", orderNo);
        OkHttpHelper.getInstance().post(
                activity,
                "/api/m1/mall/order-info",
                requestParam,
                baseCallback
        );
    }

    @Override
    public void orderSorder(Activity activity, String orderNo, BaseCallback baseCallback) {

        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> maps = new HashMap<>();
        maps.put("timestamp", timestamp);
        maps.put("order_no", orderNo);
        String sign = MapSortDemo.getMapSortString(maps);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putStr("order_no", orderNo);
        OkHttpHelper.getInstance().post(
                activity,
                "/api/m1/mall/order-settlement-new",
                requestParam,
                baseCallback
        );

    }

    @Override
    public void deletOrder(Activity activity, String orderNo, int type, BaseCallback baseCallback) {

        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> maps = new HashMap<>();
        maps.put("timestamp", timestamp);
        maps.put("order_no", orderNo);
        // type is both signed and sent, so the operation the server performs is covered by the
        // signature.
        maps.put("type", type);
        String sign = MapSortDemo.getMapSortString(maps);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putInt("type", type);
        requestParam.putStr("order_no", orderNo);
        OkHttpHelper.getInstance().post(
                activity,
                "/api/m1/mall/order-operation",
                requestParam,
                baseCallback
        );

    }

    @Override
    public void requestWxPay(Activity activity, String viaType, String viaId, BaseCallback baseCallback) {
        // Unlike the other three requests, this one adds no timestamp or sign; only via_type and
        // via_id are posted.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("via_type", viaType);
        requestParam.putStr("via_id", viaId);
        OkHttpHelper.getInstance().post(
                activity,
                "/api/m1/main/wx-pay",
                requestParam,
                baseCallback
        );
    }
}
