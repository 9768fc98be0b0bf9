/*
 * Claims red packets and gold rewards over HTTP for a bound activity. MyBinder is the entry point.
 * User packets go to requestUserMoney. System packets go to requestGoldMoney when type is "4" and
 * to requestSystemMoney otherwise. requestInteractive claims the packet whose id SPUtils holds.
 * Each call posts through OkHttpHelper and reports back only through toasts and EventBus events:
 * user and system claims post "refresh_home" events with counts, while gold and interactive claims
 * post sticky events.
 */
package io.dcloud.H5A9C1555.code.home.service;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.bean.WebInterBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.GetRedPacgBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.GoldMoneyBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RedPacketService extends Service implements DialogInterface.OnKeyListener {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder; callers use its methods rather than start commands.
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        /**
         * 用户网络请求
         */
        public void requestUserNtw(Activity activity, String sign, String id, String encrypted) {
            requestUserMoney(activity, sign, id, encrypted);
        }

        //系统网络请求
        public void requestSystemNtw(Activity activity, String sign, String id, String fromId, String from, String type, String encrypted) {
            // Type "4" selects the gold endpoint, which sends only id and sign. Every other value
            // goes to the system endpoint with the full parameter set.
            switch (type) {
                case "4"://系统黄金得红包
                    requestGoldMoney(activity, id, sign);
                    break;
                default:
                    requestSystemMoney(activity, sign, id, fromId, from, type, encrypted);
                    break;
            }
        }

        public void requestInteractive(Activity mActivity) {
            // The active packet id comes from SPUtils. MapSortDemo builds the sign from a map
            // holding this id and the current time, and the id and timestamp are also sent as
            // parameters.
            String activeID = SPUtils.getInstance().getActiveID();
            long timestamp = MyDateUtils.getCurrentTimeMillis();
            Map<String, Object> mParamMap = new HashMap<>();
            mParamMap.put("timestamp", timestamp);
            mParamMap.put("id", activeID);
            String sign = MapSortDemo.getMapSortString(mParamMap);

            String url = SPUtils.getInstance().getUrl() + "/api/m1/new-redbag/receive-interactive";
            RequestParam param = new RequestParam();
            param.putStr("sign", sign);//加密
            param.putStr("id", activeID);
            param.putInt("timestamp", (int) timestamp);
            OkHttpHelper.getInstance().postNoLoading(url, param, new BaseCallback() {
                @Override
                public void onSuccess(Response response, String s) {
                    XLog.i("领取互动红包：" + s);
                    WebInterBean webInterBean = GsonUtils.gsonFrom(s, WebInterBean.class);
                    if (webInterBean == null) {
                        return;
                    }
                    // Only code 0 posts anything. The sticky event keeps the server message,
                    // tagged "webview_red", for a subscriber that registers later.
                    if (webInterBean.getCode() == 0) {
                        String msg = webInterBean.getMsg();
                        EventBus.getDefault().postSticky(new MessageEvents(msg, "webview_red"));
                    }
                }

                @Override
                public void onError(Response response, String s) {
                    // onError shows the server text; onFailure, the network case, does nothing.
                    T.showShort(s);
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }
            });

        }
    }

    /**
     * 请求金币互动红包
     */
    private void requestGoldMoney(Activity activity, String id, String sign) {
        // Sends only sign and id, with no encrypted value or type.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/new-gold-receive";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("id", id);
        OkHttpHelper.getInstance().postNoLoading(url, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String s) {
                XLog.i("领取余额红包接口：" + s);
                GoldMoneyBean goldMoneyBean = GsonUtils.gsonFrom(s, GoldMoneyBean.class);
                if (goldMoneyBean != null) {
                    // On code 0, the gold total, user_nums and current_num go out as a sticky
                    // "GoldMoney_" event after the toast; any other code only shows the message. A
                    // response that does not parse gives a null bean, and nothing is shown.
                    if (goldMoneyBean.getCode() == 0) {//领取成功
                        GoldMoneyBean.DataBean data = goldMoneyBean.getData();
                        String jeusu_total_money = data.getUser_gold();
                        int current_num = data.getCurrent_num();
                        String user_nums = data.getUser_nums();
                        String msg = goldMoneyBean.getMsg();
                        //刷新当前页
                        T.showShort(msg);
                        EventBus.getDefault().postSticky(new MessageEvents(jeusu_total_money, "GoldMoney_",
                                user_nums, String.valueOf(current_num)));
                    } else {
                        String msg = goldMoneyBean.getMsg();
                        T.showShort(msg);
                    }
                }
            }

            @Override
            public void onError(Response response, String s) {
                T.showShort(s);
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }


    /**
     * 请求系统红包接口
     */

    private void requestSystemMoney(Activity activity, String sign,
                                    String id, String fromId, String from,
                                    String type, String encrypted) {

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);//加密
        param.putStr("id", id);
        param.putStr("encrypted", encrypted);
        // When from is "have", the packet came from another user: from_id is added and type is
        // forced to "3", ignoring the type argument.
        if (from.equals("have")) {
            param.putStr("from_id", fromId);//发送红包人ID
            param.putStr("type", String.valueOf(3));
        } else {
            param.putStr("type", type);
        }
        OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-sys-receive", param, new BaseCallback() {

            @Override
            public void onSuccess(Response response, String s) {
                XLog.i(s);
                GetRedPacgBean getRedPacgBean = GsonUtils.gsonFrom(s, GetRedPacgBean.class);
                if (getRedPacgBean != null) {
                    // Code 0 toasts and posts a non-sticky "refresh_home" event carrying
                    // enough_num, user_nums and current_num; other codes only show the message.
                    if (getRedPacgBean.getCode() == 0) {//领取成功
                        String msg = getRedPacgBean.getMsg();
                        T.showShort(msg);
                        int current_num = getRedPacgBean.getData().getCurrent_num();
                        int enough_num = getRedPacgBean.getData().getEnough_num();
                        String user_nums = getRedPacgBean.getData().getUser_nums();
                        EventBus.getDefault().post(new MessageEvents("refresh_home", "refresh_home", enough_num,
                                "jeusu_total_money", user_nums, current_num));

                    } else {
                        String msg = getRedPacgBean.getMsg();
                        T.showShort(msg);
                    }
                }
            }

            @Override
            public void onError(Response response, String s) {
                T.showShort(s);
                // s is logged only when it is not null; the toast above is shown either way.
                if (s != null) {
                    XLog.i(s);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


    /**
     * 请求用户红包接口
     */
    public void requestUserMoney(Activity activity, String sign, String id, String encrypted) {
        // Claims a user packet. Unlike the system claim, it sends no type or from_id.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/new-receive";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);//加密
        param.putStr("id", id);
        param.putStr("encrypted", encrypted);
        OkHttpHelper.getInstance().postNoLoading(url, param, new BaseCallback() {

            @Override
            public void onSuccess(Response response, String s) {
                XLog.i(s);
                UserRedBean userRedBean = GsonUtils.gsonFrom(s, UserRedBean.class);
                if (userRedBean != null) {
                    // Code 0 posts "refresh_home" with the same counts as the system claim, plus
                    // the returned jeusu_total_money.
                    if (userRedBean.getCode() == 0) {//领取成功
                        String msg = userRedBean.getMsg();
                        int current_num = userRedBean.getData().getCurrent_num();
                        int enough_num = userRedBean.getData().getEnough_num();
                        String jeusu_total_money = userRedBean.getData().getJeusu_total_money();
                        String user_nums = userRedBean.getData().getUser_nums();
                        T.showShort(msg);
                        EventBus.getDefault().post(new MessageEvents("refresh_home", "refresh_home", enough_num,
                                jeusu_total_money, user_nums, current_num));
                    } else {
                        String msg = userRedBean.getMsg();
                        T.showShort(msg);
                    }
                }
            }

            @Override
            public void onError(Response response, String s) {
                T.showShort(s);
                if (s != null) {
                    XLog.i(s);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
