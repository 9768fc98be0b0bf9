/*
 * Turns withdrawal-screen actions into model calls and routes each server reply either to the view
 * or to a short toast. Each public method asks the inherited mModel to send one request. It
 * supplies an anonymous callback that parses the reply text with GsonUtils into a response bean. A
 * code of 0 counts as success and feeds a view method, and any other code shows the bean's
 * message. WeChat linking takes two steps: getWeChatTocken trades an authorization code for tokens
 * and hands them to the view, and bindWeChat sends those tokens to the server.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal;

import android.app.Activity;
import android.text.TextUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.withdrawal.bean.WithDrawalBean;
import io.dcloud.H5A9C1555.code.login.bean.WxAccessTokenBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;
import io.dcloud.H5A9C1555.code.wallet.bean.WalleIndexBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class WithDrawablPresenter extends WithDrawalContract.Presenter{

    @Override
    public void getWallletIndex(Activity activity) {
        // Failures and transport errors go to mView.onRequestError. A successful reply first ends
        // the view's loading state, even when its body later turns out to carry an error code.
        mModel.getWallletIndex(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                mView.onRequestEnd();
                XLog.i("可提现金额数据： " + result);
                WalleIndexBean bean = GsonUtils.gsonFrom(result, WalleIndexBean.class);
                // A reply that does not parse leaves the view untouched and shows no toast. A
                // code-0 reply with no data block is likewise ignored.
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        WalleIndexBean.DataBean data = bean.getData();
                        if (data != null) {
                            mView.setWallData(data);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);

            }
        });
    }

    @Override
    public void getNewWallletIndex(Activity activity) {

    }

    @Override
    public void withdrawalMethord(Activity activity, String money, String code) {
        // Same pattern as getWallletIndex: on code 0 the whole WithDrawalBean goes to
        // finishActivity, otherwise the server message is shown.
        mModel.withdrawalMethord(activity, money, code, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                mView.onRequestEnd();
                XLog.i(result);
                WithDrawalBean bean = GsonUtils.gsonFrom(result, WithDrawalBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        mView.finishActivity(bean);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }
        });
    }
    @Override
    public void sendMsg(Activity activity, String mobile) {
        // Unlike the wallet and withdrawal calls, errors here are only toasted, so the view's
        // request-error handling is never triggered.
        mModel.sendMsg(activity, mobile, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                PublicBean bean = GsonUtils.gsonFrom(result, PublicBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                       // Only a code-0 reply tells the view that the verification code went out.
                       mView.setSendSucess();
                    }else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }
        });
    }

    @Override
    public void getWeChatTocken(String code) {
        // Uses a plain StringCallback because the model sends the token request straight to the
        // WeChat OAuth endpoint rather than through the app's own server helper.
        mModel.getWeChatTocken(code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                T.showShort(e.getMessage());
                XLog.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.i("AccessToken received");
                WxAccessTokenBean bean = GsonUtils.gsonFrom(response, WxAccessTokenBean.class);
                // The access token is the success marker. If the reply does not parse, or its JSON
                // has no access_token field, the raw reply text is shown as a toast and nothing is
                // passed on.
                if (bean == null || TextUtils.isEmpty(bean.getAccess_token())) {
                    T.showShort(response);
                    return;
                }
                String access_token = bean.getAccess_token();
                String openid = bean.getOpenid();
                String unionid = bean.getUnionid();
                // The view, not the server, receives the tokens here; storing them on the server
                // is the separate bindWeChat(Activity, ...) call.
                mView.bindWeChat(unionid, openid, access_token);
            }
        });
    }

    @Override
    public void bindWeChat(Activity activity,String unionid, String openid, String access_token) {
        mModel.bindWeChat(activity,unionid, openid, access_token, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                PublicBean bean = GsonUtils.gsonFrom(result, PublicBean.class);
                // Both branches show the server message, so on success the server's text appears
                // before bindWeChatSucess runs.
                if (bean.getCode() == 0) {
                    T.showShort(bean.getMsg());
                    mView.bindWeChatSucess();
                }else {
                    T.showShort(bean.getMsg());
                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }
        });
    }

    @Override
    public void moneyMethord(Activity activity) {
        // Failures are toasted, while a non-zero code or an unparsable reply is silently dropped
        // with no view update.
        mModel.moneyMethord(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                MyMoneyBean bean = GsonUtils.gsonFrom(result, MyMoneyBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        mView.setMoneyDetials(bean);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }
        });
    }
}
