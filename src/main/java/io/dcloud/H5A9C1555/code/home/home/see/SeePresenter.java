/*
 * Implements the red-packet list screen's presenter. Each public method calls the matching Model
 * method with an anonymous callback that parses the JSON reply with GsonUtils and, when the
 * response code is 0 and the data is non-null, passes it to the View. Other server codes are shown
 * as toasts, and network failures go to the View or a toast depending on the request. The version
 * check decides between an update prompt and a direct updataApp call, and stores the force-update
 * flag. After a download completes, downLoadSucess runs a dialog chain that checks the Android
 * version and install permission before asking the View to install.
 */
package io.dcloud.H5A9C1555.code.home.home.see;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.map.bean.DeviceBean;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.map.bean.VersionBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.DownLoadCallBack;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 红包列表首页
 */
public class SeePresenter extends SeeContract.Presenter {

    /**
     * Shared across version checks: it starts true, each successful check overwrites it from the
     * reply's type, and it is saved to SPUtils only when the update prompt is shown.
     */
    private boolean isForceUpdate  = true;

    /**
     * 红包列表
     * @param longitude
     * @param latitude
     * @param redbagType
     * @param sort
     */
    @Override
    public void requestRedPacketList(Activity context, double longitude, double latitude, int redbagType, String sort) {

        // Both a transport failure and an error reply go to mView.onRequestError; a reply that
        // does not parse, or parses with null data, produces no callback at all.
        mModel.requestRedPacketList(context, longitude, latitude, redbagType, sort, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                RedPacketListBean redPacketListBean = GsonUtils.gsonFrom(result, RedPacketListBean.class);
                if (null != redPacketListBean) {
                    if (redPacketListBean.getCode() == 0) {
                        RedPacketListBean.DataBean data = redPacketListBean.getData();
                        if (data != null) {
                            mView.setRedPacketData(data);
                        }
                    } else {
                        T.showShort(redPacketListBean.getMsg());
                    }
                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }

        });
    }

    /**
     * 请求基础配置数据
     * @param context
     */
    @Override
    public void baseConfigurations(int num, Activity context) {
        // num is captured by the callback and returned unchanged with the data, so the View can
        // tell which call a reply belongs to.
        mModel.baseConfigurations(num, context, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(result, BasicConfigBean.class);
                if (null != basicConfigBean) {
                    if (basicConfigBean.getCode() == 0) {
                        BasicConfigBean.DataBean data = basicConfigBean.getData();
                        if (data != null) {
                            mView.setBaseConfig(num, basicConfigBean.getData());
                        }
                    } else {
                        T.showShort(basicConfigBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort("基础配置数据："+errorMsg);
            }
        });
    }

    @Override
    public void commitDeviceInfo(Activity context, int w, int h, String sp, int networkState, String identifier, String device_type, boolean is_root) {
        // A failure is ignored and a successful upload is only logged; only onError shows anything
        // to the user.
        mModel.commitDeviceInfo(context, w, h, sp, networkState, identifier, device_type, is_root, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("设备信息："+result);
                DeviceBean deviceBean = GsonUtils.gsonFrom(result, DeviceBean.class);
                if (null != deviceBean) {
                    if (deviceBean.getCode() == 0) {
                        XLog.i("设备信息上传成功");
                    }
                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e("设备信息："+errorMsg);
                T.showShort("设备信息："+errorMsg);
            }
        });
    }



    /**
     * 主界面广告
     * @param mTTAdNative
     */
    @Override
    public void requestTTAD(TTAdNative mTTAdNative) {
        // Requests a single native ad of type 1 with an accepted image size of 690×388 and deep
        // links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();


        // The listener only relays: an SDK error becomes setTTAdError and a loaded list goes
        // unchanged to setTTAdNativeAdLoad.
        mModel.requestTTAD(mTTAdNative, adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                mView.setTTAdError(s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                mView.setTTAdNativeAdLoad(list);
            }
        });
    }

    /**
     * 开红包接口
     * @param context
     * @param longitude
     * @param latitude
     * @param redPacketType
     * @param redPacketId
     */
    @Override
    public void openRedPacked(Activity context,  String longitude,  String latitude, int redPacketType, int redPacketId) {

        mModel.openRedPacked(context, longitude, latitude, redPacketType, redPacketId, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
            @Override
            public void onSuccess(Response response, String result) {

                XLog.i("开红包接口-->"+result);
                OpenRedPacketBean openRedPacketBean = GsonUtils.gsonFrom(result, OpenRedPacketBean.class);
                if (openRedPacketBean != null) {
                    if (openRedPacketBean.getCode() == 0) {
                        // The whole response bean goes to the View, not only its data, but only
                        // after the data has been checked for null.
                        if (null != openRedPacketBean.getData()) {
                            mView.setOpenRedPackedData(openRedPacketBean);
                        }
                    } else {
                        T.showShort(openRedPacketBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });

    }

    @Override
    public void requestPopupWindow() {
        mModel.requestPopupWindow(new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                PopupBean data = GsonUtils.gsonFrom(result, PopupBean.class);
                if (null != data) {
                    if (data.getCode() == 0) {
                        // The show-ad flag is set to 1 before the View receives the popup, so the
                        // stored flag is already updated when setPopupWindow runs.
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  15");
                        mView.setPopupWindow(data);
                    }else {
                        T.showShort(data.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

    /**
     * 版本更新
     * @param context
     */
    @Override
    public void versionCheck(Activity context) {
        mModel.versionCheck(context, new BaseCallback() {
            // Starts as the bundled update text and is replaced by the server description when one
            // is present; as a field of this callback, the value lasts for one check.
            private String getDescription = context.getString(R.string.update_content_info);
            @Override
            public void onFailure(Request request, Exception e) {
            }
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                VersionBean versionBean = GsonUtils.gsonFrom(result, VersionBean.class);
                if (null != versionBean) {
                    if (versionBean.getCode() == 0) {
                        if (versionBean.getData() != null) {
                            String url = versionBean.getData().getUrl();
                            // If reading these fields throws, the exception is printed, and the
                            // bundled description and the previous isForceUpdate value stay in
                            // use.
                            try {
                                String description = versionBean.getData().getDescription();
                                String type = versionBean.getData().getType();
                                // Only type "1" forces the update; any other string, such as "0"
                                // or "2", makes it optional.
                                if(type.equals("1")){
                                    isForceUpdate = true;
                                }else{
                                    isForceUpdate = false;
                                }
                                if (description != null) {
                                    getDescription = description;

                                } else {
                                    XLog.e("getDescription == null");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Converts the two-character sequence backslash-n from the server text
                            // into real line breaks before the View shows it.
                            getDescription = getDescription.replace("\\n", "\n");
                            XLog.i(url);
                            String fileName = "";
                            String[] segments = url.split("/");
                            // Second-to-last segment: the version ("/apk/1.0.0/app.apk" gives "1.0.0").
                            if (segments.length > 1) {
                                fileName = segments[segments.length - 2];
                                XLog.i(fileName);
                            }

                            String version = SPUtils.getInstance().getUpdate();
                            // For example, a saved value of "" or "1.0.0" with installed version
                            // "1.0.1" takes the prompt path; equal strings skip straight to
                            // updataApp.
                            if(version.equals("")||!version.equals(SystemUtil.getVersion(SeePresenter.this.context))){
                                mView.checkfPermission();
                                mView.setUpdateUrl(fileName, url,isForceUpdate,getDescription);
                                SPUtils.getInstance().setIsForceUpdate(isForceUpdate);
                            }else {
                                mView.updataApp(url);
                            }

                        }
                    } else {
                        T.showShort(versionBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * 下载APK
     * @param context
     * @param url
     */
    @Override
    public void downLoadAPK(Fragment context, String url) {
        // Each download event is passed to the View without change; no state is kept here.
        mModel.downLoadAPK(context, url, new DownLoadCallBack() {
            @Override
            public void onDownloadFailed() {
                mView.onAPKDownloadFailed();
            }

            @Override
            public void onDownloading(int progress) {
                mView.onAPKDownLoading(progress);
            }

            @Override
            public void onDownloadSuccess(File apkFile) {
                mView.onAPKDownloadSuccess(apkFile);
            }
        });
    }

    /**
     * Builds the dialog text from string resources and hands the file on to the confirmation
     * dialog.
     */
    @Override
    public void downLoadSucess(File apkFile, Activity context) {
        //提示下载成功，是否安装
       showMyDialoges(apkFile,context,context.getString(R.string.download_finish_is_install),context.getString(R.string.point));
    }

    /**
     * 自定义dialog提示
     */
    private void showMyDialoges(File apkFile, Activity context, String message, String title) {
        // A "yes" press leads to the install check, and a "no" press only closes the dialog.
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(context.getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The install check runs before the dialog is dismissed, and a second dialog may
                // open from inside it.
                checkIsAndroidO(apkFile, context);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(context.getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void checkIsAndroidO(File apkFile, Activity context) {
        // From API 26 onward, installing an APK needs the install-unknown-apps permission, so it
        // is checked before installApk is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                if (null != apkFile) {
                    mView.installApk(apkFile);
                }
            } else {
                //请求安装未知应用来源的权限
                CustomDialog customDialog=new CustomDialog(context);
                // Shown when the permission is missing; its confirm button asks the View to start
                // the settings flow through startInstallForResult.
                customDialog.setMessage(context.getString(R.string.unknow_app_tip_infomation));
                customDialog.setTitle(context.getString(R.string.point));
                customDialog.setNoOnclickListener(context.getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.setYesOnclickListener(context.getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        mView.startInstallForResult();
                    }
                });
                customDialog.show();
            }
        } else {
            // Below API 26, no extra permission is checked, and a null file still leads to no
            // install call.
            if (null != apkFile) {
                mView.installApk(apkFile);
            }
        }
    }

}
