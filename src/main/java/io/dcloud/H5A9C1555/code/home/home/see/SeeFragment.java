/*
 * Shows nearby red packets in a sortable, pull-to-refresh list, opens a packet through a dialog,
 * and runs a timed video-reward button served by several rewarded-video SDKs. The presenter fills
 * the list through setRedPacketData and answers the open, config, version and ad requests through
 * the other view callbacks. Between a tap and those answers, the fragment keeps the tapped item's
 * id, type, coordinates and list position in fields. The video button is gated by a deadline
 * stored in SPUtils and by a countdown that ImgHandler drives, and each rewarded-ad close moves
 * that deadline forward. App updates flow from the presenter's download callbacks into a
 * main-thread Handler that onStart installs on MyApplication and onDestroyView releases.
 */
package io.dcloud.H5A9C1555.code.home.home.see;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ishumei.smantifraud.SmAntiFraud;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.see.adapter.SeeListTypeAdapter;
import io.dcloud.H5A9C1555.code.home.home.see.adapter.SeeXAdapter;
import io.dcloud.H5A9C1555.code.home.home.see.handler.ImgHandler;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.map.handler.TimerHandler;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.home.video.NewVideoActivity;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.CheckDevice;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.publish.InitSmAntiFraud;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.RequestAdListener;
import io.dcloud.H5A9C1555.code.publish.lucency.LucencyActivity;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.update.UpdateFragment;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.NetUtils;
import io.dcloud.H5A9C1555.code.utils.RootUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XDensityUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.DownLoadDiaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of SeeContract along with listener interfaces for the adapters, the
 * ImgHandler countdown, ad requests, three video SDK callbacks, two dialogs, CheckDevice and
 * NativeExpressAD2 loading, so each of these components calls back into this one instance and
 * shares its fields.
 */
public class SeeFragment extends BaseMvpFragment<SeePresenter, SeeModel> implements SeeContract
        .View, SeeListTypeAdapter.ClickReceiveInterFace, View.OnClickListener, SeeXAdapter.OnItemClickListener,
        OnRefreshListener, ImgHandler.ImgHandlerInterFace, RequestAdListener.requestAdListener,
        PlayVideoListener.MyMTGRewardVideoHandler, PlayVideoListener.MyTTAdOnRewardVerify,
        PublickSucessDailog.setPublickDialog, XRecyclerView.LoadingListener, PlayVideoListener
                .OneWayVideoHandler, PublickSuggestDailog.setPublickDialog, CheckDevice
                .DeviceSucess, NativeExpressAD2.AdLoadListener {
    /**
     * ButterKnife binds these views in onCreateView; setTabUpSelect and setTabNoSelect restyle the
     * rlItem, tvText, ivSelected and llIv groups with suffixes 1 to 3 together, one group per sort
     * tab.
     */
    @BindView(R.id.iv_selected1)
    ImageView ivSelected1;
    @BindView(R.id.iv_selected2)
    ImageView ivSelected2;
    @BindView(R.id.iv_selected3)
    ImageView ivSelected3;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.ll_iv1)
    LinearLayout llIv1;
    @BindView(R.id.ll_iv2)
    LinearLayout llIv2;
    @BindView(R.id.ll_iv3)
    LinearLayout llIv3;
    @BindView(R.id.rl_item1)
    RelativeLayout rlItem1;
    @BindView(R.id.rl_item2)
    RelativeLayout rlItem2;
    @BindView(R.id.rl_item3)
    RelativeLayout rlItem3;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    /**
     * SwipeToLoadLayout refreshes the swipe_target child; initRecyclerView gives it the header
     * adapter, and onMoonEvent reads its second visible child for the guide overlay.
     */
    @BindView(R.id.swipe_target)
    RecyclerView yrecyclerView;
    private View view;
    /**
     * ImgHandlerStop restores this value as the progress maximum when a countdown ends;
     * initVideoTime declares a local of the same name that holds the stored deadline instead.
     */
    private int videoTime = 60;
    private JsonBeanRecycler jsonBeanRecycler;
    private Unbinder unbinder;
    /**
     * Sort code sent with every list request: null until a tab is used, then "2", "4" or "5" from
     * setSelectPosition, or "" after the selected tab is tapped again.
     */
    private String selectSort;
    /**
     * setIsSelect sets the other two flags false whenever it sets one true, so at most one of
     * oneSelect, twoSelect and threeSelect is true at a time.
     */
    private boolean oneSelect = false, twoSelect = false, threeSelect = false, setSelect = true;
    /**
     * The video packet may be opened only while this is true; setVedioTime clears it when a
     * countdown starts, and ImgHandlerStop or an already expired stored deadline set it.
     */
    private boolean videoButton = false;
    private String strOne = "", strTwo = "", strThree = "";
    private SeeListTypeAdapter seeListAdapter;
    private Dialog bindDialog;
    //视频间隔时间
    private String videoIsTime;
    //视频给的钱数
    private String videoSendMoney;
    /**
     * Created on the first setVedioTime call with that call's time and reused afterwards;
     * onDestroyView removes its pending messages and drops it.
     */
    private ImgHandler imgHandler;
    private ProgressBar progress;
    //红包打开成功后，图片显示两种方式展现
    private int redType, dialogType;//红包类型
    /**
     * Adapter position of the last tapped packet; it is passed to the detail screens and used by
     * onActivityResult to redraw that one row.
     */
    private int position;
    private List<String> timeList;
    /**
     * setOnItemClick copies redId, redLongitude, redLatitude, headimg and nickname from the tapped
     * item; showDialog and the open request read them later.
     */
    private int redId;
    /**
     * showDialog looks these dialog views up again for every new dialog, so ad callbacks always
     * write into the dialog that was built last.
     */
    private FrameLayout container;
    private String redLongitude;
    private String redLatitude;
    private String headimg;
    private String nickname;
    private FrameLayout mAdContainer;
    /**
     * setBaseConfig creates this once with the popup interval list; onDestroyView clears its
     * messages and drops it.
     */
    private TimerHandler timerHandler;
    private Handler downloadHandler;
    /**
     * Message codes for the download handler; they match the literal 112 and 113 cases in the
     * Handler built in onStart, and that handler treats any other what value as progress.
     */
    private static int SUCCESS = 112;
    private static int FAILED = 113;
    private File newFile;
    /**
     * Highest download percent forwarded so far; onAPKDownLoading drops repeats and lower values.
     */
    private int progressUpdata = 0;
    //列表刷新次数
    private int checkNum = 0;
    private NativeExpressADData2 mNativeExpressADData2;
    private NativeExpressAD2 mNativeExpressAD2;
    //定义集合
    private List<String> jsonBeanList = new ArrayList<>();
    private TTAdNative mTTAdNative;
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    private RequestAdListener adListener;
    private ImageView ivVideoImg;
    private PlayVideoListener playVideo;
    /**
     * loadData sets this flag; location events refresh the list only after that, once the adapter
     * and views built there exist.
     */
    private boolean isLoad = false;
    private CustomDialog customDialog;
    private PublickSucessDailog pcktDailog;
    private String systemModel;
    private PublickSuggestDailog suggestDailog;
    private CheckDevice checkDevice;
    /**
     * Created on the first successful native ad, with that dialog's container, and reused for
     * later ads.
     */
    private ADSetData adSetData;

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so longitude and
     * latitude then keep their default 0.0.
     */
    @SuppressLint("ValidFragment")
    public SeeFragment(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public SeeFragment() {
    }

    /**
     * 加载布局
     *
     * @return
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated from the application context with no parent; ButterKnife then
        // binds the annotated fields and the unbinder is kept for onDestroyView.
        view = View.inflate(Utils.getContext(), R.layout.see_fragment, null);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        //视频红包按钮
        ivVideoImg = view.findViewById(R.id.iv_loadingImg);
        progress = view.findViewById(R.id.progress);
        ivVideoImg.setOnClickListener(this);
        // This registration pairs with the unregister at the end of onDestroyView; onMoonEvent
        // receives events only between the two.
        EventBus.getDefault().register(this);
        // rewardedAdListener, registered here, receives the OneWay ready, close and error events
        // that drive the loading indicator and reward in this class.
        OWRewardedAd.init(activity, rewardedAdListener);
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // isLoad enables the location-event refresh in onMoonEvent.
        isLoad = true;
        SPUtils.getInstance().getUserId();
        //绑定手机弹框
        String mobile = SPUtils.getInstance().getMobile();

        // A stored mobile that is null, empty or contains the text "null" counts as unbound and
        // opens the blocking bind dialog.
        if (mobile == null || StringUtils.isEmpty(mobile) || mobile.contains
                ("null")) {
            bindMobileDialog();
        }


        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(activity.getApplicationContext());


        // initRecyclerView sends the first list request; baseConfigurations(0, ...) is answered
        // through setBaseConfig, which starts the video countdown and the popup timer.
        initRecyclerView();
        initTabView();
        mPresenter.versionCheck(activity);
        mPresenter.baseConfigurations(0, activity);
        //设备号获取
        Log.e("getDeviceId", "loadData: " + SmAntiFraud.getDeviceId());
        if (SmAntiFraud.getDeviceId().isEmpty()) {
            InitSmAntiFraud.init(activity);
        }
    }

    /**
     * Gathers root state, IMEI, operator name, model, network state and screen size, logs each,
     * and sends them in one commitDeviceInfo call; setBaseConfig runs it each time base
     * configuration arrives.
     */
    private void initDeviceInfo() {
        boolean deviceRooted = RootUtil.isDeviceRooted();
        XLog.i("手机信息 == 是否Root:  " + deviceRooted);
        String IMEI = SystemUtil.getIMEI(activity);
        XLog.i("手机信息 == 手机  设备识别号  IMEI:  " + IMEI);
        String providersName = SystemUtil.getProvidersName(activity);
        XLog.i("手机信息 == 网络运营商 IMSI:  " + providersName);
        // When getSystemModel returns null, systemModel keeps its previous value, which is null on
        // the first run.
        if (SystemUtil.getSystemModel() != null) {
            systemModel = SystemUtil.getSystemModel();
            XLog.i("手机信息 == 设备型号" + systemModel);
        }
        int state = NetUtils.getNetworkState(activity);
        XLog.i("手机信息 == 网络状态" + state);
        int screenWidth = XDensityUtils.getScreenWidth();
        XLog.i("手机信息 == 分辨率宽" + screenWidth);
        int screenHeight = XDensityUtils.getScreenHeight();
        XLog.i("手机信息 == 分辨率高" + screenHeight);
        mPresenter.commitDeviceInfo(activity, screenWidth, screenHeight, providersName, state, IMEI, systemModel, deviceRooted);

    }


    private void initTabView() {
        rlItem1.setOnClickListener(this);
        rlItem2.setOnClickListener(this);
        rlItem3.setOnClickListener(this);
    }

    @Override
    public View initView() {
        return view;
    }


    private HeaderViewAdapter headerViewAdapter;

    private void initRecyclerView() {
        dismissLoading();
        swipeToLoadLayout.setOnRefreshListener(this);
        // 下拉刷新
        swipeToLoadLayout.setRefreshEnabled(true);
        // 上拉加载更多
        swipeToLoadLayout.setLoadMoreEnabled(false);

        //适配器
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        seeListAdapter = new SeeListTypeAdapter(jsonList, activity);
        seeListAdapter.setClickInterFace(this);
        // seeListAdapter is given jsonList, which setRedPacketData clears and refills without
        // replacing the reference before notifyDataSetChanged; HeaderViewAdapter wraps it and is
        // what the RecyclerView displays.
        headerViewAdapter = new HeaderViewAdapter(seeListAdapter);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        yrecyclerView.setLayoutManager(manager);
        yrecyclerView.setHasFixedSize(true);
        yrecyclerView.setNestedScrollingEnabled(false);
        yrecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        yrecyclerView.setAdapter(headerViewAdapter);

        // First request: page 1, with selectSort still null, at the coordinates from the
        // constructor.
        mPresenter.requestRedPacketList(activity, longitude, latitude, 1, selectSort);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the express ad that renderAd kept, if one was rendered.
        destroyAd();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // removeMessages(4) clears the popup-timer message posted by setBaseConfig;
        // removeCallbacksAndMessages(null) then clears everything else before the handler is
        // dropped.
        if (timerHandler != null) {
            timerHandler.removeMessages(4);
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (imgHandler != null) {
            imgHandler.removeCallbacksAndMessages(null);
            imgHandler = null;
        }
        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
            // Only this fragment's own handler is replaced; other screens read the static field
            // without a null check.
            if (MyApplication.myHanlder == downloadHandler) {
                MyApplication.myHanlder = new Handler();
            }
            downloadHandler = null;
        }
        // The bind and suggestion dialogs are closed here along with the view, so neither stays on
        // screen after it.
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
        if (suggestDailog != null) {
            suggestDailog.setDismiss();
        }
        //解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the two-argument constructor sets these; every list request uses them, including
     * refreshes, tab changes and location events.
     */
    private double longitude, latitude;

    /**
     * 得到红包列表
     *
     * @param rpListBean
     */
    @Override
    public void setRedPacketData(RedPacketListBean.DataBean rpListBean) {

        // The list is cleared first, so a response with a null or empty list leaves the adapter
        // showing no rows.
        if (jsonList != null) {
            jsonList.clear();
        }

        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }

        checkNum++;
        llBg.setVisibility(View.VISIBLE);

        // A non-empty jeusu_apply_end_time must be an integer string; otherwise Integer.parseInt
        // throws NumberFormatException before any rows are added.
        if (!StringUtils.isEmpty(rpListBean.getJeusu_apply_end_time())) {
            String jeusu_apply_end_time = rpListBean.getJeusu_apply_end_time();
            SPUtils.getInstance().setJeuseEndTime(Integer.parseInt(jeusu_apply_end_time));
        }

        List<RedPacketListBean.DataBean.ListBean> list = rpListBean.getList();
        if (list != null && list.size() != 0) {

            // Each server ListBean is copied field by field into a JsonBeanRecycler; is_open
            // becomes the received flag that onActivityResult later sets to "1".
            for (int i = 0; i < list.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setPctId(list.get(i).getId());
                jsonBean.setUid(list.get(i).getUid());
                jsonBean.setPctType(list.get(i).getType());
                jsonBean.setRemain(list.get(i).getRemain());

                jsonBean.setContent(list.get(i).getRemarks());
                jsonBean.setAddress(list.get(i).getAddress());

                jsonBean.setImageUrl(list.get(i).getHeadimg());
                jsonBean.setNickName(list.get(i).getNickname());
                jsonBean.setOpenNums(list.get(i).getOpened_numbers());

                jsonBean.setLongitude(list.get(i).getLongitude());
                jsonBean.setLatitude(list.get(i).getLatitude());

                jsonBean.setCreatedTime(list.get(i).getCreated_at());
                jsonBean.setDistance(list.get(i).getDistance());

                jsonBean.setCity(list.get(i).getCity());
                jsonBean.setProvince(list.get(i).getProvince());
                jsonBean.setIsReceive(list.get(i).getIs_open());


                jsonList.add(jsonBean);
            }
        }
        seeListAdapter.notifyDataSetChanged();

    }


    @Override
    public void onInternetError() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }

    }

    @Override
    public void onRequestError(String message) {

        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }

        T.showShort(message);
    }


    /**
     * 头条广告加载失败
     *
     * @param message
     */
    @Override
    public void setTTAdError(String message) {
        XLog.i("今日头条广告加载失败");
        // Either TT outcome wires the open button, so the packet can be opened with or without an
        // ad; until one of these callbacks arrives, a list packet opened by showDialog(0) has no
        // click listener on it.
        openRed.setImageResource(R.drawable.kbh_k);
        openRed.setOnClickListener(this);
    }

    /**
     * 头条广告加载成功
     *
     * @param mTTNativeAdList
     */
    @Override
    public void setTTAdNativeAdLoad(List<TTNativeAd> mTTNativeAdList) {
        openRed.setOnClickListener(this);
        openRed.setImageResource(R.drawable.kbh_k);
        XLog.i("今日头条广告加载成功");
        // Only the first ad of the list is shown, and a null first entry leaves the container
        // empty; an empty list makes get(0) throw IndexOutOfBoundsException.
        if (mTTNativeAdList.get(0) == null) {
            return;
        }
        //显示信息
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.native_ad, container, false);
        if (contentView == null) {
            return;
        }
        container.removeAllViews();
        container.addView(contentView);
        if (adSetData == null) {
            adSetData = new ADSetData(activity, container);
        }
        adSetData.setAdData(contentView, mTTNativeAdList.get(0));

    }

    @Override
    public void setOpenRedPackedData(OpenRedPacketBean bean) {
        // Runs after mPresenter.openRedPacked succeeds. redType picks the next screen: 11 goes to
        // the video activity, 1 to the user-packet detail with from_id "have", and any other type
        // to the system detail with its type attached.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("activity", 0);
        // The id in the open response must parse as an int, or NumberFormatException is thrown
        // before any screen starts.
        bundle.putInt("id", Integer.parseInt(bean.getData().getId()));
        bundle.putInt("position", position);
        redDialog.dismiss();

        if (redType == 11) {
            startVideoActivity(bean);
        } else {
            if (redType == 1) {
                bundle.putString("from_id", "have");
                intent.setClass(activity, RedPcktDtlActivity.class);
            } else {
                bundle.putString("from_id", "no");
                bundle.putInt("type", redType);
                intent.setClass(activity, RedPcktSysDtlActivity.class);
            }
            intent.putExtras(bundle);
            // Request code 101 with result 102 marks the tapped row received in onActivityResult;
            // startVideoActivity uses code 101 as well.
            startActivityForResult(intent, 101);
        }

        if (jsonList != null) {
            jsonList.size();
        }
    }


    /**
     * 开启视频
     *
     * @param bean
     */
    private void startVideoActivity(OpenRedPacketBean bean) {
        // Passes NewVideoActivity the packet id and sign from the open response, with way 1 and
        // get_ 0.
        Intent intent = new Intent();
        intent.putExtra("id", bean.getData().getId());
        intent.putExtra("way", 1);
        intent.putExtra("get_", 0);
        intent.putExtra("sign", bean.getData().getSign());
        intent.setClass(activity, NewVideoActivity.class);
        startActivityForResult(intent, 101);
    }


    /**
     * 基础配置
     *
     * @param code
     * @param bean
     */
    @Override
    public void setBaseConfig(int code, BasicConfigBean.DataBean bean) {
        // Device info is reported every time base configuration arrives.
        initDeviceInfo();

        // video_interval must be a numeric string, because initVideoTime and setVideoTime pass it
        // to Long.parseLong and add it to the clock value to form the next deadline.
        videoIsTime = bean.getVideo_interval();
        videoSendMoney = bean.getVideo_send_gold();
        // The video button and its progress bar become visible only once the configuration is
        // known.
        ivVideoImg.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        initVideoTime();
        List<String> popup_interval = bean.getPopup_interval();
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        // timeList is cleared and refilled rather than replaced, and the TimerHandler is built
        // only once with it; a missing or empty popup_interval leaves the list empty and sends no
        // timer message.
        timeList.clear();
        if (popup_interval == null || popup_interval.size() == 0) {
            return;
        }
        timeList.addAll(popup_interval);
        if (timerHandler == null) {
            timerHandler = new TimerHandler(activity, timeList, mPresenter);
        }


        // Each call posts one more message 4 after one second; onDestroyView removes message 4
        // along with the view.
        Message message = new Message();
        message.what = 4;
        timerHandler.sendMessageDelayed(message, 1000);

    }


    private void initVideoTime() {
        // SPUtils holds the unlock deadline on the same clock as MyDateUtils.getCurrentTimeMillis.
        // A stored 0 starts a full videoIsTime countdown, and setVedioTime sets videoButton back
        // to false, so the button stays locked through it. Otherwise the remaining time is counted
        // down, or the button unlocks at once: deadline 500000 with now 200000 leaves 300000,
        // while deadline 100000 with now 200000 gives -100000 and unlocks.
        long videoTime = SPUtils.getInstance().getVideoTime();
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        if (videoTime == 0) {
            Long.parseLong(videoIsTime);
            videoButton = true;
            progress.setProgress(0);
            setVedioTime(Long.parseLong(videoIsTime));
        } else {
            long nextTime = videoTime - currentTimeMillis;
            if (nextTime > 0) {
                setVedioTime(nextTime);
            } else {
                videoButton = true;
            }
        }
    }

    /**
     * 弹出广告
     *
     * @param popupBean
     */
    @Override
    public void setPopupWindow(PopupBean popupBean) {
        // 锁屏
        if (Utils.KeyGuardManager()) {
            return;
        }
        Intent intent = new Intent(activity, LucencyActivity.class);

        Bundle b = new Bundle();
        b.putSerializable("popupBean", popupBean);
        intent.putExtras(b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isAdded()) {
            startActivity(intent);
        }
    }

    /**
     * 检查权限
     */
    @Override
    public void checkfPermission() {
        // The three checks are joined with &&, so the settings dialog appears only when read,
        // write and mount permissions are all not granted.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, "android.permission.MOUNT_UNMOUNT_FILESYSTEMS") != PackageManager.PERMISSION_GRANTED) {

            AskForPermission(getString(R.string.need_file_permiss_please_open_setting));
        }

    }

    private void AskForPermission(String title) {
        // Builds a new CustomDialog on each call; the settings button opens this app's details
        // page in system settings, and both buttons dismiss the dialog.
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
     * 版本更新
     *
     * @param url       路径
     * @param appUpdate
     * @param content
     */
    @Override
    public void setUpdateUrl(String newVersion, String url, boolean appUpdate, String content) {
        // The label is a fixed prefix plus the server version; appUpdate, url and content go to
        // UpdateFragment.showFragment unchanged.
        String versionName = "星光" + newVersion;
        UpdateFragment.showFragment(this, appUpdate, url, versionName, content, "io.dcloud" +
                ".H5A9C1555");
    }

    /**
     * 更新APP
     *
     * @param url
     */
    @Override
    public void updataApp(final String url) {
        // The progress dialog opens before the presenter starts the download; the download
        // callbacks below report to it through MyApplication.myHanlder.
        DownLoadDiaLog.show(activity, 100);
        mPresenter.downLoadAPK(this, url);
    }

    @Override
    public void onAPKDownloadFailed() {
        // Message 113 reaches the onStart handler, which closes the dialog and shows the failure
        // text; nothing is sent while the static handler is null.
        XLog.i("下载失败");
        Message message = new Message();
        message.what = FAILED;
        if (MyApplication.myHanlder != null) {
            MyApplication.myHanlder.sendMessage(message);
        }
    }

    @Override
    public void onAPKDownLoading(int percent) {
        // Only rising percentages are forwarded: after 40, a repeated 40 or a 38 returns here,
        // while 41 is stored and posted. The percent itself becomes the message code, so the
        // handler's default case redraws the dialog from progressUpdata.
        if (progressUpdata >= percent) {
            return;
        }
        progressUpdata = percent;
        XLog.i("progress" + progressUpdata);
        XLog.i("percent" + percent);
        Message message = new Message();
        message.what = percent;
        if (MyApplication.myHanlder != null) {
            MyApplication.myHanlder.sendMessage(message);
        }
    }

    @Override
    public void onAPKDownloadSuccess(File newFile) {
        XLog.i("下载成功");
        // The handler's 112 branch reads the newFile field, which is assigned just after this
        // message is posted.
        Message message = new Message();
        message.what = SUCCESS;
        if (MyApplication.myHanlder != null) {
            MyApplication.myHanlder.sendMessage(message);
        }
        this.newFile = newFile;
    }

    @Override
    public void installApk(File newFile) {
        // Hands the downloaded file to the system installer through ACTION_VIEW with the APK MIME
        // type under request code 21; onActivityResult takes no action for code 21.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(newFile), "application/vnd.android.package-archive");
        startActivityForResult(intent, 21);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onStart() {
        super.onStart();
        // Each start replaces MyApplication.myHanlder with a new Handler, so download callbacks
        // posted through the static field reach this fragment. Codes 112 and 113 close the
        // download dialog; every other code counts as progress and redraws from progressUpdata
        // rather than from msg.what.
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
        // downloadHandler records which static handler belongs to this fragment, so onDestroyView
        // replaces the static one only while it is still this instance.
        downloadHandler = MyApplication.myHanlder;
    }

    /**
     * 为经过在线验证存在新版本，检查本机设备有无下载包安装权限
     */
    @Override
    public void startInstallForResult() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());

        // Opens the unknown-sources setting for this package under request code 10012;
        // onActivityResult takes no action for that code.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10012);
    }

    private Dialog redDialog;
    private ImageView openRed;

    private void showDialog(int pos) {
        // Builds a new full-screen redDialog on each call and stores its views in fields. pos 0 is
        // a tapped list packet: types 1 and 11 show the owner's avatar and nickname, other types
        // show the system label and the ad container, and a TT native ad is requested, whose
        // callbacks wire the open button. pos 1 is the video packet: the ad container is hidden
        // and the open button is wired at once.
        this.dialogType = pos;
        redDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        redDialog.setContentView(R.layout.dialog_user_packet);
        redDialog.setCanceledOnTouchOutside(true);
        redDialog.setCancelable(true);
        WindowManager.LayoutParams params = redDialog.getWindow().getAttributes();
        // Setting the width to MATCH_PARENT and the height to WRAP_CONTENT makes the dialog span
        // the screen width while fitting its content height.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        redDialog.getWindow().setAttributes(params);
        redDialog.show();
        openRed = (ImageView) redDialog.getWindow().findViewById(R.id.iv_open);

        container = (FrameLayout) redDialog.getWindow().findViewById(R.id.container);
        vpItemGoodsImg = (ImageView) redDialog.getWindow().findViewById(R.id.vp_item_goods_img);
        TextView user_name = (TextView) redDialog.getWindow().findViewById(R.id.user_name);
        mAdContainer = (FrameLayout) redDialog.getWindow().findViewById(R.id.banner_layout);
        ImageView image = (ImageView) redDialog.getWindow().findViewById(R.id.user_image);
        TextView tvConten = (TextView) redDialog.getWindow().findViewById(R.id.tv_content);

        if (pos == 0) {
            if (redType == 1 || redType == 11) {

                // An empty avatar URL falls back to the local dot image, and an empty nickname
                // falls back to the system-packet title.
                if (!StringUtils.isEmpty(headimg)) {
                    Glide.with(activity).load(headimg).centerCrop().transform(new GlideCircleTransform()).into(image);
                } else {
                    image.setImageResource(R.drawable.dialog_dian);
                }

                if (!StringUtils.isEmpty(nickname)) {
                    user_name.setText(nickname);
                } else {
                    user_name.setText("星光系统红包");
                }
                tvConten.setText("该红包由用户自主发放，红包引导内容与星光平台无关");

            } else {
                tvConten.setText("该红包由星光系统发放");
                user_name.setText("星光系统红包");
                image.setImageResource(R.drawable.dialog_dian);

                container.setVisibility(View.VISIBLE);
                vpItemGoodsImg.setVisibility(View.GONE);
                XLog.i("当前红包类型：" + "系统红包");
            }
            mPresenter.requestTTAD(mTTAdNative);
        } else {
            user_name.setText("星光系统红包");
            container.setVisibility(View.GONE);
            vpItemGoodsImg.setVisibility(View.VISIBLE);
            openRed.setImageResource(R.drawable.kbh_k);
            openRed.setOnClickListener(this);
            image.setImageResource(R.drawable.dialog_dian);
        }
    }

    /**
     * 广点通
     */
    private void TXcreate() {
        mNativeExpressAD2 = new NativeExpressAD2(activity, "YOUR_GDT_POS_ID", this);
        loadAd();
    }

    private void loadAd() {
        // Requests one express ad at 312 by 176 that autoplays muted on Wi-Fi only, with no
        // duration limits; results arrive in onLoadSuccess or onNoAD.
        mNativeExpressAD2.setAdSize(312, 176);

        VideoOption2.Builder builder = new VideoOption2.Builder()
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)  //自动播放的网络条件
                .setAutoPlayMuted(true)  // 自动播放时为静音
                .setDetailPageMuted(false)  // 点击视频广告大图后播放的视频是否为静音
                .setMaxVideoDuration(0)  // 视频广告的最大时长 单位为秒(s) 0表示不限
                .setMinVideoDuration(0);  // 视频广告的最小时长 单位为秒(s)  0表示不限
        mNativeExpressAD2.setVideoOption2(builder.build());
        mNativeExpressAD2.loadAd(1);
        destroyAd();
    }

    private void destroyAd() {
        // Destroys the last ad kept by renderAd, if there is one; loadAd and onDestroyView call
        // this.
        if (mNativeExpressADData2 != null) {
            Log.d("", "destroyAD");
            mNativeExpressADData2.destroy();
        }
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        Log.i("SeeFragment", "onLoadSuccess: size " + list.size());
        renderAd(list);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("SeeFragment", "onNoAD: " + String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }


    // 这个回调里可以拿到视频总时长
    private void renderAd(List<NativeExpressADData2> adDataList) {
        // Only the first ad is used, and an empty list does nothing. The ad view is added to
        // mAdContainer only in onRenderSuccess, after the render() call at the end of this method;
        // onAdClosed clears the container and destroys the ad.
        if (adDataList.size() > 0) {
            mAdContainer.removeAllViews();
            mNativeExpressADData2 = adDataList.get(0);

            Log.i("SeeFragment", "renderAd:" +
                    "   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  " +
                    "Video duration: " + mNativeExpressADData2.getVideoDuration());

            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    Log.i("SeeFragment", "onClick: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onExposed() {
                    Log.i("SeeFragment", "onExposed: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onRenderSuccess() {
                    Log.i("SeeFragment", "onRenderSuccess: " + String.valueOf(mNativeExpressADData2));
                    mAdContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    Log.i("SeeFragment", "onRenderFail: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onAdClosed() {
                    Log.i("SeeFragment", "onAdClosed: " + String.valueOf(mNativeExpressADData2));
                    mAdContainer.removeAllViews();
                    mNativeExpressADData2.destroy();
                }
            });
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Log.i("SeeFragment", "onVideoCache: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoStart() {
                    Log.i("SeeFragment", "onVideoStart: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoResume() {
                    Log.i("SeeFragment", "onVideoResume: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoPause() {
                    Log.i("SeeFragment", "onVideoPause: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoComplete() {
                    Log.i("SeeFragment", "onVideoComplete: " + String.valueOf(mNativeExpressADData2));
                }

                @Override
                public void onVideoError() {
                    Log.i("SeeFragment", "onVideoError: " + String.valueOf(mNativeExpressADData2));
                }
            });
            mNativeExpressADData2.render();
        }
    }

    private ImageView vpItemGoodsImg;


    @Override
    public void onClick(View v) {

        // The open button dismisses the dialog first. dialogType 0 opens the tapped list packet
        // through the presenter with that packet's coordinates, type and id, while dialogType 1
        // starts the rewarded-video flow instead.
        switch (v.getId()) {
            case R.id.iv_open://打开红包
                if (redDialog != null && redDialog.isShowing()) {
                    redDialog.dismiss();
                }
                if (dialogType == 0) {
                    mPresenter.openRedPacked(activity, redLongitude, redLatitude, redType, redId);
                } else {

                    initAdListener();
                }
                break;
            case R.id.iv_loadingImg:
                // While videoButton is false the tap only shows a wait message. Otherwise the
                // video dialog opens and a device check runs, and setDeviceSucess shows the dialog
                // again only if none is showing.
                if (videoButton) {
                    showDialog(1);
                    setDeviceId();
                } else {
                    T.showShort("未到视频红包时间");
                }

                break;

            case R.id.rl_item1:
                setIsSelect(0);
                break;

            case R.id.rl_item2:
                setIsSelect(1);
                break;
            case R.id.rl_item3:
                setIsSelect(2);
                break;
        }
    }

    private void setDeviceId() {
        // One CheckDevice is reused; its result arrives in setDeviceSucess.
        if (checkDevice == null) {
            checkDevice = new CheckDevice();
        }
        checkDevice.setDeviceListener(this);
        checkDevice.checkDeviceResult();
    }

    /**
     * 非正常人
     */
    private void showIsNomalDialog() {
        // The suggestion dialog is built once and reused, and each show passes code 15 with empty
        // text.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(activity);
            suggestDailog.setRequestAdListener(this);
        }
        suggestDailog.showBargainDialog(15, "");
    }


    private void initAdListener() {
        // Reuses one RequestAdListener and one PlayVideoListener, registering this fragment for
        // TT, MTG and OneWay callbacks before requesting the ad config for the
        // "red-envelope-video" slot. The reply comes back through loadTTAdVideo,
        // loadMIntegralAdVideo or loadOneWayAdVideo, and the first two use the playVideo set here.
        if (adListener == null) {
            adListener = new RequestAdListener(activity);
        }
        adListener.setRequestAdListener(this);
        if (playVideo == null) {
            playVideo = new PlayVideoListener(activity);
        }
        playVideo.setMTGRewardVideoListener(this);
        playVideo.setTTAdOnRewardVideoListener(this);
        playVideo.setOneWayVideoListener(this);

        adListener.requestAdDetials("red-envelope-video");

    }

    /**
     * 左右选择
     *
     * @param pos
     */
    private void setIsSelect(int pos) {
        // Tapping the selected tab deselects it and reloads with an empty sort; tapping another
        // tab makes it the only true flag and applies its sort. Example: with tab 0 selected,
        // tapping tab 1 sets oneSelect false and twoSelect true, and setTabUpSelect then resets
        // all tab styles, highlights tab 1 and requests sort "4"; tapping tab 1 again clears
        // twoSelect and requests sort "".
        if (pos == 0) {
            if (oneSelect) {
                oneSelect = false;
                setSelect = false;
                setNoSelect(pos);
            } else {
                oneSelect = true;
                twoSelect = false;
                threeSelect = false;
                setSelect = true;

                setTabUpSelect(pos);

            }
        } else if (pos == 1) {
            if (twoSelect) {
                twoSelect = false;

                setSelect = false;
                setNoSelect(pos);
            } else {
                oneSelect = false;
                threeSelect = false;
                twoSelect = true;
                setSelect = true;
                setTabUpSelect(pos);
            }

        } else {
            if (threeSelect) {
                threeSelect = false;
                setSelect = false;
                setNoSelect(pos);
            } else {
                twoSelect = false;
                oneSelect = false;
                threeSelect = true;
                setSelect = true;
                setTabUpSelect(pos);
            }
        }
    }

    private void setNoSelect(int pos) {
        // Sets the sort code to an empty string rather than null, then requests page 1 again.
        setTabNoSelect(pos);
        selectSort = "";
        mPresenter.requestRedPacketList(activity, longitude, latitude, 1, selectSort);
    }


    /**
     * 根据选中的标签设置排序参数并刷新列表
     *
     * @param pos
     */
    private void setSelectPosition(int pos) {

        // Only the tapped part is set and the other two are emptied, so the joined selectSort is
        // "2", "4" or "5" for tabs 0, 1 and 2.
        if (pos == 0) {
            strOne = "2";
            strTwo = "";
            strThree = "";
        } else if (pos == 1) {
            strTwo = "4";
            strOne = "";
            strThree = "";
        } else if (pos == 2) {
            strThree = "5";
            strOne = "";
            strTwo = "";
        }

        if (pos != 5) {
            selectSort = strOne + strTwo + strThree;
            XLog.i(selectSort);
            mPresenter.requestRedPacketList(activity, longitude, latitude, 1, selectSort);

        }

    }

    private void setTabUpSelect(int pos) {
        // setIsSelect sets the flags before calling this, so one is always true here and
        // setTabNoSelect resets all three tabs whatever index it gets; the tapped tab is then
        // highlighted and the list re-sorted.
        if (oneSelect) {
            setTabNoSelect(0);
        } else if (twoSelect) {
            setTabNoSelect(1);
        } else if (threeSelect) {
            setTabNoSelect(2);
        }

        if (pos == 0) {
            rlItem1.setBackgroundResource(R.drawable.home_select);
            ivSelected1.setImageResource(R.drawable.home_up2);
            tvText1.setTextColor(activity.getResources().getColor(R.color.white));
            llIv1.setVisibility(View.GONE);
            ivSelected1.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            rlItem2.setBackgroundResource(R.drawable.home_select);
            ivSelected2.setImageResource(R.drawable.home_up2);
            tvText2.setTextColor(activity.getResources().getColor(R.color.white));
            llIv2.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.VISIBLE);

        } else {
            rlItem3.setBackgroundResource(R.drawable.home_select);
            ivSelected3.setImageResource(R.drawable.home_up2);
            tvText3.setTextColor(activity.getResources().getColor(R.color.white));
            llIv3.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.VISIBLE);
        }

        setSelectPosition(pos);
    }


    private void setTabNoSelect(int pos) {
        // Ignores pos: it restores the unselected colours and backgrounds of all three tabs and
        // hides every selected arrow.
        tvText1.setTextColor(activity.getResources().getColor(R.color.c_999999));
        tvText2.setTextColor(activity.getResources().getColor(R.color.c_999999));
        tvText3.setTextColor(activity.getResources().getColor(R.color.c_999999));
        rlItem1.setBackgroundResource(R.drawable.home_noselect);
        rlItem2.setBackgroundResource(R.drawable.home_noselect);
        rlItem3.setBackgroundResource(R.drawable.home_noselect);
        ivSelected1.setVisibility(View.GONE);
        ivSelected2.setVisibility(View.GONE);
        ivSelected3.setVisibility(View.GONE);

    }


    @Override
    public void onSelectSort(String sort) {
        // Adapter-driven sorts do not change selectSort, so a later pull-to-refresh goes back to
        // the tab sort.
        mPresenter.requestRedPacketList(activity, longitude, latitude, 1, sort);
    }


    @Override
    public void setOnItemClick(List<JsonBeanRecycler> mDatas, int position) {
        // Stores the tapped item and its fields because showDialog, the open request and
        // onActivityResult read them later; a 101/102 result marks this stored item received.
        this.position = position;
        jsonBeanRecycler = mDatas.get(position);
        redType = jsonBeanRecycler.getPctType();
        redId = jsonBeanRecycler.getPctId();
        headimg = jsonBeanRecycler.getImageUrl();
        nickname = jsonBeanRecycler.getNickname();
        redLongitude = jsonBeanRecycler.getLongitude();
        redLatitude = jsonBeanRecycler.getLatitude();
        showDialog(0);
    }

    @Override
    public void setUserDetialClick(int position) {
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        // position indexes jsonList directly, the same list the adapter shows.
        intent.putExtra("uid", jsonList.get(position).getUid());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current tab sort; setRedPacketData or one of the error callbacks
        // stops the spinner.
        mPresenter.requestRedPacketList(activity, longitude, latitude, 1, selectSort);
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.i("onResume");
    }


    /**
     * 视频倒计时结束
     */
    @Override
    public void ImgHandlerStop() {
        // ImgHandler calls this when its countdown ends: it unlocks the video button, resets the
        // bar to maximum videoTime (60) and re-attaches the click listener.
        videoButton = true;
        progress.setProgress(0);
        progress.setMax(videoTime);
        ivVideoImg.setOnClickListener(this);
    }

    /**
     * 头条
     *
     * @param codeId
     */
    @Override
    public void loadTTAdVideo(String codeId) {
        int userId = SPUtils.getInstance().getUserId();
        // String.valueOf turns a null codeId into "null", so only an empty code id reaches the
        // toast; the user id is sent as text along with the "red-envelope-video" scene.
        if (!StringUtils.isEmpty(String.valueOf(codeId))) {
            playVideo.loadTTAdVideo(codeId, String.valueOf(userId), 1, "red-envelope-video");
        } else {
            T.showShort("userID 为空");
        }

    }

    /**
     * Mintegral
     *
     * @param adUnitId
     */
    @Override
    public void loadMIntegralAdVideo(String adUnitId) {
        int userId = SPUtils.getInstance().getUserId();

        // A user id of 0 stops the MTG load and shows a toast instead.
        if (userId != 0) {
            playVideo.loadMIntegralAdVideo(adUnitId, String.valueOf(userId), "red-envelope-video");
        } else {
            T.showShort("userID 为空");
        }

    }

    /**
     * OneWay 广告
     */
    @Override
    public void loadOneWayAdVideo() {

        // If the OneWay ad is not ready yet, only the loading indicator shows; onAdReady hides it
        // without showing the ad.
        if (OWRewardedAd.isReady()) {
            OWRewardedAd.show(activity, "rewarded ad 1");
        } else {
            showLoading();
        }
    }

    /**
     * Every OneWay close, whatever its close type, goes to onOneWayAdClose, which reaches
     * setVideoReward without a completion check; onAdFinish only logs.
     */
    private OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {

        private String adTag = "rewardedAd";

        @Override
        public void onAdReady() {
            dismissLoading();
            XLog.i(adTag + " onAdReady");
        }

        @Override
        public void onAdShow(String s) {
            XLog.i(adTag + " onAdShow");
        }

        @Override
        public void onAdClick(String s) {
            XLog.i(adTag + " onAdClick");
        }

        @Override
        public void onAdClose(String placementId, OnewayAdCloseType closeType) {
            XLog.i(adTag + " OnAdClose: " + placementId + ", type: " + closeType);

            onOneWayAdClose(placementId);
        }

        @Override
        public void onAdFinish(String placementId, OnewayAdCloseType closeType,
                               String reward) {
            XLog.i(adTag + " onAdFinish: " + placementId + ", type: " + closeType);

        }

        @Override
        public void onSdkError(OnewaySdkError error, String msg) {
            dismissLoading();
            XLog.e(adTag + " " + error + ":" + msg);

        }
    };


    @Override
    public void onMTGAdClose(boolean isCompleteView, String unitId, float rewardInfo) {
        //在视频播放完毕回调该方法
        setVideoTime();
        if (isCompleteView) {
            setVideoReward();
        } else {
            XLog.i("MTG广告回调返回不奖励");
        }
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
    public void onTTRewardVerify(boolean isCompleteView, int rewardAmount, String rewardName, int errorCode) {
        // Same rule as the MTG close: the deadline always moves, and the reward only follows a
        // complete view; rewardAmount, rewardName and errorCode are not used.
        setVideoTime();
        if (isCompleteView) {
            setVideoReward();
        } else {
            XLog.i("头条回调返回不奖励");
        }
    }

    private void setVideoTime() {
        // Stores now plus the configured interval as the unlock deadline and starts a countdown of
        // the interval. Example: now 1000000 with interval 60000 stores 1060000, which
        // initVideoTime later turns back into the remaining time.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        SPUtils.getInstance().setVideoTime(currentTimeMillis + Long.parseLong(videoIsTime));
        setVedioTime(Long.parseLong(videoIsTime));
    }

    /**
     * 判断是否有奖励
     */
    private void setVideoReward() {
        // Reads the adBonus flag saved in SPUtils; only the exact string "1" shows the award
        // dialog, and any other or empty value just logs.
        String adBonus = SPUtils.getInstance().getAdBonus();
        if (!StringUtils.isEmpty(adBonus) && adBonus.equals("1")) {
            XLog.i("接口返回奖励");
            showAwardDialog();
        } else {
            XLog.i("接口返回不奖励");
        }
    }

    private void setVedioTime(long time) {
        // Locks the video button and posts message 3 to ImgHandler after one second to drive the
        // countdown. The long time is cast to int for the bar maximum and for the handler, so
        // values above Integer.MAX_VALUE wrap.
        if (imgHandler == null) {
            imgHandler = new ImgHandler(activity, progress, (int) time);
        }
        videoButton = false;
        XLog.i("setVedioTime: " + time);
        imgHandler.setImgHandlerFace(this);
        progress.setMax((int) time);
        Message message = new Message();
        message.what = 3;
        imgHandler.sendMessageDelayed(message, 1000);
    }

    private void showAwardDialog() {
        // One success dialog is reused; its amount text comes from the adBonusMoney saved in
        // SPUtils, not from the SDK's reward values.
        if (pcktDailog == null) {
            pcktDailog = new PublickSucessDailog(activity);
        }
        String adBonusMoney = SPUtils.getInstance().getAdBonusMoney();
        pcktDailog.setCancleListener(this);
        pcktDailog.showBargainDialog("恭喜您", "您已成功到账 " + adBonusMoney + " 金币");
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
    public void onTTAdClose() {
        XLog.i("今日头条广告关闭，开始签到请求");
    }


    //绑定手机弹框
    private void bindMobileDialog() {
        // The dialog cannot be cancelled, so it stays until the bind result in onActivityResult
        // closes it. If the activity is already finishing, the dialog is dropped before its click
        // listener is set; the bind row opens MobileCodeActivity under request code 10.
        bindDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        bindDialog.setContentView(R.layout.dialog_bind_mobile);
        bindDialog.setCanceledOnTouchOutside(false);
        bindDialog.setCancelable(false);

        WindowManager.LayoutParams params = bindDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        bindDialog.getWindow().setAttributes(params);

        if (!activity.isFinishing()) {
            bindDialog.show();
        } else {
            if (bindDialog != null) {
                bindDialog.dismiss();
                bindDialog = null;
            }
            return;
        }


        RelativeLayout relatvie = (RelativeLayout) bindDialog.findViewById(R.id.rl_bind_mobile);
        relatvie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MobileCodeActivity.class);
                intent.putExtra("var", "bind_mobile");
                startActivityForResult(intent, 10);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 with result 11 closes the bind dialog; code 101 with result 102 marks
        // the last tapped packet received and redraws only its row. Every other pair, including
        // codes 21 and 10012, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.dismiss();
            }
        } else if (requestCode == 101 && resultCode == 102) {
            jsonBeanRecycler.setIsReceive("1");
            seeListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLoadMore() {

    }

    private GuideUtils guideUtils;

    /**
     * Runs on the main thread. The "guide" tag shows the list-item guide only when the source is
     * "SeeFragment" and more than two rows exist, anchored on the RecyclerView's second child; the
     * "location" tag reloads the list with the stored coordinates once loadData has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        String tag = messageEvents.getTag();
        if (tag.equals("guide")) {
            if (guideUtils == null) {
                guideUtils = new GuideUtils();
            }
            String source = (String) messageEvents.getMessage();
            if (!source.equals("HomeFragment") && source.equals("SeeFragment")) {
                if (jsonList.size() > 2) {
                    View childAt = yrecyclerView.getChildAt(1);
                    guideUtils.showListItem(activity, childAt, R.layout.view_guide_item, "SeeFragment");
                }
            }
        } else if (tag.equals("location")) {
            if (isLoad) {
                mPresenter.requestRedPacketList(activity, longitude, latitude, 1, selectSort);
            }
        }
    }


    @Override
    public void onOneWayAdClose(String placementId) {
        // rewardedAdListener's close event ends here; this path carries no completion flag, so the
        // deadline moves and the bonus flag alone decides the reward.
        setVideoTime();
        setVideoReward();
    }

    @Override
    public void showOneWayLoading() {
        showLoading();
    }

    @Override
    public void dismissOneWayLoading() {
        dismissLoading();
    }


    @Override
    public void publickDilaogCLick() {
        // Finishes the host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void setDeviceSucess(int code) {
        // Code 0 passes the check and shows the video dialog if none is open; 1902 shows a network
        // retry message, and 1100 opens the suggestion dialog. Other codes do nothing.
        if (code == 0) {
            if (redDialog == null || !redDialog.isShowing()) {
                showDialog(1);
            }
        } else if (code == 1902) {
            T.showShort("网络不佳，请重试！");
        } else if (code == 1100) {//非正常人
            showIsNomalDialog();
        }
    }

    @Override
    public void dissmissDialog() {

    }


}
