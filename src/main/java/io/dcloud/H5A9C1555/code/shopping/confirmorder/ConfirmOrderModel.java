/*
 * Sends the confirm-order requests as POSTs through the shared OkHttpHelper instance and hands
 * each reply to the caller's callback. The address, order and settlement requests put their fields
 * into a map, turn it into a sign string with MapSortDemo.getMapSortString, and send that string
 * as "sign" beside the same fields. The WeChat pay request carries only its two strings.
 */
package io.dcloud.H5A9C1555.code.shopping.confirmorder;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderModel implements ConfirmOrderContract.Model{
    @Override
    public void requestAdress(Activity activity,BaseCallback callback) {
        // The timestamp is the only signed field for the address request.
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        String signStr = "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("timestamp", timestamp);
        signStr = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", signStr);
        param.putInt("timestamp", (int)timestamp);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/user-address", param, callback);
    }

    @Override
    public void requestCommitOrder(Activity activity,String id,int number,String address_id,int is_exchange,String price_id, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        String signStr = "";
        Map<String, Object> map = new HashMap<String, Object>();
        // Every request field is also put in the signed map, under the same key the request uses.
        map.put("timestamp", timestamp);
        map.put("id", id);
        map.put("attribute_id", price_id);
        map.put("number", number);
        map.put("address_id", address_id);
        map.put("is_transform", is_exchange);

        signStr = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", signStr);
        param.putStr("id", id);
        param.putStr("attribute_id", price_id);
        param.putInt("timestamp", (int)timestamp);
        param.putInt("number", number);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric address_id, and
        // the request is then never posted.
        param.putInt("address_id", Integer.parseInt(address_id));
        param.putInt("is_transform", is_exchange);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-new", param, callback);
    }

    @Override
    public void orderSettlement(Activity activity, String orderno, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        String signStr = "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("timestamp", timestamp);
        // Settlement signs the timestamp and the order number, which is sent as order_no.
        map.put("order_no",orderno);

        signStr = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", signStr);
        param.putInt("timestamp", (int)timestamp);
        param.putStr("order_no", orderno);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-settlement-new", param, callback);
    }
    /**
     * 微信支付请求
     */
    @Override
    public void requestWxPay(Activity activity, String via_type, String via_id, BaseCallback callback){
        // No sign or timestamp is attached here, unlike the other requests.
        RequestParam param = new RequestParam();
        param.putStr("via_type",via_type);
        param.putStr("via_id", via_id);
        OkHttpHelper.getInstance().post(activity, "/api/m1/main/wx-pay", param, callback);
    }
}
