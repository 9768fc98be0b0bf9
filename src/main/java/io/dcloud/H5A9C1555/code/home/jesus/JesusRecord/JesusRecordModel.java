/*
 * Posts the page number and page size as integer parameters to the lottery-history endpoint
 * through the OkHttpHelper singleton, leaving the response to the given callback; the values are
 * sent as given, with no range check.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusRecord;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class JesusRecordModel implements JesusRecordContract.Model {
    @Override
    public void RequestHistory(Activity activity, int page, int pagesize, BaseCallback callback) {
        RequestParam mRequestParam = new RequestParam();
        mRequestParam.putInt("page", page);
        mRequestParam.putInt("pagesize", pagesize);
        OkHttpHelper.getInstance().post(activity, "/api/m1/jesus-apply/lottery-history", mRequestParam, callback);
    }
}
