/*
 * Asks the server which ad to play for a given action, then routes the reply to one of the loader
 * callbacks on the registered requestAdListener. The ad-display flag in SPUtils is set to 1 before
 * the request. A failure or an error response resets it to 0, while every other reply leaves it at
 * 1. For a code-0 reply that carries an ad, the ad's bonus and bonus money are saved to SPUtils.
 * The ad's platform code then picks a loader, a "not opened yet" toast, or nothing. For the
 * supported codes, a listener must be registered before the reply arrives.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.map.bean.ADTypeBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class RequestAdListener {
    private final Activity mActivity;
    private requestAdListener adListener;
    private PublickSuggestDailog suggestDailog;
    private final PlayVideoListener playVideo;

    public RequestAdListener(Activity activity) {
        this.mActivity = activity;
        // The video helper is built once per instance, in the constructor.
        playVideo = new PlayVideoListener(mActivity);
    }

    /**
     * 获取广告信息
     */
    public void requestAdDetials(String action) {
        XLog.i("保存广告是否显示状态  16");
        SPUtils.getInstance().setIsShowAd(1);
        RequestParam param = new RequestParam();
        // app_type is always sent as "1", and action is forwarded unchanged from the caller.
        param.putStr("app_type", "1");
        param.putStr("action", action);
        OkHttpHelper.getInstance().post(mActivity, "/api/m1/ad/get-ad-by-user", param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // onFailure covers transport exceptions and shows the exception message. It resets
                // the flag just as onError does.
                T.showShort(e.getMessage());
                XLog.i("保存广告是否显示状态  17");
                SPUtils.getInstance().setIsShowAd(0);
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("请求广告信息" + result);
                ADTypeBean bean = GsonUtils.gsonFrom(result, ADTypeBean.class);
                // An unparseable reply gives a null bean and is ignored without any message. A
                // nonzero code shows the server's msg instead.
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        ADTypeBean.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            if (bean.getData().getAd() != null) {
                                //广告金币
                                ADTypeBean.DataBean.AdBean ad = dataBean.getAd();
                                // The bonus values are saved before dispatch, so they are stored
                                // even when the platform code is empty or unrecognised.
                                SPUtils.getInstance().setAdBonus(ad.getAd_bonus());
                                //广告金币金额
                                SPUtils.getInstance().setAdBonusMoney(ad.getAd_bonus_money());
                                String advertID = ad.getAd_id();
                                String ad_code = ad.getPlatform_code();
                                // 根据平台代码加载对应的广告
                                if (!StringUtils.isEmpty(ad_code)) {
                                    if (ad_code.equals("JRTT-A")) {
                                        //今日头条广告
                                        XLog.e("今日头条 ==== 广告ID" + advertID);
                                        // adListener must already be set here. Otherwise this line
                                        // throws a NullPointerException inside the callback.
                                        adListener.loadTTAdVideo(advertID);

                                    } else if (ad_code.equals("Mintegral-A")) {
                                        XLog.e("MIntegral ==== 广告ID" + advertID);
                                        //MIntegral广告
                                        adListener.loadMIntegralAdVideo(advertID);

                                    }else if (ad_code.equals("LK-A")){
                                        // This code and the next are recognised but only show a
                                        // toast; no loader is called.
                                        T.showShort("链咖广告暂未开通");

                                    }else if (ad_code.equals("WKZJYD-A")){
                                        T.showShort("紫金移动广告暂未开通");

                                    } else if (ad_code.equals("OneWay-A")){
                                            //ONEWAY广告
                                            adListener.loadOneWayAdVideo();

                                    }
                                }

                            }
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // onError carries the server's error message, while onFailure carries the
                // exception's. Both reset the flag to 0.
                T.showShort(errorMsg);
                XLog.i("保存广告是否显示状态  18");
                SPUtils.getInstance().setIsShowAd(0);
            }
        });

    }

    /**
     * 注册自定义监听事件
     */
    public void setRequestAdListener(requestAdListener requestAdListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.adListener = requestAdListener;
    }

    /**
     * 设置监听接口
     */
    public interface requestAdListener {
        /**
         * Each reply triggers at most one of these methods, chosen by platform code. The OneWay
         * loader receives no ad id.
         */
        void loadTTAdVideo(String advertID);

        void loadMIntegralAdVideo(String advertID);

        void loadOneWayAdVideo();

    }
}
