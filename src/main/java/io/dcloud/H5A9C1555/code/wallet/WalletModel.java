/*
 * Sends the wallet summary request as a POST with an empty parameter set through the shared
 * OkHttpHelper and passes the raw reply to the caller's callback.
 */
package io.dcloud.H5A9C1555.code.wallet;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class WalletModel implements WalletContract.Model {

    @Override
    public void moneyMethord(Activity activity, BaseCallback callback) {
        RequestParam params = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/wallet/new-index", params, callback);
    }
}
