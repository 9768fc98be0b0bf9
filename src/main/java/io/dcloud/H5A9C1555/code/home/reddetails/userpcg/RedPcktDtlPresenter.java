/*
 * Runs each red packet detail request through the model and turns the JSON reply into a bean with
 * GsonUtils.gsonFrom. Every success callback follows the same rule. A null bean is ignored. Code 0
 * hands the bean to the matching View setter, and any other code shows the reply's msg as a short
 * toast. Error replies go to mView.onRequestError. Transport failures reach mView.onInternetError
 * in three of the five requests. The claim request also posts a refresh_home event on the default
 * EventBus. It calls setUserPPcktFaild on a non-zero code, on failure and on error, so the view
 * can reset.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.LeaveSuccessBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.NewsLeaveListBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.RedbagRewardBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RedPcktDtlPresenter extends RedPcktDtlContract.Presenter {

    //红包统一接口
    @Override
    public void requestRedDynamic(Activity context, String redId,int way) {
        // The model builds, signs and sends the request; this callback only interprets the reply.
        mModel.requestRedDynamic(context, redId,way, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                OpenRedPacketBean openRedPacketBean = GsonUtils.gsonFrom(result, OpenRedPacketBean.class);
                // When gsonFrom gives null, nothing happens: no toast and no view call.
                if(openRedPacketBean!=null){
                    // Code 0 means success; for any other code the reply's msg is toasted and the
                    // view is not called.
                    if (openRedPacketBean.getCode()==0) {
                        mView.setRequestRedDynamic(openRedPacketBean);
                    } else {
                        T.showShort( openRedPacketBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String result) {
                // The raw reply text goes to the view first and is then logged at error level.
                mView.onRequestError(result);
                XLog.e(result);
            }
        });
    }

    @Override
    public void requestleaveList(int page, String redId) {
        // page is passed through unchanged; which page to load next is decided by the caller.
        mModel.requestleaveList(page,redId,new BaseCallback(){
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("红包留言列表："+result);
                NewsLeaveListBean newsLeaveListBean =  GsonUtils.gsonFrom(result,NewsLeaveListBean.class);
                if(newsLeaveListBean!=null){
                    if (newsLeaveListBean.getCode()==0) {
                        mView.setRequestLeaveList(newsLeaveListBean);
                    } else {
                        T.showShort( newsLeaveListBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Unlike in requestRedDynamic, a transport failure here is reported to the view.
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
                XLog.e(result);
            }
        });
    }
    @Override
    //留言
    public void addLeaveMethord(Activity activity, String words, String redId, String replyId) {
        // replyId is passed through unchanged; the model sends it as pid.
        mModel.addLeaveMethord(activity, words, redId, replyId,new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                LeaveSuccessBean leaveSuccessBean = GsonUtils.gsonFrom(result,LeaveSuccessBean.class);
                if(leaveSuccessBean!=null){
                    if (leaveSuccessBean.getCode()==0) {
                        mView.setAddLeaveMethord(leaveSuccessBean);
                    } else {
                        T.showShort( leaveSuccessBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
                XLog.e(result);
            }
        });
    }

    /*
    *领取红包（问答接口）
    */
    @Override
    public void requestUserPcgMoney(Activity activity,String sign, String id) {
        mModel.requestUserPcgMoney(activity,sign, id,new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                UserRedBean userRedBean =GsonUtils.gsonFrom(result,UserRedBean.class);
                if(userRedBean!=null){
                    if (userRedBean.getCode()==0) {
                        // getData is read without a null check, so a code-0 reply has to carry a
                        // data object.
                        int current_num=userRedBean.getData().getCurrent_num();
                        int enough_num=userRedBean.getData().getEnough_num();
                        String jeusu_total_money=userRedBean.getData().getJeusu_total_money();
                        String user_nums=userRedBean.getData().getUser_nums();

                        // The event carries the two refresh_home strings, followed by enough_num,
                        // jeusu_total_money, user_nums and current_num in that order. It is posted
                        // before the view hears of the success, and subscribers read the values by
                        // that argument order.
                        EventBus.getDefault().post(new MessageEvents("refresh_home","refresh_home",
                                enough_num,jeusu_total_money,user_nums,current_num));
                        mView.setUserPcktSucess(userRedBean);
                    } else {
                        // Together with the calls in onFailure and onError, this tells the view
                        // about every unsuccessful outcome except a null bean.
                        mView.setUserPPcktFaild();
                        T.showShort( userRedBean.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both calls run, so the view shows the network error and also resets its claim
                // state.
                mView.onInternetError();
                mView.setUserPPcktFaild();
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
                mView.setUserPPcktFaild();
            }
        });


    }
    //用户打赏接口
    @Override
    public void requestRedbagReward(Activity activity, String reward, String id) {
        // reward and id go to the model unchanged; the model signs them.
        mModel.requestRedbagReward(activity, reward, id,new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("红包打赏："+result);
                RedbagRewardBean redbagRewardBean = GsonUtils.gsonFrom(result,RedbagRewardBean.class);
                if(redbagRewardBean!=null){
                    if (redbagRewardBean.getCode()==0) {
                        mView.setRewardDetials(redbagRewardBean);
                    } else {
                        T.showShort( redbagRewardBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
                // Logged at info level, unlike the other error handlers here, which use XLog.e.
                XLog.i(result);
            }
        });
    }

}
