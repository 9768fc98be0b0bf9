/*
 * Posts one page of the mall order list, filtered by status, and passes the server reply straight
 * to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类：待评价Model
 */
public class EvaluatedModel implements EvaluatedConstract.Model {
  @Override
  public void requestOrder(Activity activity, int page, int status, BaseCallback baseCallback) {
    long timestamp = MyDateUtils.getCurrentTimeMillis();
    String sign;
    Map<String, Object> map = new HashMap<>();
    map.put("page", page);
    map.put("status", status);
    map.put("timestamp", timestamp);

    // The sign is built from a map holding the same page, status and timestamp that are put into
    // the request parameters next.
    sign = MapSortDemo.getMapSortString(map);

    RequestParam param = new RequestParam();
    param.putStr("sign", sign);
    param.putInt("page", page);
    param.putInt("status", status);
    param.putInt("timestamp", (int) timestamp);

    OkHttpHelper.getInstance().post(activity, "/api/m1/mall/order-list", param, baseCallback);
  }
}
