/*
 * Presenter for the red-packet map screen. Each request method hands a BaseCallback to mModel,
 * parses the JSON reply with GsonUtils and gives the data to mView only when the code is 0 and the
 * data is present; otherwise it passes the server message to T.showShort. Reward-video ads are
 * routed by platform code to the view's loaders, to this class's LKRewardVideo, or to a JSON post
 * of device details, while initHandler drives a Mintegral handler directly. App updates run
 * through a status number in downloadStatus together with task and saveApkPath: downLoadStatus
 * chooses to pause, install or download, the shared FileDownloadListener moves the status and
 * updates a progress notification, and completion starts installation. GcObject releases the
 * receiver and ad objects that earlier calls stored.
 */
package io.dcloud.H5A9C1555.code.home.map;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lkvideo.sdk.impl.LKVideoListener;
import com.lkvideo.sdk.video.LKRewardVideo;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.map.bean.ADTypeBean;
import io.dcloud.H5A9C1555.code.home.map.bean.DeviceBean;
import io.dcloud.H5A9C1555.code.home.map.bean.InteractiveBean;
import io.dcloud.H5A9C1555.code.home.map.bean.NationalNewsBean;
import io.dcloud.H5A9C1555.code.home.map.bean.NationlNewsPushBean;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.map.bean.TestInteractiveBean;
import io.dcloud.H5A9C1555.code.home.map.bean.UserWalletBean;
import io.dcloud.H5A9C1555.code.home.map.bean.VersionBean;
import io.dcloud.H5A9C1555.code.home.map.wokegg.OkHttpUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.DownLoadCallBack;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.update.NotificationUtils;
import io.dcloud.H5A9C1555.code.update.PermissionUtils;
import io.dcloud.H5A9C1555.code.update.UpdateUtils;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.NetUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TToast;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Ad objects, the receiver and the update-download state live in instance fields across calls, so
 * the order of calls matters: initHandler registers the network receiver and GcObject unregisters
 * it, and downLoadStatus reads the status left by earlier downloads.
 */
public class RedPcktPresenter extends RedPcktContract.Presenter {
    /**
     * 是否已提示过下载中
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * 头条广告
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Android ID
     */
    private String adid;
    /**
     * 链咖VideoAD
     */
    private LKRewardVideo lKvideo;

    /**
     * 领取页列表数据
     */
    @Override
    public void requestRedPacketList(Activity activity, double longitude, double latitude, int type) {
        // Reply handling here sets the pattern used by most requests in this class: log, parse,
        // check for a null bean, check code 0, then check the data for null before calling the
        // view.
        mModel.requestRedPacketList(activity, longitude, latitude, type, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // onRequestEnd runs in all three callbacks, and here before parsing, so the
                // loading state ends even when the body does not map to a RedPacketListBean.
                mView.onRequestEnd();
                RedPacketListBean request_redbag_list = GsonUtils.gsonFrom(result, RedPacketListBean.class);
                // A null bean, meaning GsonUtils returned nothing usable, is ignored with no
                // message; a non-zero code shows the server message instead of data.
                if (request_redbag_list != null) {
                    if (request_redbag_list.getCode() == 0) {
                        RedPacketListBean.DataBean data = request_redbag_list.getData();
                        if (data != null) {
                            mView.setRedPacketData(data);
                        }
                    } else {
                        T.showShort(request_redbag_list.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestEnd();
                // Both transport outcomes go to onRequestError as well as onRequestEnd. Most other
                // requests here only pass the message to T.showShort.
                mView.onRequestError(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestEnd();
                mView.onRequestError(e.getMessage());
            }
        });
    }


    /**
     * 基础配置数据
     */
    @Override
    public void baseConfigurations(int page, Activity activity) {
        // The page argument is captured by the callback and handed back unchanged to
        // setBaseConfig, so the view gets the same page number it asked for, e.g. page 2 in,
        // setBaseConfig(2, data) out.
        mModel.baseConfigurations(page, activity, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                BasicConfigBean basic_configuration = GsonUtils.gsonFrom(result, BasicConfigBean.class);
                if (basic_configuration != null) {
                    if (basic_configuration.getCode() == 0) {
                        if (basic_configuration.getData() != null) {
                            mView.setBaseConfig(page, basic_configuration.getData());
                        }
                    } else {
                        T.showShort(basic_configuration.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The error text is prefixed so the message shows which request failed.
                T.showShort("基础配置数据：" + errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
        });
    }

    /**
     * 个人信息数据
     */
    @Override
    public void requestPersionInfo(Activity activity) {
        // Only onSuccess and onError reach the user; onFailure below is empty, so a failed request
        // leaves the view untouched and shows nothing.
        mModel.requestPersionInfo(activity, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                MyDataBean my_personal_info = GsonUtils.gsonFrom(result, MyDataBean.class);
                if (my_personal_info != null) {
                    if (my_personal_info.getCode() == 0) {
                        if (my_personal_info.getData() != null) {
                            mView.setUserInfo(my_personal_info.getData());
                        }
                    } else {
                        T.showShort(my_personal_info.getMsg());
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
     * 提交系统公告
     */
    @Override
    public void requestPushAnno(Activity activity, String content) {
        // The content string is captured by the callback; on code 0 the server message is shown
        // and, when data is non-null, the same local content (not anything from the reply) goes to
        // setPushAnno.
        mModel.requestPushAnno(activity, content, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                NationlNewsPushBean set_sys_notice = GsonUtils.gsonFrom(result, NationlNewsPushBean.class);
                if (set_sys_notice != null) {
                    if (set_sys_notice.getCode() == 0) {
                        // On success the message is shown as well as the view update, so the user
                        // sees the server's confirmation text.
                        T.showShort(set_sys_notice.getMsg());
                        if (set_sys_notice.getData() != null) {
                            mView.setPushAnno(content);
                        }
                    } else {
                        T.showShort(set_sys_notice.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
        });
    }

    /**
     * 提交互动号邀请信息
     */
    @Override
    public void requestInteractive(Activity activity) {
        // Reply data is passed straight to setInteractive; the request itself carries only the
        // Activity.
        mModel.requestInteractive(activity, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                InteractiveBean set_share_invitation_code = GsonUtils.gsonFrom(result, InteractiveBean.class);
                if (set_share_invitation_code != null) {
                    if (set_share_invitation_code.getCode() == 0) {
                        if (set_share_invitation_code.getData() != null) {
                            mView.setInteractive(set_share_invitation_code.getData());
                        }
                    } else {
                        T.showShort(set_share_invitation_code.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
        });
    }


    /**
     * 测试账号登录接口
     */
    @Override
    public void requestAccountLogin(Activity activity, String phone) {
        // The phone number goes to the model unchanged. Unlike the other handlers, the raw reply
        // is not logged before parsing.
        mModel.requestAccountLogin(activity, phone, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                TestInteractiveBean test_account_login = GsonUtils.gsonFrom(result, TestInteractiveBean.class);
                if (test_account_login != null) {
                    if (test_account_login.getCode() == 0) {
                        if (test_account_login.getData() != null) {
                            mView.setAccountLogin(test_account_login.getData());
                        }
                    } else {
                        T.showShort(test_account_login.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
        });
    }

    /**
     * 全国消息列表
     */
    @Override
    public void requestUserAnno(Activity activity, int page) {
        // Besides the usual null and code checks, an empty list is treated like an error: the
        // server message is shown and setUserAnnoList is not called, so the view is only updated
        // with at least one item.
        mModel.requestUserAnno(activity, page, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("全国消息列表：" + result);
                NationalNewsBean get_user_anno = GsonUtils.gsonFrom(result, NationalNewsBean.class);
                if (get_user_anno != null) {
                    if (get_user_anno.getCode() == 0) {
                        if (get_user_anno.getData() != null) {
                            if (get_user_anno.getData().size() != 0) {
                                mView.setUserAnnoList(get_user_anno.getData());
                            } else {
                                T.showShort(get_user_anno.getMsg());
                            }
                        }
                    } else {
                        T.showShort(get_user_anno.getMsg());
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
     * 开红包接口
     */
    @Override
    public void openRedPacked(Activity activity, String longitude, String latitude, int type, int id) {
        // Coordinates arrive as strings here, unlike requestRedPacketList which takes doubles. The
        // whole bean, not just its data, goes to setOpenRedPackedData, but only when the data is
        // non-null.
        mModel.openRedPacked(activity, longitude, latitude, type, id, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("开红包接口-->" + result);
                OpenRedPacketBean open_redpacket = GsonUtils.gsonFrom(result, OpenRedPacketBean.class);
                if (open_redpacket != null) {
                    if (open_redpacket.getCode() == 0) {
                        if (open_redpacket.getData() != null) {
                            mView.setOpenRedPackedData(open_redpacket);
                        }
                    } else {
                        T.showShort(open_redpacket.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
        });
    }

    /**
     * 请求广告信息，并按广告平台加载视频
     */
    @Override
    public void requestAD_ID(Activity activity, int userId, PlayVideoListener playVideo) {
        // Asks the server which ad platform to use, stores the bonus settings, then branches on
        // the platform code. The PlayVideoListener supplied by the caller loads the two SDK-backed
        // platforms.
        mModel.requestAD_ID(activity, userId, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("请求广告信息" + result);
                ADTypeBean ad_list = GsonUtils.gsonFrom(result, ADTypeBean.class);
                if (ad_list != null) {
                    if (ad_list.getCode() == 0) {
                        ADTypeBean.DataBean data = ad_list.getData();
                        // Both the data block and its ad block must be non-null; otherwise nothing
                        // happens and nothing is shown.
                        if (data != null && ad_list.getData().getAd() != null) {
                            ADTypeBean.DataBean.AdBean ad = data.getAd();
                            String ad_bonus = ad.getAd_bonus();//是否奖励
                            // The bonus flag and amount are written to SPUtils before the platform
                            // check, so they are stored even when the platform code is empty or
                            // unknown.
                            SPUtils.getInstance().setAdBonus(ad_bonus);
                            String ad_bonus_money = ad.getAd_bonus_money();//奖励金额
                            SPUtils.getInstance().setAdBonusMoney(ad_bonus_money);
                            String ad_id = ad.getAd_id();
                            String platform_code = ad.getPlatform_code();
                            // Platform codes are compared exactly, with equals, so case or spacing
                            // differences fall through; an empty or unrecognised code does nothing
                            // and shows nothing.
                            if (!StringUtils.isEmpty(platform_code)) {
                                if (platform_code.equals("JRTT-A")) {//穿山甲
                                    XLog.e("今日头条 ==== 广告ID" + ad_id);
                                    // A userId of 0 is treated as missing on the two SDK paths;
                                    // the LK and WKZJYD branches below do not check it. Example:
                                    // userId 42 leads to loadTTAdVideo(ad_id, "42", 1,
                                    // "red-envelope-video").
                                    if (userId != 0) {
                                        playVideo.loadTTAdVideo(ad_id, String.valueOf(userId), 1, "red-envelope-video");
                                    } else {
                                        T.showShort("userID 为空");
                                    }
                                } else if (platform_code.equals("Mintegral-A")) {//Mintegral广告
                                    XLog.e("MIntegral ==== 广告ID" + ad_id);
                                    if (userId != 0) {
                                        // The Mintegral branch passes the same user id text and
                                        // action string, without the numeric argument used by the
                                        // TT branch.
                                        playVideo.loadMIntegralAdVideo(ad_id, String.valueOf(userId), "red-envelope-video");
                                    } else {
                                        T.showShort("userID 为空");
                                    }

                                } else if (platform_code.equals("LK-A")) {//链咖广告
                                    T.showShort("链咖 ==== 广告ID" + ad_id);
                                    // Calls this presenter's own showLKADVideo directly instead of
                                    // going through playVideo.
                                    showLKADVideo(ad_id, userId);
                                } else if (platform_code.equals("WKZJYD-A")) {//紫金
                                    T.showShort("紫金移动API广告");
                                    // Device details are read and posted anew on each call; no SDK
                                    // object is kept for this platform.
                                    initWoKeGG(activity);
                                }
                            }

                        }
                    } else {
                        T.showShort(ad_list.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }
        });
    }
    /**
     * 紫金移动配置参数
     */
    private Map<String, String> mapWK;
    /**
     * These device fields are written only by initWoKeGG, all overwritten on each call, and read
     * only by that method to fill mapWK.
     */
    private String systemVersion;//手机版本
    private String imei;//手机IMEI
    private int networkState;//当前网络状态
    private String width;//手机宽度
    private String height;//手机高度
    private String density;//手机密度
    private String systemModel;//手机型号
    private String deviceBrand;//设备生产商
    private String imsiNum;//移动用户识别码
    private String imsi;//网络运营商
    private String ipAddress;//手机 IP地址
    private String userAgent;//User_Agent

    private String mac;//mac地址
    private String serial;
    private OkHttpUtils okHttpUtils;

    /**
     * Builds a new map on each call from SystemUtil and NetUtils readings, logs each value, and
     * posts the map as JSON through the shared OkHttpUtils instance. No callback is passed, so
     * this method neither receives nor returns the reply.
     */
    private void initWoKeGG(Activity activity) {
        mapWK = new HashMap<>();
        systemVersion = SystemUtil.getSystemVersion();
        imei = SystemUtil.getIMEI(activity);
        // adid is the field declared near the top of the class, so this call replaces any value it
        // held before.
        adid = SystemUtil.getAndroidId(activity);
        mac = SystemUtil.getMacAddress(activity);
        serial = SystemUtil.getSerialNumber(activity);

        networkState = NetUtils.getNetworkState(activity);
        width = SystemUtil.getWidth(activity);
        height = SystemUtil.getHeight(activity);
        density = SystemUtil.getDensity(activity);
        systemModel = SystemUtil.getSystemModel();
        deviceBrand = SystemUtil.getDeviceBrand();
        // imsiNum is filled from getUniqueID and imsi from getProvidersName, so the device_imsinum
        // and device_imsi entries below carry those two values.
        imsiNum = SystemUtil.getUniqueID(activity);
        imsi = SystemUtil.getProvidersName(activity);
        ipAddress = SystemUtil.getIPAddress(activity);
        userAgent = SystemUtil.getUserAgent(activity);
        XLog.i("手机信息 == 手机版本号:  " + systemVersion);
        XLog.i("手机信息 == 手机 IMEI:  " + imei);
        XLog.i("手机信息 == Android ID:  " + adid);
        XLog.i("手机信息 == MAC地址:  " + mac);
        XLog.i("手机信息 == 手机SIM卡唯一标识 : " + serial);
        XLog.i("手机信息 == 当前网络状态：", String.valueOf(networkState));
        XLog.i("手机信息 == 手机宽度:  " + width);
        XLog.i("手机信息 == 手机高度:  " + height);
        XLog.i("手机信息 == 手机密度:  " + density);
        XLog.i("手机信息 == 手机型号:  " + systemModel);
        XLog.i("手机信息 == 设备生产商 DeviceBrand:  " + deviceBrand);
        XLog.i("手机信息 == 网络运营商 IMSI:  " + imsi);
        XLog.i("手机信息 == 移动用户识别码 IMSInum:  " + imsiNum);
        XLog.i("手机信息 == 手机 IP地址:  " + ipAddress);
        XLog.i("手机信息 == User-Agent:  " + userAgent);

        // Several entries are fixed regardless of the device: placement id, secure flag, phone
        // type 0, OS name, portrait orientation, Chinese language and root flag 0.
        mapWK.put("pid", "TEST_VIDEO");
        mapWK.put("secure", "1");
        mapWK.put("device_type", "0");//移动设备类型，0:手机，1:平板
        mapWK.put("device_os", "Android");
        mapWK.put("device_type_os", systemVersion);
        // The iOS-only identifier keys are still sent, each with an empty string as value.
        mapWK.put("device_ios_openudid", "");//手机iOS 5以下版本的标识
        mapWK.put("device_adid", adid);//手机设备 AndroidID,安卓设备用
        mapWK.put("device_imei", imei);//手机设备标识 IMEI ，设备同为安卓设备
        mapWK.put("device_ios_idfa", "");//手机iOS 6及以上版本的标识
        mapWK.put("device_ios_idfv", "");//iOS 6及以上版本的另一种标识
        mapWK.put("device_mac", mac);
        // Any value the SystemUtil getters return goes into the map as is; HashMap accepts null
        // values, so a null reading is stored rather than rejected.
        mapWK.put("device_serial", serial);//手机设备 SIM卡的序列号，在Android Q上不保证准确性
        mapWK.put("device_imsinum", imsiNum);//安卓Q及以上设备 IMSINUM,配置进入白名单后生效
        mapWK.put("device_density", density);//屏幕的 dpi
        mapWK.put("device_imsi", imsi);//手机设备 IMSI, SIM卡标识，仅限移动网络运营商
        // The network state int is turned into text, e.g. 6 becomes "6".
        mapWK.put("device_network", String.valueOf(networkState));//当前上网行为：0-未知,1-有线网,2-2G,3-3G,4-4G,5-5G,6-WiFi
        mapWK.put("device_ip", ipAddress);//手机上网 IP地址
        mapWK.put("device_ua", userAgent);//设备 User-Agent
        mapWK.put("device_width", width);//屏幕的宽度，单位：像素
        mapWK.put("device_height", height);//屏幕的高度，单位：像素
        mapWK.put("device_orientation", "1");//当前屏幕的方向,1:竖屏, 2:横屏
        mapWK.put("device_brand", deviceBrand);//手机制造商
        mapWK.put("device_model", systemModel);//手机型号
        mapWK.put("device_lan", "zh-CN");//手机语言
        mapWK.put("device_isroot", "0");//是否 root,0:未 root, 1:已 root
        // Both location entries are sent as empty strings; no location is read in this method.
        mapWK.put("device_geo_lat", "");//设备当前经度，取值范围-180至180，服务器将对数据四舍五入，精确到小数点后6位
        mapWK.put("device_geo_lon", "");//设备当前纬度，取值范围-90至90，服务器将对数据四舍五入，精确到小数点后6位
        // The OkHttpUtils instance is fetched once and reused by later calls.
        if (okHttpUtils == null) {
            okHttpUtils = OkHttpUtils.getInstance();
        }
        okHttpUtils.rquestDataFromePostJson("http://203.0.113.10:8080/req", mapWK);
    }

    /**
     * 检查版本号
     */
    @Override
    public void versionCheck(Activity context) {
        // Fetches the latest version info, derives a display name from its download URL and
        // decides between the update prompt and updataApp.
        mModel.requstVersionNum(context, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                VersionBean set_app_version = GsonUtils.gsonFrom(result, VersionBean.class);
                if (set_app_version != null) {
                    if (set_app_version.getCode() == 0) {
                        if (set_app_version.getData() != null) {
                            String url = set_app_version.getData().getUrl();
                            XLog.i(url);
                            String name = "";
                            // The name is the second-to-last segment of the URL split on "/", e.g.
                            // "a/b/c.apk" gives ["a","b","c.apk"], so name is "b"; a URL without
                            // "/" gives one element and name stays empty.
                            String[] split = url.split("/");
                            if (split.length > 1) {
                                name = (split[split.length - 2]);
                                XLog.i(name);
                            }
                            String update = SPUtils.getInstance().getUpdate();
                            // The update value stored in SPUtils is compared with the installed
                            // version from SystemUtil. When it is empty or differs, the view
                            // checks permission and gets the prompt; when they match, updataApp
                            // receives the URL.
                            if (update.equals("") || !update.equals(SystemUtil.getVersion(context))) {
                                mView.checkfPermission();//检测状态
                                // isForceUpdate is initialised true and no method in this class
                                // assigns it, so the prompt is always sent with true.
                                mView.setUpdateUrl(name, url, isForceUpdate);
                            } else {
                                mView.updataApp(url);
                            }
                        }
                    } else {
                        T.showShort(set_app_version.getMsg());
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

    @Override
    public void downLoadAPK(Fragment fragment, String url) {
        // A separate download path: it only forwards success, progress and failure to the view and
        // does not touch downloadStatus, task or the notification used by downLoadStatus.
        mModel.downLoadAPK(fragment, url, new DownLoadCallBack() {
            @Override
            public void onDownloadSuccess(File file) {
                mView.onAPKDownloadSuccess(file);
            }

            @Override
            public void onDownloading(int progress) {
                mView.onAPKDownLoading(progress);
            }

            @Override
            public void onDownloadFailed() {
                mView.onAPKDownloadFailed();
            }
        });
    }



    /**
     * Built once by getListener and reused by each later download, so it keeps the Activity passed
     * on the first call. downloadStatus, task, saveApkPath and url below make up the rest of the
     * update state that downLoadStatus and the listener share.
     */
    private FileDownloadListener listener;
    /**
     * 下载状态：6 开始下载，7 下载中，8 下载完成，9 错误，10 暂停
     */
    private int downloadStatus = 6;
    /**
     * 下载任务
     */
    private BaseDownloadTask task;
    /**
     * SD卡上保存apk路径
     */
    private String saveApkPath;
    /**
     * 下载地址，出错重试时使用
     */
    private String url;
    /**
     * 下载状态流程
     * 点击更新后进入此方法 对下载状态进行判断
     * 开始下载------> 下载中.... ------> 错误，请点击重试-----> 重新下载
     * |
     * |
     * 开始安装
     */

    @Override
    public void downLoadStatus(Activity activity, String url) {
        // url is saved so the retry prompt from changeUploadStatus(9) can offer the same address.
        this.url = url;
        // createFilePath runs first so the status reflects the disk: an existing APK forces status
        // 8, and with no file and no task the status returns to 6.
        createFilePath();
        // Example: first tap with no file gives status 6 and a null task, so permission is checked
        // and the download starts; a tap while downloading (status 7, task set) pauses it, the
        // listener moves to 10, and the next tap restarts through checkPermissionAndDownApk.
        switch (downloadStatus) {
            case 6:
            case 7:
                // Once a task exists, states 6 and 7 only pause it; a new download is started only
                // by states 9 and 10, or by 8 when the file is gone.
                if (task != null) {
                    task.pause();
                } else {
                    checkPermissionAndDownApk(activity, url);
                }
                break;
            case 8:
                // Status 8 installs only if the file is still on disk; otherwise the download runs
                // again.
                if (new File(saveApkPath).exists()) {
                    UpdateUtils.installNormal(activity, saveApkPath, "io.dcloud.H5A9C1555");
                } else {
                    checkPermissionAndDownApk(activity, url);
                }
                break;
            // Error and pause both restart through checkPermissionAndDownApk, which creates a new
            // task and replaces the stored reference.
            case 9:
            case 10:
                checkPermissionAndDownApk(activity, url);
                break;
        }
    }

    /**
     * 设备信息 上传接口
     */
    @Override
    public void commitDeviceInfo(Activity activity, int width, int height, String imsi, int netWorkState, String oaid, String manufacturer, boolean isRoot) {
        // The reply is only logged as success or failure; nothing reaches the view. onError logs
        // and shows the message, and onFailure is empty.
        mModel.commitDeviceInfo(activity, width, height, imsi, netWorkState, oaid, manufacturer, isRoot, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("设备信息：" + result);
                DeviceBean device_info = GsonUtils.gsonFrom(result, DeviceBean.class);
                if (device_info != null) {
                    if (device_info.getCode() == 0) {
                        XLog.i("设备信息上传成功");
                    } else {
                        XLog.e("设备信息上传失败");
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e("设备信息：" + errorMsg);
                T.showShort("设备信息：" + errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

        });
    }

    /**
     * 链咖广告
     */
    @Override
    public void showLKADVideo(String adId, int userId) {
        // Each call creates a new LKRewardVideo and replaces the field, so GcObject destroys only
        // the most recent one.
        lKvideo = new LKRewardVideo(adId, String.valueOf(userId));
        lKvideo.setVideoListener(new LKVideoListener() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                T.showShort(errorMsg);
                Log.e("tag", "video onFail() :" + "errorCode==" + errorCode + ",errorMsg==" + errorMsg);
                // The loading view is dismissed on failure and on play start; completion and close
                // only log.
                mView.dissmisRequestLoading();
            }

            @Override
            public void onPlayStart() {
                Log.e("tag", "video onPlayStart()");
                mView.dissmisRequestLoading();
            }

            @Override
            public void onPlayComplete() {
                Log.e("tag", "video onPlayComplete()");
            }

            @Override
            public void onClose() {
                Log.e("tag", "video onClose()");

            }
        });
        // The listener is attached before show, so the start and failure callbacks reach this
        // object.
        lKvideo.show();
    }

    /**
     * 内存回收
     */
    @Override
    public void GcObject() {
        // Each release has its own null check, so this can run even if initHandler or
        // showLKADVideo never did.
        if (mNetStateOnReceive != null) {
            // context is the inherited field that initHandler also uses for registration, so the
            // same receiver is unregistered from the same context.
            context.unregisterReceiver(mNetStateOnReceive);
        }
        if (mMTGRewardVideoHandler != null) {
            mMTGRewardVideoHandler.setRewardVideoListener(null);
        }
        if (lKvideo != null) {
            lKvideo.destroy();
        }
    }

    /**
     * MIntegral广告
     */
    private NetStateOnReceive mNetStateOnReceive;
    /**
     * The receiver is created and registered once and shared by later initHandler calls, while the
     * handler is replaced on each call.
     */
    private MTGRewardVideoHandler mMTGRewardVideoHandler;

    @Override
    public void initHandler(String ADCode, int userId) {
        // Any exception from registering, creating or loading is caught and only printed, so the
        // caller gets no failure signal and the loading view is not dismissed.
        try {
            // Registering only when the field is null keeps repeated calls from adding the same
            // kind of receiver twice.
            if (mNetStateOnReceive == null) {
                mNetStateOnReceive = new NetStateOnReceive();
                IntentFilter itFilter = new IntentFilter();
                //注册网络状态变化，包含wifi和移动网络
                itFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(mNetStateOnReceive, itFilter);
            }
            // ADCode is the placement id handed to the handler; context comes from the superclass.
            mMTGRewardVideoHandler = new MTGRewardVideoHandler(context, ADCode);
            mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

                @Override
                public void onLoadSuccess(String placementId) {
                    XLog.i("onLoadSuccess:" + Thread.currentThread());
                }


                @Override
                public void onVideoLoadSuccess(String placementId) {
                    XLog.i("onVideoLoadSuccess:" + Thread.currentThread());
                    mView.dissmisRequestLoading();
                    // The ad is shown as soon as the video loads, but only if the handler reports
                    // ready. The second argument joins the user id and action, e.g. 42 becomes
                    // "42&action=red-envelope-video".
                    if (mMTGRewardVideoHandler.isReady()) {
                        mMTGRewardVideoHandler.show("1", userId + "&action=red-envelope-video");
                    }
                }


                @Override
                public void onVideoLoadFail(String errorMsg) {
                    XLog.i("onVideoLoadFail errorMsg:" + errorMsg);
                    // Load and show failures only log and dismiss the loading view; no message is
                    // shown to the user.
                    mView.dissmisRequestLoading();
                }


                @Override
                public void onAdShow() {
                    XLog.i("onAdShow");

                }


                @Override
                public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
                    XLog.i("onAdClose rewardinfo :RewardName:" + RewardName + "RewardAmout:" + RewardAmout + " isCompleteView：" + isCompleteView);
                    // Whether the video was fully watched and the reward details are passed to the
                    // view unchanged; any reward handling happens there.
                    mView.MIntegralAdClose(isCompleteView, RewardName, RewardAmout);

                }


                @Override
                public void onShowFail(String errorMsg) {
                    XLog.i("onShowFail=" + errorMsg);
                    mView.dissmisRequestLoading();

                }


                @Override
                public void onVideoAdClicked(String placementId) {
                    XLog.i("onVideoAdClicked");
                }

                @Override
                public void onVideoComplete(String placementId) {
                    XLog.i("onVideoComplete");

                }

                @Override
                public void onEndcardShow(String placementId) {
                    XLog.i("onEndcardShow");

                }
            });
            // load only starts the request; the outcome arrives through the listener set above.
            mMTGRewardVideoHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 后台实时获取广告弹框
     */
    @Override
    public void requestPopupWindow() {
        // On code 0 the show-ad flag is saved as 1 before the whole bean goes to setPopupWindow;
        // unlike most handlers here, the bean is passed even when its data is null.
        mModel.requestPopupWindow(new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                PopupBean ad_dialog_list = GsonUtils.gsonFrom(result, PopupBean.class);
                if (ad_dialog_list != null) {
                    if (ad_dialog_list.getCode() == 0) {
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  15");
                        mView.setPopupWindow(ad_dialog_list);
                    } else {
                        T.showShort(ad_dialog_list.getMsg());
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
     * 是否强制更新
     */
    private boolean isForceUpdate = true;
    /**
     * Both storage permissions must be granted before checkPermissionAndDownApk starts a download.
     */
    private static final String[] mPermission = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"

    };

    /**
     * 创建文件存放路径，方便下载是判断
     */
    private void createFilePath() {
        // The save path comes from UpdateUtils with the app name. When no file exists but a task
        // does, the status is left as it was.
        saveApkPath = UpdateUtils.getLocalApkDownSavePath("点多多");
        File file = new File(saveApkPath);
        if (file.exists()) {
            changeUploadStatus(8);
        } else if (task == null) {
            changeUploadStatus(6);
        }
    }

    /**
     * 监听下载状态变化
     *
     * @param status 状态
     */
    private void changeUploadStatus(int status) {
        // The status is stored first and then acted on: 7 tells the view a download is running, 8
        // tells it to offer install, 9 opens the retry prompt with the saved url, and 6 and 10
        // only log. A value outside 6 to 10 is stored but triggers nothing.
        downloadStatus = status;
        switch (downloadStatus) {
            case 6:
                XLog.i("开始下载");
                break;
            case 7:
                XLog.i("下载中……");
                mView.setUploadingApk();
                break;
            case 8:
                XLog.i("开始安装");
                mView.setInstallApk();
                break;
            case 9:
                XLog.i("错误，点击继续");
                mView.updateReconnect(url, isForceUpdate);
                break;
            case 10:
                XLog.i("暂停下载");
                break;
        }
    }

    /**
     * 校验权限，已授权时开始下载
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermissionAndDownApk(Activity activity, String url) {
        // A null Activity returns at once, leaving the status and task unchanged.
        if (activity == null) {
            return;
        }
        // PermissionUtils is initialised with this Activity before isGranted is asked.
        PermissionUtils.init(activity);
        if (PermissionUtils.isGranted(mPermission)) {
            // The notification is posted at 0 before the task is created, and the returned task is
            // kept so a later downLoadStatus call can pause it.
            setNotification(activity, 0);
            task = mModel.downApk(url, saveApkPath, getListener(activity));
        } else {
            // Without both permissions nothing is requested here; the user only sees a message and
            // the status is unchanged.
            Toast.makeText(activity, "请先申请读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载监听
     */
    private FileDownloadListener getListener(Activity activity) {
        // Created on the first call only; later calls return the same listener even if a different
        // Activity is passed.
        if (listener == null) {
            listener = new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // pending moves the status to 7 so the view shows the downloading state before
                    // progress arrives.
                    changeUploadStatus(7);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Progress uses the task's small-file byte counts as floats, e.g. 2,500,000 of
                    // 10,000,000 gives 0.25 × 100 = 25. With a total of 0 the division yields NaN
                    // or infinity, and the int cast turns those into 0 or Integer.MAX_VALUE.
                    float smallFileTotalBytes = task.getSmallFileTotalBytes();
                    float smallFileSoFarBytes = task.getSmallFileSoFarBytes();
                    int pos = (int) (smallFileSoFarBytes / smallFileTotalBytes * 100);
                    mView.setUpdateProgress(pos);
                    setNotification(activity, pos);
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Progress 100 makes setNotification clear the notification rather than show a
                    // full bar.
                    setNotification(activity, 100);
                    // The view's bar is set to 100 only while isForceUpdate is true.
                    if (isForceUpdate) {
                        mView.setUpdateProgress(100);
                    }
                    // The status becomes 8 before installation starts, so a later downLoadStatus
                    // call installs the saved file instead of downloading again.
                    changeUploadStatus(8);

                    UpdateUtils.installNormal(activity, saveApkPath, "io.dcloud.H5A9C1555");
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    changeUploadStatus(10);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // Progress -1 clears the notification; status 9 then opens the retry prompt
                    // through changeUploadStatus.
                    setNotification(activity, -1);
                    changeUploadStatus(9);
                    Log.e("UpdateFragment", String.valueOf(e.getLocalizedMessage()));
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    // A warning is handled like an error, moving to status 9, but without clearing
                    // the notification.
                    changeUploadStatus(9);
                }
            };

        }
        return listener;
    }

    /**
     * 设置通知栏
     *
     * @param progress 进度
     */
    protected void setNotification(Activity activity, int progress) {
        // Builds a new notification on each call, with a RemoteViews progress bar whose maximum is
        // 100. Progress 100 or -1 clears instead of posting; any other value posts or updates
        // notification id 1.
        if (activity == null) {
            return;
        }
        // The pending intent wraps an empty Intent with request code 0 and FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews view = new RemoteViews(activity.getPackageName(), R.layout.remote_notification_view);
        view.setTextViewText(R.id.tvTitle, "点多多");
        view.setProgressBar(R.id.pb, 100, progress, false);
        NotificationUtils notificationUtils = new NotificationUtils(activity);
        NotificationManager manager = notificationUtils.getManager();
        Notification notification = notificationUtils
                .setContentIntent(pendingIntent)
                .setContent(view)
                .setFlags(Notification.FLAG_AUTO_CANCEL)
                .setOnlyAlertOnce(true)
                .getNotification("来了一条消息", "下载apk", R.drawable.logo_dian);
        if (progress == 100 || progress == -1) {
            notificationUtils.clearNotification();
        } else {
            // Posting under the fixed id 1 replaces the previous progress notification instead of
            // adding one per update.
            manager.notify(1, notification);
        }
    }

    /**
     * 下载成功，提示是否安装
     */
    @Override
    public void downLoadSucess(File file, Activity activity) {
        // Shows a confirm dialog whose yes button runs checkIsAndroidO with the downloaded file;
        // no only closes the dialog.
        showMyDialoges(file, activity, activity.getString(R.string.download_finish_is_install), activity.getString(R.string.point));
    }

    /**
     * 公共用户钱包信息
     */
    @Override
    public void UserCommonWallet(Activity activity) {
        // Wallet data goes to setUserCommonWallet only on code 0 with non-null data; onFailure is
        // empty, so network failures show nothing.
        mModel.UserCommonWallet(activity, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("公共用户基本信息同步接口：" + result);
                UserWalletBean user_common_wallet = GsonUtils.gsonFrom(result, UserWalletBean.class);
                if (user_common_wallet != null) {
                    if (user_common_wallet.getCode() == 0) {
                        UserWalletBean.DataBean data = user_common_wallet.getData();
                        if (data != null) {
                            mView.setUserCommonWallet(data);
                        }

                    } else {
                        T.showShort(user_common_wallet.getMsg());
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
     * 提示弹框
     */
    private void showMyDialoges(final File newFile, final Activity activity, String message, String title) {
        // A new dialog is built on each call; title, message and button labels come from the
        // arguments and string resources.
        final CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(activity.getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // The install check runs before the dialog is dismissed.
                checkIsAndroidO(newFile, activity);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(activity.getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    /**
     * 版本更新
     * 判断安卓系统版本
     */
    private void checkIsAndroidO(File apkFile, final Activity activity) {
        // From API 26 (O), installing needs the unknown-sources permission reported by
        // canRequestPackageInstalls; without it a second dialog offers the settings route through
        // startInstallForResult. Below API 26 the file goes straight to installApk. A null file
        // does nothing on either path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                if (apkFile != null) {
                    mView.installApk(apkFile);
                }
            } else {//请求安装未知来源应用的权限
                final CustomDialog customDialog = new CustomDialog(activity);
                customDialog.setMessage(activity.getString(R.string.unknow_app_tip_infomation));
                customDialog.setTitle(activity.getString(R.string.point));
                customDialog.setNoOnclickListener(activity.getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.setYesOnclickListener(activity.getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The settings button hands control to the view's startInstallForResult;
                        // this listener does not call dismiss.
                        mView.startInstallForResult();
                    }
                });
                customDialog.show();

            }
        } else {
            if (apkFile != null) {
                mView.installApk(apkFile);
            }
        }
    }

    /**
     * 头条广告
     */
    @Override
    public void requestTTAD(TTAdNative mTTAdNative) {
        // Builds a native ad slot asking for one ad with a 690 by 388 image and deep-link support,
        // then forwards either the error message or the loaded list to the view.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        mModel.requestTTAD(mTTAdNative, adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                mView.setTTAdError(message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                mView.setTTAdNativeAdLoad(list);
            }
        });

    }

    @Override
    public void loadTTAdVideo(TTAdNative mTTAdNative, int transUserId, int videoType, String ttad_id) {
        XLog.i("用户id" + transUserId);
        // Ids 0 and 1 are replaced by the id saved in SPUtils, e.g. transUserId 1 with stored id
        // 42 gives 42, while 57 stays 57.
        int userId = transUserId == 0 || transUserId == 1 ? SPUtils.getInstance().getUserId() : transUserId;
        // The slot asks for a vertical ad at 1080 by 1920 and sends the user id with the action
        // suffix, e.g. "42&action=red-envelope-video".
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttad_id) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId + "&action=red-envelope-video")//用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL) //竖屏播放
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mModel.requestTTAdVideo(mTTAdNative, adSlot, new TTAdNative.RewardVideoAdListener() {


            @Override
            public void onError(int errorCode, String message) {
                // Load errors go to the view with the SDK message; the numeric code is dropped.
                mView.setTTADVideoError(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                XLog.i("头条日志rewardVideoAd loaded");
                // The loaded ad is kept in mttRewardVideoAd and handed to the view, which shows
                // it; the listeners below are attached to the same object right after.
                mttRewardVideoAd = ttRewardVideoAd;
                mView.setRewardVideoAd(mttRewardVideoAd);
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("头条日志----", "rewardVideoAd show");
                        mView.setTTAdVideoShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("头条日志----", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("头条日志----", "rewardVideoAd close");

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("头条日志----", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("头条日志----", "rewardVideoAd error");

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // videoType from the original call is passed back with the reward result,
                        // so the view receives both together.
                        mView.onRewardVerify(videoType, rewardVerify, rewardAmount, rewardName);
                        Log.i("头条日志----", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // mHasShowDownloadActive limits the downloading message to once per
                        // download; onIdle resets it so the next download shows it again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            // The download messages use the application context rather than an
                            // Activity.
                            TToast.show(MyApplication.applicationContext, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(MyApplication.applicationContext, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(MyApplication.applicationContext, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(MyApplication.applicationContext, "下载成功", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(MyApplication.applicationContext, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

}
