/*
 * Turns the page's two server replies into view calls and loads one native ad into a given
 * container. Each request goes through mModel with a callback that parses the JSON with GsonUtils.
 * A code 0 reply is forwarded to mView, and any other code shows the server message. Network
 * failures go to onInternetError and request errors go to onRequestError. The ad path needs
 * refreshAd to run first, because it creates mTTAdNative, which refreshTTAd2 then uses.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusTwo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.jesus.bean.OpenResultBean;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.publicBean.bean.RuleBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class JesusChristPresenter extends JesusTwoContract.Presenter {
    /**
     * Created in refreshAd and read in refreshTTAd2, so it stays null until refreshAd has run.
     */
    private TTAdNative mTTAdNative;
    private Button mCreativeButton;

    @Override
    public void requestLotteryResult(Activity activity) {
        mModel.requestLotteryResult(activity, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {//数据请求失败
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {//数据请求成功返回
                XLog.i(result);
                // A null parse result is dropped with nothing shown. A code 0 reply reaches the
                // view only when its data is present, so setLotteryResult can rely on getData()
                // being non-null.
                OpenResultBean openResultBean = GsonUtils.gsonFrom(result, OpenResultBean.class);
                if (openResultBean != null) {
                    if (openResultBean.getCode() == 0) {
                         if (openResultBean.getData()!=null){
                             mView.setLotteryResult(openResultBean);
                         }
                    } else {
                        // Any non-zero code shows the server's msg text as a short toast instead
                        // of updating the view.
                        T.showShort(openResultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {//数据请求出错
                mView.onRequestError(errorMsg);
            }
        });
    }

    @Override
    public void requestRule(Activity activity, String type) {
        mModel.requestRule(activity, type, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {//数据请求失败
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {//数据请求成功返回
                XLog.i(result);
                // Same shape as the lottery reply: code 0 with data opens the rule dialog with its
                // title and HTML content, other codes toast msg, and an unparseable body does
                // nothing.
                RuleBean ruleBean = GsonUtils.gsonFrom(result, RuleBean.class);
                if (ruleBean != null) {
                    if (ruleBean.getCode() == 0) {
                        RuleBean.DataBean data = ruleBean.getData();
                        if (data != null) {
                            String title = data.getTitle();
                            String content = data.getContent();
                            mView.showRuleDialog(title,content);
                        }
                    } else {
                        T.showShort(ruleBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {//数据请求出错
                mView.onRequestError(errorMsg);
            }
        });
    }

    /**
     * Gets the shared TTAdManager, asks for any permissions it needs, builds the native loader on
     * the application context and then loads the ad straight away.
     */
    @Override
    public void refreshAd(Activity activity, FrameLayout containertt2) {
        //创建TTAdNative对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限，如read_phone_state
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
        refreshTTAd2(activity,containertt2);

    }

    /**
     * Asks for one native ad with the fixed slot id and a 690 by 388 image. On success it inflates
     * R.layout.native_ad and puts it into containertt2, replacing whatever the container held.
     */
    @Override
    public void refreshTTAd2(Activity activity, FrameLayout containertt2) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945275663") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
            }
            // Created on the first load this listener receives and reused afterwards. Each
            // refreshTTAd2 call makes a new listener, so the instance is not shared across calls.
            private ADSetData adSetData;
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is shown. A null list, an empty list or a null first entry
                // leaves the container unchanged.
                if (ads==null || ads.isEmpty() || ads.get(0)==null){
                    return;
                }
                // Inflated with attachToRoot false, so the container's layout params apply but the
                // view is added only after the old contents are removed.
                View view = LayoutInflater.from(activity).inflate(R.layout.native_ad, containertt2, false);
                if (view ==null){
                    return;
                }

                containertt2.removeAllViews();//防止重复添加广告控件
                containertt2.addView(view);
                if (adSetData==null){
                    adSetData = new ADSetData(activity,containertt2);
                }
                adSetData.setAdData(view, ads.get(0));

            }
        });

    }




}
