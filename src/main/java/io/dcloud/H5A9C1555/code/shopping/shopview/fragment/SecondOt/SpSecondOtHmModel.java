/*
 * Requests one page of a top category's goods list from the server. The timestamp, page and top
 * category id are put in a map that MapSortDemo turns into the sign parameter, and are also sent
 * as parameters of their own. isShow picks the helper's post that takes the activity over
 * postNoLoading.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class SpSecondOtHmModel implements SpSecondOtContract.Model {

    @Override
    public void requestCategoryId(Activity activity, int page, String topCategoryId, boolean isShow, BaseCallback callback) {
        long timeCurrentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("timestamp", timeCurrentTimeMillis);
        hashMap.put("page", page);
        hashMap.put("top_category_id", topCategoryId);
        // The sign is derived from the map before the request parameters are built.
        String sign = MapSortDemo.getMapSortString(hashMap);

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page", page);
        param.putStr("top_category_id", topCategoryId);
        param.putInt("timestamp", (int) timeCurrentTimeMillis);
        // True for the first load, false for load-more, as set by the fragment.
        if (isShow) {
            OkHttpHelper.getInstance().post(activity, "/api/m1/shopping/get-goods-list-by-top-category-id", param, callback);
        } else {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/shopping/get-goods-list-by-top-category-id", param, callback);
        }

    }
}
