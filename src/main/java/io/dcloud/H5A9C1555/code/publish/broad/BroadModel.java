/*
 * Turns the broad screen's requests into POST calls through the shared OkHttpHelper instance. Each
 * method builds a RequestParam and hands the caller's BaseCallback straight through. No response
 * is read here; parsing and error handling belong to whoever supplied the callback.
 */
package io.dcloud.H5A9C1555.code.publish.broad;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.apache.commons.lang3.StringUtils;

public class BroadModel implements BroadContract.Model {
    @Override
    public void saveClick(Activity activity, String label, BaseCallback baseCallback) {
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("label",label);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/set-label", requestParam,baseCallback);
    }

    @Override
    public void baseConfigData(Activity activity, BaseCallback baseCallback) {
        RequestParam requestParam=new RequestParam();
        // Sends an empty parameter set, so the endpoint path alone selects the request.
        OkHttpHelper.getInstance().post(activity, "/api/m1/version/base-config", requestParam,baseCallback);

    }

    @Override
    public void sendRedPacg(Activity activity, String remarks, String total_money, String numbers,
                            int type, int scope, String address, double longitude,
                            double latitude, int encrypted, int targets, String link,
                            String thumb, int pay_type, BaseCallback baseCallback) {
        // Unlike the other two calls, this one prefixes the path with the base URL from SPUtils
        // and posts the full address.
        String url=SPUtils.getInstance().getUrl()+"/api/m1/redbag/create-redbag";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("remarks",remarks);
        requestParam.putStr("total_money",total_money);
        requestParam.putStr("numbers",numbers);
        requestParam.putInt("type",type);
        requestParam.putInt("scope",scope);
        requestParam.putStr("address",address);
        requestParam.putDouble("longitude",longitude);
        requestParam.putDouble("latitude",latitude);
        requestParam.putInt("encrypted",encrypted);
        requestParam.putInt("targets",targets);
        // link and thumb are sent only when non-empty. StringUtils.isEmpty treats null and
        // zero-length alike, so either one leaves the key out of the request.
        if (!StringUtils.isEmpty(link)){
            requestParam.putStr("link",link);
        }
        if (!StringUtils.isEmpty(thumb)) {
            requestParam.putStr("thumb", thumb);

        }
        requestParam.putInt("pay_type",pay_type);
        OkHttpHelper.getInstance().post(activity,url,requestParam,baseCallback);
    }
}
