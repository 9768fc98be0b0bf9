/*
 * Builds the two network requests for the lottery page and hands each to OkHttpHelper as a POST,
 * passing the caller's callback straight through so the presenter receives the reply.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusTwo;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

public class JesusChristModel implements JesusTwoContract.Model {

    @Override
    public void requestLotteryResult(Activity activity, BaseCallback callback) {
        // The address is the base URL stored in SPUtils followed by the lottery-result path, and
        // the request carries no parameters.
        String url= SPUtils.getInstance().getUrl() +"/api/m1/jesus-apply/lottery-result";
        RequestParam requestParam=new RequestParam();
        OkHttpHelper.getInstance().post(activity,url,requestParam,callback);
    }

    @Override
    public void requestRule(Activity activity, String type, BaseCallback callback) {
        RequestParam requestParam=new RequestParam();
        // The caller's type value is the only parameter sent with the rule request.
        requestParam.putStr("type",type);
        String url="/api/m1/message/get-rule";
        OkHttpHelper.getInstance().post(activity,url,requestParam,callback);
    }

}
