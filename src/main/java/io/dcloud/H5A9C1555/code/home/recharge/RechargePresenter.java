/*
 * Runs the four recharge-screen requests through the model and turns each JSON reply into a view
 * call. Each success handler logs the raw body and parses it with GsonUtils. It goes on only when
 * the parsed code is 0, while another code shows the server's message as a toast. Only baseConfig
 * leads further, because the activity starts the wallet request from its result.
 */
package io.dcloud.H5A9C1555.code.home.recharge;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.recharge.bean.RechargeBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.RuleBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class RechargePresenter extends RechargeContract.Presenter {

    @Override
    public void baseConfig(Activity activity) {
        mModel.baseConfig(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // A null result means the body could not be parsed, and nothing is shown.
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(result, BasicConfigBean.class);
                if (basicConfigBean != null) {
                    if (basicConfigBean.getCode()== 0) {
                        List<BasicConfigBean.DataBean.RechargeBean> recharge = basicConfigBean.getData().getRecharge();
                        // An empty or missing package list never reaches the view, so the grid
                        // stays empty and the wallet request that setBaseConfigResult would start
                        // is never made.
                        if (recharge != null && recharge.size() != 0) {
                            mView.setBaseConfigResult(recharge);
                        }
                    } else {
                        io.dcloud.H5A9C1555.code.utils.T.showShort(basicConfigBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(errorMsg);
            }
        });
    }

    @Override
    public void requestWalletIndex(Activity activity) {
        mModel.requestWalletIndex(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                MyMoneyBean myMoneyBean = GsonUtils.gsonFrom(result, MyMoneyBean.class);
                if (myMoneyBean != null) {
                    if (myMoneyBean.getCode() == 0) {
                        MyMoneyBean.DataBean data = myMoneyBean.getData();
                        // Without a data object the balance and banner stay as they are.
                        if (data != null) {
                            mView.setWalletResult(data);
                        }
                    } else {
                        io.dcloud.H5A9C1555.code.utils.T.showShort(myMoneyBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(errorMsg);
            }
        });
    }

    @Override
    public void pays(Activity activity, String id) {
        // Blocks a request with no package chosen: the empty initial id, or a null, shows the
        // toast and returns.
        if (StringUtils.isEmpty(id)) {
            io.dcloud.H5A9C1555.code.utils.T.showShort("请选择充值金额！");
            return;
        }
        mModel.pays(activity, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                RechargeBean rechargeBean = GsonUtils.gsonFrom(result, RechargeBean.class);
                if (rechargeBean == null) {
                    return;
                }
                // Code 0 carries the prepaid order fields. They are handed over unchanged in the
                // view's parameter order, and the server's sign is passed along because nothing is
                // signed here.
                if (rechargeBean.getCode() == 0) {
                    RechargeBean.DataBean data = rechargeBean.getData();
                    String appid = data.getAppid();
                    String noncestr = data.getNoncestr();
                    String packageX = data.getPackageX();
                    String prepayid = data.getPrepayid();
                    String partnerid = data.getPartnerid();
                    String sign = data.getSign();
                    // Read as an int; the activity turns it into a string for the payment builder.
                    int timestamp = data.getTimestamp();

                    mView.setPayResult(appid, partnerid, prepayid, noncestr, timestamp, sign, packageX);


                } else {
                    io.dcloud.H5A9C1555.code.utils.T.showShort(rechargeBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(errorMsg);
            }
        });
    }

    @Override
    public void getTitleRule(Activity activity, String type) {
        mModel.getTitleRule(activity, type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                RuleBean ruleBean = GsonUtils.gsonFrom(result, RuleBean.class);
                if (ruleBean != null) {
                    if (ruleBean.getCode() == 0) {
                        RuleBean.DataBean data = ruleBean.getData();
                        // Only a reply that has a data object updates the dialog.
                        if (data != null) {
                            String title = data.getTitle();
                            String content = data.getContent();
                            // Content goes first and title second, matching showTitleRule's
                            // parameter order.
                            mView.showTitleRule(content, title);
                        }
                    } else {
                        io.dcloud.H5A9C1555.code.utils.T.showShort(ruleBean.getMsg());
                    }

                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

}
