/*
 * Builds signed POST requests for the product details and collect endpoints. Both methods put the
 * id and the current timestamp into a map and turn that map into a sign string with MapSortDemo.
 * They then send the sign, id and timestamp as parameters through the shared OkHttpHelper, passing
 * the caller's callback on unchanged.
 */
package io.dcloud.H5A9C1555.code.shopping.details;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class DetailsModel implements DetailsContract.Model {

    @Override
    public void requestShopInfo(Activity activity, String id, BaseCallback callback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("timestamp", currentTimeMillis);
        // The sign covers only the entries in params, id and timestamp, so a parameter added to rp
        // but not to params is left out of it.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam rp = new RequestParam();
        rp.putStr("sign", sign);
        rp.putStr("id", id);
        rp.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/goods-info", rp, callback);
    }

    @Override
    public void requestCollect(Activity activity, String id, BaseCallback callback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam rp = new RequestParam();
        rp.putStr("sign", sign);
        rp.putStr("id", id);
        rp.putInt("timestamp", (int) currentTimeMillis);
        // Same steps as requestShopInfo; only the endpoint path differs.
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/collect", rp, callback);
    }
}
