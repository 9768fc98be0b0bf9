/*
 * Runs the wallet fetch through the model and routes the reply. A body that parses to a bean with
 * code 0 reaches the view, an error message is shown as a toast and logged, and a transport
 * failure changes nothing.
 */
package io.dcloud.H5A9C1555.code.wallet;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import okhttp3.Request;
import okhttp3.Response;

public class WalletPresenter extends WalletContract.Presenter {
    @Override
    public void moneyMethord(Activity activity) {
        mModel.moneyMethord(activity, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                MyMoneyBean moneyBean = GsonUtils.gsonFrom(result, MyMoneyBean.class);
                // Any other code, or a body that does not parse, leaves the screen as it was.
                if (moneyBean!=null&&moneyBean.getCode()==0){
                    mView.setMoneyDetials(moneyBean);
                }

            }

            @Override
            public void onError(Response response, String msg) {
                T.showShort(msg);
                XLog.e(msg);
            }


        });
    }
}
