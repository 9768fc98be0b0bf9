/*
 * Builds one signed request for a page of after-sale applications and posts it to the mall
 * apply-sale-list endpoint.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.processing;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：处理中的数据层
 */
public class ProcessingModel implements ProcessingConstract.Model {
    @Override
    public void requestApplySaleAfterList(Activity activity, int page, int status, BaseCallback callback) {
        // A fresh timestamp is read on each call, so every request gets its own sign.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("status", status);
        params.put("timestamp", currentTimeMillis);
        // The sign is computed from page, status and the timestamp, and the request then carries
        // those same three values alongside it.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page", page);
        param.putInt("status", status);
        param.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/apply-sale-list", param, callback);
    }
}
