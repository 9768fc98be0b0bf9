/*
 * Shows one red packet's details and its comment thread, in one of two flows chosen by the
 * activity extra. With value 0 it takes an already-opened packet from the intent, binds
 * RedPacketService, blocks back for five seconds and then, on the next tick, asks the service to
 * collect the packet. With any other value it loads the packet detail from the server and lets
 * back work at once. Both flows end in getCommentList, which pages top-level comments into
 * commentNewList and rebuilds the expandable list from it. Comment, reply and like requests share
 * state through ids, onGroup, groupPosition and num, and a touch listener shares vertical drags
 * between the outer scroll view and the list.
 */
package io.dcloud.H5A9C1555.code.home.abandon;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.adapter.CommentExpandAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.bean.CommentListBean;
import io.dcloud.H5A9C1555.code.home.reddetails.bean.ReceiveUserClickBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.ReceiveSystemClickBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.LeaveSuccessBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.home.service.RedPacketService;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.GlideRoundTransform;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.BottomScrollView;
import io.dcloud.H5A9C1555.code.webview.WebViewShowActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 领取红包页面
 */
public class OldRedPcktDtlActivity extends BaseActivity implements View.OnClickListener, CommentExpandAdapter.ClickZan {

    /**
     * Ad image. A tap opens link in WebViewShowActivity when link passes the URL checks in
     * onClick, and requestRedDynamic loads the advertising image into it.
     */
    @BindView(R.id.ivgg)
    ImageView ivgg;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.nickname)
    TextView nickname;
    /**
     * Background image. It opens link on tap like the ad image, and requestRedDynamic loads the
     * first entry of Img_arr into it.
     */
    @BindView(R.id.iv_bj)
    ImageView ivBj;
    @BindView(R.id.ll_gg)
    RelativeLayout llGg;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rl_peole)
    RelativeLayout rlPeole;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tx_data)
    TextView txData;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    /**
     * iv1 to iv10 form a row of ten avatar slots. The setImage methods reveal and fill a subset of
     * them, depending on how many users are listed and which flow supplied them.
     */
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.iv10)
    ImageView iv10;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.rl_0)
    RelativeLayout rl0;
    /**
     * Outer scroller. Its bottom-reached callbacks drive isSvToBottom, which fixSlideConflict
     * reads to decide whether this view or the list handles a drag.
     */
    @BindView(R.id.mScrollView)
    BottomScrollView mScrollView;
    @BindView(R.id.tall)
    LinearLayout tall;
    /**
     * Title bar that finishes the activity on tap. Its click listener is attached only once back
     * is allowed: when the countdown reaches zero, or at once in the detail flow.
     */
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.gg_wx)
    TextView ggWx;
    /**
     * Input shared by comments and replies. onGroup decides which of the two a send posts.
     */
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.comment_size)
    TextView commentSize;
    /**
     * Comment panel, kept as laid out until initExpandableListView makes it visible.
     */
    @BindView(R.id.rl_liuyan)
    RelativeLayout rlLiuyan;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.left1)
    ImageView left1;
    /**
     * Countdown label in the open flow, rewritten once a second by runnable.
     */
    @BindView(R.id.time)
    TextView time;

    /**
     * Packet id passed to the service in requestMoney and set from the open-packet data in
     * setRedPcktData. In the detail flow, a local variable of the same name in initData shadows
     * it, so this field is not assigned there.
     */
    private String id;
    private ReceiveUserClickBean.DataBean treasureData;
    /**
     * Signature from the open-packet data, passed to both service calls in requestMoney.
     */
    private String sign;
    /**
     * Binder from RedPacketService. It stays null until onServiceConnected runs, and requestMoney
     * calls through it.
     */
    private RedPacketService.MyBinder service;
    /**
     * Packet type. requestMoney treats "1" as a user packet and any other value as a system
     * packet. It is set from the open-packet data or from the type extra.
     */
    private String type;
    /**
     * Kept so the same ServiceConnection instance identifies this binding for its lifetime.
     */
    private MyService connection;
    /**
     * Flow selector read from the activity extra. 0 is the open flow with countdown and service
     * binding, and any other value is the detail flow. The comment and like requests also branch
     * on the value 1.
     */
    private int fromActivity;
    /**
     * Key of the comment thread. getCommentList sends it, and the comment and like requests send
     * it under the isHave rules. The detail flow reads it from the get-detail response before
     * fetching comments.
     */
    private String from_id;
    /**
     * Target of ad and background taps. Only setRedPcktData assigns it, so in the detail flow it
     * stays null and onClick's URL checks skip those taps.
     */
    private String link;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeToLoadLayout;

    private Button mCreativeButton;
    private TTAdNative mTTAdNative;
    /**
     * Recomputed on every back press: true when the keyboard probe found it closed, so back may
     * finish the screen instead of only hiding the keyboard.
     */
    private boolean isFinish;
    @BindView(R.id.container)
    FrameLayout container;

    private String childName;
    /**
     * The most recently received page from the server, appended to commentNewList on arrival.
     */
    private List<CommentListBean.DataBean.ListBean> commentsList;
    /**
     * Replaced on every initExpandableListView call. addLeaveMethord inserts local rows through
     * whichever instance is current at that moment.
     */
    private CommentExpandAdapter adapter;
    /**
     * Raw from_id extra. The comment and like requests omit from_id when it equals "no" outside
     * fromActivity 1, initView shows the list early when it contains "have", and requestMoney
     * forwards it. It must be non-null before the equals calls in those requests.
     */
    private String isHave;
    private int height;
    private Integer index;

    @Override
    public int getLayout() {
        return R.layout.activity_red_packet_details;
    }

    /*----------------------------评论相关字段--------------------------------*/
    private int num = 1;
    /**
     * Group that local replies are inserted into. Only a group click sets it, so a reply started
     * from a child click goes under the group last clicked, or under group 0 if none was.
     */
    private int groupPosition;
    /**
     * Mode flag. True posts a top-level comment with pid 0, and false posts a reply to ids. Group
     * and child clicks clear it, and tapping editext sets it again.
     */
    private boolean onGroup = true;
    /**
     * Server id of the target comment, parsed from commentNewList. It is used as pid for replies
     * and as the id for likes, so list ids must parse as decimal ints or Integer.parseInt throws.
     */
    private int ids = 0;
    /**
     * Comments gathered across pages and cleared when page 1 arrives. Group positions from the
     * list and the adapter's like positions index into it, so it must match what the adapter
     * shows.
     */
    private List<CommentListBean.DataBean.ListBean> commentNewList = new ArrayList<>();

    /**
     * Sets up the ad request first, then branches on the activity extra. That extra must be
     * present as an Integer, because the cast unboxes it and a missing value throws. The open flow
     * starts the countdown one second later; the detail flow sets recLen to 0 and never posts
     * runnable, so back works at once.
     */
    @Override
    public void initData() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // mTTAdNative has to exist before this call, which starts the ad request immediately.
        refreshTTAd1();
        // Turns off the pull-to-refresh gesture. Comments reload only through bottom scrolling and
        // after posts or likes.
        swipeToLoadLayout.setEnabled(false);
        // getExtras() must be non-null, since all flow data is read from it.
        Bundle extras = getIntent().getExtras();
        fromActivity = (int) extras.get("activity");
        if (fromActivity == 0) {
            connection = new MyService();
            Intent modifyJurisdiction = new Intent(this, RedPacketService.class);
            //绑定服务
            bindService(modifyJurisdiction, connection, BIND_AUTO_CREATE);

            // First tick after one second. With recLen at 5, the label shows 4 at 1s, back unlocks
            // at 5s, and requestMoney runs on the 6s tick, by which point the service binding has
            // to be connected.
            handler.postDelayed(runnable, 1000);

            isHave = (String) extras.get("from_id");//没有from_id值为no
            // Back stays blocked until runnable counts recLen down to zero.
            keyBackFalse = true;
            // The bean extra is read as a Serializable and cast to OpenRedPacketBean.
            OpenRedPacketBean openBean = (OpenRedPacketBean) extras.getSerializable("bean");
            // With no bean or no data, sign, type and from_id stay unset and the header keeps its
            // layout values.
            if (openBean != null) {
                if (openBean.getData() != null) {
                    OpenRedPacketBean.DataBean data = openBean.getData();
                    sign = data.getSign();
                    type = data.getType();
                    from_id = data.getFrom_id();
                    setRedPcktData(data);
                }
            }
            // Comments load at once using the from_id just read; no detail request is made in this
            // flow.
            getCommentList(false);
        } else {
            // recLen of 0 lets onKeyDown finish at once, and runnable is never posted in this
            // flow.
            recLen = 0;
            time.setText("返回");
            // A local id, separate from the field, used only for the detail request.
            String id = (String) extras.get("id");//系统的红包id  和用户的平台id
            type = (String) extras.get("type");//2：系统红包，1：用户红包
            // way is unboxed the same way as the activity extra, so it must be present as an
            // Integer.
            int way = (int) extras.get("way");
            isHave = (String) extras.get("from_id");//没有from_id值为no
            keyBackFalse = false;
            // The title closes the screen at once here, while the open flow attaches this listener
            // only when the countdown ends.
            tltle1.setOnClickListener(this);
            // The comment list is fetched from inside this request's success callback, so comments
            // appear only after the detail response.
            requestRedDynamic(id, type, way);
        }
    }

    private boolean back = false;

    /**
     * Fills the header from the open-packet result. Empty fields leave the views unchanged. id is
     * kept for requestMoney, and link for the ad and background image taps.
     */
    private void setRedPcktData(OpenRedPacketBean.DataBean data) {
        if (!StringUtils.isEmpty(data.getMoney())) {//红包金额
            money.setText("¥" + data.getMoney());
        }
        if (!StringUtils.isEmpty(data.getSend_nickname())) {//发送昵称
            nickname.setText(data.getSend_nickname());
        }
        if (!StringUtils.isEmpty(data.getRemarks())) {//备注信息
            txData.setText(data.getRemarks());
        }
        id = data.getId();//用户的平台id和系统的红包id
        link = data.getLink();//广告图和背景图点开的链接
        // The sender avatar is loaded even when its URL is empty, unlike the text fields above,
        // which are set only when non-empty.
        Glide.with(this).load(data.getSend_img()).centerCrop().transform(new GlideCircleTransform()).into(image);
        // A null or empty user list leaves the avatar slots as they were.
        if (data.getUser_img_list() != null && data.getUser_img_list().size() != 0) {
            //设置头像
            setImagePhoto(data.getUser_img_list());
        }
    }

    /**
     * Loads the packet detail for the detail flow and fills the header from it; way is forwarded
     * unchanged to the get-detail endpoint. The comment list is requested only from the success
     * callback, after from_id has been assigned. Moving that call out of the callback would send
     * the comment request before from_id is known.
     */
    private void requestRedDynamic(String id, String type, int way) {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/get-detail";
        RequestParam params = new RequestParam();
        params.putStr("id", id);
        params.putStr("type", type);
        params.putInt("way", way);
        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {
            // Transport failures are ignored: no toast, and no comment request follows.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                ReceiveUserClickBean clickBean = GsonUtils.gsonFrom(result, ReceiveUserClickBean.class);
                if (clickBean != null) {
                    // Only code 0 fills the views. Other codes show the server message but still
                    // fall through to getCommentList with whatever from_id already holds.
                    if (clickBean.getCode() == 0) {
                        if (clickBean.getData() != null) {
                            ReceiveUserClickBean.DataBean data = clickBean.getData();
                            if (!StringUtils.isEmpty(data.getMoney())) {//红包金额
                                money.setText("¥" + data.getMoney());
                            }
                            if (!StringUtils.isEmpty(data.getSend_city())) {//发送地址
                                location.setText(data.getSend_city());
                            }
                            if (!StringUtils.isEmpty(data.getSend_nickname())) {//发送昵称
                                nickname.setText(data.getSend_nickname());
                            }
                            if (!StringUtils.isEmpty(data.getAd_words())) {//广告文字
                                ggWx.setText(data.getAd_words());
                            }
                            if (!StringUtils.isEmpty(data.getRemarks())) {//备注信息
                                txData.setText(data.getRemarks());
                            }

                            // The count is shown only when non-empty and is converted with
                            // String.valueOf before display.
                            if (!StringUtils.isEmpty(data.getComment_count())) {//评论信息
                                commentSize.setText(String.valueOf(data.getComment_count()));
                            }
                            if (!StringUtils.isEmpty(data.getSend_img())) {//头像
                                // The avatar is loaded only when its URL is non-empty, and the
                                // circle transform crops it round.
                                Glide.with(OldRedPcktDtlActivity.this).load(data.getSend_img()).centerCrop()
                                        .transform(new GlideCircleTransform()).into(image);
                            }
                            // Img_arr must be a non-null list. Only its first entry is used, as
                            // the background, with rounded corners.
                            if (clickBean.getData().getImg_arr().size()!=0){
                                if (!StringUtils.isEmpty(data.getImg_arr().get(0))) {//背景图
                                    Glide.with(OldRedPcktDtlActivity.this).load(data.getImg_arr().get(0)).centerCrop().transform(new GlideRoundTransform()).into(ivBj);
                                }
                            }

                            // getAdvertising() must return a non-null object here. The ad image
                            // loads only when its imgsrc is non-empty.
                            if (!StringUtils.isEmpty(clickBean.getData().getAdvertising().getImgsrc())) {//广告图
                                Glide.with(OldRedPcktDtlActivity.this).load(clickBean.getData().getAdvertising().getImgsrc()).
                                        centerCrop().transform(new GlideRoundTransform()).into(ivgg);
                            }

                            //头像
                            setImageUserPhoto(data.getUser_img_list());

                            // from_id has to be set before the getCommentList call below, because
                            // that request reads the field.
                            from_id = String.valueOf(data.getFrom_id());
                        }
                    } else {
                        T.showShort(clickBean.getMsg());
                    }
                }
                // Runs whatever the parse result or code was, so a comment request follows every
                // successful HTTP response.
                getCommentList(false);
            }

            @Override
            public void onError(Response response, String msg) {
                // Server-side errors are shown as a short toast, and no comment request follows.
                T.showShort(msg);
            }
        });
    }

    /**
     * Requests one page of top-level comments for from_id and merges it into commentNewList. The
     * page number comes from num: the scroll listener increments it, and posts and likes reset it
     * to 1, so the next success clears the list first.
     */
    private void getCommentList(boolean isRefresh) {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/new-leave-list";

        RequestParam params = new RequestParam();
        params.putStr("from_id", from_id);
        params.putInt("pid", 0);//0为评论：
        // Example: after two bottom scrolls num is 3, so page 3 is requested and appended after
        // pages 1 and 2.
        params.putInt("page", num);

        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("评论列表：--->" + result);
                // A body containing a fixed empty-list message is skipped before parsing, leaving
                // the list as it is. num is not moved back, so the next bottom scroll asks for the
                // page after it.
                if (!result.contains("留言为空")) {
                    CommentListBean commentBean = GsonUtils.gsonFrom(result, CommentListBean.class);
                    if (commentBean.getCode() == 0) {

                        // Code 0 with an empty list also leaves the display unchanged; only a
                        // non-empty page changes it.
                        if (commentBean.getData() != null && commentBean.getData().getList().size() != 0) {

                            //获取一级目录名字
                            childName = commentBean.getData().getList().get(0).getNickname();
                            // childName is later used as the author of replies added locally. The
                            // sender nickname view keeps the sender's name.

                            if (num == 1) {
                                // Clearing only for page 1 lets later pages append, while a reload
                                // after a post or like resets num so this branch runs.
                                commentNewList.clear();
                            }
                            commentsList = commentBean.getData().getList();
                            commentNewList.addAll(commentsList);
                            // Each page arrival builds a new adapter over the whole list and
                            // expands every group again.
                            initExpandableListView(commentNewList);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                T.showShort(msg);
            }
        });
    }

    /**
     * Clicks from these four views, and from tltle1 once it is attached, all go to onClick.
     */
    @Override
    public void initListener() {
        editext.setOnClickListener(this);
        send.setOnClickListener(this);
        ivBj.setOnClickListener(this);
        ivgg.setOnClickListener(this);
    }

    /**
     * Wires scrolling. initAction tracks whether the outer scroll view has reached its bottom,
     * fixSlideConflict uses that to share drags, and the list's idle-at-bottom event loads the
     * next page.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        /*---------------------------------始终可上下滑动------------------------------------*/
        initAction();
        fixSlideConflict();
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                switch (state) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //加载更多功能的代码
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                            //已经到底
                            num++;
                            getCommentList(false);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Shows the panel early when isHave contains "have"; the list shown is whatever
        // commentNewList holds at this point.
        if (isHave != null && isHave.contains("have")) {
            initExpandableListView(commentNewList);
        }
    }

    //判断键盘是否应该显示 true 显示 false 不显示
    private boolean isSHowKeyboard(Context mContext, View v) {
        // Probes the keyboard state by hiding it. A true result from hideSoftInputFromWindow is
        // taken to mean the keyboard was open, and showSoftInput then shows it again, so the probe
        // leaves it as it found it. The method returns that result.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen;
        isOpen = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (isOpen) {
            imm.showSoftInput(v, 0);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a fresh adapter over the shared commentNewList on every call, then expands every
     * group of it. The reply panel and list become visible here, not before.
     */
    private void initExpandableListView(List<CommentListBean.DataBean.ListBean> list) {
        rlLiuyan.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.VISIBLE);
        // Removes the default expand and collapse arrow from every group.
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, list);
        adapter.setClickZan(this);
        expandableListView.setAdapter(adapter);
        //设置默认全部展开
        for (int i = 0; i < list.size(); i++) {
            expandableListView.expandGroup(i);
        }

        //最外层评论点击事件的监听（影藏和显示）
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Switches to reply mode for this group and records its position for local insertion,
            // then sets ids from the group's comment. Returning true marks the click handled, so
            // the list does not collapse the group.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                onGroup = false;
                OldRedPcktDtlActivity.this.groupPosition = groupPosition;

                InputMethodManager imm = (InputMethodManager) OldRedPcktDtlActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                //切换软键盘的显示和隐藏
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                editext.requestFocus();
                //动态获取要评论的id
                ids = Integer.parseInt(commentNewList.get(groupPosition).getId());
                return true;
            }
        });
        //评论里边的回复点击事件的监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // A child click replies to the parent group's comment id, not the child's, and leaves
            // groupPosition unchanged. Returning false leaves the click to the list's default
            // handling.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                onGroup = false;
                InputMethodManager imm = (InputMethodManager) OldRedPcktDtlActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                //切换软键盘的显示和隐藏
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                editext.requestFocus();
                ids = Integer.parseInt(commentNewList.get(groupPosition).getId());

                return false;
            }
        });
    }

    /**
     * Likes the comment whose id is in ids, which setClickZan sets just before. textView, zan
     * and zanNums are not read. The from_id rules match addLeaveMethord.
     */
    private void addZanMethord(TextView textView, int zan, int zanNums) {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/add-zan";
        RequestParam params = new RequestParam();
        if (fromActivity == 0) {
            // isHave must be non-null here. When it equals "no", the like is sent without from_id.
            if (!isHave.equals("no")) {
                params.putStr("from_id", from_id);
            }
        } else if (fromActivity == 1) {
            params.putStr("from_id", from_id);
        } else {
            if (!isHave.equals("no")) {
                params.putStr("from_id", from_id);
            }
        }
        params.putInt("id", ids);
        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {
            // Transport failures are dropped without any message.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                PublicBean publicBean = GsonUtils.gsonFrom(result, PublicBean.class);
                // Code 1 is shown as a parameter error. Any other code reloads comments from page 1
                // and shows the server message.
                if (publicBean.getCode() == 1) {
                    T.showShort("参数错误");
                } else {
                    num = 1;
                    getCommentList(true);
                    T.showShort(publicBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // Server-side errors are shown as a toast, and the comment list is not reloaded.
                T.showShort(msg);
            }
        });
    }

    /**
     * Created during construction on the main thread, so runnable's ticks run on the UI thread and
     * may update views.
     */
    Handler handler = new Handler();
    /**
     * Ticks once a second while recLen is above zero, plus once more after it reaches zero. From
     * 5, the ticks at 1s to 4s show 4, 3, 2 and 1 seconds left. The tick at 5s sets it to 0,
     * attaches the title click and unblocks back. The tick at 6s sets back and, in the open flow,
     * calls requestMoney, then stops because it does not repost itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                back = true;
                // Clears any pending copy of runnable; this branch does not repost, so the chain
                // ends here.
                handler.removeCallbacks(runnable);
                if (fromActivity == 0) {
                    requestMoney();//拆红包
                }
            } else {
                recLen--;
                if (recLen != 0) {
                    // The label shows the remaining seconds for every value from 4 down to 1.
                    time.setText(recLen + "s后返回");
                } else {
                    tltle1.setOnClickListener(OldRedPcktDtlActivity.this);
                    keyBackFalse = false;
                    time.setText("返回");
                }
                // Reposting here keeps the chain going until the zero branch above ends it.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Seconds left before back is allowed: 5 for the open flow, set to 0 in initData for the
     * detail flow. runnable counts it down and onKeyDown reads it.
     */
    private int recLen = 5;

    //拆红包
    public void requestMoney() {
        // Asks the bound service to collect the packet, using the user call when type is "1" and
        // the system call otherwise. The system call also gets from_id, isHave and type. service
        // and type must both be set before the countdown reaches zero.
        if (type.equals("1")) {
            service.requestUserNtw(this, sign, id, "红包密码");
        } else {
            service.requestSystemNtw(this, sign, id, from_id, isHave, type, "红包密码");
        }
    }

    /**
     * One handler for every tapped view. A new Intent is built on each click, but only the two
     * link cases use it.
     */
    @Override
    @Nullable
    @Optional
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ivgg:
                // link opens only when it is non-empty and either Patterns.WEB_URL or
                // URLUtil.isValidUrl accepts it; otherwise the tap does nothing.
                if (!StringUtils.isEmpty(link) && (Patterns.WEB_URL.matcher(link).matches() || URLUtil.isValidUrl(link))) {
                    intent.putExtra("linkUrl", link);
                    intent.setClass(this, WebViewShowActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_bj:
                // Same link and URL checks as the ad image, so both images open the same page.
                if (!StringUtils.isEmpty(link) && (Patterns.WEB_URL.matcher(link).matches() || URLUtil.isValidUrl(link))) {
                    intent.putExtra("linkUrl", link);
                    intent.setClass(this, WebViewShowActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.send:
                // Input that is only whitespace trims to empty and is rejected with a toast whose
                // wording depends on onGroup.
                String content = editext.getText().toString().trim();
                if (!onGroup) {
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                addLeaveMethord(content);
                break;
            // Reachable only after the listener is attached, at the end of the countdown or at
            // once in the detail flow.
            case R.id.tltle1:
                OldRedPcktDtlActivity.this.finish();
                break;
            case R.id.editext:
                // Tapping the input switches back to top-level comment mode. ids keeps the last
                // reply target, but a top-level comment is sent with pid 0.
                onGroup = true;
                break;

        }
    }

    /**
     * Posts a comment when onGroup is true, or a reply to ids when false. pid is 0 for a comment,
     * as the comment list request uses pid 0 for top-level comments, and ids for a reply.
     */
    private void addLeaveMethord(String content) {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/leave-words";
        RequestParam params = new RequestParam();
        // Same from_id rule as likes: fromActivity 1 always sends it, and other flows omit it when
        // isHave equals "no".
        if (fromActivity == 0) {
            if (!isHave.equals("no")) {
                params.putStr("from_id", from_id);
            }
        } else if (fromActivity == 1) {
            params.putStr("from_id", from_id);
        } else {
            if (!isHave.equals("no")) {
                params.putStr("from_id", from_id);
            }
        }
        params.putStr("words", content);
        params.putInt("pid", onGroup ? 0 : ids);
        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                LeaveSuccessBean leaveSuccessBean = GsonUtils.gsonFrom(result, LeaveSuccessBean.class);
                // Non-zero codes leave the typed text in place and show nothing.
                if (leaveSuccessBean.getCode() == 0) {
                    editext.setText("");

                    // onGroup is read again here, when the response arrives, so tapping the input
                    // before that changes how the local row is inserted.
                    if (onGroup == false) {
                        // Local reply row. The author is childName, the nickname of the first
                        // entry on the latest loaded page, and the time is the device's current
                        // date and time.
                        CommentListBean.DataBean.ListBean.ChildlistBean cb = new CommentListBean.DataBean.ListBean.ChildlistBean();
                        cb.setNickname(childName);
                        cb.setWords(content);
                        cb.setCreated_at(MyDateUtils.getTodayDateTime());
                        // Inserted under groupPosition and expanded, so the new reply shows before
                        // the reload swaps in a new adapter.
                        adapter.addTheReplyData(cb, groupPosition);
                        expandableListView.expandGroup(groupPosition);
                        Toast.makeText(OldRedPcktDtlActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // The top-level row is built from the server's returned data, not from the
                        // local text, so getData() must be non-null on code 0.
                        CommentListBean.DataBean.ListBean cbtop = new CommentListBean.DataBean.ListBean();
                        cbtop.setNickname(leaveSuccessBean.getData().getNickname());
                        cbtop.setHeadimgurl(leaveSuccessBean.getData().getHeadimgurl());
                        cbtop.setWords(leaveSuccessBean.getData().getWords());
                        adapter.addTheCommentData(cbtop);

                        Toast.makeText(OldRedPcktDtlActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    }
                    // The list is refetched from page 1 after the local insert, so it replaces
                    // commentNewList instead of appending a page already shown.
                    num = 1;
                    getCommentList(false);
                    // Notifies the adapter that is current now. The reload above completes later
                    // and replaces it through initExpandableListView.
                    adapter.notifyDataSetChanged();
                    T.showShort(leaveSuccessBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // Server-side errors are only logged; the input keeps its text and no toast
                // appears.
                XLog.i(msg);
            }
        });
    }

    /**
     * Adapter callback for a like tap. replayPosition indexes commentNewList and must be in range.
     * ids is set before addZanMethord reads it, and the other arguments are passed through.
     */
    @Override
    public void setClickZan(int replayPosition, TextView textView, int zan, int zanNums) {
        ids = Integer.parseInt(commentNewList.get(replayPosition).getId());
        addZanMethord(textView, zan, zanNums);
    }

    /**
     * Return value of onKeyDown for back. It starts true and becomes false once recLen reaches
     * zero, set by runnable or by onKeyDown itself.
     */
    private boolean keyBackFalse = true;

    /**
     * Handles back only; other keys go to the default handling. While recLen > 0 it returns true,
     * so back is consumed and a remaining-seconds toast appears. After that it returns false, so
     * normal key handling continues as well. When the keyboard was open it hides the keyboard
     * instead of finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is intercepted; other keys return the default result unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The probe runs on every back press, even during the countdown, and leaves the keyboard
        // as it found it.
        boolean showKeyboard = isSHowKeyboard(this, editext);
        if (showKeyboard) {
            isFinish = false;
        } else {
            isFinish = true;
        }
        // Example: back with 3 seconds left shows a 3-second toast and is consumed. At 0 with the
        // keyboard closed, finish runs; with it open, only the keyboard hides.
        if (recLen <= 0) {
            keyBackFalse = false;
            if (isFinish) {
                finish();
            } else {
                //键盘显示时先隐藏键盘，再次点击才返回
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editext.getWindowToken(), 0);
            }
        } else {
            T.showShort(recLen + "秒后可退出！");
            keyBackFalse = true;
        }
        return keyBackFalse;
    }

    private float mLastX;
    /**
     * Y of the last ACTION_DOWN on the list. Drag distance on each move is measured from it.
     */
    private float mLastY;
    /**
     * Minimum downward drag, in the pixel units of MotionEvent.getY, before the outer scroll view
     * may take over while the list is at its top.
     */
    private static final float THRESHOLD_Y_LIST_VIEW = 20;

    /**
     * Decides on each move whether the outer scroll view may intercept list drags. Until that view
     * reports its bottom, it may always intercept, so the page scrolls first. At its bottom the
     * list keeps the drag, unless its first visible row's top is 0 and the finger has moved down
     * more than 20 pixels since touch-down. Example: down at y=100 and move to 125 gives 25 > 20,
     * so the outer view scrolls; a move to 110 gives 10, so the list scrolls.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void fixSlideConflict() {
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN://ACTION_DOWN:点下，标记当前位置
                        mLastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE://ACTION_MOVE：移动，判断移动的距离
                        // With no rows there is no top to test, and the interception setting stays
                        // as it was.
                        if (expandableListView.getChildAt(0) != null) {
                            int position = expandableListView.getChildAt(0).getTop();
                            float currentY = event.getY();
                            if (!isSvToBottom) {
                                mScrollView.requestDisallowInterceptTouchEvent(false);
                            } else {
                                if (position == 0 && (currentY - mLastY) > THRESHOLD_Y_LIST_VIEW) {//判断滑动距离
                                    mScrollView.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    mScrollView.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false lets the list handle every event itself as well.
                return false;
            }
        });
    }

    /**
     * Written only by the BottomScrollView callbacks in initAction, and false until the first
     * bottom report.
     */
    private boolean isSvToBottom = false;

    /**
     * Mirrors the scroll view's bottom state into isSvToBottom for fixSlideConflict.
     */
    private void initAction() {
        mScrollView.setScrollToBottomListener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                isSvToBottom = true;
            }

            @Override
            public void onNotScrollToBottom() {
                isSvToBottom = false;
            }
        });
    }

    /**
     * Requests one native banner ad through mTTAdNative, which initData creates first, and swaps
     * it into container when it arrives. The slot asks for a 690x388 image and allows deep links.
     */
    private void refreshTTAd1() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            // Load errors are ignored, so container keeps its laid-out content.
            @Override
            public void onError(int code, String message) {
            }

            // Lives inside this listener, so it is created on the first load and reused only by
            // this request's callbacks; each refreshTTAd1 call starts with none.
            private ADSetData adSetData;

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used; a null or empty result leaves container untouched.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                // Inflated without attaching, so it is added only after the old views are cleared.
                View adView = LayoutInflater.from(OldRedPcktDtlActivity.this).inflate(R.layout.native_ad, container, false);
                if (adView == null) {
                    return;
                }
                // Clearing first keeps at most one ad view in container.
                container.removeAllViews();
                container.addView(adView);
                if (adSetData == null) {
                    adSetData = new ADSetData(OldRedPcktDtlActivity.this, container);
                }
                adSetData.setAdData(adView, ads.get(0));
            }
        });
    }

    /**
     * Fills avatar slots from the open-packet user list, aligned to the left. From 2 to 9 users, n
     * users show iv1 to ivn; more than 9 show the first ten in iv1 to iv10. These methods never
     * hide a slot, and an empty URL leaves its slot visible but unloaded.
     */
    private void setImagePhoto(List<OpenRedPacketBean.DataBean.UserImgListBean> data) {
        if (data.size() != 0) {
            // A single user goes to iv5, not iv1, and loads without the empty-URL check.
            if (data.size() == 1) {
                iv5.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.get(0).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(iv5);
            } else if (data.size() == 2) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }
            } else if (data.size() == 3) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }
            } else if (data.size() == 4) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }
            } else if (data.size() == 5) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }
            } else if (data.size() == 6) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }
            } else if (data.size() == 7) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }
            } else if (data.size() == 8) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }

                if (!StringUtils.isEmpty(data.get(7).getHeadimgurl())) {
                    Glide.with(this).load(data.get(7).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                }
            } else if (data.size() == 9) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }

                if (!StringUtils.isEmpty(data.get(7).getHeadimgurl())) {
                    Glide.with(this).load(data.get(7).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                }

                if (!StringUtils.isEmpty(data.get(8).getHeadimgurl())) {
                    Glide.with(this).load(data.get(8).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv9);
                }
            } else if (data.size() > 9) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);
                iv10.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }

                if (!StringUtils.isEmpty(data.get(7).getHeadimgurl())) {
                    Glide.with(this).load(data.get(7).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                }

                if (!StringUtils.isEmpty(data.get(8).getHeadimgurl())) {
                    Glide.with(this).load(data.get(8).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv9);
                }

                if (!StringUtils.isEmpty(data.get(9).getHeadimgurl())) {
                    Glide.with(this).load(data.get(9).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv10);
                }
            }
        }
    }

    /**
     * Receives the binding started in initData. The binder must be a RedPacketService.MyBinder, or
     * the cast throws.
     */
    private class MyService implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取binder对象
            OldRedPcktDtlActivity.this.service = (RedPacketService.MyBinder) service;
        }

        /**
         * Disconnection leaves the old binder in service.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Same left-aligned filling as setImagePhoto, for the get-detail user list, except that a
     * single user goes to iv1 with the empty-URL check. The list must be non-null, since size() is
     * called first.
     */
    private void setImageUserPhoto(List<ReceiveUserClickBean.DataBean.UserImgListBean> data) {
        if (data.size() != 0) {
            if (data.size() == 1) {
                iv1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }
            } else if (data.size() == 2) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }
            } else if (data.size() == 3) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }
            } else if (data.size() == 4) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }
            } else if (data.size() == 5) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }
            } else if (data.size() == 6) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }
            } else if (data.size() == 7) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }
            } else if (data.size() == 8) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }

                if (!StringUtils.isEmpty(data.get(7).getHeadimgurl())) {
                    Glide.with(this).load(data.get(7).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                }
            } else if (data.size() == 9) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }

                if (!StringUtils.isEmpty(data.get(7).getHeadimgurl())) {
                    Glide.with(this).load(data.get(7).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                }

                if (!StringUtils.isEmpty(data.get(8).getHeadimgurl())) {
                    Glide.with(this).load(data.get(8).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv9);
                }
            } else if (data.size() > 9) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);
                iv10.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(data.get(0).getHeadimgurl())) {
                    Glide.with(this).load(data.get(0).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                }

                if (!StringUtils.isEmpty(data.get(1).getHeadimgurl())) {
                    Glide.with(this).load(data.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                }

                if (!StringUtils.isEmpty(data.get(2).getHeadimgurl())) {
                    Glide.with(this).load(data.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                }

                if (!StringUtils.isEmpty(data.get(3).getHeadimgurl())) {
                    Glide.with(this).load(data.get(3).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                }

                if (!StringUtils.isEmpty(data.get(4).getHeadimgurl())) {
                    Glide.with(this).load(data.get(4).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                }

                if (!StringUtils.isEmpty(data.get(5).getHeadimgurl())) {
                    Glide.with(this).load(data.get(5).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                }

                if (!StringUtils.isEmpty(data.get(6).getHeadimgurl())) {
                    Glide.with(this).load(data.get(6).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                }

                if (!StringUtils.isEmpty(data.get(7).getHeadimgurl())) {
                    Glide.with(this).load(data.get(7).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                }

                if (!StringUtils.isEmpty(data.get(8).getHeadimgurl())) {
                    Glide.with(this).load(data.get(8).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv9);
                }

                if (!StringUtils.isEmpty(data.get(9).getHeadimgurl())) {
                    Glide.with(this).load(data.get(9).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(iv10);
                }
            }
        }
    }

    /**
     * Centers the system-packet user list in the row of ten. From 1 to 9 users, n users start at
     * slot 5 minus (n-1)/2 in integer division and fill n consecutive slots. Example: 4 users
     * start at 5-1=4 and fill iv4 to iv7; 7 users start at 5-3=2 and fill iv2 to iv8. More than 9
     * fill all ten, and URLs load without empty checks.
     */
    private void setImageSysPhoto(List<ReceiveSystemClickBean.DataBean.UserImgListBean> data) {
        if (data.size() != 0) {
            if (data.size() == 1) {
                iv5.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
            } else if (data.size() == 2) {
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
            } else if (data.size() == 3) {
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
            } else if (data.size() == 4) {
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
            } else if (data.size() == 5) {
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(4).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
            } else if (data.size() == 6) {
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(4).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                Glide.with(this).load(data.get(5).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv8);
            } else if (data.size() == 7) {
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(4).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(5).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                Glide.with(this).load(data.get(6).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv8);
            } else if (data.size() == 8) {
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);

                Glide.with(this).load(data.get(4).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(5).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                Glide.with(this).load(data.get(6).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                Glide.with(this).load(data.get(7).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv9);
            } else if (data.size() == 9) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(4).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(5).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(6).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                Glide.with(this).load(data.get(7).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                Glide.with(this).load(data.get(8).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv9);
            } else if (data.size() > 9) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);
                iv10.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv1);
                Glide.with(this).load(data.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv2);
                Glide.with(this).load(data.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv3);
                Glide.with(this).load(data.get(3).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv4);
                Glide.with(this).load(data.get(4).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv5);
                Glide.with(this).load(data.get(5).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv6);
                Glide.with(this).load(data.get(6).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv7);
                Glide.with(this).load(data.get(7).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv8);
                Glide.with(this).load(data.get(8).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv9);
                Glide.with(this).load(data.get(9).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(iv10);
            }
        }
    }

}
