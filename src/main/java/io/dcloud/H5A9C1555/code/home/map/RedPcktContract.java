/*
 * Defines the MVP contract for the red-packet map screen. Model declares the requests: user info,
 * device upload, version check, APK download, announcements, wallet, configuration, red-packet
 * list, login, opening a packet and ad loading. Each reports back through a BaseCallback, a
 * DownLoadCallBack, a FileDownloadListener or an ad SDK listener. Presenter is tied to both Model
 * and View through BasePresenter and declares the same actions, mostly without callback
 * parameters. View declares the setters and events through which results, download progress,
 * loading state and ad outcomes reach the screen.
 */
package io.dcloud.H5A9C1555.code.home.map;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.map.bean.InteractiveBean;
import io.dcloud.H5A9C1555.code.home.map.bean.NationalNewsBean;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.map.bean.TestInteractiveBean;
import io.dcloud.H5A9C1555.code.home.map.bean.UserWalletBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.DownLoadCallBack;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;

import java.io.File;
import java.util.List;

public interface RedPcktContract {
    /**
     * Every method here returns void and hands its result to a listener, except downApk, which
     * also returns the task it creates.
     */
    interface Model extends BaseModel {
        void requestPersionInfo(Activity context, BaseCallback baseBack);
        //注册设备信息数据上传
        void commitDeviceInfo(Activity context, int width, int height, String imsi, int netWorkState
                , String oaid, String manufacturer,boolean isRoot, BaseCallback baseBack);
        /**
         * Version lookup. Its result reaches the screen through setUpdateUrl or updateReconnect,
         * which carry a force flag.
         */
        void requstVersionNum(Activity context, BaseCallback baseBack);
        /**
         * The only Model request scoped to a Fragment rather than an Activity. Progress and
         * outcome go to the DownLoadCallBack.
         */
        void downLoadAPK(Fragment context, String url, DownLoadCallBack downLoadBack);
        /**
         * Takes the remote url and the local target path. The returned BaseDownloadTask lets the
         * caller hold the download while the listener receives its progress events.
         */
        BaseDownloadTask downApk(String url, String path, FileDownloadListener listener);
        void requestInteractive(Activity mContext, BaseCallback baseBack);
        void requestPopupWindow(BaseCallback baseBack);
        void UserCommonWallet(Activity mContext, BaseCallback baseBack);
        void requestPushAnno(Activity mContext,String content,BaseCallback baseBack);
        void requestUserAnno(Activity mContext,int page,BaseCallback baseBack);
        /**
         * The same id comes back in View.setBaseConfig, so the screen can tell which configuration
         * a result belongs to.
         */
        void baseConfigurations(int id, Activity mContext, BaseCallback baseBack);
        //请求红包列表数据
        void requestRedPacketList(Activity mContext,double longitude,double latitude,int type,BaseCallback baseBack);
        //账号登录
        void requestAccountLogin(Activity mContext,String phone,BaseCallback baseBack);
        //拆开红包
        void openRedPacked(Activity mContext,String longitude, String latitude, int type, int id,
                           BaseCallback baseBack);

        /**
         * Ad requests pass the SDK's own loader and slot, and the results go to the SDK listener
         * rather than to a BaseCallback.
         */
        void requestTTAdVideo(TTAdNative mTTAdNative, AdSlot adSlot, TTAdNative.RewardVideoAdListener listener);

        /**
         * userId is sent with the request for an ad identifier, unlike most requests here, which
         * take only a context.
         */
        void requestAD_ID(Activity mContext, int userId,BaseCallback baseBack);

        /**
         * Native-ad variant. Loaded ads reach the screen through setTTAdNativeAdLoad, and failures
         * through setTTAdError.
         */
        void requestTTAD(TTAdNative mTTAdNative, AdSlot adSlot, TTAdNative.NativeAdListener mListener);
    }
    /**
     * Screen side of the contract. Each method receives one result or event from the presenter.
     */
    interface View extends BaseView {

        void updataApp(String url);

        void setUserInfo(MyDataBean.DataBean dataBean);

        void setPushAnno(String string);

        void setUserAnnoList(List<NationalNewsBean.DataBean> list);

        void setInteractive(InteractiveBean.DataBean data);

        void setPopupWindow(PopupBean data);

        void setUserCommonWallet(UserWalletBean.DataBean data);

        /**
         * updateReconnect and setUpdateUrl both carry an isForce flag, but only setUpdateUrl also
         * carries the version string.
         */
        void updateReconnect(String url, boolean isForce);

        void setUpdateUrl(String version,String url,boolean isForce);

        void setRedPacketData(RedPacketListBean.DataBean data);

        void setAccountLogin(TestInteractiveBean.DataBean data);

        void setBaseConfig(int id, BasicConfigBean.DataBean data);

        /**
         * Receives the whole OpenRedPacketBean rather than a nested DataBean, unlike most setters
         * here.
         */
        void setOpenRedPackedData(OpenRedPacketBean data);

        void setTTADVideoError(String message);

        /**
         * Called when the ad closes. isCompleteView, rewardName and rewardAmount are passed straight
         * to the screen.
         */
        void MIntegralAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

        void setRewardVideoAd(TTRewardVideoAd ttRewardVideoAd);

        /**
         * Carries the SDK reward check: the video type given to loadTTAdVideo, whether it was
         * verified, and the reward amount and name.
         */
        void onRewardVerify(int videoType, boolean rewardVerify, int rewardAmount, String rewardName);

        /**
         * Takes a url rather than an SDK ad object.
         */
        void loadMyTTAD(String url);

        /**
         * Pairs with showRequestLoading. Each shown indicator needs a matching dismissal.
         */
        void dissmisRequestLoading();

        void showRequestLoading();

        void setTTAdVideoShow();

        void setUploadingApk();

        /**
         * pro is the download progress. A download ends in exactly one of the two calls below,
         * success with the file or failure.
         */
        void onAPKDownLoading(int pro);

        void onAPKDownloadSuccess(File apkFile);

        void onAPKDownloadFailed();

        /**
         * installApk receives the downloaded file, while setInstallApk and startInstallForResult
         * take no arguments.
         */
        void installApk(File apkFile);

        void setInstallApk();

        void checkfPermission();

        void setUpdateProgress(int progress);

        void startInstallForResult();

        /**
         * Unlike setTTADVideoError, which takes a message, this receives an error code as a
         * string.
         */
        void setTTAdError(String code);

        void setTTAdNativeAdLoad(List<TTNativeAd> ads);

    }
    /**
     * Abstract so the screen depends only on these declarations. BasePresenter links it to a Model
     * and a View of the types above.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestPersionInfo(Activity context);

        public abstract void commitDeviceInfo(Activity context, int width, int height, String imsi, int netWorkState, String oaid,
                                     String manufacturer,boolean isRoot);

        /**
         * Corresponds to Model.requstVersionNum, with the callback supplied by the presenter
         * itself.
         */
        public abstract void versionCheck(Activity context);

        /**
         * Starts a download for a Fragment. downLoadStatus and downLoadSucess then take the local
         * path or the finished file with an Activity for the next steps.
         */
        public abstract void downLoadAPK(Fragment context,String url);
        public abstract void downLoadStatus(Activity context,String apkFilePath);
        public abstract void downLoadSucess(File apkFile,Activity context);
        public abstract void requestInteractive(Activity mContext);

        public abstract void requestPopupWindow();

        public abstract void UserCommonWallet(Activity mContext);

        public abstract void requestPushAnno(Activity mContext,String content);
        public abstract void requestUserAnno(Activity mContext,int page);
        public abstract void baseConfigurations(int id, Activity mContext);
        //红包列表数据请求
        public abstract void requestRedPacketList(Activity mContext,double longitude,double latitude,int type);

        public abstract void requestAccountLogin(Activity mContext,String phone);
        //拆开红包
        public abstract void openRedPacked(Activity mContext, String longitude, String latitude, int type, int id);

        /**
         * Only the loader is passed. Model.requestTTAD also needs an AdSlot, so the presenter has
         * to build one.
         */
        public abstract void requestTTAD(TTAdNative mTTAdNative);

        /**
         * userId 0 or 1 means the stored user id, videoType comes back through onRewardVerify, and
         * codeId names the ad slot to load.
         */
        public abstract void loadTTAdVideo(TTAdNative mTTAdNative, int userId, int videoType, String codeId);

        /**
         * Here the result goes to a PlayVideoListener, not to a View setter.
         */
        public abstract void requestAD_ID(Activity mContext, int userId, PlayVideoListener callback);

        public abstract void GcObject();

        /**
         * initHandler and showLKADVideo take the same adCode and userId pair.
         */
        public abstract void initHandler(String adCode, int userId);

        public abstract void showLKADVideo(String adCode, int userId);
    }

}
