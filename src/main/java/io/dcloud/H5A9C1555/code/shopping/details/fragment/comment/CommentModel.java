/*
 * Builds and posts the two comment requests. Each method puts its request fields and the current
 * time into a map, and derives a sign string from that map with MapSortDemo.getMapSortString. It
 * then posts the sign and the same fields through the shared OkHttpHelper, which hands the reply
 * to the caller's BaseCallback.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentModel implements CommentContract.Model{

    @Override
    public void requestGoodsComment(Activity context, int page, String commodityId, BaseCallback baseCallback) {
        long timeStamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("id", commodityId);
        params.put("page", page);
        params.put("timestamp", timeStamp);
        // The sign is taken over params only, so a field added to requestParam but not to params
        // is not covered by it.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", commodityId);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) timeStamp);
        // The reply goes straight to baseCallback; this class keeps no state between calls.
        OkHttpHelper.getInstance().post(context, "/api/m1/mall/goods-comment", requestParam, baseCallback);
    }
    @Override
    public void requestClickUp(Activity activity,String commentId, BaseCallback baseCallback) {
        long timeStamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        params.put("timestamp", timeStamp);
        // Same signing steps as the comment request above, over the comment id and timestamp with
        // no page field.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", commentId);
        requestParam.putInt("timestamp", (int) timeStamp);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/comment-praise", requestParam, baseCallback);
    }
}
