/*
 * Builds the two message-list requests and posts them through the shared OkHttpHelper instance.
 * getSystemMsg signs its parameters. It puts timestamp and page into a map and turns that map into
 * a sign string with MapSortDemo.getMapSortString. It then sends sign, timestamp and page.
 * getSelfInform sends only page.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class SystemMsgModel implements SystemMsgContract.Model{


    @Override
    public void getSystemMsg(Activity mContext, int page, BaseCallback baseCallback) {
        // One read feeds both the signature map and the sent timestamp, so the two values come
        // from the same instant.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("page", page);
        String signStr = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", signStr);
        param.putInt("timestamp", (int)currentTimeMillis);
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(mContext, "/api/m1/chat/get-inform", param, baseCallback);
    }

    @Override
    public void getSelfInform(Activity mContext, int page, BaseCallback baseCallback) {
        RequestParam param=new RequestParam();
        param.putInt("page", page);
        // No sign or timestamp goes with this request; the response is passed straight to the
        // caller's callback.
        OkHttpHelper.getInstance().post(mContext, "/api/m1/chat/get-self-inform", param, baseCallback);
    }
}
