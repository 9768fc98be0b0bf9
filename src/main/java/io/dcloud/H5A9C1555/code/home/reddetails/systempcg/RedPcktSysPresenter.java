/*
 * Runs red packet requests through the Model and turns each response into toasts, View calls and
 * EventBus events. Every success callback parses the body with GsonUtils and acts only when the
 * bean is non-null, with code 0 meaning success and any other code showing the server's msg.
 * Detail responses reach receiveSysDetials, and money claims reach setSysPcktSucess or
 * setSysPcktFaild; a gold claim calls setSysPcktSucess with null, so the View must accept a null
 * bean.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.GetRedPacgBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.GoldMoneyBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.ReceiveSystemClickBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RedPcktSysPresenter extends RedPcktSysContract.Presenter {


    @Override
    public void requestRedDynamic(Activity mContext, String id, String type,int way) {
        mModel.requestRedDynamic(mContext,id, type, way, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                XLog.i(body);
                // type is parsed on each response; only types 1 and 8 are read into a
                // ReceiveSystemClickBean, any other number leaves the response unused, and a
                // non-numeric type throws NumberFormatException inside the callback.
                if (Integer.parseInt(type) == 1 || Integer.parseInt(type) == 8) {
                    ReceiveSystemClickBean bean = GsonUtils.gsonFrom(body, ReceiveSystemClickBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            mView.receiveSysDetials(bean);
                        } else {
                            T.showShort(bean.getMsg());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, String message) {
                T.showShort(message);
                XLog.e(message);
            }
        });
    }

    @Override
    public void requestSystemNtw(Activity mContext, String location, String id,
                                 String token,String flag,String type,String encrypted) {
        // Mirrors the Model's routing: type "4" claims gold with location as the token argument,
        // and any other type claims money.
        if (type.equals("4")){
            requestGoldMoney(mContext, id, location);
        }else {
            requestSystemMoney(mContext, location, id, token, flag, type, encrypted);
        }
    }

    @Override
    public void requestGoldMoney(Activity mContext, String id, String token) {

        mModel.requestGoldMoney(mContext, id, token, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                XLog.i("领取余额红包接口："+body);

                GoldMoneyBean bean = GsonUtils.gsonFrom(body, GoldMoneyBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        GoldMoneyBean.DataBean data = bean.getData();
                        String user_gold = data.getUser_gold();
                        int current_num = data.getCurrent_num();
                        String user_nums = data.getUser_nums();
                        T.showShort(bean.getMsg());
                        // The event is posted sticky, so a subscriber that registers after this
                        // claim still receives the new gold balance, the counts and the
                        // "GoldMoney_" tag.
                        EventBus.getDefault().postSticky(new MessageEvents(user_gold, "GoldMoney_", user_nums, String.valueOf(current_num)));
                        // the screen marks the row received as for a money packet (its success ignores the bean)
                        mView.setSysPcktSucess(null);
                    }else {
                        T.showShort(bean.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, String message) {
                T.showShort(message);
            }
        });
    }

    @Override
    public void requestSystemMoney(Activity mContext, String location, String id, String token,String flag, String type, String encrypted) {
        mModel.requestSystemMoney(mContext,location, id, token,flag,type,encrypted, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Every failure path of the money claim calls setSysPcktFaild, so the View can
                // reset its claim state; only a null bean ends with no View call.
                T.showShort("网络异常！");
                mView.setSysPcktFaild();
            }

            @Override
            public void onSuccess(Response response, String body) {
                XLog.i(body);
                GetRedPacgBean bean = GsonUtils.gsonFrom(body, GetRedPacgBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        int current_num = bean.getData().getCurrent_num();
                        int enough_num = bean.getData().getEnough_num();
                        String user_nums = bean.getData().getUser_nums();
                        // The View is told first, then a non-sticky event carries enough_num,
                        // user_nums and current_num under the refresh_home tag, reaching only
                        // subscribers registered at that moment.
                        mView.setSysPcktSucess(bean);
                        EventBus.getDefault().post(new MessageEvents("refresh_home","refresh_home",Integer.valueOf(enough_num),"jeusu_total_money",user_nums,Integer.valueOf(current_num)));
                    } else {
                        mView.setSysPcktFaild();
                        T.showShort(bean.getMsg());
                    }
                }
            }
            @Override
            public void onError(Response response, String message) {

                T.showShort(message);
                XLog.e(message);
                mView.setSysPcktFaild();
            }
        });
    }


}
