/*
 * Declares the contract for the red-packet list screen as three roles: a Model that issues network
 * and ad-SDK requests, a View that receives parsed results, and a Presenter that links them. Each
 * Presenter request mirrors a Model method of the same name but has no callback parameter, because
 * the Presenter builds the callback itself and forwards the outcome to View methods. Results reach
 * the View through setter-style calls, and errors reach it through onRequestError, setTTAdError or
 * toasts. The APK update path runs through setUpdateUrl, the download progress calls, and then
 * installApk or startInstallForResult.
 */
package io.dcloud.H5A9C1555.code.home.home.see;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.DownLoadCallBack;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;

import java.io.File;
import java.util.List;

public interface SeeContract {
    /**
     * Every method returns void and reports its outcome only through the listener or callback it
     * is given, so callers must supply one to see any result.
     */
    interface Model extends BaseModel {
        /**
         * 请求首页数据
         */
        void requestRedPacketList(Activity context, double longitude, double latitude, int redbagType, String sort, BaseCallback callback);
        /**
         * 请求头条广告
         */
        void requestTTAD(TTAdNative mTTAdNative, AdSlot adSlot, TTAdNative.NativeAdListener listener);

        /**
         * 开红包接口
         */
        void openRedPacked(Activity context, String longitude, String latitude, int type, int id, BaseCallback callback);
        /**
         * 上传设备信息
         */
        void commitDeviceInfo(Activity context, int w, int h, String sp, int networkState, String identifier, String device_type, boolean is_root, BaseCallback callback);
        /**
         * 基础配置请求
         */
        void baseConfigurations(int num, Activity context,BaseCallback callback);

        /**
         * 弹出窗显示接口
         * @param callback
         */
        void requestPopupWindow(BaseCallback callback);

        /**
         * 版本更新
         * @param context
         * @param callback
         */
        void versionCheck(Activity context,BaseCallback callback);

        /**
         * 下载APK
         * @param context
         */
        void downLoadAPK(Fragment context, String url, DownLoadCallBack downloadCallback);
    }

    /**
     * Receives only data that has already been parsed and filtered; the Presenter calls these
     * methods only after the server response code was 0 and the payload was non-null.
     */
    interface View extends BaseView {

        /**
         * 红包列表数据
         * @param dataBean
         */
        void setRedPacketData(RedPacketListBean.DataBean dataBean);

        /**
         * 开红包的数据
         * @param bean
         */
        void setOpenRedPackedData(OpenRedPacketBean bean);
        /**
         * 基础配置数据
         * @param bean
         */
        void setBaseConfig(int num, BasicConfigBean.DataBean bean);

        /**
         * 头条广告
         * @param ads
         */
        void setTTAdNativeAdLoad(List<TTNativeAd> ads);
        /**
         * Receives the message string from the ad SDK listener's onError, not from the app's own
         * request callbacks.
         */
        void setTTAdError(String message);

    /**
     * 设置下载地址
     * @param fileName
     * @param url
     */
        void setUpdateUrl(String fileName, String url, boolean isForceUpdate, String descriptionStr);
        /**
         * Called instead of setUpdateUrl when the saved update version equals the installed
         * version.
         */
        void updataApp(String url);


        /**
         * 请求权限
         */
        void checkfPermission();

        /**
         * These three are relayed one-to-one from DownLoadCallBack by the Presenter's downLoadAPK.
         */
        void onAPKDownloadFailed();
        void onAPKDownloadSuccess(File apkFile);
        void onAPKDownLoading(int progress);
        /**
         * Both are reached only after the user confirms the install dialog; startInstallForResult
         * is used when the system has not yet allowed installs from this app.
         */
        void installApk(File apkFile);
        void startInstallForResult();

        /**
         * 获取弹出窗数据
         * @param dataBean
         */
        void setPopupWindow(PopupBean dataBean);
    }

    /**
     * The Presenter is bound to this screen's Model and View types through BasePresenter, which
     * supplies the mModel and mView used by the implementation.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 请求首页数据
         */
        public abstract void requestRedPacketList(Activity context, double longitude, double latitude, int redbagType, String sort);
        /**
         * 请求头条广告
         */
        public abstract void requestTTAD(TTAdNative mTTAdNative);

        /**
         * 开红包接口
         */
        public abstract void openRedPacked(Activity context, String longitude, String latitude, int type, int id);

        /**
         * 上传设备信息
         */
        public abstract void commitDeviceInfo(Activity context, int w, int h, String sp, int networkState, String identifier, String device_type, boolean is_root);

        /**
         * 基础配置请求
         */
        public abstract void baseConfigurations(int num,Activity context);


        /**
         * 请求弹出窗数据
         */
        public abstract void requestPopupWindow();

        /**
         * 版本更新
         * @param context
         */
        public abstract void versionCheck(Activity context);

        /**
         * 下载APK到指定的文件夹
         * @param context
         */
        public abstract void downLoadAPK(Fragment context,String url);
        /**
         * Has no Model counterpart; it works only on the UI side by showing an install
         * confirmation dialog for the downloaded file.
         */
        public abstract void downLoadSucess(File apkFile, Activity context);

    }
}
