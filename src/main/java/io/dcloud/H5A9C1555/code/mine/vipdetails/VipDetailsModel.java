/*
 * Posts an empty parameter set to the wallet index endpoint and passes the raw response to the
 * caller's callback.
 */
package io.dcloud.H5A9C1555.code.mine.vipdetails;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

/**
 * @描述 请求会员中心
 */
public class VipDetailsModel implements VipDetailsContract.Model {
    @Override
    public void vipDetails(Activity activity, BaseCallback back) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/wallet/new-index", param, back);
    }
}
