/*
 * Builds and posts the lottery-list request for one page and status, signing the parameters
 * together with the current time.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class HarvestModel implements HarvestContract.Model{

    @Override
    public void requestConvert(Activity activity,int page,int status, BaseCallback callback) {
        //生成系统时间的时间戳
        long timestamp = MyDateUtils.getCurrentTimeMillis();


        // The same page, status and timestamp go into this map so the sign covers the fields sent
        // below; a field added only to param would not be part of the sign.
        Map<String, Object> smap = new HashMap<>();
        smap.put("page", page);
        smap.put("status", status);
        smap.put("timestamp", timestamp);

        String sign = MapSortDemo.getMapSortString(smap);

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page", page);
        param.putInt("status", status);
        param.putInt("timestamp", (int) timestamp);
        // The caller's callback is passed straight through, so the presenter receives the success,
        // error or failure result from OkHttpHelper directly.
        OkHttpHelper.getInstance().post(activity, "/api/m1/lottery/lottery-list", param, callback);
    }
}
