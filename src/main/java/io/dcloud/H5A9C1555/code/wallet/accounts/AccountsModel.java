/*
 * Posts the page number as the page parameter through the shared OkHttpHelper and leaves the reply
 * to the given callback.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class AccountsModel implements AccountsContract.Model {

    @Override
    public void requestAccountsDetials(Activity activity, int page, BaseCallback baseCallback) {
        RequestParam params = new RequestParam();
        // Page numbers start at 1, matching what AccountsActivity sends.
        params.putInt("page",page);
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/account-details/", params, baseCallback);
    }
}
