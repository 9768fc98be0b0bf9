/*
 * Sets up process-wide statics (the instance, its context, a main-thread Handler and the main
 * thread's id) and starts the app's third-party SDKs: logging, crash reporting, ads, WeChat, image
 * loading, the Realm database, push, IM and anti-fraud. onCreate always fills the statics, but it
 * runs the SDK setup only when SPUtils holds a non-empty first-login value. Otherwise the setup
 * waits until create() is called, and the shared sdkStarted flag makes sure it runs at most once.
 * isAppMainProcess compares the current process name with PROCESS_NAME, so some ad SDKs start only
 * in the main process. attachBaseContext installs MultiDex before any of this runs.
 */
package io.dcloud.H5A9C1555.code;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lkvideo.sdk.LKVideoSDK;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qq.e.comm.managers.GDTADManager;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiqu.sdklibrary.helper.XQAdSdk;

import java.util.Map;

import iknow.android.utils.BaseUtils;

import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.publish.InitSmAntiFraud;
import io.dcloud.H5A9C1555.code.realm.Migration;
import io.dcloud.H5A9C1555.code.utils.AppUtils;
import io.dcloud.H5A9C1555.code.utils.CrashHandler;
import io.dcloud.H5A9C1555.code.utils.ImageLoaerUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XFrame;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.TUIKit;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config.GeneralConfig;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    /**
     * Holds the process name that isAppMainProcess looked up last; every call overwrites it.
     */
    private static String process;
    /**
     * Compared case-insensitively with the running process name; a process with any other
     * non-empty name counts as not the main process.
     */
    private static final String PROCESS_NAME="io.dcloud.H5A9C1555";
    private RefWatcher refWatcher;
    public static IWXAPI api;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the main looper; it
     * is null until onCreate runs.
     */
    public static Handler myHanlder;
    public static int mainThreadId;
    public static Context applicationContext;
    /**
     * Read only while setup runs, so changing it afterwards does not install the CrashHandler.
     */
    public boolean crash = false;//设置为true后启用崩溃处理
    //各SDK是否已初始化（onCreate或create()）
    private boolean sdkStarted;

    /**
     * Returns null until onCreate has assigned instances, so callers that run earlier get null.
     */
    public static MyApplication getInstances() {
        return instances;
    }

    public static MyApplication instances;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup below because isAppMainProcess reaches the context through
        // getInstances().
        instances=this;
        applicationContext = getApplicationContext();
        myHanlder = new Handler();
        mainThreadId=android.os.Process.myTid();

        // 首次登录标记为空时不初始化各SDK
        if(TextUtils.isEmpty(SPUtils.getInstance().getLoginFirst())){
            // Leaves every SDK uninitialized and sdkStarted false, so a later create() performs
            // the full setup.
            return;
        }
        // Set before any SDK call so that create() returns at once for the rest of the process's
        // life.
        sdkStarted = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // An empty builder yields a VM policy with no checks enabled, and it replaces whatever
            // policy was set before.
            StrictMode.setVmPolicy(builder.build());
        }
        XFrame.initXLog();//日志库初始化
        XFrame.init(applicationContext);
        if (crash) {
            CrashHandler.getInstance().init(applicationContext);
        }
        //穿山甲
        TTAdManagerHolder.init(this);
        //广点通
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        //微信
        registToWX();
        //初始化bugly
        initBugly(false);
        // 配置图片加载
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        ImageLoaerUtil.initConfig(this);

        // 初始化Realm数据库
        Realm.init(this);
        // An existing myrealm.realm file with an older schema version is upgraded through
        // Migration; raising schemaVersion needs a matching step there, here and in create().
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("myrealm.realm")
                .schemaVersion(2)
                .migration(new Migration())
                .build();
        // Realm.getDefaultInstance() opens myrealm.realm with this schema and migration from now
        // on.
        Realm.setDefaultConfiguration(config);
        //图片加载
        Fresco.initialize(this);
        //极光推送
        JPushInterface.setDebugMode(false); //设置为false上线前务必关闭日志
        JPushInterface.init(this); //必须在主线程中
        // Only the main process starts MIntegral and LKVideo; the lookup fails open, so an unknown
        // name also counts as main.
        if (isAppMainProcess()) {
            // Calls isAppMainProcess a second time, repeating the process lookup only to log its
            // result.
            XLog.i("当前主进程："+isAppMainProcess());
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> configurationMap = sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY");
            sdk.init(configurationMap, this);
            LKVideoSDK.init(getApplicationContext(),"YOUR_LKVIDEO_APP_ID","YOUR_LKVIDEO_APP_KEY");
        }
        //初始化logger
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The shared TUIKit config object is filled in before TUIKit.init receives it.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(0));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());

        /**
         * 此行代码初始化必须放在所有跟腾讯云实时通信IM有关的操作之前
         * 包括IUIKitCallBack、ITUIKitLogListener等接口的设置
         */
        TUIKit.init(this, 0, configs);
        //反欺诈
        InitSmAntiFraud.init(this);
        XQAdSdk.init(this,"YOUR_XQ_APP_ID","YOUR_XQ_APP_SECRET");//appid和密钥
        XQAdSdk.showLOG(false);//调试日志开关，true显示

        BaseUtils.init(this);
    }

    /**
     * Repeats onCreate's setup after the login check, but without LKVideoSDK. It relies on
     * onCreate having set applicationContext. It runs at most once per process: when onCreate
     * already did the setup, or an earlier call did, it returns at once.
     */
    public void create() {
        // Returns early when onCreate passed the login check or an earlier create() call already
        // ran, so no SDK is initialized twice.
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        XFrame.initXLog();//日志库初始化
        XFrame.init(applicationContext);
        if (crash) {
            CrashHandler.getInstance().init(applicationContext);
        }
        //穿山甲
        TTAdManagerHolder.init(this);
        //广点通
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        //微信
        registToWX();
        //初始化bugly
        initBugly(false);
        // 配置图片加载
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        ImageLoaerUtil.initConfig(this);

        // 初始化Realm数据库
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("myrealm.realm")
                .schemaVersion(2)
                .migration(new Migration())
                .build();
        Realm.setDefaultConfiguration(config);
        //图片加载
        Fresco.initialize(this);
        //极光推送
        JPushInterface.setDebugMode(false); //设置为false上线前务必关闭日志
        JPushInterface.init(this); //必须在主线程中
        if (isAppMainProcess()) {
            XLog.i("当前主进程："+isAppMainProcess());
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> configurationMap = sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY");
            sdk.init(configurationMap, this);
        }
        //初始化logger
        Logger.addLogAdapter(new AndroidLogAdapter());
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(0));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());

        /**
         * 此行代码初始化必须放在所有跟腾讯云实时通信IM有关的操作之前
         * 包括IUIKitCallBack、ITUIKitLogListener等接口的设置
         */
        TUIKit.init(this, 0, configs);
        //反欺诈
        InitSmAntiFraud.init(this);
        XQAdSdk.init(this,"YOUR_XQ_APP_ID","YOUR_XQ_APP_SECRET");//appid和密钥
        XQAdSdk.showLOG(false);//调试日志开关，true显示

        BaseUtils.init(this);
    }

    /**
     * Keeps the IWXAPI in the static api field for use elsewhere; that field stays null until one
     * of the setup paths has run.
     */
    private void registToWX() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes from secondary dex files can already
        // be loaded during the SDK setup.
        MultiDex.install(this);
    }

    /**
     * logUpload goes straight into the third argument of initCrashReport; both callers pass false.
     */
    private void initBugly(boolean logUpload) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(AppUtils.getVersionName(getApplicationContext()));
        strategy.setAppPackageName(AppUtils.getPackageName(getApplicationContext()));
        strategy.setAppReportDelay(5000);   //上报延迟5s
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", logUpload, strategy);
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException if the application context is not a MyApplication.
        MyApplication application = (MyApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * Returns true when the name matches PROCESS_NAME, when no name is found (empty string) and
     * when any exception occurs; it returns false only for a non-empty name that differs, e.g.
     * "io.dcloud.H5A9C1555:pushcore".
     */
    public static boolean isAppMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            // Before onCreate, getInstances() is null; the resulting NullPointerException is
            // caught below and the method answers true.
            process = getAppNameByPID(getInstances().getApplicationContext(), pid);
            XLog.i("当前进程："+process);
            if (TextUtils.isEmpty(process)) {
                return true;
            } else if (PROCESS_NAME.equalsIgnoreCase(process)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 通过PID获取当前进程名
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static String getAppNameByPID(Context context, int pid) {
        // Searches the running-process list for the first entry with this pid and returns "" when
        // none matches.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}
