/*
 * Data layer for the task screen: three methods post to fixed API paths through the shared
 * OkHttpHelper with the given callback, and one asks the ad SDK for a rewarded video. Results are
 * not handled here; they go straight to the passed callback or ad listener.
 */
package io.dcloud.H5A9C1555.code.home.task;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tencent.mm.opensdk.utils.Log;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskModel implements TaskContract.Model {
    @Override
    public void baseConfigData(Activity activity, BaseCallback callback) {
        RequestParam param = new RequestParam();
        // Sent with an empty parameter set.
        OkHttpHelper.getInstance().post(activity, "/api/m1/version/base-config", param, callback);
    }

    @Override
    public void invitePoster(Activity activity, BaseCallback callback) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/user/invite-poster", param, callback);
    }

    @Override
    public void initTTAd(Activity activity, TTAdNative mTTAdNative, TTAdNative.RewardVideoAdListener rewardVideoAdListener) {
        int userId = SPUtils.getInstance().getUserId();
        Log.i("头条日志----", "用户id" + userId);
        // The slot asks for a vertical 1080x1920 video with deep links allowed and the stored user
        // id attached; the loaded ad arrives through rewardVideoAdListener.
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId("945246535").setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setUserID(String.valueOf(userId)).setOrientation(TTAdConstant.VERTICAL).build(), rewardVideoAdListener);
    }

    @Override
    public void requestMyGold(Activity activity, int page, BaseCallback baseCallback) {
        // The sign string is built by MapSortDemo from a map holding the timestamp and page, and
        // those two fields are also posted beside it.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("page", page);
        // 排序
        String mapSortString = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(activity, "/api/m1/mall/my-gold", param, baseCallback);
    }
}
