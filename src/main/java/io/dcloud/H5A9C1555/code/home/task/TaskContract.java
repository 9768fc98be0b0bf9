package io.dcloud.H5A9C1555.code.home.task;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.task.bean.RQBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;

/**
 * MVP contract for the task screen. The Model makes the network and ad calls, the Presenter
 * connects it to the View, and the View renders the results.
 */
public interface TaskContract {
    interface View extends BaseView {

        /**
         * 设置配置结果
         *
         * @param basicConfigBean
         */
        void setBaseConfigResult(BasicConfigBean basicConfigBean);

        /**
         * 设置请求结果
         *
         * @param rqBean
         */
        void setInvitePoster(RQBean rqBean);

        /**
         * 显示广告
         */
        void showVideoAd(int userTimes);

        /**
         * 设置看视频按钮
         */
        void setVideoImg();

        /**
         * 设置展示广告
         *
         * @param ttRewardVideoAd
         */
        void setRewardVideoAd(TTRewardVideoAd ttRewardVideoAd);
    }

    /**
     * Each call returns its result through the callback or listener it is given, not through a
     * return value.
     */
    interface Model extends BaseModel {
        /**
         * 获取基础配置
         *
         * @param activity
         * @param callback
         */
        void baseConfigData(Activity activity, BaseCallback callback);

        /**
         * 获取邀请海报
         *
         * @param activity
         * @param callback
         */
        void invitePoster(Activity activity, BaseCallback callback);

        /**
         * 请求头条广告
         *
         * @param activity 上下文
         * @param mTTAdNative ttadnative
         * @param rewardVideoAdListener rewardvideolistener
         */
        void initTTAd(Activity activity, TTAdNative mTTAdNative, TTAdNative.RewardVideoAdListener rewardVideoAdListener);

        /**
         * 请求更多金豆
         *
         * @param activity 上下文
         * @param page 页码
         * @param baseCallback 回调
         */
        void requestMyGold(Activity activity, int page, BaseCallback baseCallback);
    }

    /**
     * TaskActivity calls initTTAd and baseConfigData when it starts. It calls loadTTAd and
     * requestMyGold on every video tap. The poster result reaches the View through
     * setInvitePoster.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取配置数据
         *
         * @param activity 上下文
         */
        public abstract void baseConfigData(Activity activity);

        /**
         * 获取邀请海报
         *
         * @param activity 上下文
         */
        public abstract void invitePoster(Activity activity);

        /**
         * 初始化头条广告
         *
         * @param activity 上下文
         */
        public abstract void initTTAd(Activity activity);

        /**
         * 请求更多金豆
         *
         * @param activity 上下文
         * @param page 页码
         */
        public abstract void requestMyGold(Activity activity, int page);

        /**
         * 加载广告
         *
         * @param activity 上下文
         */
        public abstract void loadTTAd(Activity activity);
    }
}
