/*
 * Fetches the shop home page data for a location. It takes the current time in seconds and signs
 * it, together with longitude and latitude, through MapSortDemo. It then posts the sign and the
 * same three values to the shopping index endpoint through OkHttpHelper, passing the activity
 * along, and hands the caller's callback the result.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SpFirstPtModel implements SpFirstPtConstract.Model {

    /**
     * 请求商城首页数据
     */
    @Override
    public void requestShopHome(Activity activity, double longitude, double latitude,BaseCallback callback) {

        // Milliseconds divided by 1000, so the timestamp is whole seconds.
        long timestamp = Calendar.getInstance().getTimeInMillis()/1000;

        // 第一步：签名工作
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("longitude", longitude);
        map.put("latitude", latitude);

        // The sign covers exactly the keys sent below, so a parameter added to or dropped from the
        // request must change this map as well.
        String sign = MapSortDemo.getMapSortString(map);
        //第二步：请求
        RequestParam param = new RequestParam();
        param.putStr("sign",sign);
        param.putDouble("latitude",latitude);
        param.putDouble("longitude",longitude);
        param.putInt("timestamp", (int)timestamp);


        OkHttpHelper.getInstance().post(
                activity, "/api/m1/shopping/index", param, callback);
    }
}
