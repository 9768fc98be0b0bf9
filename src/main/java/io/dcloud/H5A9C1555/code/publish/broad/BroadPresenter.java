/*
 * Runs each screen request through the model and turns its callback into View calls. For all three
 * requests, a network failure goes to onInternetError, and a server error goes to onRequestError
 * with the raw body. A success body is parsed with GsonUtils and forwarded when its code is 0;
 * otherwise its message goes to T.showShort. When gsonFrom returns null, nothing happens. mModel
 * and mView come from BasePresenter and must be attached before any of these methods runs.
 */
package io.dcloud.H5A9C1555.code.publish.broad;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;
import io.dcloud.H5A9C1555.code.publish.bean.LabelBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class BroadPresenter extends BroadContract.Presenter {
    @Override
    public void saveClick(Activity activity, String label) {
        mModel.saveClick(activity, label, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
    
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // Only the code and message of the LabelBean are used; on code 0, the message
                // itself is what the view receives.
                LabelBean baseBeans = GsonUtils.gsonFrom(result, LabelBean.class);
    
                if (baseBeans != null) {
                    if (baseBeans.getCode() == 0) {
                        mView.setSaveResult(baseBeans.getMsg());
                    } else {
                        io.dcloud.H5A9C1555.code.utils.T.showShort(baseBeans.getMsg());
                    }
                }
            }
    
            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void baseConfigData(Activity activity) {
        mModel.baseConfigData(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                BasicConfigBean baseBeans = GsonUtils.gsonFrom(result, BasicConfigBean.class);
                if (baseBeans != null) {
                    if (baseBeans.getCode() == 0) {
                        // A code of 0 with no data is passed over silently, so the view only
                        // receives a config that has data.
                        if (baseBeans.getData() != null) {
                            mView.setBaseConfigResult(baseBeans);
                        }
                    } else {
                        io.dcloud.H5A9C1555.code.utils.T.showShort(baseBeans.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void sendRedPacg(Activity activity, String remarks, String total_money, String numbers,
                            int type, int scope, String address, double longitude,
                            double latitude, int encrypted, int targets, String link,
                            String thumb, int pay_type) {
        mModel.sendRedPacg(activity, remarks, total_money, numbers, type, scope, address,
                longitude, latitude, encrypted, targets, link, thumb, pay_type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // The raw body is searched for this fixed balance-shortage text before any
                // parsing. A match opens the view's dialog instead of reaching the bean or the
                // message path.
                if (result.contains("余额不足")){
                    mView.showMyDialog();
                }else {
                    // Without that text, the body goes through the same code-0 check as the other
                    // requests and forwards the whole BalancePayBean on success.
                    BalancePayBean baseBeans = GsonUtils.gsonFrom(result, BalancePayBean.class);
                    if (baseBeans != null) {
                        if (baseBeans.getCode() == 0) {
                            mView.setSendRedPacg(baseBeans);
                        } else {
                            io.dcloud.H5A9C1555.code.utils.T.showShort(baseBeans.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });
    }
}
