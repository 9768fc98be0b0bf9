/*
 * Sends the turntable's three network requests as POSTs through the shared OkHttpHelper instance,
 * passing each caller's callback straight through. The details and draw requests both attach a
 * timestamp and a sign built from it, while the rule request sends only its type.
 */
package io.dcloud.H5A9C1555.code.home.draw;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TurnTableModel implements TurnTableContract.Model {

    @Override
    public void requestLotteryDetials(Activity context, BaseCallback callback) {
        // Integer division turns milliseconds into whole seconds since the epoch; for example,
        // 5,432 ms becomes 5. The sign and the timestamp parameter both come from this one value,
        // so the timestamp sent is the one that was signed.
        long timestamp = Calendar.getInstance().getTimeInMillis() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        // The callback is handed over unchanged, so all parsing and error handling happens in the
        // presenter.
        OkHttpHelper.getInstance().post(context, "/api/m1/lottery/index", param, callback);
    }

    @Override
    public void requestLottery(Activity context, BaseCallback callback) {
        long timestamp = Calendar.getInstance().getTimeInMillis() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(context, "/api/m1/lottery/lottery", param, callback);
    }

    @Override
    public void requestRule(Activity context, String type, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("type", type);
        // No timestamp or sign is attached here; the request carries only the rule type.
        OkHttpHelper.getInstance().post(context, "/api/m1/message/get-rule", param, callback);
    }

    @Override
    public void showWinningDialog() {

    }
}
