/*
 * Sends the address-binding request as a signed POST. A timestamp in seconds, the prize id and the
 * address id are signed together, then sent along with the signature to the base URL stored in
 * SPUtils plus the bind-address path.
 */
package io.dcloud.H5A9C1555.code.home.draw.exchage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FreeExchageModel implements FreeExchageContract.Model {


    @Override
    public void bindAddress(Activity activity, String id, String addressId, BaseCallback callback) {
        //时间戳，参与签名
        long timestamp = Calendar.getInstance().getTimeInMillis() / 1000;
        //签名参数
        Map<String, Object> params1 = new HashMap<>();
        params1.put("id", id);
        params1.put("address_id", addressId);
        params1.put("timestamp", timestamp);

        // The signature covers exactly id, address_id and timestamp, so any parameter added to the
        // request must also be added to params1, or the two sets differ.
        String sign = MapSortDemo.getMapSortString(params1);

        String url = SPUtils.getInstance().getUrl() + "/api/m1/lottery/bind-address";
        //创建参数
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("id", id);
        param.putStr("address_id", addressId);
        // The same timestamp value that was signed is sent, narrowed to int for RequestParam.
        param.putInt("timestamp", (int) timestamp);

        OkHttpHelper.getInstance().post(activity, url, param, callback);
    }

}
