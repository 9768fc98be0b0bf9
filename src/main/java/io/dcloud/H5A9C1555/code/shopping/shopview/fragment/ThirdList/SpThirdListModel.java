/*
 * Requests one page of goods for a tag id. It signs the timestamp, tag_id and page through
 * MapSortDemo, then posts the sign and the same values to the goods-by-tag endpoint. isShow
 * chooses the post that takes the activity or postNoLoading, which does not.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.HashMap;
import java.util.Map;

public class SpThirdListModel implements SpThirdListContract.Model {
    @Override
    public void requestShopList(Activity activity,String tagId,int page,boolean isShow, BaseCallback callback) {
        XLog.e("请求tag_id:"+tagId);
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        // 第一步：签名工作
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("tag_id", tagId);
        map.put("page", page);

        // The sign covers exactly the three values sent below, so parameter changes must be made
        // in both places.
        String sign = MapSortDemo.getMapSortString(map);
        //第二步：请求
        RequestParam param = new RequestParam();
        param.putStr("sign",sign);
        param.putStr("tag_id", tagId);
        param.putInt("page", page);
        param.putInt("timestamp", (int)timestamp);
        // The fragment passes true for the first load and refreshes, and false for load-more.
        if (isShow){
            OkHttpHelper.getInstance().post(
                    activity, "/api/m1/shopping/get-goods-list-by-tag-id", param, callback);
        }else {
            OkHttpHelper.getInstance().postNoLoading(
                     "/api/m1/shopping/get-goods-list-by-tag-id", param, callback);
        }
    }
}
