/*
 * Builds the save-address request and posts it. The same fields go into two places: a map used
 * only to compute the "sign" value, and the RequestParam that is posted to
 * "/api/m1/mall/save-user-address". "id" is added to both only when from is 2, so other values
 * produce a request without an id.
 */
package io.dcloud.H5A9C1555.code.shopping.address;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class AddAddressModel implements AddAddressContract.Model {
    @Override
    public void requestAddAddress(Activity context, String from, String id, String receive_name, String receive_mobile, String receive_address, String province, String city, String district, String pcd_name, int isDefault, BaseCallback callBack) {

        //当前时间戳
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> contents = new HashMap<>();
        // Edit mode is from equal to 2; parseInt throws on a non-numeric from.
        if (Integer.parseInt(from) == 2) {
            contents.put("id", id);
        }

        contents.put("timestamp", timestamp);
        contents.put("receive_name", receive_name);
        contents.put("receive_mobile", receive_mobile);
        contents.put("receive_address", receive_address);
        contents.put("province", province);
        contents.put("city", city);
        contents.put("district", district);
        contents.put("pcd_name", pcd_name);
        contents.put("default", isDefault);


        // The signature is computed from the map before "sign" itself is added, so the signed set
        // never contains sign.
        String sign = MapSortDemo.getMapSortString(contents);

        RequestParam requestParams = new RequestParam();
        if (Integer.parseInt(from) == 2) {
            requestParams.putStr("id", id);
        }
        requestParams.putStr("sign", sign);
        // The map holds the long timestamp, while the posted field is narrowed to int.
        requestParams.putInt("timestamp", (int) timestamp);
        requestParams.putStr("receive_name", receive_name);
        requestParams.putStr("receive_mobile", receive_mobile);
        requestParams.putStr("receive_address", receive_address);
        requestParams.putStr("province", province);
        requestParams.putStr("city", city);
        requestParams.putStr("district", district);
        requestParams.putStr("pcd_name", pcd_name);
        requestParams.putInt("default", isDefault);

        // The result reaches the caller only through callBack.
        OkHttpHelper.getInstance().post(context, "/api/m1/mall/save-user-address", requestParams, callBack);
    }
}
