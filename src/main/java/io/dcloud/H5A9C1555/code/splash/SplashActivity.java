/*
 * Shows a splash ad in splashContainer and then opens MainActivity, once. initView sets up the SDK
 * through MyApplication before initData requests the ad. Every outcome ends in goToMainActivity: a
 * load error, a timeout, an ad without a view, or the display timer running out. The started flag
 * lets only the first call navigate, and later calls do nothing.
 */
package io.dcloud.H5A9C1555.code.splash;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

/**
 * 开屏页：没有缓存的开屏图时使用，展示穿山甲开屏广告，结束或无广告时进入首页
 */
public class SplashActivity extends BaseActivity {
    //开屏广告最长等待时间
    private static final int AD_TIME_OUT = 3000;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    /**
     * Set by the first goToMainActivity call, so MainActivity starts at most once even if a
     * timeout and the delayed display runnable both fire.
     */
    private boolean started;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        //首次登录后SDK尚未初始化，在用广告前初始化
        MyApplication.getInstances().create();
    }

    @Override
    public void initData() {
        // Asks for a 1080x1920 image with deep links supported. The same AD_TIME_OUT of 3000 ms is
        // used twice: as the load timeout passed at the end of loadSplashAd, and as the display
        // time after the ad view is shown.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                XLog.i("开屏广告加载失败：" + code + " " + message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                // Called when loading takes longer than AD_TIME_OUT, so the user waits at most
                // about 3 s before reaching the main screen.
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A loaded ad that has no view is handled like a failure and goes straight to the
                // main screen.
                if (ad == null || ad.getSplashView() == null) {
                    goToMainActivity();
                    return;
                }
                // Clearing the container first keeps only one ad view in it.
                splashContainer.removeAllViews();
                splashContainer.addView(ad.getSplashView());
                // The ad stays on screen for AD_TIME_OUT (3000 ms) and then the main screen opens.
                // If another path has already left, the started check turns this run into a no-op.
                splashContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMainActivity();
                    }
                }, AD_TIME_OUT);
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void initListener() {
    }

    private void goToMainActivity() {
        // Error, timeout and the delayed runnable can each reach this method. The flag blocks a
        // second navigation, and isFinishing stops a late call after finish().
        if (started || isFinishing()) return;
        started = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
