/*
 * Shows one user red packet's detail screen: a header with the sender, remarks, images, receiver
 * avatars and tip totals, above a paged list of comments, with comment, tip and share actions. The
 * data arrives one of two ways. With launch mode 0 the OpenRedPacketBean comes in the intent; with
 * modes 2 and 3 the presenter loads it and answers in setRequestRedDynamic. Both paths go through
 * initRecyclerView, which builds the list and header and asks for comment page 1. In mode 0, an
 * unclaimed packet starts a MyHandler countdown that ends in a claim, made either directly or
 * through a reward-video dialog. The claim outcome is shown in PublickDailog, whose back state and
 * the isGet code decide how the screen may close.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.bean.ExpandFoldTextBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.adapter.HeadImageAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.adapter.NewRedPcktAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.adapter.RewardAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.LeaveSuccessBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.NewsLeaveListBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.RedbagRewardBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.PublickDailog;
import io.dcloud.H5A9C1555.code.publish.PublicksDailog;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.utils.Constants;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.DislikeDialog;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TToast;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the presenter's view callbacks, the activity is its own listener for comment rows, tip
 * grid items, nine-grid images, header avatars and swipe refresh or load-more, so every one of
 * these interactions comes back into this class.
 */
public class RedPcktDtlActivity extends BaseMvpActivity<RedPcktDtlPresenter, RedPcktDtlModel> implements RedPcktDtlContract.View,
        NewRedPcktAdapter.ClickReceiveInterFace, View.OnClickListener, NineGridTestLayout.NineGridLayoutCLick, RewardAdapter.ClickReceiveInterFace,
        OnLoadMoreListener, OnRefreshListener, HeadImageAdapter.UserImageItemClick {
    /**
     * Log tag used by the reward-video listener set up in adData.
     */
    private static String TAG = "RedPcktDtlActivity";
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.iv_comment)
    TextView ivComment;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    private NewRedPcktAdapter redPcktDtlAdapter;
    private HeadImageAdapter imageAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Launch mode from the "activity" extra. 0 carries a full bean and may start the countdown
     * claim. 2 or 3 load the detail by id from the server. Any other value loads nothing in
     * initData.
     */
    private int fromActivity;
    /**
     * Comment count before the newest page was appended; setRequestLeaveList uses it as the first
     * position passed to notifyItemRangeInserted.
     */
    private int fromCode;
    /**
     * Red packet id; sent with the plain claim, the tip request and every triple-receive request,
     * and part of their signatures.
     */
    private String id;
    /**
     * Sign string taken from the mode-0 bean and passed to the plain claim request; it is not set
     * in modes 2 and 3.
     */
    private String sign;
    /**
     * Sender's uid, passed to UserDetialsActivity when the header avatar is tapped.
     */
    private int sendUid;
    /**
     * Share link read from the header data and kept here; the share button builds its URL from
     * wxUrl instead.
     */
    private String shareLink;
    @BindView(R.id.money)
    TextView txMoney;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private PopupWindow editWindow;
    @BindView(R.id.bs_money)
    TextView bsMoney;
    /**
     * Code of the last claim dialog shown: 0 after a successful claim, 1 when the packet was
     * already robbed, 2 on failure. It starts at 3 so nothing counts as claimed; only 0 makes
     * leaving set result 102.
     */
    private int isGet = 3;

    private ShareWeChat shareWeChat;
    private String wxUrl;
    private List<OpenRedPacketBean.DataBean.UserImgListBean> userImgList;
    /**
     * Flattened comment rows backing NewRedPcktAdapter; setRequestLeaveList rebuilds it from
     * dataBeanList on every page.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Avatar rows backing HeadImageAdapter in the header strip; setImagePhoto appends to it.
     */
    private List<JsonBeanRecycler> jsonImageList = new ArrayList<>();
    private String strNickName;
    /**
     * Id of the item that owns the comments; it keys the comment list request, new comments and
     * the share URL.
     */
    private String from_id;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Packet type from the data; only "1" lets the header avatar open the sender's profile.
     */
    private String type;
    /**
     * "No comments" view from the header; it is null until setRedPcktDtlData runs, and it is shown
     * when page 1 comes back empty.
     */
    private RelativeLayout rlNoComment;
    private Dialog rewardDialog;
    /**
     * Four fixed tip options; cleared at the start of each showRewardDialog so repeated opens do
     * not stack duplicates.
     */
    private ArrayList<JsonBeanRecycler> jsonRewardBeanList = new ArrayList<>();
    private RewardAdapter rewardAdapter;
    /**
     * Basenum of the chosen tip item ("1" to "4"), sent as the tip amount by the confirm dialog.
     */
    private String rewardId;
    /**
     * Latest tip confirmation dialog; setRewardDetials dismisses it after a successful tip.
     */
    private CustomDialog isLotteryDialog;
    private String remarks;
    /**
     * Header text for tip count and amount; setRedPcktDtlData hides it when it is bound.
     */
    private TextView rewardPOrA;
    private TextView expandOrFold;
    /**
     * Runs from 5 down to 0 in MyHandler. onBackPressed refuses to leave while it is above 0, and
     * paths that skip the countdown set it to 0 directly.
     */
    private int recLen = 5;//用来存放计时器的值
    /**
     * Packet amount from the header data, shown in txMoney and handed to the reward-video dialog.
     */
    private String saveMoney;
    private boolean back = false;
    /**
     * When true, back closes as soon as recLen is 0. Mode 0 sets it false, so back there waits for
     * the claim dialog to allow it.
     */
    private boolean keyBack = true;
    /**
     * 1-based comment page. Refresh and a posted comment reset it to 1; load-more increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Raw comments accumulated across pages; emptied when a page-1 response arrives.
     */
    private List<NewsLeaveListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Mode-0 flag from the bean: 0 starts the countdown and claim, and any other value skips it
     * and shows claim dialog code 1 at once.
     */
    private int isRobRedbag;
    private PublickDailog pcktDailog;
    private PublicksDailog pcktDailogs;
    /**
     * Amount returned by the plain claim request, shown in dialog code 0.
     */
    private String saveMoney1;
    /**
     * Parent id sent with a new comment: "0" for a top-level comment, or a row's id once that row
     * is tapped to reply.
     */
    private String commentId = "0";

    //动态相关的
    private final int MAX_LINE_COUNT = 6;//最大显示行数
    private final int STATE_UNKNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//文本行数小于最大显示行数
    private final int STATE_COLLAPSED = 2;//折叠状态
    private final int STATE_EXPANDED = 3;//展开状态
    /**
     * Fold state per ExpandFoldTextBean id, so setCommentClick can restore a known state without
     * measuring again; here only id 1 is ever stored.
     */
    private SparseArray<Integer> mTextStateList = new SparseArray<Integer>();
    private EditText replyEdit;
    private RewardVideoAD rewardVideoAD;

    /**
     * Drives the one-second countdown with message what 1; onDestroy removes anything still
     * queued.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Banner express ad kept from the last successful load so it can be bound and rendered.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private FrameLayout mExpressContainer;
    /**
     * Time in ms when the banner render started; the render callbacks log the elapsed time against
     * it.
     */
    private long startTime = 0;
    /**
     * Makes the "download active" notice appear only once per download; the reward-video download
     * listener resets it on idle.
     */
    private boolean mHasShowDownloadActive = false;
    private int position;

    /**
     * Setup runs in a fixed order. The reward-video handler is created and starts preloading
     * first, and the ad native object exists before any banner or reward load uses it. Only then
     * are the intent extras read.
     */
    @Override
    public void initData() {
        //广告参数初始化
        adData();

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // Without extras nothing is requested and rootView is never made visible here.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The "activity" extra must be an Integer; the unboxing cast throws if it is missing
            // or of another type.
            fromActivity = (int) bundle.get("activity");
            if (fromActivity == 0) {
                keyBack = false;
                // Mode 0 receives the whole packet, and keyBack false means back must wait for the
                // claim dialog.
                redPacketBean = (OpenRedPacketBean) bundle.getSerializable("bean");
                position = bundle.getInt("position");
                if (null != redPacketBean) {
                    OpenRedPacketBean.DataBean data = redPacketBean.getData();
                    id = data.getId();
                    sign = data.getSign();
                    type = data.getType();
                    from_id = data.getFrom_id();
                    sendUid = data.getSend_uid();
                    isRobRedbag = data.getIs_rob_redbag();
                    // Builds the header and list from the bean before the root view is revealed.
                    // In mode 0 this may start the countdown or show the already-robbed dialog.
                    initRecyclerView(redPacketBean);
                    rootView.setVisibility(View.VISIBLE);
                }
            } else if (fromActivity == 2 || fromActivity == 3) {
                // No countdown in these modes, so the top-left button works as back straight away.
                recLen = 0;
                keyBack = true;
                time.setText("返回");
                finish.setOnClickListener(this);
                id = (String) bundle.get("id");
                type = (String) bundle.get("type");
                int way = (int) bundle.get("way");
                // The presenter answers in setRequestRedDynamic, which builds the list and
                // rebuilds wxUrl.
                mPresenter.requestRedDynamic(this, id,way);
            }

            // In modes 2 and 3 from_id is still null here, so string concatenation yields
            // "id=null" until setRequestRedDynamic replaces the URL with the loaded from_id.
            wxUrl = SPUtils.getInstance().getUrl() + "/share/userenvelope.html?id=" + from_id;
        }

    }

    /**
     * Presenter result for modes 2 and 3. With data present it reveals the screen, fixes wxUrl,
     * sendUid and from_id, and asks for comments. initRecyclerView runs either way; with null data
     * the header lookups still happen but its fields stay at their defaults.
     */
    @Override
    public void setRequestRedDynamic(OpenRedPacketBean redDynamic) {
        OpenRedPacketBean.DataBean redDynamicData = redDynamic.getData();
        if (null != redDynamicData){//加载出详情数据
            rootView.setVisibility(View.VISIBLE);
            wxUrl = SPUtils.getInstance().getUrl() + "/share/userenvelope.html?id=" + redDynamicData.getFrom_id();
            sendUid = redDynamicData.getSend_uid();
            from_id = redDynamicData.getFrom_id();
            //将留言的第一页进行请求
            mPresenter.requestleaveList(page,from_id);
        }
        initRecyclerView(redDynamic);
    }

    /**
     * Packet handed over in mode 0; it stays null in the other modes.
     */
    private OpenRedPacketBean redPacketBean;

    /**
     * Appends one page of comments. Example: on page 2, with 10 rows held and 5 new ones, fromCode
     * is 10 and dataBeanList grows to 15. jsonBeanList is rebuilt with all 15 rows and only
     * positions 10 to 14 are announced as inserted. On page 1 the whole adapter is refreshed
     * instead.
     */
    @Override
    public void setRequestLeaveList(NewsLeaveListBean newsLeaveListBean) {
        //停止刷新
        setSwipeToLoadLayout();

        // A first page replaces everything, which is what refresh and a new comment rely on to
        // show the latest state.
        if (page == 1) {
            dataBeanList.clear();
        }
        fromCode = dataBeanList.size();
        List<NewsLeaveListBean.DataBean> data = newsLeaveListBean.getData();
        // An empty page after page 1 changes nothing; only the spinners stopped above.
        if (null != data && data.size() != 0) {
            // rlNoComment must already be set by setRedPcktDtlData, which initRecyclerView calls
            // before any response can arrive.
            rlNoComment.setVisibility(View.GONE);

            dataBeanList.addAll(data);
            //将留言转换成列表数据
            jsonBeanList.clear();
            for (int i = 0; i < dataBeanList.size(); i++) {
                String nickname = dataBeanList.get(i).getNickname();//留言的昵称
                String words = dataBeanList.get(i).getWords();//留言内容
                String pid = dataBeanList.get(i).getPid();//留言id
                String tonickname = dataBeanList.get(i).getTo_user_nickname();//回复的昵称
                String toUserId = dataBeanList.get(i).getTo_user_id();//回复的用户id
                String id = dataBeanList.get(i).getId();//留言id
                String userAvatar = dataBeanList.get(i).getUser_avatar();//用户图像

                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setNickName(nickname);
                jsonBean.setContent(words);
                jsonBean.setPid(pid);
                jsonBean.setId(id);
                jsonBean.setAccount(tonickname);
                jsonBean.setToUserId(toUserId);
                jsonBean.setImageUrl(userAvatar);
                jsonBean.setUid(dataBeanList.get(i).getUid());
                jsonBeanList.add(jsonBean);
            }
            if (page == 1) {
                redPcktDtlAdapter.notifyDataSetChanged();
            } else {
                redPcktDtlAdapter.notifyItemRangeInserted(fromCode, data.size());
            }

        } else {
            if (page == 1) {
                rlNoComment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Comment posted: clear the input, close the popup and reload page 1 so the new comment
     * appears in server order.
     */
    @Override
    public void setAddLeaveMethord(LeaveSuccessBean leaveSuccessBean) {
        //隐藏输入框
        if (null != replyEdit)
            replyEdit.setText("");
        if (editWindow != null)
            editWindow.dismiss();
        page = 1;
        mPresenter.requestleaveList(page, from_id);
        T.showShort(leaveSuccessBean.getMsg());
    }

    /**
     * Plain claim succeeded; dialog code 0 also sets isGet to 0, so leaving will report result
     * 102.
     */
    @Override
    public void setUserPcktSucess(UserRedBean userRedBean) {
        saveMoney1 = userRedBean.getData().getReceive_money();
        showGetMoneyDialog(0, saveMoney1);
    }

    /**
     * 左键返回键
     */
    private void setLeftListener() {
        // Runs right after every claim dialog is shown. If the dialog reports that back is
        // allowed, the top-left button becomes a working back button. pcktDailog is never null
        // here because showGetMoneyDialog creates it first.
        if (pcktDailog.getIsBack()) {
            finish.setOnClickListener(this);
            time.setText("返回");
        }
    }

    /**
     * A failed claim shows dialog code 2 with no amount, leaving isGet at 2.
     */
    @Override
    public void setUserPPcktFaild() {
        showGetMoneyDialog(2, "");
    }

    /**
     * Tip result by server code. 0 updates the tip totals, closes the tip grid and the
     * confirmation, then shows the message. 1002 offers the recharge dialog. Any other code just
     * shows the message.
     */
    @Override
    public void setRewardDetials(RedbagRewardBean redbagRewardBean) {
        int code = redbagRewardBean.getCode();
        if (code == 0) {
            RedbagRewardBean.DataBean dataBean = redbagRewardBean.getData();
            dataBean.getAd_money();
            String rewardAmount = dataBean.getReward_amount();
            int rewardPeople = dataBean.getReward_people();
            // A count of zero leaves the previous totals text in place.
            if (rewardPeople != 0)
                rewardPOrA.setText(rewardPeople + "人打赏了" + rewardAmount + "元");

            //关闭打赏弹出框
            if (null != rewardDialog && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            if (null != isLotteryDialog && isLotteryDialog.isShowing()) {
                isLotteryDialog.dismiss();
            }
            T.showShort(redbagRewardBean.getMsg());
        } else if (code == 1002) {
            showGetDialog(redbagRewardBean.getMsg(), getString(R.string.point));
        } else {
            T.showShort(redbagRewardBean.getMsg());
        }

    }

    /**
     * Stops both swipe spinners so a failed request does not leave the layout stuck refreshing.
     */
    @Override
    public void onRequestError(String msg) {
        //停止刷新
        setSwipeToLoadLayout();
        T.showShort(msg);
    }

    /**
     * Same spinner reset as onRequestError, without a message.
     */
    @Override
    public void onInternetError() {
        //停止刷新
        setSwipeToLoadLayout();
    }

    /**
     * Stops both refresh and load-more, since either action can issue the request that just
     * finished; the null check covers calls before views are bound.
     */
    private void setSwipeToLoadLayout() {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public int getLayout() {
        // Layout inflated for this activity.
        return R.layout.activity_new_red_pckt_dtl;
    }

    @Override
    public void initView() {

    }

    /**
     * Removes queued countdown ticks so no claim or text update runs after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initListener() {
        // The top-left finish button is not wired here; it only becomes active after the countdown
        // claim, a claim dialog that allows back, or in modes 2 and 3.
        rlShare.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivReward.setOnClickListener(this);
    }

    /**
     * Advances the page before the request, so setRequestLeaveList sees page > 1 and appends.
     */
    @Override
    public void onLoadMore() {
        page += 1;
        mPresenter.requestleaveList(page, from_id);
    }

    /**
     * Back to page 1; the response clears and refills the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestleaveList(page, from_id);
    }

    /**
     * 用户领取金额
     */
    public void requestMoney() {
        // Plain claim using the sign and id from the mode-0 bean; the presenter answers with
        // setUserPcktSucess or setUserPPcktFaild.
        mPresenter.requestUserPcgMoney(this, sign, id);
    }

    /**
     * Countdown ticker. It reaches the activity through a WeakReference and does nothing once that
     * has been cleared.
     */
    private class MyHandler extends Handler {
        private final WeakReference<Context> weakReference;

        MyHandler(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            RedPcktDtlActivity activtiy = (RedPcktDtlActivity) weakReference.get();
            if (null != activtiy) {
                // Each tick either counts down and reschedules itself a second later, or, at zero,
                // ends the countdown and starts the claim. Example: the first tick at 1 s turns 5
                // into 4 ("4s后返回"). The fifth tick shows "0s后返回". The sixth tick, about 6 s after
                // setup, sees 0 and claims.
                if (activtiy.recLen == 0) {
                    // Drops any duplicate tick still queued so the claim branch runs only once.
                    activtiy.myHandler.removeMessages(1);
                    activtiy.time.setText("领取中");
                    if (activtiy.fromActivity == 0) {
                        if (activtiy.isRobRedbag == 0) {
                            // Constants.Red_User lives outside this activity and increases after
                            // every claim here, so successive packets alternate. An odd count
                            // offers the reward-video dialog, and an even count claims directly.
                            // Red_User_type flips between true and false each time the dialog path
                            // is taken.
                            if (Constants.Red_User % 2 != 0) {
                                if (Constants.Red_User_type) {
                                    showGetMoneyDialogs(saveMoney, true);
                                    Constants.Red_User_type = false;
                                } else {
                                    showGetMoneyDialogs(saveMoney, false);
                                    Constants.Red_User_type = true;
                                }
                            } else {
                                activtiy.requestMoney();
                            }
                            Constants.Red_User++;
                            // Once a claim has started, the top-left button closes the screen.
                            finish.setOnClickListener(activtiy);
                            time.setText("返回");
                        }
                    }
                } else {
                    activtiy.recLen--;
                    activtiy.time.setText(activtiy.recLen + "s后返回");
                    activtiy.myHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }


    /**
     * Builds the comment list with the packet header as its first row, wires refresh and
     * load-more, asks for comment page 1 and fills the header. It must run before any comment
     * response, because setRequestLeaveList uses the adapter and rlNoComment created here.
     */
    private void initRecyclerView(OpenRedPacketBean redPacketBean) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        redPcktDtlAdapter = new NewRedPcktAdapter(jsonBeanList, this);
        // Wrapping the comment adapter lets the header scroll together with the comments as one
        // list.
        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(redPcktDtlAdapter);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Inflated with the RecyclerView as parent only for layout params; attaching is left to
        // the header adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.pcktdtl_header, recyclerView, false);
        //banner广告
        mExpressContainer = (FrameLayout) view.findViewById(R.id.frame);
        headerViewAdapter.addHeaderView(view);
        recyclerView.setAdapter(headerViewAdapter);
        redPcktDtlAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Uses the current page and from_id; in modes 2 and 3 the caller has already set from_id
        // from the loaded data.
        mPresenter.requestleaveList(page, from_id);
        setRedPcktDtlData(view, redPacketBean);
    }

    /**
     * 加载Banner广告
     */
    private void loadExpressAd(String codeId, int width, int height) {
        /**清理，避免再次加载刷新*/
        mExpressContainer.removeAllViews();

        // Requests one banner sized width by height in dp. On load, only the first ad is kept,
        // given its listeners and rendered; the rendered view replaces the frame's content in
        // onRenderSuccess.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the banner frame empty.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // No ads returned means nothing to render and the frame stays as cleared above.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The banner rotates every 30 * 1000 = 30000 ms.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Taken just before render() so both render callbacks log how long rendering took.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * 绑定Banner广告的监听
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                TToast.show(RedPcktDtlActivity.this, msg+" code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:"+(System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads that download an app get the download listener; other interaction types stop
        // here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(RedPcktDtlActivity.this, "点击开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Download progress is reported repeatedly, so the flag limits the notice to the
                // first report.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(RedPcktDtlActivity.this, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(RedPcktDtlActivity.this, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(RedPcktDtlActivity.this, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(RedPcktDtlActivity.this, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // bindAdListener passes false, so from the calls shown only the default dislike callback
        // branch runs.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // With no filter words there is nothing to offer, so no custom dislike dialog is
            // attached.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    TToast.show(RedPcktDtlActivity.this, "点击 " + filterWord.getName());
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(RedPcktDtlActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            // Choosing a dislike reason removes the banner from the header.
            @Override
            public void onSelected(int position, String value) {
                TToast.show(RedPcktDtlActivity.this, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                TToast.show(RedPcktDtlActivity.this, "点击取消 ");
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * 设置红包详情数据
     *
     * @param
     */
    private void setRedPcktDtlData(View view, OpenRedPacketBean redPacketsBean) {
        // Looks up the header views and keeps several as fields (rlNoComment, rewardPOrA,
        // expandOrFold) for later callbacks. It then fills them from the data; with a null bean or
        // data only the lookups happen.
        TextView people = view.findViewById(R.id.people_num);
        rlNoComment = view.findViewById(R.id.rl_no_comment);
        TextView tvLink = view.findViewById(R.id.tv_link);
        ImageView headImg = view.findViewById(R.id.user_image);
        headImg.setOnClickListener(this);
        TextView nickName = view.findViewById(R.id.nickname);
        //领取数与打赏金额
        rewardPOrA = view.findViewById(R.id.reward);
        // The tip totals view is hidden here; the code below only sets its text.
        rewardPOrA.setVisibility(View.GONE);
        TextView location = view.findViewById(R.id.location);
        TextView txComment = view.findViewById(R.id.tx_comment);
        expandOrFold = view.findViewById(R.id.tv_expand_or_fold);
        //能获取红包数据时，直接显示具体数据出来
        if (null != redPacketsBean && null != redPacketsBean.getData()) {
            OpenRedPacketBean.DataBean data = redPacketsBean.getData();
            /*
             * 链接
             */
            tvLink.setText(data.getLink());
            String nickname = data.getSend_nickname();
            // Empty values keep whatever the layout shows by default.
            if (!StringUtils.isEmpty(nickname))
                nickName.setText(nickname);

            String headImage = data.getSend_img();
            if (!StringUtils.isEmpty(headImage))
                GlideUtils.intoCircle(this, headImage, headImg);

            remarks = data.getRemarks();
            // Remarks go through setCommentClick as a single bean with id 1, so the fold state is
            // stored under key 1.
            if (!StringUtils.isEmpty(remarks)) {

                List<ExpandFoldTextBean> mList = new ArrayList<>();
                ExpandFoldTextBean bean = new ExpandFoldTextBean();
                bean.setContent(remarks);
                bean.setId(1);
                mList.add(bean);

                //显示展开和收起效果
                setCommentClick(mList, txComment, remarks);
            }

            shareLink = data.getShare_link();

            int reward_people = data.getReward_people();//打赏人数
            String reward_amount = data.getReward_amount();//打赏金额
            // No tippers means the totals text is left as laid out.
            if (reward_people != 0)
                rewardPOrA.setText(reward_people + "人打赏了" + reward_amount + "元");

            String send_address = data.getSend_address();
            //地址
            if (!StringUtils.isEmpty(send_address))
                location.setText(send_address);

            RecyclerView recyclerImg = view.findViewById(R.id.head_recyclerView);
            userImgList = data.getUser_img_list();
            // The avatar strip is filled only when there are receivers.
            if (null != userImgList && userImgList.size() != 0) {
                setImagePhoto(recyclerImg, userImgList);
            }
            NineGridTestLayout nineGrid = view.findViewById(R.id.layout_nine_grid);
            List<String> urlList = data.getImg_arr();
            // The image grid is filled only when the packet has images.
            if (null != urlList && urlList.size() != 0) {
                initImageRecycler(nineGrid, urlList);
            }
            // Only mode 0 reacts to the claim state. Other modes just show the amount with the
            // "金币" suffix.
            if (fromActivity == 0) {
                 saveMoney = data.getMoney();
                if (isRobRedbag == 0) {
                    // First tick in 1 s with recLen at 5, so the claim starts about 6 s after this
                    // line.
                    myHandler.sendEmptyMessageDelayed(1, 1000);//开始执行
                    txMoney.setText(saveMoney + "金币");
                } else {
                    bsMoney.setVisibility(View.GONE);
                    txMoney.setText(saveMoney);
                    // Already robbed: no countdown, recLen 0 lets back work once the dialog allows
                    // it, and dialog code 1 tells the user.
                    recLen = 0;
                    showGetMoneyDialog(1, "");
                }
            }else {
                saveMoney = data.getMoney();
                txMoney.setText(saveMoney + "金币");
            }
        }
    }

    /**
     * 领取红包弹出框
     *
     * @param getOrNot
     * @param money
     */
    private void showGetMoneyDialog(int getOrNot, String money) {
        // Records the code in isGet, which finish and back read to decide on result 102, and
        // reuses one PublickDailog for every outcome. Codes used here: 0 with an amount after a
        // claim, 1 when already robbed, 2 on failure.
        isGet = getOrNot;
        if (null == pcktDailog) {
            pcktDailog = new PublickDailog(this);
        }
        pcktDailog.showBargainDialog("get_red_pckt", getOrNot, money);
        // Must follow showBargainDialog because it reads the back state of the dialog just shown.
        setLeftListener();
    }

    /**
     * 领取红包弹出框
     *
     * @param money
     * @param isCanner
     */
    private void showGetMoneyDialogs(String money, boolean isCanner) {
        // Reward-video offer for the countdown claim. Confirm plays the preloaded video, whose
        // full viewing leads adData's listener to post the triple-receive request. Cancel falls
        // back to the plain claim. The dialog is reused, and its listener is replaced on each
        // call.
        if (null == pcktDailogs) {
            pcktDailogs = new PublicksDailog(this);
        }
        pcktDailogs.showBargainDialog(money);
        pcktDailogs.setRequestAdListener(new PublicksDailog.setPublickDialogs() {
            @Override
            public void doConfirm() {
                // Plays the video prepared in adData for the current user id.
                mtgRewardVideoHandler.show("1",String.valueOf(SPUtils.getInstance().getUserId()));
            }

            @Override
            public void doCanner() {
                requestMoney();
            }
        });
    }

    /**
     * Message from the latest triple-receive response, shared by all three reward-video flows and
     * shown when no amount came back.
     */
    private String msg;

    /**
     * Amount from the latest triple-receive response; a non-empty or non-null value leads to claim
     * dialog code 0.
     */
    private String receive_money;

    /**
     * True once a triple-receive response has been parsed with its data object; the loadTTAdVideo
     * close handler shows the amount only then.
     */
    private boolean rewardReceived = false;

    private MTGRewardVideoHandler mtgRewardVideoHandler;
    /**
     * Creates and preloads the reward video at init so the claim dialog can play it without
     * waiting. The reward request is posted only from onAdClose and only after a complete viewing;
     * onVideoComplete just logs.
     */
    private void adData(){
        mtgRewardVideoHandler = new MTGRewardVideoHandler(this,"YOUR_MTG_REWARD_UNIT_ID");
        mtgRewardVideoHandler.playVideoMute(2);
        mtgRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String unitId) {
                Log.e(TAG, "onVideoLoadSuccess: "+unitId);
            }

            @Override
            public void onLoadSuccess(String unitId) {
                Log.e(TAG, "onLoadSuccess: "+unitId);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                Log.e(TAG, "onVideoLoadFail: "+errorMsg);
                ToastUtils.showLongToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                Log.e(TAG, "onAdClose: "+rewardReceived+rewardName+rewardAmount);
                // Closing before the video finished earns nothing: a retry notice is shown and no
                // request is sent.
                if (!isCompleteView) {
                    TToast.show(RedPcktDtlActivity.this, "请稍后重试");
                    return;
                }
                // The signature covers id and timestamp through MapSortDemo. The same timestamp is
                // then sent as a string next to it, so both sides work from one value.
                long timestamp = MyDateUtils.getCurrentTimeMillis();
                //签名的集合
                Map<String, Object> mapSign = new HashMap<>();
                mapSign.put("id", id);
                mapSign.put("timestamp", timestamp);
                String sign = MapSortDemo.getMapSortString(mapSign);
                //请求体的集合
                RequestParam requestParam = new RequestParam();
                requestParam.putStr("id", id);
                requestParam.putStr("sign", sign);
                requestParam.putStr("timestamp", String.valueOf(timestamp));
                requestParam.putStr("encrypted", "");
                // Posted without a loading indicator while the video screen closes.
                OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-receive-triple", requestParam, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        Toast.makeText(RedPcktDtlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        Log.e("onSuccess", "onSuccess: " + result);
                        JSONObject resultJson;
                        try {
                            resultJson = new JSONObject(result);
                            // A refusal carries no "data" object; its msg is shown instead.
                            JSONObject dataJson = resultJson.optJSONObject("data");
                            receive_money = dataJson != null ? dataJson.optString("receive_money") : null;
                            msg = resultJson.optString("msg");
                            // A non-empty amount opens claim dialog code 0, which also sets isGet
                            // to 0.
                            if (!StringUtils.isEmpty(receive_money)) {
                                showGetMoneyDialog(0, receive_money);
                            } else {
                                if (msg != null) {
                                    TToast.show(RedPcktDtlActivity.this, msg);
                                } else {
                                    TToast.show(RedPcktDtlActivity.this, "请稍后重试");
                                }

                            }
                        } catch (JSONException e) {
                            // An unparseable body falls back to the generic retry notice.
                            e.printStackTrace();
                            TToast.show(RedPcktDtlActivity.this, "请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        TToast.show(RedPcktDtlActivity.this, errorMsg);
                    }
                });

            }

            @Override
            public void onShowFail(String errorMsg) {
                Log.e(TAG, "onShowFail: "+errorMsg);
                ToastUtils.showLongToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onVideoAdClicked(String unitId) {
                Log.e(TAG, "onVideoAdClicked: "+unitId);
            }

            @Override
            public void onVideoComplete(String unitId) {
                Log.e(TAG, "onVideoComplete: "+unitId);
            }

            @Override
            public void onEndcardShow(String unitId) {
                Log.e(TAG, "onEndcardShow: "+unitId);
            }
        });
        mtgRewardVideoHandler.load();

    }
    /**
     * Loads a RewardVideoAD and shows it as soon as it loads. onReward posts the triple-receive
     * request, which can finish before or after the user closes the video. The three flags make
     * the outcome appear once both have happened. Example: the user closes before the response, so
     * close sets closed, sees rewarded and not answered, and returns. The response then sets
     * answered, sees closed and calls onADClose again, which shows the amount.
     */
    public void ShowRewardAD(Activity activity) {
        // Clears results of any earlier flow so a stale amount or message is never shown for this
        // video.
        receive_money = null;
        msg = null;
        rewardVideoAD = new RewardVideoAD(activity, "YOUR_GDT_REWARD_POS_ID", new RewardVideoADListener() {
            // Set when the reward fires, meaning a response is on its way.
            private boolean rewarded = false;
            // Set when that response has been handled, whether or not it parsed.
            private boolean answered = false;
            // Set by the first close, so a late response knows to finish the close itself.
            private boolean closed = false;

            @Override
            public void onADLoad() {
                // Plays immediately on load, with no separate show step.
                rewardVideoAD.showAD(activity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
                rewarded = true;
                long timestamp = MyDateUtils.getCurrentTimeMillis();
                //签名的集合
                Map<String, Object> mapSign = new HashMap<>();
                mapSign.put("id", id);
                mapSign.put("timestamp", timestamp);
                String sign = MapSortDemo.getMapSortString(mapSign);
                //请求体的集合
                RequestParam requestParam = new RequestParam();
                requestParam.putStr("id", id);
                requestParam.putStr("sign", sign);
                requestParam.putStr("timestamp", String.valueOf(timestamp));
                requestParam.putStr("encrypted", "");
                OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-receive-triple", requestParam, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        Toast.makeText(RedPcktDtlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        Log.e("onSuccess", "onSuccess: " + result);
                        JSONObject resultJson;
                        try {
                            resultJson = new JSONObject(result);
                            // A body without a "data" object throws here. Both results then stay
                            // null and the close later shows the retry notice.
                            JSONObject dataJson = resultJson.getJSONObject("data");
                            receive_money = dataJson.optString("receive_money");
                            msg = resultJson.optString("msg");
                            rewardReceived = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Set even after a parse failure so a waiting close is never left blocked
                        // by bad data.
                        answered = true;
                        if (closed) {
                            onADClose();
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        TToast.show(RedPcktDtlActivity.this, errorMsg);
                    }
                });

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                closed = true;
                // The reward fired but its response has not arrived; the response handler will
                // call onADClose again.
                if (rewarded && !answered) {
                    return;
                }
                // With no amount the server message is shown, or the retry notice if there is
                // none.
                if (receive_money != null) {
                    showGetMoneyDialog(0, receive_money);
                } else {
                    if (msg != null) {
                        TToast.show(RedPcktDtlActivity.this, msg);
                    } else {
                        TToast.show(RedPcktDtlActivity.this, "请稍后重试");
                    }

                }
            }

            @Override
            public void onError(AdError adError) {

            }


        }, true);
        rewardVideoAD.loadAD();
    }

    /**
     * Loads a TTRewardVideoAd for userId and shows it as soon as it loads. onRewardVerify posts
     * the triple-receive request, and onAdClose shows the amount only if that response has already
     * been parsed. Unlike ShowRewardAD, nothing waits for a response that arrives after the close.
     */
    public void loadTTAdVideo(String userId) {
        // Resets this flow's result flags so an earlier response cannot count for this video.
        rewardReceived = false;
        msg = null;
        AdSlot adSlot = new AdSlot.Builder()
                //选择的是激励视频相对应的广告位id
                .setCodeId("YOUR_TT_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId + "&action=red-envelope-video") //用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                com.tencent.mm.opensdk.utils.Log.i("头条日志----", message);
                TToast.show(RedPcktDtlActivity.this, message);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                XLog.i("头条日志rewardVideoAd video cached");
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                XLog.i("头条日志rewardVideoAd loaded");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Stores 1 while the video is on screen; close and video error store 0
                        // again.
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  4");
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        SPUtils.getInstance().setIsShowAd(0);
                        XLog.i("保存广告是否显示状态  5");
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd close");
                        // Requires both the parsed flag and an amount, so an unanswered request
                        // falls through to the message or retry notice.
                        if (rewardReceived && receive_money != null) {
                            showGetMoneyDialog(0, receive_money);
                        } else {
                            if (msg != null) {
                                TToast.show(RedPcktDtlActivity.this, msg);
                            } else {
                                TToast.show(RedPcktDtlActivity.this, "请稍后重试");
                            }

                        }

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        XLog.i("保存广告是否显示状态  6");
                        SPUtils.getInstance().setIsShowAd(0);
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Only a verified reward posts the triple-receive request; an unverified
                        // one leaves the flags as reset in loadTTAdVideo.
                        if (rewardVerify) {
                            long timestamp = MyDateUtils.getCurrentTimeMillis();
                            //签名的集合
                            Map<String, Object> mapSign = new HashMap<>();
                            mapSign.put("id", RedPcktDtlActivity.this.id);
                            mapSign.put("timestamp", timestamp);
                            String sign = MapSortDemo.getMapSortString(mapSign);
                            //请求体的集合
                            RequestParam requestParam = new RequestParam();
                            requestParam.putStr("id", RedPcktDtlActivity.this.id);
                            requestParam.putStr("sign", sign);
                            requestParam.putStr("timestamp", String.valueOf(timestamp));
                            requestParam.putStr("encrypted", "");
                            OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-receive-triple", requestParam, new BaseCallback() {
                                @Override
                                public void onFailure(Request request, Exception e) {
                                    Toast.makeText(RedPcktDtlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(Response response, String result) {
                                    Log.e("onSuccess", "onSuccess: " + result);
                                    JSONObject resultJson;
                                    try {
                                        resultJson = new JSONObject(result);
                                        JSONObject dataJson = resultJson.getJSONObject("data");
                                        receive_money = dataJson.optString("receive_money");
                                        msg = resultJson.optString("msg");
                                        // Marks the result as usable for onAdClose; it is not set
                                        // when the body lacks "data".
                                        rewardReceived = true;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response response, String errorMsg) {
                                    TToast.show(RedPcktDtlActivity.this, errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                if (mttRewardVideoAd != null) {
                    //该方法直接展示广告
                    mttRewardVideoAd.showRewardVideoAd(RedPcktDtlActivity.this);
                } else {
                    T.showShort("头条广告加载失败");
                    XLog.i("头条日志---- 广告加载失败");
                }

                //设置下载监听，用于监听app下载状态
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            XLog.i("下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        XLog.i("下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        XLog.i("下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        XLog.i("下载成功", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        XLog.i("安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }
        });

    }

    /**
     * 需要将数据转换为ExpandFoldTextBean
     *
     * @param mList
     * @param txComment
     * @param text
     */
    private void setCommentClick(List<ExpandFoldTextBean> mList, TextView txComment, String text) {

        // Shows the remarks folded to MAX_LINE_COUNT lines with a toggle. The first time (unknown
        // state), the full text is measured once just before drawing. For example, 9 lines is more
        // than 6, so the text is capped at 6 and marked COLLAPSED. 4 lines hides the toggle and is
        // marked NOT_OVERFLOW. Later calls restore the saved state without measuring.
        int state = mTextStateList.get(mList.get(0).getId(), STATE_UNKNOW);

        //初始状态
        if (state == STATE_UNKNOW) {
            //绘制前计算内容行数
            ViewTreeObserver vto = txComment.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so the measurement runs a single time rather than before
                    // every draw.
                    txComment.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (txComment.getLineCount() > MAX_LINE_COUNT) {
                        //大于最大行数才折叠
                        txComment.setMaxLines(MAX_LINE_COUNT);

                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("查看全部");
                        mTextStateList.put(mList.get(0).getId(), STATE_COLLAPSED);

                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(mList.get(0).getId(), STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets this frame draw with the new line limit.
                    return true;
                }
            });
            // Unlimited lines before setting the text, so getLineCount in the pre-draw listener
            // counts the whole remark rather than a capped height.
            txComment.setMaxLines(Integer.MAX_VALUE);
            txComment.setText(mList.get(0).getContent());

        } else {
            //根据之前的状态，展开或折叠
            switch (state) {
                case STATE_COLLAPSED:
                    txComment.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("查看全部");
                    break;
                case STATE_EXPANDED:
                    txComment.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("收起");
                    break;
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
            }

            txComment.setText(mList.get(0).getContent());
        }
        // The toggle only switches between COLLAPSED and EXPANDED; in any other state a click does
        // nothing.
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(mList.get(0).getId(), STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    txComment.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(mList.get(0).getId(), STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    txComment.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("查看全部");
                    mTextStateList.put(mList.get(0).getId(), STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * 初始化九宫格图片
     */
    private void initImageRecycler(NineGridTestLayout nineGrid, List<String> url) {
        // Shows every image (setIsShowAll) and sends taps to setOnNineGridLayoutClick, which opens
        // the zoom viewer.
        nineGrid.setSpacing(12);
        nineGrid.setNineGridLayoutClick(this);
        nineGrid.setIsShowAll(true);
        nineGrid.setUrlList(url);
    }

    /**
     * 评论留言点击事件
     *
     * @param position
     */
    @Override
    public void setOnItemClickListener(int position) {
        // Reply to a comment row: that row's id becomes the parent id, and the input hint reads
        // "回复" plus the row's nickname.
        commentId = jsonBeanList.get(position).getId();
        strNickName = "回复" + jsonBeanList.get(position).getNickname() + "：";
        //输入评论弹出框
        showCommentDialog();
    }

    @Override
    public void setOnCommentUserImgClick(int position) {
        // Opens the commenter's profile by the uid stored on the row.
        String uid = jsonBeanList.get(position).getUid();
        Intent intentUser = new Intent(this, UserDetialsActivity.class);
        intentUser.putExtra("uid",uid);
        startActivity(intentUser);
    }

    @Override
    public void onClick(View v) {
        // Handles the header avatar, the top-left button once enabled, the comment and tip
        // buttons, and share.
        switch (v.getId()) {
            case R.id.user_image://用户头像
                // Only type "1" packets link the avatar to the sender's profile.
                if (type.equals("1")) {
                    Intent intent = new Intent(this, UserDetialsActivity.class);
                    intent.putExtra("uid", String.valueOf(sendUid));
                    startActivity(intent);
                }
                break;
            case R.id.finish:
                // After a successful claim the caller receives result 102 before the screen
                // closes.
                if (isGet == 0) {
                    setResult(102, new Intent());
                    finish();
                } else
                    finish();
                break;
            case R.id.iv_comment:
                strNickName = "评论";
                showCommentDialog();
                break;
            case R.id.iv_reward://打赏
                showRewardDialog();
                break;
            case R.id.rl_share:
                if (null == shareWeChat) {
                    shareWeChat = new ShareWeChat(this);
                }
                // Sharing needs a wxUrl containing "http"; otherwise only a notice is shown.
                if (!StringUtils.isEmpty(wxUrl) && wxUrl.contains("http")) {
                    Bitmap bigBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);//头像
                    ImageView imageView = new ImageView(this);
                    shareWeChat.shareShop(2, wxUrl, String.valueOf(R.drawable.share_logo), bigBitmap, remarks, imageView);
                } else {
                    T.showShort("该商品不可以分享！");
                }
                break;

        }
    }

    /**
     * 输入评论
     */
    private void showCommentDialog() {
        //防止虚拟软键盘被弹出菜单遮住
        View replyView = LayoutInflater.from(this).inflate(R.layout.replay_input, null);
        // A new popup is built on each call and stored in editWindow and replyEdit, so
        // setAddLeaveMethord clears and dismisses the most recent one.
        editWindow = new PopupWindow(replyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editWindow.setOutsideTouchable(true);
        editWindow.setFocusable(true);
        editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        replyEdit = replyView.findViewById(R.id.reply);
        ImageView imageView = replyView.findViewById(R.id.send_msg);

        replyEdit.setHint(strNickName);//输入框的提示文字
        //设置可以获取集点
        replyEdit.setFocusable(true);
        replyEdit.requestFocus();
        //显示软键盘
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Opens the keyboard while the popup is still being built, so it is up when the input
        // appears.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //防止被菜单栏遮住
        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //显示PopupWindow
        final Timer timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so the popup is shown through
        // runOnUiThread. Cancelling the timer inside the task ends that thread after this single
        // run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        editWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        }, 10);
        //背景变暗
        backgroundAlpha(0.7f);

        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //软键盘回收
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                //恢复背景透明度
                lp.alpha = 1f;
                RedPcktDtlActivity.this.getWindow().setAttributes(lp);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replayContent = replyEdit.getText().toString().trim();
                // Input that is empty after trimming whitespace is rejected with a notice and
                // nothing is sent.
                if (StringUtils.isEmpty(replayContent)) {
                    T.showShort("至少也得说点什么吧？");
                    return;
                }
                // Sends the comment under from_id with commentId as parent; success comes back in
                // setAddLeaveMethord.
                mPresenter.addLeaveMethord(RedPcktDtlActivity.this, replayContent, from_id, commentId);
            }
        });
    }

    /**
     * Changes the alpha of the activity's whole window, not a separate overlay; 1 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    /**
     * 打赏弹出框
     */
    private void showRewardDialog() {
        if (null != jsonRewardBeanList) {
            jsonRewardBeanList.clear();
        }
        // A fresh full-screen-style dialog each time, stored so setRewardDetials can close it
        // after a successful tip.
        rewardDialog = new Dialog(this, R.style.Dialog_FullScreen);
        View view = LayoutInflater.from(this).inflate(R.layout.reward_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        rewardDialog.setContentView(view);
        rewardDialog.setCanceledOnTouchOutside(true);//外部可点击
        rewardDialog.setCancelable(true);
        Window window = rewardDialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        // With bottom gravity the dialog sits 65dp above the bottom edge, spans the full display
        // width and is 141dp tall.
        wl.y = getResources().getDimensionPixelSize(R.dimen.dp_65);
        wl.width = getWindowManager().getDefaultDisplay().getWidth();
        wl.height = getResources().getDimensionPixelOffset(R.dimen.dp_141);
        window.setAttributes(wl);
        rewardDialog.show();
        // The grid is filled after the dialog is shown; the list was cleared above so it ends with
        // exactly four items.
        initRewardRecyclerView(recyclerView);
    }

    /**
     * 打赏RecyclerView
     *
     * @param recyclerView
     */
    private void initRewardRecyclerView(RecyclerView recyclerView) {
        // Builds four tip options whose basenum is i + 1 ("1" to "4"), each with its own image.
        for (int i = 0; i < 4; i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            switch (i) {
                case 0:
                    jsonBean.setBasenum(String.valueOf(i + 1));
                    jsonBean.setImageResource(R.drawable.reward_one);
                    break;
                case 1:
                    jsonBean.setBasenum(String.valueOf(i + 1));
                    jsonBean.setImageResource(R.drawable.reward_two);
                    break;
                case 2:
                    jsonBean.setBasenum(String.valueOf(i + 1));
                    jsonBean.setImageResource(R.drawable.reward_three);
                    break;
                case 3:
                    jsonBean.setBasenum(String.valueOf(i + 1));
                    jsonBean.setImageResource(R.drawable.reward_four);
                    break;
            }
            jsonRewardBeanList.add(jsonBean);
        }
        //创建网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        rewardAdapter = new RewardAdapter(this, jsonRewardBeanList, R.layout.reward_item);
        recyclerView.setAdapter(rewardAdapter);
        rewardAdapter.setClickInterFace(this);
    }

    /**
     * 单张图片点击放大效果
     *
     * @param position
     * @param url
     * @param urlList
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int textNum) {
        // Opens the zoom viewer at the tapped index over the full URL list.
        XLog.i("当前选择的图片" + position);
        ImageZoom.show(this, position, urlList);
    }

    /**
     * 抢钻打赏
     *
     * @param position
     */
    @Override
    public void setOnItemClick(int position) {
        // The chosen basenum becomes the tip amount. For example, tapping position 2 gives "3" and
        // asks "确定要花费3个钻石打赏？".
        rewardId = jsonRewardBeanList.get(position).getBasenum();
        //是否支付该钻石
        String content = "确定要花费" + rewardId + "个钻石打赏？";
        showIsLotteryStart(Utils.getString(R.string.point), content);
    }

    /**
     * @param title
     * @param content 提示的文字
     */
    private void showIsLotteryStart(String title, String content) {
        // A new dialog each call overwrites isLotteryDialog, so setRewardDetials closes the most
        // recent confirmation.
        isLotteryDialog = new CustomDialog(this);
        isLotteryDialog.setTitle(title);
        isLotteryDialog.setMessage(content);
        //设置确定键和监听
        isLotteryDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Confirm sends the tip but leaves the dialog open; setRewardDetials dismisses it
                // only on code 0.
                mPresenter.requestRedbagReward(RedPcktDtlActivity.this, rewardId, id);
            }
        });
        //设置取消键和监听
        isLotteryDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                isLotteryDialog.dismiss();
            }
        });
        isLotteryDialog.show();
    }

    /**
     * Recharge prompt used when a tip fails with code 1002. Accepting opens RechargeActivity and
     * also closes this screen.
     */
    private void showGetDialog(String message, String title) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        //设置确定键和监听
        customDialog.setYesOnclickListener("去充值", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setClass(RedPcktDtlActivity.this, RechargeActivity.class);
                startActivity(intent);
                customDialog.dismiss();
                finish();
            }
        });
        //设置取消键和监听
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 头像视图
     */
    private void setImagePhoto(RecyclerView headImg, List<OpenRedPacketBean.DataBean.UserImgListBean> userImgList) {
        // One adapter is reused across calls, and each call appends to jsonImageList.
        if (null == imageAdapter) {
            imageAdapter = new HeadImageAdapter(this, jsonImageList, R.layout.iv_head);
        }
        imageAdapter.setClickListener(this);
        headImg.setAdapter(imageAdapter);
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //给RecyclerView设置布局管理器
        headImg.setLayoutManager(layoutManager);

        if (null != userImgList && userImgList.size() != 0) {
            for (int i = 0; i < userImgList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                // Entries with a null or empty headimgurl are skipped, so the strip can hold fewer
                // avatars than userImgList.
                if (null != userImgList.get(i) && null != userImgList.get(i).getHeadimgurl() && !StringUtils.isEmpty(userImgList.get(i).getHeadimgurl())) {
                    jsonBean.setImageUrl(userImgList.get(i).getHeadimgurl());
                    jsonImageList.add(jsonBean);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnUserImageItemClick(int position) {

    }

    /**
     * Back during the countdown only shows a notice. At 0, modes 2 and 3 close at once. Mode 0
     * needs the claim dialog to exist and allow back, and then closes with result 102 if the claim
     * succeeded. Example: an already-robbed packet shows dialog code 1 with recLen 0; if that
     * dialog allows back, the screen closes without a result.
     */
    @Override
    public void onBackPressed() {
        //拦截返回键
        if (recLen <= 0) {
            if (keyBack) {
                finish();
            } else {
                // Before any claim dialog exists in mode 0, back is refused with the waiting
                // notice.
                if (null == pcktDailog) {
                    T.showShort("请等待领取红包，稍后返回");
                    return;
                }
                // If the dialog does not allow back, the press is ignored silently.
                if (pcktDailog.getIsBack()) {
                    if (isGet == 0) {
                        setResult(102, new Intent());
                        finish();
                    } else
                        finish();
                }
            }
        } else {
            T.showShort("请等待领取红包，稍后返回");
        }
    }
}
