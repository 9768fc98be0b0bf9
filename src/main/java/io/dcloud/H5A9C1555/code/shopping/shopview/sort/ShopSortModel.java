/*
 * Posts the shopping category-list request. The body holds the current time in milliseconds and a
 * signature that MapSortDemo builds from a map containing only that timestamp. The given callback
 * receives the server's response.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

//购物分类
public class ShopSortModel implements ShopSortContract.Model {
    @Override
    public void requestCategoryList(Activity activity, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // The signature covers the timestamp entry alone, because no other entry goes into the
        // map.
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(activity, "/api/m1/shopping/category-list", param, callback);
    }
}
