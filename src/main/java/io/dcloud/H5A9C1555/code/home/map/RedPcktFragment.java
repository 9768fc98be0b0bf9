package io.dcloud.H5A9C1555.code.home.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.draw.TurnTableActivity;
import io.dcloud.H5A9C1555.code.home.heroes.HeroListActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusNew.JesusChristNewActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusTwo.JesusChristTwoActivity;
import io.dcloud.H5A9C1555.code.home.map.adapter.HomeDoubleGridAdapter;
import io.dcloud.H5A9C1555.code.home.map.adapter.NationalNewsAdapter;
import io.dcloud.H5A9C1555.code.home.map.bean.InteractiveBean;
import io.dcloud.H5A9C1555.code.home.map.bean.Markerbean;
import io.dcloud.H5A9C1555.code.home.map.bean.NationalNewsBean;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.map.bean.TestInteractiveBean;
import io.dcloud.H5A9C1555.code.home.map.bean.UserWalletBean;
import io.dcloud.H5A9C1555.code.home.map.handler.TimerHandler;
import io.dcloud.H5A9C1555.code.home.map.wokegg.ShowVideoBean;
import io.dcloud.H5A9C1555.code.home.rain.RedEnvelopedRainActivity;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.home.socket.activity.NationalNewsActivity;
import io.dcloud.H5A9C1555.code.home.socket.bean.ContentJsonBean;
import io.dcloud.H5A9C1555.code.home.socket.bean.HeartBeatJsonBean;
import io.dcloud.H5A9C1555.code.home.socket.service.SocketService;
import io.dcloud.H5A9C1555.code.home.stmMsg.SystemMsgActivity;
import io.dcloud.H5A9C1555.code.home.task.TaskActivity;
import io.dcloud.H5A9C1555.code.home.video.VideoActivity;
import io.dcloud.H5A9C1555.code.home.withdrawal.WithdrawalActivity;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.lucency.LucencyActivity;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.realm.BadgeNum;
import io.dcloud.H5A9C1555.code.realm.RealmHelper;
import io.dcloud.H5A9C1555.code.shopping.adapter.RedRecyclerViewHAdapter;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.update.UpdateFragment;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.CustomNewDialog;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyCircleImageView;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.NetUtils;
import io.dcloud.H5A9C1555.code.utils.RootUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SnapUpTimer;
import io.dcloud.H5A9C1555.code.utils.SnapUpTimerView;
import io.dcloud.H5A9C1555.code.utils.Softkeyboardlistener;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.ViewUtil;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XDensityUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.CircleImageView;
import io.dcloud.H5A9C1555.code.view.view.DownLoadDiaLog;
import io.dcloud.H5A9C1555.code.view.view.RightPopupWindows;
import io.dcloud.H5A9C1555.code.webview.WebViewShowActivity;
import io.dcloud.H5A9C1555.code.webview.interact.WebViewActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class RedPcktFragment extends BaseMvpFragment<RedPcktPresenter, RedPcktModel> implements RedPcktContract.View, View.OnClickListener,
        HomeDoubleGridAdapter.saveImageInterFace, DialogInterface.OnKeyListener, RedRecyclerViewHAdapter.OnItemClickListener, PlayVideoListener.MyMTGRewardVideoHandler, PlayVideoListener.MyTTAdOnRewardVerify {
    /**
     * Withdrawable money (user_nums) from the latest wallet answer; the withdrawal screen receives
     * the same value.
     */
    @BindView(R.id.tixian_money)
    TextView tixianMoney;
    /**
     * Gold coins, set from the packet list response and from "GoldMoney_" events.
     */
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.time_yu)
    TextView timeYu;
    @BindView(R.id.time_yu_minute)
    TextView timeYuMinute;
    @BindView(R.id.time_yus)
    TextView timeYus;
    /**
     * Remaining-count text, rewritten by the "GoldMoney_", "get_count" and "refresh_home" events.
     */
    @BindView(R.id.strength)
    TextView strength;
    @BindView(R.id.map)
    MapView map;
    /**
     * Same view as the bound map field, looked up again; the map lifecycle (onCreate, onResume,
     * onPause, onSaveInstanceState, onDestroy) is forwarded to this reference.
     */
    private MapView mMapView;
    private AMap aMap;
    @BindView(R.id.task)
    ImageView task;
    @BindView(R.id.sign_in)
    ImageView signIn;
    @BindView(R.id.yingxb)
    ImageView yingxb;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.chongzhi)
    ImageView chongzhi;
    @BindView(R.id.turn_table)
    ImageView turnTable;
    /**
     * Mode of the packet dialog currently open: 0 for a packet tapped on the map, 1 for the video
     * packet. showDialog sets it and the iv_open click branches on it.
     */
    private int redPcktNum = 0;
    /**
     * User position used for the packet list request, the camera centre and the red packet rain
     * screen; both stay 0.0 when no latitude was saved in SPUtils.
     */
    private double latitude = 0.00;
    private double longitude = 0.00;
    //图标列表
    List<Markerbean> markedList = new ArrayList<>();
    //视图内容
    private View view;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.iv_gg)
    ImageView ivGg;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    /**
     * Advertising balance (ad_money) from the latest wallet answer.
     */
    @BindView(R.id.cz_text)
    TextView czText;
    //文本条
    @BindView(R.id.filpper_system)
    ViewFlipper filpperSystem;

    /**
     * Chat rows shared by the news adapters; setUserAnnoList replaces them and live socket
     * messages are appended.
     */
    private List<JsonBeanRecycler> jsonNewBeanList = new ArrayList<>();
    /**
     * Bell animation, loaded lazily by whichever of initBadgePend or setBadgePend runs first.
     */
    private Animation animation;
    private NationalNewsAdapter newsAdapter;
    private ListView listView;
    /**
     * Saved test phone, sent with requestAccountLogin when the login was not loginNum 0.
     */
    private String testPhoneNum;
    private int userId;
    private String headimgurl;
    private String gold;
    private String user_nums;
    private String videoSendMoney;
    private String videoIsTime;
    private String ad_money;
    private String rechargeImage;
    //下载最新版本
    private Dialog updateDialog;
    /**
     * Highest download percentage forwarded so far; onAPKDownLoading drops values not above it,
     * and the progress branch of myHanlder reads this field instead of msg.what.
     */
    private int progressUpdata = 0;
    @BindView(R.id.head_vip)
    ImageView headVip;
    /**
     * Message codes for the download handler in onStart (112 success, 113 failure). Progress
     * messages carry the percentage itself as what, so they stay apart from these codes while the
     * percentage is below 112.
     */
    private static int SUCCESS = 112;
    private static int FAILED = 113;
    private Unbinder unbinder;
    @BindView(R.id.rliv_hby)
    RelativeLayout rlivHby;
    @BindView(R.id.iv_hby)
    ImageView ivHby;
    private CustomDialog customDialog;
    private CustomDialog customDialog1;
    private CustomDialog isLotteryDialog;
    private Dialog redDialog;
    /**
     * Downloaded APK handed over by onAPKDownloadSuccess; the handler passes it to downLoadSucess
     * when it processes the success message.
     */
    File newFile;
    private int badgeNumber;
    private FrameLayout container;
    private TextView mTvOk;
    private TextView mTvCancel;
    private ProgressBar mProgress;
    /**
     * Title level from the latest "title_recharge" event (1 to 5 choose the title badge); it is
     * also stored in SPUtils and passed to DiamondMallActivity.
     */
    private int titleLevel;
    private ImageView vpItemGoodsImg;
    /**
     * Open button of the current packet dialog. For map packets it gets its click listener only
     * when the ad request answers, through setTTAdError or setTTAdNativeAdLoad.
     */
    private ImageView openRed;
    /**
     * Countdown view and status text taken from the side menu; both stay null until
     * showRightPopuWindow runs, and the activity status updates check both for null before use.
     */
    private SnapUpTimerView timeYesu;
    private String endTime;
    private TextView textId;
    /**
     * Details of the packet last tapped on the map, copied in showDialog; openRedPacked sends them
     * and setOpenRedPackedData picks the detail screen by redType (1 for a user packet, anything
     * else for a system packet).
     */
    private int redId;
    private int redType;
    private String redLongitude;
    private String redLatitude;
    /**
     * True while the activity registration is open. Tapping the activity row then shows the
     * registration dialog; otherwise it opens JesusChristTwoActivity.
     */
    private boolean startFrom;
    /**
     * Activity switch from the base configuration; the side menu shows the activity row only when
     * it equals "1".
     */
    private String open_jeusu = "1";
    @BindView(R.id.iv_image)
    ImageView ivImage;
    private TextView sysDot;
    private boolean locationSuccess = true;
    /**
     * Goods shown in the horizontal row; cleared and refilled on each packet list response.
     */
    private ArrayList<RedPacketListBean.DataBean.GoodsListBean> mHGoodsList = new ArrayList<>();

    @BindView(R.id.recyclerview)
    RecyclerView recycleViewH;
    /**
     * Page number sent with requestUserAnno; nothing in this class changes it from 1.
     */
    private int page = 1;
    @BindView(R.id.btn_tcpClientSend)
    ImageView btnTcpClientSend;
    @BindView(R.id.edit_tcpClientSend)
    EditText editTcpClientSend;
    /**
     * Diamond cost of one chat message, from the base configuration. While it is null, pressing
     * send first requests the configuration with num 1, and setBaseConfig then shows the
     * confirmation.
     */
    private String sysHorn;
    /**
     * Set from the "tcpClientReceiver" event; the send confirmation only goes on to the server
     * while it is true.
     */
    private boolean isSengMsg = false;
    /**
     * Connection created by bindSocketService; it is unbound before a rebind from the send
     * confirmation and in onDestroyView.
     */
    private ServiceConnection sc;
    /**
     * Set when the service binds. Its presence decides whether a confirmed message is sent or a
     * reconnect is attempted.
     */
    private SocketService socketService;
    @BindView(R.id.contents)
    LinearLayout contents;

    /**
     * Set once personal info and base configuration have arrived, so the refresh button only
     * re-requests what is still missing.
     */
    private boolean persionInfo = false;
    private boolean basicInfo = false;
    /**
     * Input field of the news dialog; setPushAnno clears it together with the main chat input.
     */
    private EditText editSend;
    /**
     * Send attempts made while the socket service was not bound. Only the first (value 0) unbinds
     * and rebinds the service; a received "say" message resets it to 0.
     */
    private int connectNum = 0;
    @BindView(R.id.big_image)
    ImageView bigImage;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_content)
    TextView userContent;
    //视频红包时间
    private boolean videoButton = false;
    @BindView(R.id.home_gif)
    RelativeLayout homeGif;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Ad image and link shown inside the video packet dialog; both come from the base
     * configuration and are empty until it arrives.
     */
    private String videoImg = "";
    private String videoImgLink = "";
    @BindView(R.id.tixian)
    RelativeLayout tixian;
    @BindView(R.id.tx_tixian)
    TextView txTixian;
    /**
     * Set by bindReceiver so onDestroyView only unregisters a receiver that was registered.
     */
    private boolean isRejester = false;
    @BindView(R.id.rel_remaingNumber)
    RelativeLayout relRemaingNumber;
    /**
     * Created on the first native ad and reused for later ones.
     */
    private ADSetData adSetData;
    /**
     * Last packet list response; the side menu reads the activity times from it and the red packet
     * rain screen receives it as an extra.
     */
    private RedPacketListBean.DataBean dataBean;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.img_j)
    ImageView imgJ;
    @BindView(R.id.interact)
    ImageView interact;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    private int level;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll_dot)
    RelativeLayout llDot;
    private String mNickName;
    private TTAdNative mTTAdNative;
    @BindView(R.id.mainlayout)
    RelativeLayout mainlayout;
    @BindView(R.id.iv_news_button)
    ImageView newsButton;
    @BindView(R.id.relMoney)
    RelativeLayout relMoney;
    /**
     * Side menu; null until the ll_dot view is tapped, and replaced by a new instance on each tap.
     */
    private RightPopupWindows rightpopuwindows;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl_rechage)
    RelativeLayout rlRechage;
    @BindView(R.id.rl_socket_news)
    RelativeLayout rlSocketNews;
    @BindView(R.id.rltow)
    RelativeLayout rltow;
    private List<String> timeList;
    /**
     * Its queued messages are removed and the reference dropped in onDestroyView.
     */
    private TimerHandler timerHandler;
    @BindView(R.id.tx_time)
    LinearLayout txOnly;
    @BindView(R.id.text_time)
    TextView txVideo;
    @BindView(R.id.tx_yu)
    TextView txYu;
    @BindView(R.id.sysHorn)
    TextView tx_sysHorn;
    @BindView(R.id.vip_time)
    TextView vipEndTime;
    @BindView(R.id.zuanshi)
    ImageView zuanshi;

    /**
     * Keeps the chat bar above the soft keyboard by changing its bottom margin: dp_50 at rest and
     * after the keyboard hides, keyboard height minus a small offset while it shows. The first
     * show uses dp_3 for heights over 1000 px and dp_35 otherwise, later shows use dp_4; for
     * example a first show with height 800 gives a margin of 800 minus dp_35 pixels.
     */
    private void keyBoardListener() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contents.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, activity.getResources().
                getDimensionPixelSize(R.dimen.dp_50));
        contents.setLayoutParams(layoutParams);
//监听键盘事件：
        Softkeyboardlistener.setListener(activity, new Softkeyboardlistener.OnSoftKeyBoardChangeListener() {
            // 0 until the first keyboard show, 1 afterwards; it selects which offset is subtracted
            // from the keyboard height.
            private int keyShow = 0;

            @Override
            public void keyBoardShow(int height) {
                XLog.i("键盘显示 height(单位像素) = " + height);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contents.getLayoutParams();
                if (keyShow == 0) {
                    if (height > 1000) {
                        layoutParams.setMargins(0, 0, 0, height - activity.getResources().
                                getDimensionPixelSize(R.dimen.dp_3));
                    } else {
                        layoutParams.setMargins(0, 0, 0, height - activity.getResources().
                                getDimensionPixelSize(R.dimen.dp_35));
                    }
                    keyShow = 1;
                } else {
                    layoutParams.setMargins(0, 0, 0, height - activity.getResources().
                            getDimensionPixelSize(R.dimen.dp_4));
                }
                contents.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                XLog.i("键盘隐藏 height(单位像素) = " + height);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contents.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, activity.getResources().
                        getDimensionPixelSize(R.dimen.dp_50));
                contents.setLayoutParams(layoutParams);
            }
        });

        // The send button starts dimmed and without a listener; the watcher below attaches this
        // fragment as listener only while the input holds text, and setClickListener does not
        // register it.
        btnTcpClientSend.setAlpha(0.5f);
        editTcpClientSend.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    btnTcpClientSend.setAlpha(1f);
                    btnTcpClientSend.setOnClickListener(RedPcktFragment.this);
                } else {
                    btnTcpClientSend.setAlpha(0.5f);
                    btnTcpClientSend.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Views are bound before EventBus registration because sticky MessageEvents are delivered
     * during register and onMoonEvent writes to bound views. The map receives onCreate before
     * getMap, and initDataInfo comes last since it starts the presenter requests whose answers
     * fill the map and the header.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(Utils.getContext(), R.layout.red_packets_layout, null);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        mMapView = view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        aMap = mMapView.getMap();
        //点地图上的红包标记打开该红包
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showDialog((int) marker.getObject(), 0);
                return true;
            }
        });
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initDataInfo();
        setClickListener();
        return view;
    }

    /**
     * Routes taps on the header and toolbar views to onClick and installs the keyboard handling;
     * the chat send button is wired separately by the text watcher.
     */
    private void setClickListener() {
        video.setOnClickListener(this);
        llDot.setOnClickListener(this);
        tixian.setOnClickListener(this);
        refresh.setOnClickListener(this);
        interact.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        rlSocketNews.setOnClickListener(this);
        relRemaingNumber.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
        signIn.setOnClickListener(this);
        task.setOnClickListener(this);
        yingxb.setOnClickListener(this);
        turnTable.setOnClickListener(this);
        ivHby.setOnClickListener(this);
        keyBoardListener();
    }


    private RealmHelper realmHelper;
    private int enough_num;
    private int current_num;

    /**
     * Starts the first-load work. The TT ad manager is prepared first, because the rewarded video
     * preload for loginNum 0 needs mTTAdNative; other logins show the video label at once instead
     * of the countdown. Wallet, packet list (page 1) and base configuration (num 0, so no send
     * confirmation) are then requested, and PlayVideoListener is set to report MTG and TT rewards
     * back to this fragment.
     */
    private void initDataInfo() {
        if (realmHelper == null) {
            realmHelper = RealmHelper.getInstance(activity);
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().
                requestPermissionIfNecessary(activity);
        mTTAdNative = ttAdManager.createAdNative(activity.getApplicationContext());
//        loginNum 0:微信登录  1：账号登录
        loginNum = SPUtils.getInstance().getLoginFrom();
        testPhoneNum = SPUtils.getInstance().getTestPhone();
        userId = SPUtils.getInstance().getUserId();
        if (loginNum == 0) {
            // The third argument is 0 here and 1 in loadMyTTAD; onTTRewardVerify acts on video
            // type 1 and onRewardVerify on the other types.
            mPresenter.loadTTAdVideo(mTTAdNative, userId, 0, "YOUR_TT_AD_CODE_ID");
            XLog.i("微信登录");
        } else {
            XLog.i("账号登录");
            txVideo.setVisibility(View.VISIBLE);
            txOnly.setVisibility(View.GONE);
        }
        mPresenter.UserCommonWallet(activity);
        //用首页定位存下的位置请求附近红包
        if (!StringUtils.isEmpty(SPUtils.getInstance().getLatitude())) {
            // Only the latitude is checked for emptiness; both saved strings must parse as
            // doubles, or parseDouble throws NumberFormatException. Without a saved position the
            // request uses 0.0, 0.0.
            latitude = Double.parseDouble(SPUtils.getInstance().getLatitude());
            longitude = Double.parseDouble(SPUtils.getInstance().getLongitude());
        }
        mPresenter.requestRedPacketList(activity, longitude, latitude, 1);
//网络请求基础配置信息，
        mPresenter.baseConfigurations(0, activity);
        // The badge and side-menu dot are enabled only for these four user ids; the same list
        // gates JPush badge updates and extra side-menu rows.
        if (userId == 223706 || userId == 47029 || userId == 47033 || userId == 231023) {
            llDot.setVisibility(View.VISIBLE);
            initBadgePend();
        }
        playVideo = new PlayVideoListener(activity);
        playVideo.setMTGRewardVideoListener(this);
        playVideo.setTTAdOnRewardVideoListener(this);
    }

    private Badge badgePendingPayment;


    /**
     * 消息数目显示
     */
    private void initBadgePend() {
        // The badge count is the number of BadgeNum rows in Realm; zero hides the badge, otherwise
        // the bell image animates and the badge shows the count, so three stored rows show 3. The
        // badge and the animation are created lazily and shared with setBadgePend.
        if (badgePendingPayment == null) {
            badgePendingPayment = new QBadgeView(activity).bindTarget(llDot).setBadgeNumber(0)
                    .setBadgeBackgroundColor(Utils.getColor(R.color.blue)).setBadgeTextColor(Utils.getColor(R.color.white))
                    .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgePadding(3, true);
        }
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(activity, R.anim.image_anim);
        }
        List<BadgeNum> badgeNum = realmHelper.queryAllBadgeNum();
        if (badgeNum != null) {
            badgeNumber = badgeNum.size();
            if (badgeNumber == 0) {
                badgePendingPayment.hide(true);
            } else {
                ivGg.startAnimation(animation);
                badgePendingPayment.setBadgeNumber(badgeNumber);
            }
        }
    }

    /**
     * Dispatches sticky MessageEvents on the main thread by their string message. EventBus keeps
     * one sticky event per event class, so on registration only the last posted MessageEvents is
     * replayed. Events this fragment posts itself ("_video", "buy_sucess", "shop_gold_coin") also
     * return here; the first two refresh the wallet and the last falls to default.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        // The message must be a non-null String: the cast fails on other types and a switch on
        // null throws NullPointerException.
        String message = (String) messageEvents.getMessage();
        switch (message) {
            case "GoldMoney_":
                mPresenter.UserCommonWallet(activity);
                gold = messageEvents.getTag();
                goldCoin.setText(gold);
                // The remaining count arrives as data info; the "sign_in_data" marker updates the
                // coins without touching the count text, and a null value throws on equals.
                String range = (String) messageEvents.getDataInfo();
                if (!range.equals("sign_in_data")) {
                    strength.setText("剩余" + range + "次");
                }
                break;
            case "get_count":
                mPresenter.UserCommonWallet(activity);
                // The data must be an Integer, since the cast unboxes it.
                current_num = (int) messageEvents.getData();
                strength.setText("剩余" + current_num + "次");
                if (current_num < enough_num) {
                    strength.setText("剩余" + current_num + "次");
                }
                break;
            case "finish":
                Animation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setFillAfter(true);
                break;
            case "_video":
                mPresenter.UserCommonWallet(activity);
                break;
            case "refresh_home":
                mPresenter.UserCommonWallet(activity);
                // Range and address carry the needed and current counts here; both must be
                // Integers for these casts.
                enough_num = (int) messageEvents.getRange();
                current_num = (int) messageEvents.getAddress();
                if (current_num > enough_num) {
                    strength.setText("剩余" + current_num + "次");
                } else {
                    strength.setText("剩余" + current_num + "次");
                }
                break;
            // Registration has opened: the status text switches to registration, the registration
            // dialog appears, and a CountDownTimer of 600000 ms (ten minutes) later clears
            // startFrom and marks the activity as ended.
            case "time_stop_jes":
                XLog.i("倒计时结束");
                if (textId != null && timeYesu != null) {
                    textId.setText("报名中");
                    textId.setVisibility(View.VISIBLE);
                    timeYesu.setVisibility(View.GONE);
                }
                startFrom = true;
                showJEsusChristDialog();
                new CountDownTimer(600000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        startFrom = false;
                        if (textId != null && timeYesu != null) {
                            textId.setText("活动已结束");
                            textId.setVisibility(View.VISIBLE);
                            timeYesu.setVisibility(View.GONE);
                        }
                    }
                }.start();
                break;
            // The video countdown has finished: the video packet becomes available and the
            // countdown label is swapped for the video label.
            case "time_stop_video":
                mPresenter.UserCommonWallet(activity);
                videoButton = true;
                txVideo.setVisibility(View.VISIBLE);
                txOnly.setVisibility(View.GONE);
                break;
            case "success_":
                mPresenter.UserCommonWallet(activity);
                break;
            // Closes the activity: registration is no longer open and the status reads as ended.
            case "jesus_stop":
                startFrom = false;
                if (textId != null && timeYesu != null) {
                    textId.setText("活动已结束");
                    textId.setVisibility(View.VISIBLE);
                    timeYesu.setVisibility(View.GONE);
                }
                break;
            // Refreshes the wallet and the packet list at the current position, which also
            // rebuilds the markers.
            case "ll_recycler":
                mPresenter.UserCommonWallet(activity);
                mPresenter.requestRedPacketList(activity, longitude, latitude, 1);
                break;
            case "no_":
                break;
            case "jesus_save":
                startFrom = false;
                if (textId != null && timeYesu != null) {
                    textId.setText("活动已结束");
                    textId.setVisibility(View.VISIBLE);
                    timeYesu.setVisibility(View.GONE);
                }

                break;
            case "member_recharge":
                mPresenter.UserCommonWallet(activity);
                break;
            // Level values 1 to 5 each pick a title image; other values are still stored but leave
            // the image as it is.
            case "title_recharge":
                mPresenter.UserCommonWallet(activity);
                titleLevel = (int) messageEvents.getLatitude();
                SPUtils.getInstance().setLevel(String.valueOf(titleLevel));
                if (titleLevel == 1) {
                    ivTx.setImageResource(R.drawable.bsg_);
                } else if (titleLevel == 2) {
                    ivTx.setImageResource(R.drawable.zssc_fn);
                } else if (titleLevel == 3) {
                    ivTx.setImageResource(R.drawable.zssc_zg);
                } else if (titleLevel == 4) {
                    ivTx.setImageResource(R.drawable.zssc_sr);
                } else if (titleLevel == 5) {
                    ivTx.setImageResource(R.drawable.zssc_cz);
                }
                break;
            case "buy_sucess":
                mPresenter.UserCommonWallet(activity);
                break;
            //获取用户信息
            case "permiation_info":
                // Header image and nickname from another screen; the header shows the plain
                // nickname here, while setUserInfo adds a greeting.
                headimgurl = messageEvents.getTag();
                nickName = (String) messageEvents.getData();
                nickname.setText(nickName);
                break;
            case "user_information":
                mPresenter.requestPersionInfo(activity);
                break;
            case "with_drawal":
                mPresenter.UserCommonWallet(activity);
                break;
            case "webview_red":
                mPresenter.UserCommonWallet(activity);
                break;
            //聊天内容
            case "tcpClientReceiver":
                // The data is a Boolean telling whether sending is allowed; a "second" info string
                // shows the cost confirmation once, since reconnectNum stays 1 afterwards.
                isSengMsg = (boolean) messageEvents.getData();
                String msg = (String) messageEvents.getDataInfo();
                if (msg != null) {
                    if (msg.equals("second")) {
                        if (reconnectNum == 0) {
                            showIsLotteryStart(Utils.getString(R.string.point), "确定要花费" + sysHorn + "个钻石发送消息？", editTcpClientSend);
                        }
                        reconnectNum = 1;
                    }
                }
                break;
            //            连接聊天服务器消息
            case "isConnection":
                // The tag must be non-null; any value other than "false" is taken as a connection
                // in progress.
                if (messageEvents.getTag().equals("false")) {
                    T.showShort("网络连接失败");
                } else {
                    T.showShort("连接网络中。。。");
                }
                break;
            case "JPush":
                // Badge updates are limited to the same user ids as in initDataInfo.
                if (userId == 223706 || userId == 47029 || userId == 47033 || userId == 231023) {
                    setBadgePend(messageEvents);
                }
                break;
            case "wl_post_json":
                // The tag holds ShowVideoBean JSON: rc 200 with ad_type "2" opens VideoActivity
                // with the video source, and 204, 501 and 505 show their message. Other rc values,
                // and rc 200 with another ad type, leave the loading view up; an exception while
                // parsing or reading, such as a missing video block, only logs and hides the
                // loading view.
                try {
                    String jsonStr = messageEvents.getTag();
                    ShowVideoBean showVideoBean = GsonUtils.gsonFrom(jsonStr, ShowVideoBean.class);
                    int rc = showVideoBean.getRc();
                    if (rc == 200) {
                        XLog.d("有广告");
                        if (showVideoBean.getAd_type().equals("2")) {
                            String src = showVideoBean.getVideo().getSrc();
                            XLog.d("视频广告链接：", src);
                            Intent intent = new Intent();
                            intent.setClass(activity, VideoActivity.class);
                            intent.putExtra("src", src);
                            startActivity(intent);
                            dismissLoading();
                        }
                    } else if (rc == 204) {
                        dismissLoading();
                        T.showShort("没有广告");
                    } else if (rc == 501) {
                        dismissLoading();
                        T.showShort("请求字段错误");
                        XLog.d("请求字段错误");
                    } else if (rc == 505) {
                        dismissLoading();
                        T.showShort("请求超时或服务器错误");
                    }
                } catch (Exception e) {
                    XLog.d("异常");
                    dismissLoading();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Applies a pushed unread count: zero stops the bell animation, hides the badge and the
     * side-menu dot, and clears the Realm badge rows so a later initBadgePend also counts zero; a
     * positive count animates the bell and shows the number on the badge and on the side-menu dot
     * if the menu exists.
     */
    private void setBadgePend(MessageEvents messageEvents) {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(activity, R.anim.image_anim);
        }
        if (badgePendingPayment == null) {
            badgePendingPayment = new QBadgeView(activity).bindTarget(llDot).setBadgeNumber(0)
                    .setBadgeBackgroundColor(Utils.getColor(R.color.blue)).setBadgeTextColor(Utils.getColor(R.color.white))
                    .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgePadding(3, true);
        }
        // The event data must be an Integer.
        badgeNumber = (int) messageEvents.getData();

        if (badgeNumber == 0) {
            ivGg.clearAnimation();
            badgePendingPayment.hide(true);
            sysDot = rightpopuwindows != null ? rightpopuwindows.getSysDot() : null;
            if (sysDot != null) {
                if (badgeNumber == 0) {
                    sysDot.setVisibility(View.GONE);
                } else {
                    sysDot.setText(String.valueOf(badgeNumber));
                }
            }
            realmHelper.clearAll();
        } else {
            ivGg.startAnimation(animation);
            badgePendingPayment.setBadgeNumber(badgeNumber);
            sysDot = rightpopuwindows != null ? rightpopuwindows.getSysDot() : null;
            if (sysDot != null) {
                if (badgeNumber == 0) {
                    sysDot.setVisibility(View.GONE);
                } else {
                    sysDot.setText(String.valueOf(badgeNumber));
                }
            }
        }
    }

    /**
     * Builds a new full-screen packet dialog and keeps it in redDialog for later dismissal. Type 0
     * reads the packet at position in distanceList, fills the sender header and asks for a native
     * ad; the open button is wired when that ad request answers. Type 1 is the video packet: it
     * shows the configured ad image and wires the open button at once. If distanceList is empty,
     * the dialog is shown without content.
     */
    private void showDialog(final int position, int type) {
        redPcktNum = type;
        redDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        redDialog.setContentView(R.layout.dialog_user_packet);
        redDialog.setCanceledOnTouchOutside(true);
        redDialog.setCancelable(true);
        WindowManager.LayoutParams lay = redDialog.getWindow().getAttributes();
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lay.alpha = 1f;
        redDialog.getWindow().setAttributes(lay);
        redDialog.show();
        openRed = redDialog.getWindow().findViewById(R.id.iv_open);
        container = redDialog.getWindow().findViewById(R.id.container);
        vpItemGoodsImg = redDialog.getWindow().findViewById(R.id.vp_item_goods_img);
        TextView textView = redDialog.getWindow().findViewById(R.id.user_name);
        ImageView imageView = redDialog.getWindow().findViewById(R.id.user_image);
        TextView tvContent = redDialog.getWindow().findViewById(R.id.tv_content);
        if (redPcktNum == 0) {
            if (distanceList == null || distanceList.size() == 0) {
                return;
            } else {
                // position comes from the marker tag, so it indexes the same list that
                // addRedPacketMarkers iterated.
                String nickName_distance = distanceList.get(position).getNickname();
                String headImage = distanceList.get(position).getHeadimg();
                redType = distanceList.get(position).getType();
                redId = distanceList.get(position).getId();
                redLongitude = distanceList.get(position).getLongitude();
                redLatitude = distanceList.get(position).getLatitude();
//                type 1:个人发放，其他：系统发放
                if (redType == 1) {
                    // User packet: circle-cropped sender avatar and nickname with fallbacks, plus
                    // a disclaimer line; the native ad container keeps the visibility the layout
                    // gives it.
                    if (!StringUtils.isEmpty(headImage)) {
                        Glide.with(activity).load(headImage).
                                centerCrop().
                                transform(new GlideCircleTransform()).
                                into(imageView);
                    } else {
                        imageView.setImageResource(R.drawable.dialog_dian);
                    }
                    if (!StringUtils.isEmpty(nickName_distance)) {
                        textView.setText(nickName_distance);
                    } else {
                        textView.setText("点多多系统红包");
                    }
                    tvContent.setText("该红包由用户自主发放，红包引导内容与点多多平台无关");
                    distanceList.get(position).getAd_image();
                    distanceList.get(position).getAd_link();
                } else {
                    // System packet: fixed header, and the native ad container is shown instead of
                    // the image ad.
                    tvContent.setText("该红包由点多多系统发放");
                    textView.setText("点多多系统红包");
                    imageView.setImageResource(R.drawable.dialog_dian);
                    container.setVisibility(View.VISIBLE);
                    vpItemGoodsImg.setVisibility(View.GONE);
                    XLog.i("当前红包类型：系统红包");
                }
//请求tt广告方法
                mPresenter.requestTTAD(mTTAdNative);

            }
        } else {
            // Video packet: no ad request is made, so the open button gets this fragment as
            // listener right here.
            textView.setText("点多多系统红包");
            container.setVisibility(View.GONE);
            vpItemGoodsImg.setVisibility(View.VISIBLE);
            openRed.setImageResource(R.drawable.kbh_k);
            openRed.setOnClickListener(this);
            imageView.setImageResource(R.drawable.dialog_dian);
            setCustomAdss(videoImg, videoImgLink);
        }


    }

    /**
     * Shows the image ad instead of the native ad container and links it: a tap opens
     * WebViewShowActivity only when the link matches Patterns.WEB_URL or passes
     * URLUtil.isValidUrl; an empty or unmatched link makes the tap do nothing.
     */
    private void setCustomAdss(String ad_image_network, String ad_link_net) {
        container.setVisibility(View.GONE);
        vpItemGoodsImg.setVisibility(View.VISIBLE);
        openRed.setImageResource(R.drawable.kbh_k);
        GlideUtils.intoDefault(activity, ad_image_network, vpItemGoodsImg);
        vpItemGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(ad_link_net)) {
                    Intent intent = new Intent();
                    if (Patterns.WEB_URL.matcher(ad_link_net).matches()
                            || URLUtil.isValidUrl(ad_link_net)) {
                        intent.putExtra("linkUrl", ad_link_net);
                        intent.setClass(activity, WebViewShowActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Offers the location settings screen when the GPS provider is off; nothing happens when it is
     * on.
     */
    private void initGPS() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showOpenGPSDialog("为了更好的为您服务，请您打开您的GPS!", getString(R.string.point));
        }
    }

    /**
     * 是否去手机设置界面，打开GPS
     */
    private void showOpenGPSDialog(String message, String title) {
        // Yes opens the system location settings with request code 1005; either button dismisses
        // the dialog.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1005);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private String jsonStr;
    private final MyHandler myHandler = new MyHandler(activity);

    @Override
    public void onRequestStart() {
        XLog.i("请求开始");
    }

    /**
     * Runs when a presenter request ends: it restores the refresh button, asks again for personal
     * info, re-enables the badge view, and hides both the loading view and the startup animation.
     * The null checks cover views already unbound by ButterKnife.
     */
    @Override
    public void onRequestEnd() {
        XLog.i("请求结束");
        if (refresh != null) {
            refresh.setAlpha(1.0f);
        }
        mPresenter.requestPersionInfo(activity);
        llDot.setClickable(true);
        dismissLoading();
        if (homeGif != null) {
            homeGif.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }

    /**
     * Returns the view inflated in onCreateView; it is null before that.
     */
    @Override
    public View initView() {
        return view;
    }

    private List<RedPacketListBean.DataBean.ListBean> listBeanNewData;

    /**
     * Fills the header from a packet list response. The recharge promotion is shown at most once
     * per fragment instance (rechargeShow), and its image is kept in SPUtils, or an empty string
     * when there is none. The goods list is replaced, and its adapter is rebuilt only when goods
     * are present.
     */
    private void setShowViewData(RedPacketListBean.DataBean dataBean) {
        gold = dataBean.getGold();
        goldCoin.setText(String.valueOf(gold));
        rechargeImage = dataBean.getRecharge_activity_image();
        if (rechargeShow) {
            if (!StringUtils.isEmpty(rechargeImage)) {
                showRechargeImageDialog(rechargeImage);
                SPUtils.getInstance().setRechargeImage(rechargeImage);
            }
            if (StringUtils.isEmpty(rechargeImage) || rechargeImage == null) {
                SPUtils.getInstance().setRechargeImage("");
            }
        }
//            商品列表
        mHGoodsList.clear();
        List<RedPacketListBean.DataBean.GoodsListBean> goods_list = dataBean.getGoods_list();
        if (goods_list != null && goods_list.size() != 0) {
            mHGoodsList.addAll(goods_list);
            setHRecyclerView(mHGoodsList);
        }
        // user_nums and ad_money come from the latest setUserCommonWallet and are null before the
        // first wallet answer; the sticky event carries them to the shop screen.
        SPUtils.getInstance().setUserMoney(user_nums);
        EventBus.getDefault().postSticky(new MessageEvents("shop_gold_coin", user_nums, ad_money));
    }

    private boolean rechargeShow = true;

    /**
     * Tapping the image opens RechargeActivity and closes the dialog; clearing rechargeShow keeps
     * later list refreshes from showing it again.
     */
    private void showRechargeImageDialog(String rechargeImage) {
        Dialog dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.recharge_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lay.alpha = 1f;
        dialog.getWindow().setAttributes(lay);
        dialog.show();
        ImageView imageView = dialog.getWindow().findViewById(R.id.recharge_image);
        ImageView finish = dialog.getWindow().findViewById(R.id.finish);
        GlideUtils.intoDefaultCache(activity, rechargeImage, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("activity", 0);
                intent.setClass(activity, RechargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rechargeShow = false;
    }

    /**
     * Stores the response, saves the activity registration end time, replaces the packet list and
     * takes a fresh copy as distanceList before redrawing the markers, so marker indexes and
     * dialog lookups refer to the same list. The end time must parse as an int when present.
     */
    @Override
    public void setRedPacketData(RedPacketListBean.DataBean dataBean) {
        this.dataBean = dataBean;
        String jeusu_apply_end_time = dataBean.getJeusu_apply_end_time();
        if (!StringUtils.isEmpty(jeusu_apply_end_time)) {
            SPUtils.getInstance().setJeuseEndTime(Integer.parseInt(jeusu_apply_end_time));
        }
        if (listBeanNewData == null) {
            listBeanNewData = new ArrayList<>();
        } else {
            listBeanNewData.clear();
        }
        List<RedPacketListBean.DataBean.ListBean> list = dataBean.getList();
        // getList must not be null, since addAll throws on null.
        listBeanNewData.addAll(list);
        distanceList = new ArrayList<>(listBeanNewData);
        addRedPacketMarkers();
        setShowViewData(dataBean);
    }

    /**
     * Rebuilds the horizontal goods row with a new adapter over mHGoodsList; item taps come back
     * to onItemClick with an index into that list.
     */
    private void setHRecyclerView(final ArrayList<RedPacketListBean.DataBean.GoodsListBean> mHGoodsList) {
        LinearLayoutManager hManager = new LinearLayoutManager(activity);
        hManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hManager.setRecycleChildrenOnDetach(true);
        hManager.setSmoothScrollbarEnabled(true);
        hManager.setAutoMeasureEnabled(true);
        recycleViewH.setLayoutManager(hManager);
        recycleViewH.setHasFixedSize(true);
        recycleViewH.setNestedScrollingEnabled(false);
        recycleViewH.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        RedRecyclerViewHAdapter adapt = new RedRecyclerViewHAdapter(activity, mHGoodsList);
        recycleViewH.setAdapter(adapt);
        adapt.setOnItemClickListener(this);
    }

    /**
     * Called once the marker view has been turned into a bitmap; at that moment bitmapDescriptor
     * holds that bitmap.
     */
    public interface OnMarkerIconLoadListener {

        void markerIconLoadingFinished(View viewToBitmap);
    }

    /**
     * Written by customizeMarkerIcon right before it calls the listener, which reads it in that
     * same call.
     */
    private BitmapDescriptor bitmapDescriptor;

    /**
     * An empty avatar URL gives the system marker layout at once. Otherwise Glide loads the avatar
     * as a bitmap (0.2 thumbnail, full disk caching) into the user marker layout and reports when
     * it is ready; if the load fails, onResourceReady is not called and that packet gets no
     * marker.
     */
    private void customizeMarkerIcon(String headimg, final OnMarkerIconLoadListener listener) {
        if (StringUtils.isEmpty(headimg)) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.marker_sys_layout, null);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                    ViewUtil.convertViewToBitmap(view)
            );
            listener.markerIconLoadingFinished(view);
        } else {
            final View view = LayoutInflater.from(activity).inflate(R.layout.marker_layout, null);
            final MyCircleImageView user_headImage = (MyCircleImageView) view.findViewById(R.id.user_headImage);
            Glide.with(activity).asBitmap().load(headimg).centerCrop().thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    user_headImage.setImageBitmap(resource);
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ViewUtil.convertViewToBitmap(view));
                    listener.markerIconLoadingFinished(view);
                }
            });
        }
    }

    private List<RedPacketListBean.DataBean.ListBean> distanceList;

    //地图移到用户所在位置，每个附近红包一个标记（标记记着它在distanceList里的位置）
    private void addRedPacketMarkers() {
        // Clearing removes the previous markers before redrawing; zoom level 13 centres on the
        // saved position. Each packet's coordinates must be numeric strings for parseDouble.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13));
        for (int i = 0; i < distanceList.size(); i++) {
            final int position = i;
            final RedPacketListBean.DataBean.ListBean bean = distanceList.get(i);
            customizeMarkerIcon(bean.getHeadimg(), new OnMarkerIconLoadListener() {
                @Override
                public void markerIconLoadingFinished(View viewToBitmap) {
                    aMap.addMarker(new MarkerOptions().icon(bitmapDescriptor).position(new LatLng(
                            Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())))).setObject(position);
                }
            });
        }
    }


    private PlayVideoListener playVideo;

    /**
     * Shows the update dialog fragment with the new version and link; the force-update flag is
     * passed through to it.
     */
    @Override
    public void setUpdateUrl(String new_version, String link_url, boolean new_force_update) {
        String update_content_info = getResources().getString(R.string.update_content_info);
        //更新弹窗
        UpdateFragment.showFragment(RedPcktFragment.this, new_force_update, link_url, "点多多" + new_version, update_content_info, "io.dcloud.H5A9C1555");
    }


    /**
     * mProgress and mTvOk are assigned only in showUpdateDialog, so these three callbacks need
     * that dialog to have been built.
     */
    @Override
    public void setUpdateProgress(int progress) {
        mProgress.setProgress(progress);
    }

    @Override
    public void setInstallApk() {
        mTvOk.setText("开始安装");
    }

    @Override
    public void setUploadingApk() {
        mTvOk.setText("下载中。。。");
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void dissmisRequestLoading() {
        dismissLoading();
    }

    /**
     * Grants the video reward only when the MTG ad was watched to the end.
     */
    @Override
    public void MIntegralAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        if (isCompleteView) {
            setVideoReward();
        }
    }

    /**
     * Opens the transparent popup activity with the popup data as a Serializable extra.
     */
    @Override
    public void setPopupWindow(PopupBean popupBean) {
        Intent intent = new Intent(activity, LucencyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("popupBean", popupBean);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The dialog appears only when all three permissions are denied; if read access alone is
     * granted, for example, nothing is shown.
     */
    @Override
    public void checkfPermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) != PackageManager.PERMISSION_GRANTED) {
            AskForPermission(getString(R.string.need_file_permiss_please_open_setting));
        }

    }

    /**
     * Opens this app's system details page so the user can grant the permissions there.
     */
    private void AskForPermission(String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(getString(R.string.point));
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivity(intent);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Shows the download progress dialog, then starts the download with this fragment as the
     * callback for onAPKDownLoading and the success and failure methods.
     */
    @Override
    public void updataApp(String link_url) {
        DownLoadDiaLog.show(activity, 100);
        mPresenter.downLoadAPK(RedPcktFragment.this, link_url);
    }

    /**
     * Installs a fresh global handler on every start so download callbacks reach this fragment's
     * views; onDestroy swaps in a plain Handler that does nothing with them. Codes 112 and 113 end
     * the download; any other code is progress, and the dialog reads progressUpdata rather than
     * msg.what.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onStart() {
        super.onStart();

        MyApplication.myHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 112:
                        DownLoadDiaLog.dimiss();
                        mPresenter.downLoadSucess(newFile, activity);
                        T.showShort(getString(R.string.down_success));
                        break;
                    case 113:
                        DownLoadDiaLog.dimiss();
                        T.showShort(getString(R.string.down_failed));
                        break;
                    default:
                        DownLoadDiaLog.setInterpolator(1, progressUpdata);
                        break;
                }
            }
        };
    }

    /**
     * Shows the registration dialog; touches outside do not close it, and its button opens
     * JesusChristNewActivity.
     */
    private void showJEsusChristDialog() {
        Dialog dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        if (dialog.isShowing()) return;
        dialog.setContentView(R.layout.dialog_jesuschrist);
        //点击空白处是否消失
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lay.alpha = 1f;
        dialog.getWindow().setAttributes(lay);
        dialog.show();
        RelativeLayout rl_ok = dialog.getWindow().findViewById(R.id.rl_ok);
        rl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, JesusChristNewActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the setting that lets this app install packages, with request code 10012; that
     * settings action exists from Android 8.0.
     */
    @Override
    public void startInstallForResult() {
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 10012);

    }

    /**
     * Caches the advertising balance and user money that setShowViewData, the side menu and the
     * withdrawal screen read, mirrors them and the VIP flag into SPUtils, and shows the VIP end
     * date when present.
     */
    @Override
    public void setUserCommonWallet(UserWalletBean.DataBean dataBean) {
        ad_money = dataBean.getAd_money();
        user_nums = dataBean.getUser_nums();
        czText.setText(ad_money);
        tixianMoney.setText(user_nums);
        String vip_end_time = dataBean.getVip_end_time();
        SPUtils.getInstance().setAd_money(ad_money);
        SPUtils.getInstance().setUserMoney(user_nums);
        String is_vip = dataBean.getIs_vip();
        SPUtils.getInstance().setIsVip(is_vip);
        if (!StringUtils.isEmpty(vip_end_time)) {
            String s = MyDateUtils.timeslashData(vip_end_time);
            vipEndTime.setText("（截止" + s + "日到期）");
        }
    }

    /**
     * Stores the configuration fields used elsewhere: chat cost, video interval and reward, and
     * the video packet ad. num 1 marks a request made from a send button while sysHorn was
     * unknown, so the confirmation opens as soon as the cost is known. The video countdown starts
     * only for loginNum 0, the interstitial opens on each answer that carries a screen image, and
     * device info is reported last.
     */
    @Override
    public void setBaseConfig(int num, BasicConfigBean.DataBean dataBean) {
        basicInfo = true;
        String screen_img = dataBean.getScreen_img();
        String screen_img_link = dataBean.getScreen_img_link();
        //耶稣活动开启关闭，1：开启
        open_jeusu = dataBean.getAndroid_open_jeusu();
        sysHorn = dataBean.getSysHorn();
//        广告播放间隔
        videoIsTime = dataBean.getVideo_interval();
        //        广告地址
        videoImg = dataBean.getVideo_img();
        videoImgLink = dataBean.getVideo_img_link();
//        广告领取金币数
        videoSendMoney = dataBean.getVideo_send_gold();
        if (loginNum == 0) {
            initVideoTime();
        }
        SPUtils.getInstance().setScreenImg(screen_img);
        SPUtils.getInstance().setScreenImgLink(screen_img_link);
        if (!StringUtils.isEmpty(SPUtils.getInstance().getScreenImg())) {
            intrstitialMethord();
        }
//        sysHorn用户自定义花费
        if (!StringUtils.isEmpty(sysHorn)) {
            tx_sysHorn.setText(sysHorn);
        }
        if (num == 1) {
            showIsLotteryStart(Utils.getString(R.string.point), "确定要花费" + sysHorn + "个钻石发送消息？", editTcpClientSend);
        }
        initDeviceInfo();
    }

    /**
     * Collects root status, IMEI, carrier, model, network state and screen size, logs them and
     * reports them through commitDeviceInfo; systemModel keeps its previous value when the model
     * is null.
     */
    private void initDeviceInfo() {
        boolean deviceRooted = RootUtil.isDeviceRooted();
        XLog.i("手机信息" + " == " + "是否Root:  " + deviceRooted);
        String IMEI = SystemUtil.getIMEI(activity);
        XLog.i("手机信息" + " == " + "手机  " + "设备识别号  IMEI:  " + IMEI);
        String providersName = SystemUtil.getProvidersName(activity);
        XLog.i("手机信息" + " == " + "网络运营商 IMSI:  " + providersName);
        if (SystemUtil.getSystemModel() != null) {
            systemModel = SystemUtil.getSystemModel();
            XLog.i("手机信息" + " == " + "设备型号" + systemModel);
        }
        int networkState = NetUtils.getNetworkState(activity);
        XLog.i("手机信息" + " == " + "网络状态" + networkState);
        int screenWidth = XDensityUtils.getScreenWidth();
        XLog.i("手机信息" + " == " + "分辨率宽" + screenWidth);
        int screenHeight = XDensityUtils.getScreenHeight();
        XLog.i("手机信息" + " == " + "分辨率高" + screenHeight);
        mPresenter.commitDeviceInfo(activity, screenWidth, screenHeight, providersName, networkState, IMEI, systemModel, deviceRooted);
    }

    /**
     * Called after the server accepted a paid message: the text goes out on the socket, a sticky
     * "buy_sucess" event makes onMoonEvent refresh the wallet, and both chat inputs are cleared.
     */
    @Override
    public void setPushAnno(String info) {
        SocketService.sendContent(info);
        EventBus.getDefault().postSticky(new MessageEvents("buy_sucess", "buy_sucess"));
        if (editTcpClientSend != null) {
            editTcpClientSend.setText("");
        }
        if (editSend != null) {
            editSend.setText("");
        }
    }

    private String systemModel;

    /**
     * Shows the greeting and, for the two listed user ids, reveals the chat bar, starts and binds
     * the socket service and registers the chat receiver.
     */
    @Override
    public void setUserInfo(MyDataBean.DataBean dataBean) {
        persionInfo = true;
        headimgurl = dataBean.getHeadimgurl();
        nickName = dataBean.getNickname();
        if (!StringUtils.isEmpty(nickName)) {
            if (nickName != null) {
                nickname.setText("Hi，" + nickName + "，欢迎回来！");
            }
        } else {
            nickname.setText("Hi，欢迎回来！");
        }
        if (userId == 223706 || userId == 47029) {
            contents.setVisibility(View.VISIBLE);
            bindSocketService("first");
            bindReceiver();
        }
    }

    private String nickName;

    @Override
    public void setInteractive(InteractiveBean.DataBean interactiveBeanData) {
        // Stores the activity id and keywords in SPUtils, then opens the link in WebViewActivity
        // if it looks like a URL; an empty link does nothing. The link must not be null, since it
        // is trimmed.
        String link = interactiveBeanData.getLink();
        String id = interactiveBeanData.getId();
        String keywords = interactiveBeanData.getKeywords();
        SPUtils.getInstance().setActiveID(id);
        SPUtils.getInstance().setActiveKWords(keywords);
        String url = link.trim();
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            if (Patterns.WEB_URL.matcher(url).matches()
                    || URLUtil.isValidUrl(url)) {
                intent.putExtra("linkUrl", url);
                intent.setClass(activity, WebViewActivity.class);
                startActivity(intent);
            } else {
                T.showShort("请配置正确链接");
            }
        }
    }

    @Override
    public void setAccountLogin(TestInteractiveBean.DataBean testInteractiveBean) {

        // Same URL checks as setInteractive, but the red envelope URL opens in
        // WebViewShowActivity, and a missing red envelope block does nothing.
        String linkUrl = null;
        if (testInteractiveBean.getRed_envelope() != null) {
            linkUrl = testInteractiveBean.getRed_envelope().getUrl();
            if (!StringUtils.isEmpty(linkUrl)) {
                Intent intent = new Intent();
                if (Patterns.WEB_URL.matcher(linkUrl).matches()
                        || URLUtil.isValidUrl(linkUrl)) {
                    intent.putExtra("linkUrl", linkUrl);
                    intent.setClass(activity, WebViewShowActivity.class);
                    startActivity(intent);
                } else {
                    T.showShort("请配置正确链接");
                }
            }
        }

    }

    @Override
    public void onAPKDownloadFailed() {
        // Reports the failure to the download handler with code 113.
        XLog.i("下载失败");
        Message message = new Message();
        message.what = FAILED;
        MyApplication.myHanlder.sendMessage(message);
    }

    /****
     * 下载进度
     *
     * @param percent
     */

    @Override
    public void onAPKDownLoading(int percent) {
        // Forwards only rising percentages: 10, 10, 9, 11 sends messages for 10 and 11. Each
        // message uses the percentage as its what code.
        if (progressUpdata >= percent) {
            return;
        }
        progressUpdata = percent;
        XLog.i("progress" + progressUpdata);
        XLog.i("percent" + percent);
        Message message = new Message();
        message.what = percent;
        MyApplication.myHanlder.sendMessage(message);
    }

    /**
     * 下载成功
     *
     * @param file
     */

    @Override
    public void onAPKDownloadSuccess(File file) {
        // Sends code 112 and keeps the file for the handler, which passes it to downLoadSucess.
        XLog.i("下载成功");
        Message message = new Message();
        message.what = SUCCESS;
        MyApplication.myHanlder.sendMessage(message);
        newFile = file;
    }

    @Override
    public void installApk(File file) {
        // Hands the APK to the package installer through a file URI, with request code 21.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivityForResult(intent, 21);
    }


    @Override
    public void loadMyTTAD(String videoCodeId) {
        // Loads a rewarded video for a code id chosen by the presenter, tagged with video type 1.
        mPresenter.loadTTAdVideo(mTTAdNative, userId, 1, videoCodeId);
    }

    @Override
    public void setOpenRedPackedData(OpenRedPacketBean bean) {
        // Opens the detail screen for the packet just opened: redType 1 goes to the user packet
        // screen with from_id "have", other types to the system screen with from_id "no" and the
        // type. The id in the response must parse as an int, and redDialog must still exist.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("activity", 0);
        int id = Integer.parseInt(bean.getData().getId());
        bundle.putInt("id", id);
        redDialog.dismiss();
        if (redType == 1) {
            bundle.putString("from_id", "have");
            intent.setClass(activity, RedPcktDtlActivity.class);
        } else {
            bundle.putString("from_id", "no");
            bundle.putInt("type", redType);
            intent.setClass(activity, RedPcktSysDtlActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setRewardVideoAd(TTRewardVideoAd rewardVideoAd) {

    }

    //新闻列表
    @Override
    public void setUserAnnoList(final List<NationalNewsBean.DataBean> bean) {
        // Replaces the news list content; newsAdapter and listView come from showNationNewsDailog,
        // which requests this list.
        jsonNewBeanList.clear();
        setListViewData(bean);
    }

    private void setListViewData(List<NationalNewsBean.DataBean> bean) {
        // Maps each news item to a JsonBeanRecycler row and scrolls to the last one; an empty list
        // results in setSelection(-1).
        for (int i = 0; i < bean.size(); i++) {
            NationalNewsBean.DataBean newsBean = bean.get(i);
            int id = newsBean.getId();
            String headimgurl = newsBean.getHeadimgurl();
            String nickname = newsBean.getNickname();
            String content = newsBean.getContent();
            String date = newsBean.getCreated_at();
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(id);
            jsonBeanRecycler.setImageUrl(headimgurl);
            jsonBeanRecycler.setNickName(nickname);
            jsonBeanRecycler.setTaskContent(content);
            jsonBeanRecycler.setDate(date);
            jsonNewBeanList.add(jsonBeanRecycler);
        }
        newsAdapter.notifyDataSetChanged();
//            滚动到底部
        listView.setSelection(newsAdapter.getCount() - 1);
    }

    private void showIsLotteryStart(String title, String message, EditText editTcpClientSend) {
        // Asks the user to confirm the diamond cost of a message from the given input. On yes: if
        // sending is not allowed it reports a busy server; empty text is refused; with a bound
        // service the presenter charges and sends it; otherwise a reconnect is tried.
        isLotteryDialog = new CustomDialog(activity);
        isLotteryDialog.setTitle(title);
        isLotteryDialog.setMessage(message);
        isLotteryDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                isLotteryDialog.dismiss();
                if (isSengMsg) {
                    String content = editTcpClientSend.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        T.showShort("请输入内容！");
                    } else {
                        if (socketService != null) {
                            mPresenter.requestPushAnno(activity, content);
                        } else {
                            T.showShort("正在连接服务器，请稍等！");
                            // Only the first unbound attempt stops and rebinds the service with
                            // the "second" flag: connectNum 0 reconnects and becomes 1, a second
                            // tap while still unbound only shows the wait message and makes it 2.
                            if (connectNum < 1) {
                                if (sc != null) {
                                    activity.unbindService(sc);
                                    Intent intent = new Intent(activity, SocketService.class);
                                    activity.stopService(intent);
                                } else {
                                    Intent intent = new Intent(activity, SocketService.class);
                                    activity.stopService(intent);
                                }
                                bindSocketService("second");
                                bindReceiver();
                                XLog.i("点击发送进行连接次数：" + connectNum);
                            }
                            connectNum++;
                        }
                    }
                } else {
                    T.showShort("服务器繁忙！");
                }
            }
        });
        isLotteryDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                isLotteryDialog.dismiss();
            }
        });
        isLotteryDialog.show();
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    private boolean isServiceRunning(String name) {
        // Looks for the class name among the running services reported by ActivityManager; a null
        // or empty list counts as not running.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null || runningServices.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (name.equals(service.service.getClassName()))
                return true;
        }
        return false;
    }


    private void bindSocketService(String reConnect) {
        // Starts the socket service with nickname, avatar URL and the reconnect flag and binds to
        // it, but only when it is not already running; otherwise sc and socketService keep their
        // previous values.
        boolean isServiceRunning = isServiceRunning("io.dcloud.H5A9C1555.code.home.socket.service.SocketService");
        if (!isServiceRunning) {
            Intent intent = new Intent(activity, SocketService.class);
            Bundle bundle = new Bundle();
            bundle.putString("nickName", nickName);
            bundle.putString("head_imageurl", headimgurl);
            bundle.putString("reconnect", reConnect);
            intent.putExtras(bundle);
            activity.startService(intent);
            sc = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
                    socketService = binder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            activity.bindService(intent, sc, Context.BIND_AUTO_CREATE);
        }
    }

    private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();

    private void bindReceiver() {
        // Registers for the "tcpClientReceiver" broadcast that carries socket text, and records it
        // for unregistering in onDestroyView.
        isRejester = true;
        IntentFilter intentFilter = new IntentFilter("tcpClientReceiver");
        activity.registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public void updateReconnect(String url, boolean isForce) {

    }

    private void setContentData(ContentJsonBean contentBean) {
        // Appends one live chat message to the shared list and scrolls to it; newsAdapter must
        // exist, which MyHandler checks before calling.
        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
        jsonBeanRecycler.setTaskContent(contentBean.getContent());
        jsonBeanRecycler.setNickName(contentBean.getNickname());
        jsonBeanRecycler.setImageUrl(contentBean.getHeadimgurl());
        jsonBeanRecycler.setDate(contentBean.getCreated_at());
        jsonNewBeanList.add(jsonBeanRecycler);
        newsAdapter.notifyDataSetChanged();
//            滚动到底部
        listView.setSelection(newsAdapter.getCount() - 1);
    }

    /**
     * Set to 1 after the first "second" info in a "tcpClientReceiver" event, so that reply shows
     * the confirmation once.
     */
    private int reconnectNum;

    private void initVideoTime() {
        // The saved video time is the end of the countdown; 0 means none yet. Without one, the end
        // is now plus the configured interval and the full interval is counted down. Otherwise the
        // remainder is counted down, or the video packet is unlocked when it is not positive; a
        // stored end of 1000 with a current time of 400 counts down 600.
        long videoTime = SPUtils.getInstance().getVideoTime();
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        long endTime = 0;
        if (videoTime == 0) {
//            获取剩余时间，并显示
            endTime = currentTimeMillis + Long.parseLong(videoIsTime);
            // videoIsTime must be a number string, or parseLong throws.
            SPUtils.getInstance().setVideoTime(endTime);
            setVedioTime(Long.parseLong(videoIsTime));
        } else {
            long differenceValue = videoTime - currentTimeMillis;
            if (differenceValue > 0) {
                setVedioTime(differenceValue);
            } else {
                videoButton = true;
                if (txVideo != null) {
                    txVideo.setVisibility(View.VISIBLE);
                }
                if (txOnly != null) {
                    txOnly.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Full-screen interstitial with the saved screen image. The close button appears only when
     * GlideUtils.requestListener returns true; touches outside do not close it though back does;
     * tapping the image opens a valid link in WebViewShowActivity.
     */
    @SuppressLint("CheckResult")
    private void intrstitialMethord() {
        Dialog dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.my_intrstitial_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lay.alpha = 1f;
        dialog.getWindow().setAttributes(lay);
        dialog.show();
        ImageView imageView = dialog.getWindow().findViewById(R.id.intrstitial);
        boolean requestListener = GlideUtils.requestListener(activity, SPUtils.getInstance().getScreenImg(), imageView);
        XLog.i("图片是否加载完成：" + requestListener);
        if (requestListener) {
            dialog.getWindow().findViewById(R.id.finish).setVisibility(View.VISIBLE);
            dialog.getWindow().findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        String screenImgLink = SPUtils.getInstance().getScreenImgLink();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Patterns.WEB_URL.matcher(screenImgLink).matches()
                        || URLUtil.isValidUrl(screenImgLink)) {
                    Intent intent = new Intent();
                    intent.putExtra("linkUrl", screenImgLink);
                    intent.setClass(activity, WebViewShowActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
    }

    // 按秒数换算成时、分、秒开始倒计时
    private void setVedioTime(long interval) {
        // Example: 3725 gives h = 1, m = 62 - 60 = 2 and i = 3725 - 3600 - 120 = 5. The video
        // packet is locked first; a non-positive interval leaves it locked and the labels
        // unchanged.
        videoButton = false;
        if (interval > 0) {
            long h = interval / 60 / 60;
            long m = (interval / 60) - (h * 60);
            long i = interval - (h * 60 * 60) - (m * 60);
            snapUpTimer.setTime(h, m, i);
            snapUpTimer.start();
            txOnly.setVisibility(View.VISIBLE);
            txVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTTAdVideoShow() {

    }



    @Override
    public void setTTADVideoError(String error) {
        T.showShort(error);
    }

    @Override
    public void onMTGAdClose(boolean isComplete, String rewardInfo, float rewardAmount) {
        // On a complete MTG view: shows the reward from configuration, saves the next unlock time,
        // restarts the countdown and posts "_video" so the wallet is refreshed.
        if (isComplete) {
            showUserPointDialog("恭喜您到账" + videoSendMoney + "元!");
            final long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
            SPUtils.getInstance().setVideoTime(currentTimeMillis + Long.parseLong(videoIsTime));
            setVedioTime(Long.parseLong(videoIsTime));
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));
        }
    }

    @Override
    public void onRewardVerify(int videoType, boolean rewardVerify, int rewardAmount, String rewardName) {
        // Video types other than 1 are rewarded here once verified; type 1 is handled by
        // onTTRewardVerify.
        if (videoType != 1 && rewardVerify) {
            setVideoReward();
        }
    }

    private void setVideoReward() {
        // Rewards only when the saved ad bonus flag is "1": shows the saved bonus amount, saves
        // the next unlock time, restarts the countdown and triggers a wallet refresh.
        String adBonus = SPUtils.getInstance().getAdBonus();
        if (!StringUtils.isEmpty(adBonus) && adBonus.equals("1")) {
            showUserPointDialog("恭喜您到账" + SPUtils.getInstance().getAdBonusMoney() + "元!");
            long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
            SPUtils.getInstance().setVideoTime(currentTimeMillis + Long.parseLong(videoIsTime));
            setVedioTime(Long.parseLong(videoIsTime));
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));
        }
    }

    /**
     * 头条广告播放完成后奖励数据
     *
     * @param verify
     * @param amount
     * @param rewardName
     * @param videoType
     */

    @Override
    public void onTTRewardVerify(boolean verify, int amount, String rewardName, int videoType) {
        // Type 1 videos restart the countdown and refresh the wallet once verified; the reward
        // message comes from onTTAdClose.
        if (videoType == 1 && verify) {
            long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
            SPUtils.getInstance().setVideoTime(currentTimeMillis + Long.parseLong(videoIsTime));
            setVedioTime(Long.parseLong(videoIsTime));
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));
        }
    }

    @Override
    public void onTTAdClose() {
        // Shows the configured reward message on every TT ad close, with no check of the
        // verification result.
        showUserPointDialog("恭喜您到账" + videoSendMoney + "元!");
    }


    @Override
    public void showTTLoading() {
        showLoading();
    }

    @Override
    public void dismissTTLoading() {
        dismissLoading();
    }

    @Override
    public void showMTGLoading() {
        showLoading();
    }

    @Override
    public void dismissMTGLoading() {
        dismissLoading();
    }

    @Override
    public void setTTAdError(String error) {
        XLog.i("今日头条广告加载失败");
        // Without an ad the packet can still be opened, since the open button is wired here.
        openRed.setImageResource(R.drawable.kbh_k);
        openRed.setOnClickListener(this);
    }

    @Override
    public void setTTAdNativeAdLoad(List<TTNativeAd> ad) {
        // The open button is wired before the checks, so a missing ad still leaves the packet
        // openable. The list must not be empty, since get(0) throws otherwise; the first ad is
        // inflated into the dialog's container and bound through ADSetData.
        openRed.setOnClickListener(this);
        openRed.setImageResource(R.drawable.kbh_k);
        XLog.i("今日头条广告加载成功");
        if (ad.get(0) == null) {
            return;
        }
        View nativeAd = LayoutInflater.from(activity).inflate(R.layout.native_ad, container, false);
        if (nativeAd == null) {
            return;
        }
        container.removeAllViews();
        container.addView(nativeAd);
        if (adSetData == null) {
            adSetData = new ADSetData(activity, container);
        }
        adSetData.setAdData(nativeAd, ad.get(0));
    }

    public void showUserPointDialog(String message) {
        // Shows a reward message; this fragment's onKey is attached and returns false, so back
        // keeps its default behaviour.
        CustomNewDialog customDialog = new CustomNewDialog(activity);
        customDialog.setTitle(getString(R.string.point));
        customDialog.setOnKeyListener(this);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void saveClick(String joined, int count) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Resets the chat bar to its resting margin so it does not stay raised when the screen is
        // left with the keyboard open.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contents.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, activity.getResources().
                getDimensionPixelSize(R.dimen.dp_50));
        contents.setLayoutParams(layoutParams);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the global handler with a plain one so later download messages no longer touch
        // this fragment.
        MyApplication.myHanlder = new Handler();
        XLog.i("首页：onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: timer messages, presenter references, view unbinding, then map, dialog,
        // EventBus, service, receiver and timers inside one try. An exception there, such as
        // unbindService on a connection that is no longer bound, is logged and the remaining steps
        // are skipped.
        if (timerHandler != null) {
            timerHandler.removeMessages(4);
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        XLog.i("首页：onDestroyView()");
        mPresenter.GcObject();
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            if (mMapView != null) {
                mMapView.onDestroy();
            }
            if (redDialog != null) {
                redDialog.dismiss();
            }
            EventBus.getDefault().unregister(this);
            if (sc != null) {
                activity.unbindService(sc);
            }
            Intent intent = new Intent(activity, SocketService.class);
            activity.stopService(intent);
            if (isRejester) {
                activity.unregisterReceiver(myBroadcastReceiver);
            }
            if (snapUpTimer != null) {
                snapUpTimer.stop();
            }
            if (timeYesu != null) {
                timeYesu.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false for all keys, so the reward dialog keeps its default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mHGoodsList, the same list the adapter was built over.
        String commodityID = mHGoodsList.get(position).getId();
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra("id", commodityID);
        startActivity(intent);
    }

    @BindView(R.id.RushBuyCountDownTimerView)
    SnapUpTimer snapUpTimer;

    private void showRightPopuWindow() {
        // Builds a new side menu on each call, dims the window while it is shown and fills it from
        // cached state: avatar, nickname, advertising balance, activity status or countdown, and
        // unread count. Its text view and timer view become the targets that onMoonEvent and
        // setJesusChristTime update.
        rightpopuwindows = new RightPopupWindows(activity, rightonclick);
        rightpopuwindows.showAtLocation(mainlayout, Gravity.RIGHT,
                0, 0);
        rightpopuwindows.setWindowAlpa(true);
        rightpopuwindows.setOutsideTouchable(true);
        rightpopuwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rightpopuwindows.setWindowAlpa(false);

            }
        });

        CircleImageView headImage = rightpopuwindows.getHeadImage();
        ivImage = headImage;
        if (headImage != null) {
            if (!StringUtils.isEmpty(headimgurl)) {
                Glide.with(activity).load(headimgurl).
                        centerCrop().
                        transform(new GlideCircleTransform()).
                        into(headImage);
            }
        }
        RelativeLayout yxb = rightpopuwindows.getYxb();
        RelativeLayout rlTask = rightpopuwindows.getRlTask();
        int userId = SPUtils.getInstance().getUserId();
        // Extra menu rows are shown only for the same listed user ids.
        if (userId == 223706 || userId == 47029 || userId == 47033 || userId == 231023) {
            yxb.setVisibility(View.VISIBLE);
            rlTask.setVisibility(View.VISIBLE);
            llDot.setVisibility(View.VISIBLE);
        }
        TextView nickname = rightpopuwindows.getNickname();
        if (nickname != null) {
            if (!StringUtils.isEmpty(nickName)) {
                if (nickname != null) {
                    nickname.setText("Hi，" + nickName);
                }
            }
        }
        TextView czText = rightpopuwindows.getMoney();
        if (czText != null) {
            czText.setText(ad_money);
        }
        textId = rightpopuwindows.getTextId();

        SnapUpTimerView timerView = rightpopuwindows.getTimerView();
        if (timerView != null) {
            timerView.getLlTimeId();
        }
        rightpopuwindows.getTime();

        RelativeLayout rl_yesu = rightpopuwindows.getRlYeSu();
        timeYesu = timerView;
        if (timeYesu != null) {
            // The activity row shows only when open_jeusu is "1"; with a stored packet response,
            // missing or zero times mark the activity ended, otherwise setJesusChristTime decides
            // from the times. Both times must parse as ints.
            if (open_jeusu != null && !StringUtils.isEmpty(open_jeusu) && open_jeusu.equals("1")) {
                if (rl_yesu != null) {
                    if (rl_yesu != null) {
                        rl_yesu.setVisibility(View.VISIBLE);
                    }
                }
                if (dataBean != null) {
                    String jeusu_begin_time = dataBean.getJeusu_begin_time();
                    endTime = dataBean.getJeusu_apply_end_time();
                    if (StringUtils.isEmpty(endTime) || StringUtils.isEmpty(jeusu_begin_time)
                            || Integer.parseInt(endTime) == 0
                            || Integer.parseInt(jeusu_begin_time) == 0) {
                        if (textId != null && timeYesu != null) {
                            textId.setText("活动已结束");
                            textId.setVisibility(View.VISIBLE);
                            timeYesu.setVisibility(View.GONE);
                        }
                    } else {
                        setJesusChristTime(Integer.parseInt(jeusu_begin_time), Integer.parseInt(endTime));
                    }
                }
            } else {
                rl_yesu.setVisibility(View.GONE);
            }
        }
        sysDot = rightpopuwindows.getSysDot();
        if (sysDot != null) {
            if (badgeNumber == 0) {
                sysDot.setVisibility(View.GONE);
            } else {
                sysDot.setText(String.valueOf(badgeNumber));
            }
        }
        rightpopuwindows.getVip();
    }

    private void setJesusChristTime(int jeusu_begin_time, int jeusu_submit_end_time) {
        // Sets the activity status in three independent checks: past the saved registration end
        // marks it ended; between begin and end marks registration open; before begin counts down
        // begin minus now, split like setVedioTime, so 5400 gives 1 h 30 min 0 s.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        long diff = currentTimeMillis - SPUtils.getInstance().getJeuseEndTime();
        if (diff > 0) {
            startFrom = false;
            if (textId != null && timeYesu != null) {
                textId.setText("活动已结束");
                textId.setVisibility(View.VISIBLE);
                timeYesu.setVisibility(View.GONE);
            }
        }
        if (!String.valueOf(jeusu_submit_end_time).contains("null")) {
            long nowTime = currentTimeMillis;
            if (jeusu_begin_time < nowTime && nowTime < jeusu_submit_end_time) {
                startFrom = true;
                if (textId != null && timeYesu != null) {
                    textId.setText("报名中");
                    textId.setVisibility(View.VISIBLE);
                    timeYesu.setVisibility(View.GONE);
                }
            }
            // 未到开始时间时倒计时
            if (nowTime < jeusu_begin_time) {
                long lastTime = jeusu_begin_time - nowTime;
                long h = lastTime / 60 / 60;
                long m = (lastTime / 60) - (h * 60);
                long i = lastTime - (h * 60 * 60) - (m * 60);
                timeYesu.setTime(h, m, i);
                timeYesu.start();
            }
        }
    }

    /**
     * Handles side-menu taps; the menu is dismissed first and each row opens its screen. The news
     * row also stops the bell, hides the badge and dot and clears the Realm badge rows before
     * opening the message list.
     */
    private View.OnClickListener rightonclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            rightpopuwindows.dismiss();
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.rl_yingxb:
                    intent.setClass(activity, HeroListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.left_button:
                    rightpopuwindows.dismiss();
                    break;
                case R.id.rl_rechage:
                    //                    充值界面
                    intent.putExtra("activity", 0);
                    intent.setClass(activity, RechargeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_sign_in:
                    intent.setClass(activity, SignInActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_luckdraw:
                    intent.setClass(activity, TurnTableActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_news:
                    ivGg.clearAnimation();
                    badgePendingPayment.hide(true);
                    if (sysDot != null) {
                        sysDot.setVisibility(View.GONE);
                    }
                    realmHelper.clearAll();
                    intent.setClass(activity, SystemMsgActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_task:
                    intent.setClass(activity, TaskActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_yesu:
                    if (startFrom) {
                        showJEsusChristDialog();
                    } else {
                        intent.setClass(activity, JesusChristTwoActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // One handler for the header, toolbar, packet dialog and chat views, chosen by view id.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.chongzhi:
                intent.putExtra("activity", 0);
                intent.setClass(activity, RechargeActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_news_button:
                showNationNewsDailog();
                break;
//                首页推送详情
            case R.id.rl_socket_news:
                Bundle bundle = new Bundle();
                bundle.putString("sysHorn", sysHorn);
                intent.putExtras(bundle);
                intent.setClass(activity, NationalNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yesu:
                if (startFrom) {
                    showJEsusChristDialog();
                } else {
                    intent.setClass(activity, JesusChristTwoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.refresh:
//                    防止用户快速多次点击
                if (refresh != null) {
                    // The button is disabled for one second; the Timer runs on its own thread, so
                    // re-enabling is posted to the UI thread, and the timer is cancelled after its
                    // single run.
                    refresh.setAlpha(0.5f);
                    refresh.setEnabled(false);
                }
                final Timer refreshTimer = new Timer();
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        refreshTimer.cancel();
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refresh != null) {
                                    refresh.setEnabled(true);
                                }
                            }
                        });
                    }
                }, 1000);
                // The reload runs when Utils.isFastClick() returns true: the interstitial if a
                // screen image is saved, the packet list, the wallet, and personal info or base
                // configuration only if still missing.
                if (Utils.isFastClick()) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getScreenImg())) {
                        intrstitialMethord();
                    }
                    mPresenter.requestRedPacketList(activity, longitude, latitude, 1);
                    if (!persionInfo) {
                        mPresenter.requestPersionInfo(activity);
                    }
                    if (!basicInfo) {
                        mPresenter.baseConfigurations(0, activity);
                    }
                    mPresenter.UserCommonWallet(activity);
                }
                break;
            case R.id.iv_open: {
                // Mode 0 opens the map packet through the presenter, whose answer reaches
                // setOpenRedPackedData; mode 1 asks for an ad id and plays a rewarded video whose
                // reward callbacks restart the countdown. The dialog is dismissed in both cases.
                boolean fastClick = Utils.isFastClick();
                redDialog.dismiss();
                if (redPcktNum == 0) {
                    if (fastClick) {
                        mPresenter.openRedPacked(activity, redLongitude, redLatitude, redType, redId);
                    }
                    break;
                }
                redDialog.dismiss();
                mPresenter.requestAD_ID(activity, userId, playVideo);
                break;
            }
            case R.id.interact:
                // loginNum 0 requests the interactive page; other logins use the account page with
                // the saved test phone.
                if (loginNum == 0) {
                    mPresenter.requestInteractive(activity);
                } else {
                    mPresenter.requestAccountLogin(activity, testPhoneNum);
                }
                break;
            case R.id.sign_in:
                intent.setClass(activity, SignInActivity.class);
                startActivity(intent);
                break;
            case R.id.task:
                intent.putExtra("titleLevel", titleLevel);
                intent.putExtra("num", 0);
                intent.setClass(activity, DiamondMallActivity.class);
                startActivity(intent);
                break;
            case R.id.get_vip:
                intent.putExtra("titleLevel", titleLevel);
                intent.putExtra("num", 1);
                intent.setClass(activity, DiamondMallActivity.class);
                startActivity(intent);
                break;
            case R.id.yingxb:
                intent.setClass(activity, HeroListActivity.class);
                startActivity(intent);
                break;
            case R.id.turn_table:
                intent.setClass(activity, TurnTableActivity.class);
                startActivity(intent);
                break;
//                红包雨
            case R.id.iv_hby:
                // Passes the user position and the last packet response to the rain screen.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("redbag_rain", dataBean);
                intent.setClass(activity, RedEnvelopedRainActivity.class);
                startActivity(intent);
                break;
            case R.id.video:
                // videoButton turns true only when the countdown has ended, through initVideoTime
                // or the "time_stop_video" event, and setVedioTime turns it false again.
                if (videoButton) {
                    showDialog(0, 1);
                } else {
                    T.showShort("未到视频红包时间");
                }
                break;
            case R.id.ll_dot:
                showRightPopuWindow();
                break;
            case R.id.rel_remaingNumber:
                intent.putExtra("activity", 0);
                intent.setClass(activity, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.tixian:
                intent.putExtra("money", user_nums);
                intent.setClass(activity, WithdrawalActivity.class);
                startActivity(intent);
                break;
            case R.id.finish:
                redDialog.dismiss();
                break;
            case R.id.btn_tcpClientSend:
                // Same send flow as the news dialog: empty text is refused, and an unknown cost
                // fetches the configuration with num 1 first.
                String content = editTcpClientSend.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    T.showShort("请输入内容！");
                } else {
                    if (sysHorn == null) {
                        mPresenter.baseConfigurations(1, activity);
                    } else {
                        showIsLotteryStart(Utils.getString(R.string.point), "确定要花费" + sysHorn + "个钻石发送消息？", editTcpClientSend);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet with the full chat list and its own input. It builds a new adapter over the
     * shared jsonNewBeanList and points listView at this sheet's list, so later socket messages
     * and setUserAnnoList write here, then requests the announcement page. Its send button follows
     * the main bar's flow with editSend.
     */
    private void showNationNewsDailog() {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(activity).inflate(R.layout.news_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        // Anchored to the bottom edge and as wide as the display.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);//点击外部均可取消
        WindowManager.LayoutParams lay = dialogWindow.getAttributes();
        lay.y = 0;
        Display d = activity.getWindowManager().getDefaultDisplay();
        lay.width = d.getWidth();
        dialogWindow.setAttributes(lay);
        dialog.show();

        ImageView cancle = inflate.findViewById(R.id.cancle);
        editSend = inflate.findViewById(R.id.edit_tcpClientSend);
        ImageView btn_tcpClientSend = inflate.findViewById(R.id.btn_tcpClientSend);
        TextView sysHorn_ = inflate.findViewById(R.id.sysHorn);
        listView = inflate.findViewById(R.id.swipe_target);
        LinearLayout contents = inflate.findViewById(R.id.contents);
        initRecyclerView();
        mPresenter.requestUserAnno(activity, page);
        sysHorn_.setText(sysHorn);
        btn_tcpClientSend.setAlpha(0.5f);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editSend.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    btn_tcpClientSend.setAlpha(1f);
                    btn_tcpClientSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = editSend.getText().toString().trim();
                            if (StringUtils.isEmpty(content)) {
                                T.showShort("请输入内容！");
                            } else {
                                if (sysHorn == null) {
                                    mPresenter.baseConfigurations(1, activity);
                                } else {
                                    showIsLotteryStart(Utils.getString(R.string.point), "确定要花费" + sysHorn + "个钻石发送消息？", editSend);
                                }
                            }
                        }
                    });
                } else {
                    btn_tcpClientSend.setOnClickListener(null);
                    btn_tcpClientSend.setAlpha(0.5f);
                }
            }
        });

    }

    private void initRecyclerView() {
        // Binds the shared message list to the current listView.
        newsAdapter = new NationalNewsAdapter(activity, jsonNewBeanList);
        listView.setAdapter(newsAdapter);
    }

    private int loginNum;

    private void showUpdateDialog(String state, final String url, final boolean isForceUpdate) {
        // Update prompt with progress. State "start" labels the button for a first download, any
        // other state as a retry. A forced update hides cancel, swallows the back key and keeps
        // the dialog open after OK; otherwise OK closes it before starting the download.
        updateDialog = new Dialog(activity, R.style.Dialog_FullScreen);//创建Dialog并设置样式主题
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_update_app, null);
        updateDialog.setContentView(view);
        updateDialog.setCanceledOnTouchOutside(false);
        Window window = updateDialog.getWindow(); //得到对话框
        window.setGravity(Gravity.CENTER_HORIZONTAL);//设置对话框位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 0;
        wl.width = activity.getWindowManager().getDefaultDisplay().getWidth();//设置宽度
        window.setAttributes(wl);
        updateDialog.show();//显示对话框
        mProgress = view.findViewById(R.id.progress);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvOk = view.findViewById(R.id.tv_ok);
        if (state.equals("start"))
            mTvOk.setText("立即下载");
        else
            mTvOk.setText("错误，点击继续");
        mProgress.setMax(100);
        mProgress.setProgress(0);
        if (isForceUpdate) {
            mTvOk.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvOk.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
        }
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isForceUpdate)
                        return true;
                    else
                        return false;
                }
                return false;//默认返回 false
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isForceUpdate)
                    updateDialog.dismiss();
                mPresenter.downLoadStatus(activity, url);
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Handles socket text (what 1) from MyBroadcastReceiver. Spaces are removed and a heartbeat
     * stuck after the message is cut, so {"type":"say",...}{"type":"ping"} becomes
     * {"type":"say",...}, to read the type; only "say" messages fill the banner and, once the news
     * dialog exists, its list.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        /**
         * Holds the activity weakly so the handler does not keep it alive.
         */
        private WeakReference<Activity> mActivity;

        MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null && msg.what == 1) {
                new Gson();
                jsonStr = msg.obj.toString().replace(" ", "");
                if (jsonStr != null) {
                    // 去掉粘在消息末尾的心跳包
                    if (jsonStr.contains("}{\"type\":\"ping\"}")) {
                        jsonStr = jsonStr.replace("}{\"type\":\"ping\"}", "}");
                    }
                    XLog.json(jsonStr);
                    try {
                        HeartBeatJsonBean heartBeatBean = GsonUtils.gsonFrom(jsonStr, HeartBeatJsonBean.class);
                        if (heartBeatBean != null) {
                            String type = heartBeatBean.getType();
                            // The three tests reduce to a type equal to "say"; a null type throws
                            // and is caught below.
                            if (!type.equals("login") && !type.equals("ping") && type.equals("say")) {
                                // Resets connectNum so a later unbound send attempt may reconnect
                                // again.
                                connectNum = 0;
                                rlSocketNews.setVisibility(View.VISIBLE);
                                // The raw text keeps the spaces in the message; only a stuck heartbeat is cut off.
                                ContentJsonBean contentBean = GsonUtils.gsonFrom(msg.obj.toString().replace("}{\"type\":\"ping\"}", "}"), ContentJsonBean.class);
                                String content = contentBean.getContent();
                                String headimgurl = contentBean.getHeadimgurl();
                                String nickname = contentBean.getNickname();
                                if (!StringUtils.isEmpty(content)) {
                                    userContent.setText(content);
                                }
                                if (!StringUtils.isEmpty(headimgurl)) {
                                    GlideUtils.intoDefault(activity, headimgurl, userImage);
                                    GlideUtils.intoDefault(activity, headimgurl, bigImage);
                                    bigImage.setAlpha(0.8f);
                                }
                                if (!StringUtils.isEmpty(nickname)) {
                                    userName.setText(nickname);
                                }
                                Log.i("解析聊天数据：", content + "\n");
                                // newsAdapter is null until the news dialog has been opened; the
                                // banner is still updated.
                                if (newsAdapter != null) {
                                    setContentData(contentBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("RedPcktFragment", "socket message handling failed", e);
                    }
                }
            }
        }
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Forwards the text of each "tcpClientReceiver" broadcast to myHandler as message 1; a
         * receiver registered without a handler runs onReceive on the main thread.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("tcpClientReceiver")) {
                String content = intent.getStringExtra("tcpClientReceiver");
                Message message = Message.obtain();
                message.what = 1;
                message.obj = content;
                myHandler.sendMessage(message);
            }
        }
    }

}
