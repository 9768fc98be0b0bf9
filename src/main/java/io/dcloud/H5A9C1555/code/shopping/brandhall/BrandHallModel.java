/*
 * Builds and posts the signed brand-list request for one page through the shared OkHttpHelper
 * instance, and hands the server's reply to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class BrandHallModel implements BrandHallConstract.Model {
    @Override
    public void requestRecord(Activity context, int page, BaseCallback callback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map=new HashMap<>();
        map.put("page",page);
        map.put("timestamp",currentTimeMillis);
        // The sign is computed over a map holding exactly the page and timestamp values that are
        // also sent as the page and timestamp parameters.
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("sign",sign);
        requestParam.putInt("page",page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(context, "/api/m1/mall/brand-list", requestParam, callback);
    }
}
