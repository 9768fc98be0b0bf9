/*
 * Builds the user's profile screen as a RecyclerView whose single header view holds the profile,
 * earnings, order and shortcut entries. The header is filled from one POST to the user index
 * endpoint. That request runs on first setup, on pull-to-refresh, when the fragment is shown
 * again, on return from the withdraw or wallet screens, and on certain EventBus messages.
 * persionInfo starts every request, and MyBaseCallback writes the parsed MyDataBean into the
 * header views and SPUtils, keeping uid and dataBean for later taps. EventBus messages also adjust
 * the shown coin total and drive a first-run guide that runs only while SPUtils holds no saved
 * guide value. Header taps route through onClick to other screens, and one entry opens a dialog
 * that clears web, image and download caches.
 */
package io.dcloud.H5A9C1555.code.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.nanchen.compresshelper.StringUtil;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.home.task.TaskActivity;
import io.dcloud.H5A9C1555.code.mine.about.AppVersionActivity;
import io.dcloud.H5A9C1555.code.mine.collect.CollectFriendActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.mine.dynamic.RedPacketDynamicActivity;
import io.dcloud.H5A9C1555.code.mine.invite.MyInvitationActivity;
import io.dcloud.H5A9C1555.code.mine.join.CooperationActivity;
import io.dcloud.H5A9C1555.code.mine.money.android.AMoneyActivity;
import io.dcloud.H5A9C1555.code.mine.money.android.AWithdrawalActivity;
import io.dcloud.H5A9C1555.code.mine.qestion.QestionTaskActivity;
import io.dcloud.H5A9C1555.code.mine.setting.PersonalInformationActivity;
import io.dcloud.H5A9C1555.code.mine.supplier.InstallationSuppliersActivity;
import io.dcloud.H5A9C1555.code.mine.task.OnLineTaskActivity;
import io.dcloud.H5A9C1555.code.mine.vipdetails.VipDetailsActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.shopping.activity.BrowseRecordActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyAddressActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyCollectionActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.RegularPurchaseListActivity;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.order.MyOrderActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.AfterSaleReturnsActivity;
import io.dcloud.H5A9C1555.code.update.UpdateUtils;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.DataCleanManager;
import io.dcloud.H5A9C1555.code.utils.GlideCacheUtil;
import io.dcloud.H5A9C1555.code.utils.ImageCacheUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.ViewIsVisible;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MyGoldAdapter.ClickReceiveInterFace, DialogInterface.OnKeyListener {
    LinearLayout shopList;
    private TextView tvPullTaskNum;
    /**
     * Last parsed response, replaced on every successful request even while the fragment is
     * hidden.
     */
    private MyDataBean myDataBean;
    /**
     * Reset to 1 by onRefresh and advanced by onLoadMore.
     */
    private int page = 1;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    private CircleImageView ivUserAvatar;
    private ImageView ivSetting;
    private ImageView ivAttention;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_SumMoney)
    TextView tvSumMoney;
    private ImageView ivBgAvatar;
    private TextView tvUserId;
    private TextView tvSignature;
    private TextView tvAttention;
    private TextView tvFans;
    private TextView tvName;
    private ImageView ivSex;
    private TextView tvWithdra;
    private TextView tvTodayGold;
    private TextView tvYesterdayMoney;
    private TextView tvAllMoney;
    private TextView tvScale;
    private TextView tvSeeNum;
    private TextView tvLookVip;
    private TextView tvTenderTaskNum;
    LinearLayout llSee, llSee1;
    LinearLayout llTask;
    RelativeLayout rlTask, rlOrder;
    /**
     * Rows for goldAdapter; setOnItemClick reads the item id at the position the adapter reports.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyGoldAdapter goldAdapter;
    private LinearLayout rlBar;
    private ImageView ivVip;
    private TextView tvAdMoney;
    private ProgressBar progressbar;
    LinearLayout llViptask;
    private RelativeLayout rlBgHead;

    /**
     * Wraps goldAdapter and places the header view before its rows; the RecyclerView is given this
     * wrapper, not goldAdapter.
     */
    private HeaderViewAdapter headerViewAdapter;
    /**
     * Mirrors onHiddenChanged; while true, a successful response is parsed but the header views
     * are left as they are.
     */
    private boolean hidden;

    private Unbinder unbinder;
    LinearLayout rlzssc, rlmoney, rlhezuo;
    LinearLayout signIn;
    LinearLayout llClick;
    /**
     * Set from each successful response and null until the first one; the avatar tap does nothing
     * while it is null.
     */
    private String uid;
    LinearLayout rlinvalit;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.chage_persion_information)
    LinearLayout chagePersionInformation;

    /**
     * Shares the rl_bg id with rlBgHead but comes from mine_layout, while rlBgHead comes from the
     * header; onSuccess treats a null rlBg as a sign the view is gone.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    LinearLayout llCancle;
    LinearLayout llVersion;
    TextView allOrder;
    LinearLayout toShipped, llAfterSale;
    LinearLayout afterSale;
    LinearLayout toReceived;
    LinearLayout pendingPayment;
    LinearLayout myCollection;
    LinearLayout browseFootprints;
    LinearLayout toEvaluated;
    ImageView ivEvaluate;
    LinearLayout shopAddress;
    LinearLayout customerService;
    LinearLayout vendorCheckIn;
    LinearLayout llOnLineTask;
    LinearLayout llReceived;
    LinearLayout llPendingPayment;
    LinearLayout llShipped;
    LinearLayout llEvaluated;
    LinearLayout llQsTask;
    LinearLayout llText;
    TextView text1;
    @BindView(R.id.head_vip)
    ImageView headVip;
    /**
     * Created on the first guide step that passes the saved-value check, then reused for later
     * steps.
     */
    private GuideUtils guideUtils;
    /**
     * Result of ViewIsVisible.isViewCovered(llTask) after each successful load; the guide step
     * after the withdraw hint reads it to decide whether to scroll first.
     */
    private boolean viewCovered;
    /**
     * Data part of the last successful response, handed to VipDetailsActivity; it is null there if
     * no load has succeeded yet.
     */
    private MyDataBean.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and ButterKnife binds against it; those bindings
        // must exist before initRecyclerView uses recyclerview.
        view = View.inflate(activity, R.layout.mine_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration must come after bind: because onMoonEvent is sticky on the main thread, the
        // latest MessageEvents can be delivered during register and read tvSumMoney and
        // recyclerview at once. onDestroyView undoes this.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // Seeds the total from the value cached in SPUtils so a number shows before any response;
        // the _video event later adds to this text.
        if (null != tvSumMoney) {
            String userMoney = SPUtils.getInstance().getUserMoney();
            tvSumMoney.setText(userMoney);
        }
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.red,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Pull-to-refresh calls persionInfo(0). Any num other than 3 takes the post path that is
        // given the activity, and the callback stops the spinner on success, failure or error.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        persionInfo(0);
                    }
                });
        return view;
    }

    /**
     * Returns the view inflated in onCreateView, so it is null if called before that.
     */
    @Override
    public View initView() {
        return view;
    }

    /**
     * Handles each MessageEvents whose message is a String and ignores other message types. The
     * money branches and the guide branch are separate checks, so one event can match one of each.
     * For example, message "withdrawal" refetches with persionInfo(3), which shows no loading
     * view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents events) {
        String tag = events.getTag();
        if (events.getMessage() instanceof String) {
            String message = (String) events.getMessage();
            if (message.equals("_video")) {
                // The shown total must parse as a double. For example "12.5" plus 3 shows "15.5".
                // Data that is not an Integer (most video screens post "") adds 0. An empty total
                // is left unchanged.
                int data = events.getData() instanceof Integer ? (Integer) events.getData() : 0;
                String shownTotal = tvSumMoney.getText().toString().trim();
                if (!StringUtil.isEmpty(shownTotal)) {
                    double sumMoney = Double.parseDouble(shownTotal);
                    tvSumMoney.setText(String.valueOf(sumMoney + data));
                }
            } else if (message.equals("GoldMoney_")) {
                // Replaces the total with the event's tag text rather than adding to it.
                tvSumMoney.setText(events.getTag());
            } else if (message.equals("user_information") || message.equals("withdrawal") || message.equals("with_drawal")) {
                // These three messages refetch the profile through the no-loading path.
                persionInfo(3);
            }
            // A guide event named after one step shows the next: attention leads to the withdraw
            // hint, and without leads to the task hint.
            if (tag.equals("guide")) {
                if (message.equals("attention")) {
                    showGuideView("without");
                } else if (message.equals("without")) {
                    // If the last load found llTask covered, the list scrolls and the task_move
                    // hint appears after 200 ms; otherwise the plain task hint shows at once.
                    if (viewCovered) {
                        // With a vertical LinearLayoutManager the horizontal 100 is dropped, so
                        // this scrolls 100 pixels down.
                        recyclerview.smoothScrollBy(100, 100);
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside run ends the Timer's thread after this single
                                // run.
                                timer.cancel();
                                // TimerTask runs on the Timer's background thread, so the guide,
                                // which touches views, is posted to the UI thread.
                                Utils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showGuideView("task_move");
                                    }
                                });
                            }
                        }, 200);

                    } else {
                        showGuideView("task");
                    }

                }
            }
        }
    }

    /**
     * Sets up the list and its header and must run after ButterKnife.bind because it uses
     * recyclerview. Each header child is looked up from headerView, the fragment becomes click
     * listener for each tappable one, and the first profile load starts last, once every view it
     * writes to exists.
     */
    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Item taps come back through setClickInterFace(this) to setOnItemClick.
        goldAdapter = new MyGoldAdapter(activity, jsonBeanList, R.layout.snack_item1);
        headerViewAdapter = new HeaderViewAdapter(goldAdapter);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes don't change its own size, so it can skip
        // relayout of itself when items change.
        recyclerview.setHasFixedSize(true);

        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Inflating with the RecyclerView as parent and attachToRoot false gives the header
        // RecyclerView layout params without attaching it; the wrapper adapter adds it.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.new_mine_header, recyclerview, false);

        headerViewAdapter.addHeaderView(headerView);
        recyclerview.setAdapter(headerViewAdapter);
        goldAdapter.setClickInterFace(this);

        //我的头部view
        ivUserAvatar = (CircleImageView) headerView.findViewById(R.id.iv_user_avatar);
        ivSetting = (ImageView) headerView.findViewById(R.id.iv_setting);
        ivAttention = (ImageView) headerView.findViewById(R.id.iv_attention);
        ivBgAvatar = (ImageView) headerView.findViewById(R.id.iv_Bg_avatar);
        tvUserId = (TextView) headerView.findViewById(R.id.tv_user_id);

        tvSignature = (TextView) headerView.findViewById(R.id.tv_signature);
        tvAttention = (TextView) headerView.findViewById(R.id.tv_attention);
        tvFans = (TextView) headerView.findViewById(R.id.tv_fans);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        ivSex = (ImageView) headerView.findViewById(R.id.iv_sex);
        tvWithdra = (TextView) headerView.findViewById(R.id.tv_withdra);
        rlBar = (LinearLayout) headerView.findViewById(R.id.rl_bar);
        tvTodayGold = (TextView) headerView.findViewById(R.id.tv_today_gold);
        tvYesterdayMoney = (TextView) headerView.findViewById(R.id.tv_yesterday_money);
        tvAllMoney = (TextView) headerView.findViewById(R.id.tv_all_money);
        tvScale = (TextView) headerView.findViewById(R.id.tv_scale);
        tvSeeNum = (TextView) headerView.findViewById(R.id.tv_see_num);
        llSee = (LinearLayout) headerView.findViewById(R.id.ll_see);
        llSee1 = (LinearLayout) headerView.findViewById(R.id.ll_see1);

        llTask = (LinearLayout) headerView.findViewById(R.id.ll_task);
        rlTask = (RelativeLayout) headerView.findViewById(R.id.rl_task);
        rlOrder = (RelativeLayout) headerView.findViewById(R.id.rl_order);
        ivVip = (ImageView) headerView.findViewById(R.id.iv_vip);


        tvAdMoney = (TextView) headerView.findViewById(R.id.tv_ad_money);
        tvLookVip = (TextView) headerView.findViewById(R.id.tv_look_vip);
        progressbar = (ProgressBar) headerView.findViewById(R.id.progressbar);
        llViptask = (LinearLayout) headerView.findViewById(R.id.ll_viptask);
        // Header's rl_bg, separate from the bound rlBg despite the shared id; onSuccess makes both
        // visible.
        rlBgHead = (RelativeLayout) headerView.findViewById(R.id.rl_bg);
        rlzssc = (LinearLayout) headerView.findViewById(R.id.rlzssc);
        rlmoney = (LinearLayout) headerView.findViewById(R.id.rlmoney);
        rlhezuo = (LinearLayout) headerView.findViewById(R.id.rlhezuo);
        signIn = (LinearLayout) headerView.findViewById(R.id.llsign_in);
        llClick = (LinearLayout) headerView.findViewById(R.id.ll_click);
        shopList = (LinearLayout) headerView.findViewById(R.id.shop_list);
        rlinvalit = (LinearLayout) headerView.findViewById(R.id.rlinvalit);
        llVersion = (LinearLayout) headerView.findViewById(R.id.ll_version);
        llCancle = (LinearLayout) headerView.findViewById(R.id.ll_cancle);
        afterSale = (LinearLayout) headerView.findViewById(R.id.after_sale);
        toShipped = (LinearLayout) headerView.findViewById(R.id.to_shipped);
        allOrder = (TextView) headerView.findViewById(R.id.tv_all_order);
        llQsTask = (LinearLayout) headerView.findViewById(R.id.ll_qs_task);

        toReceived = (LinearLayout) headerView.findViewById(R.id.to_received);
        toEvaluated = (LinearLayout) headerView.findViewById(R.id.to_evaluated);
        shopAddress = (LinearLayout) headerView.findViewById(R.id.shop_address);
        myCollection = (LinearLayout) headerView.findViewById(R.id.my_collection);
        llOnLineTask = (LinearLayout) headerView.findViewById(R.id.ll_online_task);
        tvPullTaskNum = headerView.findViewById(R.id.tv_pull_task_num);
        vendorCheckIn = headerView.findViewById(R.id.vendor_check_in);
        pendingPayment = headerView.findViewById(R.id.pending_payment);
        customerService = headerView.findViewById(R.id.customer_service);
        tvTenderTaskNum = headerView.findViewById(R.id.tv_tender_task_num);
        browseFootprints = headerView.findViewById(R.id.browse_footprints);


        // uid is still null on the first creation, so this shows empty until a response arrives; a
        // recreated view shows the last loaded id.
        tvUserId.setText(uid);

        ivAttention.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        tvWithdra.setOnClickListener(this);
        tvLookVip.setOnClickListener(this);
        llSee.setOnClickListener(this);
        llSee1.setOnClickListener(this);
        rlBar.setOnClickListener(this);
        signIn.setOnClickListener(this);
        rlzssc.setOnClickListener(this);
        rlmoney.setOnClickListener(this);
        rlhezuo.setOnClickListener(this);
        llClick.setOnClickListener(this);
        llCancle.setOnClickListener(this);
        allOrder.setOnClickListener(this);
        shopList.setOnClickListener(this);
        toShipped.setOnClickListener(this);
        afterSale.setOnClickListener(this);
        rlinvalit.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llQsTask.setOnClickListener(this);
        toReceived.setOnClickListener(this);
        shopAddress.setOnClickListener(this);
        toEvaluated.setOnClickListener(this);
        llOnLineTask.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        vendorCheckIn.setOnClickListener(this);
        pendingPayment.setOnClickListener(this);
        browseFootprints.setOnClickListener(this);
        customerService.setOnClickListener(this);
        ivUserAvatar.setOnClickListener(this);

        // The first load uses num 1, the path that passes the activity. The callback fills the
        // views found above, so this call must stay after them.
        persionInfo(1);

    }

    @Override
    public void onClick(View view) {
        boolean fastClick = Utils.isFastClick();
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.iv_setting:
                if (fastClick) {
                    intent.setClass(activity, PersonalInformationActivity.class);
                    // Request code 2, which onActivityResult does not act on.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.iv_attention:
                intent.setClass(activity, CollectFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_see:
            case R.id.ll_see1:
                if (fastClick) {
                    intent.setClass(activity, RedPacketDynamicActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_withdra:
                //跳到提现页面

                intent.putExtra("num", 3);
                intent.setClass(activity, AWithdrawalActivity.class);
                // Withdraw and the wallet bar both use request code 1, so returning with result
                // code 3 refetches in onActivityResult.
                startActivityForResult(intent, 1);
                break;

            // Opens the same screen with the same extra as rlmoney, but waits for a result.
            case R.id.rl_bar:
                intent.putExtra("num", 1);
                intent.setClass(activity, AMoneyActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rlzssc:
                if (fastClick) {
                    intent.putExtra("num", 0);
                    intent.setClass(activity, DiamondMallActivity.class);
                    startActivity(intent);//跳转到钻石商城
                }
                break;
            case R.id.rlmoney:
                //跳转到金币余钱
                if (fastClick) {
                    intent.putExtra("num", 1);
                    intent.setClass(activity, AMoneyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlhezuo:
                if (fastClick) {
                    intent.setClass(activity, CooperationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llsign_in:
                if (fastClick) {
                    intent.setClass(activity, SignInActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_click:

                if (fastClick) {
                    intent.setClass(activity, TaskActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_look_vip:
                //点击跳转到查看vip相关
                Bundle bundle = new Bundle();
                // dataBean is the last loaded data and is null if no load has succeeded.
                bundle.putSerializable("bean", dataBean);
                intent.putExtras(bundle);
                intent.setClass(activity, VipDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_list:
                if (fastClick) {
                    intent.setClass(activity, RegularPurchaseListActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.after_sale:
                if (fastClick) {
                    intent.setClass(activity, AfterSaleReturnsActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.to_shipped:
                if (fastClick) {
                    // The from extra picks the order list by entry: 0 all orders, 1 pending
                    // payment, 2 to ship, 3 to receive, 4 to evaluate.
                    intent.putExtra("from", 2);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_cancle:
                // Only shows the confirm dialog; clearing happens on its yes button.
                showCancleDialog("确定清理缓存吗？", getString(R.string.point));
                break;
            case R.id.rlinvalit://邀请好友
                if (fastClick) {
                    intent.setClass(activity, MyInvitationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_version:
                if (fastClick) {
                    intent.setClass(activity, AppVersionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_all_order:
                if (fastClick) {
                    intent.putExtra("from", 0);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_address:
                if (fastClick) {
                    // MyAddressActivity gets the same from value, 2, that the to-ship entry sends
                    // to MyOrderActivity.
                    intent.putExtra("from", 2);
                    intent.setClass(activity, MyAddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_qs_task:
                intent.setClass(activity, QestionTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.to_received:
                if (fastClick) {
                    intent.putExtra("from", 3);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.to_evaluated:
                if (fastClick) {
                    intent.putExtra("from", 4);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pending_payment:
                if (fastClick) {
                    intent.putExtra("from", 1);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_online_task:
                intent.setClass(activity, OnLineTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.my_collection:
                //我的收藏
                if (fastClick) {
                    intent.setClass(activity, MyCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.vendor_check_in:
                //厂商入驻
                if (fastClick) {
                    intent.setClass(activity, InstallationSuppliersActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.browse_footprints:
                //浏览足迹
                if (fastClick) {
                    intent.setClass(activity, BrowseRecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.customer_service:
                //客服

                if (fastClick) {
                    startChatActivity();
                }
                break;
            case R.id.iv_user_avatar:
                "47029".equals(uid);
                // uid comes from the last successful load; before one arrives the tap does
                // nothing.
                if (uid != null) {
                    intent.putExtra("uid", uid);
                    intent.setClass(activity, UserDetialsActivity.class);
                    startActivity(intent);
                }


                break;

            default:
                break;
        }
    }

    /**
     * Only request code 1 (withdraw and wallet bar) with result code 3 triggers a refetch, through
     * the no-loading path. Other results, including request 2 from settings, change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 3) {
            persionInfo(3);
        }

    }

    //清除缓存
    private void showCancleDialog(String message, String title) {
        // The dialog is final so both listeners can dismiss it. Yes clears the caches, toasts and
        // dismisses; no only dismisses.
        final CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onYesClick() {
                clearCancle();
                // Shown once clearCancle returns; clearCancle reports no result back.
                T.showShort("清除成功");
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

    //清除缓存
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void clearCancle() {
        // createInstance must run before CookieSyncManager.getInstance can be used in the older
        // branch.
        CookieSyncManager.createInstance(activity.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches drop session cookies and then all cookies. API 21 and later persist the
        // change with flush, older versions with CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);// 移除
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);// 移除
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Clears WebView storage for all origins, then the Glide image cache, downloaded update
        // files and the icon folder under the app's external data directory.
        WebStorage.getInstance().deleteAllData();
        GlideCacheUtil.getInstance().clearImageAllCache(activity);
        UpdateUtils.clearDownload();
        // For package name p this is the Android/data/p/icon folder under the external storage
        // root.
        DataCleanManager.cleanCustomCache(new File(Environment.getExternalStorageDirectory(), "/Android/data/" + activity.getPackageName() + "/icon"));
    }

    /**
     * Every profile load in this fragment goes through here with an empty RequestParam. num 3 uses
     * postNoLoading and every other value uses post with the activity; num is also stored as the
     * callback's code.
     */
    private void persionInfo(final int num) {
        RequestParam param = new RequestParam();
        if (num == 3) {
            OkHttpHelper.getInstance().postNoLoading("/api/m1/user/new-index", param, new MyBaseCallback(num));
        } else {
            OkHttpHelper.getInstance().post(activity, "/api/m1/user/new-index", param, new MyBaseCallback(num));
        }
    }

    /**
     * Handles one profile request. Each of its three outcomes stops the pull-to-refresh spinner;
     * only onSuccess writes to views and SPUtils.
     */
    private class MyBaseCallback extends BaseCallback {
        /**
         * Built on the first non-empty avatar URL this callback sees. Each request gets a new
         * callback, so it is built again per request.
         */
        private ImageCacheUtils imageUtils;
        private final int code;

        public MyBaseCallback(int code) {
            this.code = code;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // The null check covers a request finishing after onDestroyView, when unbind has
            // cleared the bound views.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onSuccess(Response response, String resultStr) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // Parsed before the hidden check, so myDataBean updates even when the views are not
            // touched.
            myDataBean = GsonUtils.gsonFrom(resultStr, MyDataBean.class);

            // Leaves the views alone when the fragment is hidden or its view is gone;
            // onHiddenChanged refetches when it is shown again.
            if (hidden || rlBg == null) {
                return;
            }
            // Only a response code of 0 is applied; any other code leaves the screen as it was.
            if (myDataBean != null && myDataBean.getCode() == 0) {
                rlBgHead.setVisibility(View.VISIBLE);
                rlBg.setVisibility(View.VISIBLE);
                if (myDataBean.getData() != null) {
                    dataBean = myDataBean.getData();
                    if (dataBean != null) {
                        //1为VIP用户
                        int is_member = dataBean.getIs_member();
                        // Membership is cached in SPUtils before the views change.
                        SPUtils.getInstance().setIsMember(is_member);
                        if (is_member == 1) {
                            ivVip.setImageResource(R.drawable.yes_vip);
                            llViptask.setVisibility(View.GONE);
                        } else {
                            ivVip.setImageResource(R.drawable.no_vip);
                            int all_experience = dataBean.getAll_experience();
                            int member_experience = dataBean.getMember_experience();
                            // Max is set before progress because ProgressBar clamps progress to
                            // its current max. With all_experience 1000 and member_experience 250
                            // the bar is a quarter full; in the reverse order, 250 would first be
                            // clamped to the default max of 100.
                            progressbar.setMax(all_experience);
                            progressbar.setProgress(member_experience);
                        }
                        uid = dataBean.getUid();

                        tvUserId.setText(uid);
                        String nickname1 = dataBean.getNickname();
                        String headimgurl = dataBean.getHeadimgurl();
                        // The nickname is shown and cached only when non-empty, but tvName below
                        // takes it as it is.
                        if (!StringUtils.isEmpty(nickname1)) {
                            nickname.setText(nickname1);
                            SPUtils.getInstance().setNickName(nickname1);
                        }
                        String still_need = dataBean.getStill_need();
                        tvAdMoney.setText("再发布" + still_need + "元升级为高级用户");
                        // The avatar is loaded and cached only for a non-empty URL; otherwise the
                        // previous image stays.
                        if (!StringUtils.isEmpty(headimgurl)) {
                            if (imageUtils == null) {
                                imageUtils = new ImageCacheUtils(activity);

                            }
                            imageUtils.display(ivUserAvatar, headimgurl);
                            SPUtils.getInstance().setHeadimgurl(headimgurl);
                        }
                        tvName.setText(nickname1);
                        int gender = dataBean.getGender();
                        // 1 shows the boy icon and 2 the girl icon; other values leave the icon
                        // unchanged, though the value is stored either way.
                        if (gender == 1) {
                            ivSex.setImageResource(R.drawable.home_qs_boy);
                        } else if (gender == 2) {
                            ivSex.setImageResource(R.drawable.home_qs_girl);
                        }
                        SPUtils.getInstance().setGender(gender);
                        String signature = dataBean.getSignature();
                        // Shown with its prefix only for a non-empty value; otherwise the last
                        // text stays.
                        if (signature != null && !StringUtils.isEmpty(signature)) {
                            tvSignature.setText("个性签名：" + signature);
                        }

                        // Each count below is set only when present, so a missing field keeps the
                        // last shown value; the all-money view shows userNums.
                        String my_follower = dataBean.getMy_follower();
                        if (my_follower != null) {
                            tvFans.setText(my_follower);
                        }
                        String my_focus = dataBean.getMy_focus();
                        if (my_focus != null) {
                            tvAttention.setText(my_focus);
                        }
                        String today_gold_coin = dataBean.getToday_gold_coin();
                        if (today_gold_coin != null) {
                            tvTodayGold.setText(today_gold_coin);
                        }
                        String yesterday_income = dataBean.getYesterday_income();
                        if (yesterday_income != null) {
                            tvYesterdayMoney.setText(yesterday_income);
                        }
                        String userNums = dataBean.getUserNums();
                        if (userNums != null) {
                            tvAllMoney.setText(userNums);
                        }


                        String total_task = dataBean.getTotal_task();
                        if (total_task != null) {
                            tvTenderTaskNum.setText(total_task);
                        }
                        String total_question = dataBean.getTotal_question();
                        if (total_question != null) {
                            tvPullTaskNum.setText(total_question);
                        }

                        String my_red_envelope = dataBean.getMy_red_envelope();
                        if (my_red_envelope != null) {
                            tvSeeNum.setText(my_red_envelope);
                        }
                        String yesterday_gold_exchange_rate = dataBean.getYesterday_gold_exchange_rate();
                        if (yesterday_gold_exchange_rate != null) {
                            tvScale.setText(yesterday_gold_exchange_rate);
                        }
                        String mobile = dataBean.getMobile();
                        // Stored even when null.
                        SPUtils.getInstance().setMobile(mobile);

                        // The guide starts at the follow icon only while SPUtils holds no saved
                        // guide value; showGuideView checks the same value again.
                        if (StringUtils.isEmpty(SPUtils.getInstance().getMine())) {
                            showGuideView("attention");
                        }
                        // Measured after the views above are filled; the later without guide event
                        // reads it.
                        viewCovered = ViewIsVisible.isViewCovered(llTask);
                        XLog.i("是否遮挡：" + viewCovered);
                    }

                }

            }
        }

        @Override
        public void onError(Response response, String errorMsg) {
            T.showShort(errorMsg);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (errorMsg != null) {
                XLog.i(errorMsg);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters from EventBus to match onCreateView, and unbinds the ButterKnife fields,
        // which leaves rlBg and swipeRefreshLayout null for late callbacks.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    @Override
    public void onRefresh() {
        page = 1;
        persionInfo(1);
    }

    @Override
    public void onLoadMore() {
        page++;
        persionInfo(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            persionInfo(3);
        }
    }

    @Override
    public void setOnItemClick(int position) {
        String id = jsonBeanList.get(position).getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(activity, ShopDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Shows one guide step anchored to a header view, chosen by tag: attention at the follow icon,
     * without at the withdraw entry, and task or task_move at the task area with different
     * layouts. Returns at once when SPUtils holds a non-empty saved value, and an unknown tag
     * shows nothing.
     */
    public void showGuideView(String guideTag) {
        String mine = SPUtils.getInstance().getMine();
        if (!StringUtils.isEmpty(mine)) {
            return;
        }
        if (guideUtils == null) {
            guideUtils = new GuideUtils();
        }
        if (guideTag.equals("attention")) {
            guideUtils.showGuideView(activity, ivAttention, guideTag, R.layout.home_view8);
        } else if (guideTag.equals("task")) {
            guideUtils.showGuideView(activity, llTask, guideTag, R.layout.home_view9);
        } else if (guideTag.equals("task_move")) {
            guideUtils.showGuideView(activity, llTask, guideTag, R.layout.home_view11);
        } else if (guideTag.equals("without")) {
            guideUtils.showGuideView(activity, tvWithdra, guideTag, R.layout.home_view10);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //拦截所有按键事件
        return true;
    }
}
