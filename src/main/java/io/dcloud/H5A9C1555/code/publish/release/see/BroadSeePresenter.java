/*
 * Turns the server's JSON replies for the broadcast-see screen into calls on the view. Each public
 * method forwards its arguments to the model together with an anonymous BaseCallback. On success
 * the callback parses the body with GsonUtils and branches on the reply code. Network failures go
 * to onInternetError and error replies go to onRequestError. The inherited mModel and mView must
 * be non-null by the time a request starts and its callback fires.
 */
package io.dcloud.H5A9C1555.code.publish.release.see;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.DeletQuestionBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.PayFaildBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.WxPayBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class BroadSeePresenter extends BroadSeeContract.Presenter {
    /**
     * Creates a red packet; the outcome reaches the view by one of three paths chosen by the reply
     * code, and a null parse result is ignored without telling the view.
     */
    @Override
    public void sendRedPacg(Activity activity, String remarks, String total_money, String numbers, int type, int scope, String address, double longitude, double latitude, int encrypted, int targets, String link, String thumb, int pay_type) {
        mModel.sendRedPacg(activity, remarks, total_money, numbers, type, scope, address, longitude, latitude, encrypted, targets, link, thumb,pay_type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // The body is first parsed as BalancePayBean only to read the code and message; it
                // is parsed again below when the code is 11.
                BalancePayBean redPac = GsonUtils.gsonFrom(result, BalancePayBean.class);
                if(null != redPac){
                    switch (redPac.getCode()){
                        case 0:
                            // Code 0 passes the whole parsed bean to the view as the created
                            // packet.
                            mView.setSendRedPacg(redPac);
                            break;
                        case 11:
                            // Code 11 re-reads the same body as PayFaildBean to get the via id,
                            // via type and amount to pay, which go to showMyDialog in that order;
                            // if data is missing, nothing is shown.
                            PayFaildBean payFaildBean = GsonUtils.gsonFrom(result, PayFaildBean.class);
                            if(null != payFaildBean){
                                switch (payFaildBean.getCode()){
                                    case 11:
                                        PayFaildBean.DataBean data = payFaildBean.getData();
                                        if(null != data){
                                            String via_id = data.getVia_id();
                                            String via_type = data.getVia_type();
                                            String pay_amount = data.getPay_amount();
                                            mView.showMyDialog(via_id,via_type,pay_amount);
                                        }
                                        break;
                                }
                            }
                            break;
                        // Any other code shows the server's message as a short toast and leaves
                        // the view untouched.
                        default:
                            T.showShort(redPac.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The server's error text goes to the view unchanged.
                mView.onRequestError(errorMsg);
            }
        });
    }

    /**
     * Takes the via type before the via id, the reverse of the order in which showMyDialog
     * receives them from a code-11 reply.
     */
    @Override
    public void requestWxPay(Activity activity, String viaType, String viaId) {
        mModel.requestWxPay(activity, viaType, viaId, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                WxPayBean wxPayBean = GsonUtils.gsonFrom(result, WxPayBean.class);
                if(null != wxPayBean){
                    switch (wxPayBean.getCode()){
                        case 0:
                            WxPayBean.DataBean data = wxPayBean.getData();
                            // A code-0 reply with no data does nothing at all.
                            if(null != data){
                                String appid = data.getAppid();
                                String money = data.getMoney();
                                String noncestr = data.getNoncestr();
                                String packageX = data.getPackageX();
                                String partnerid = data.getPartnerid();
                                String sign = data.getSign();
                                String timestamp = data.getTimestamp();
                                String prepayid = data.getPrepayid();
                                // prepayid is passed ahead of sign and timestamp, so the argument
                                // order differs from the order the getters are read above.
                                mView.setWxPayResult(appid,money,noncestr,packageX,partnerid,prepayid,sign,timestamp);
                            }
                            break;
                        default:
                            // Any other code shows the server message as a toast instead of
                            // calling the view.
                            T.showShort(wxPayBean.getMsg());
                            break;
                    }
                }
            }
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
            @Override
            public void onError(Response response, String errorMsg) {
                // Here the error is logged before it is shown; requestDeletTask does the reverse,
                // and both end in the same view call.
                XLog.e(errorMsg);
                mView.onRequestError(errorMsg);
            }
        });
    }

    /**
     * Deletes a task. A successful reply is only logged, so the view gets no success callback for
     * it.
     */
    @Override
    public void requestDeletTask(Activity activity, String id) {
        mModel.requestDeletTask(activity, id, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                DeletQuestionBean deletQuestion = GsonUtils.gsonFrom(result, DeletQuestionBean.class);
                if(null != deletQuestion){
                    switch (deletQuestion.getCode()){
                        case 0:
                            XLog.i("删除任务成功");
                            break;
                        // A non-zero code shows the server message as a short toast.
                        default:
                            T.showShort(deletQuestion.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
                XLog.e(errorMsg);
            }
        });
    }


}
