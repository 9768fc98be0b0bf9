/*
 * Shows one task's details with a paged comment list, and lets the viewer accept the task, submit
 * work, comment, like, follow, share or start a chat. initData reads task_id and asks the
 * presenter for page 1. setTaskDetail fills the list header only once, guarded by isRequst, and on
 * every reply refreshes the comment rows and the chat, follow and task-state controls. User
 * actions go to the presenter and return through the View callbacks, which reload the details or
 * the selected comment's replies. Click handlers must set type, commentId and dialogPraise before
 * their request, because the result callbacks read these fields to decide what to refresh.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.home.task.adapter.LinksListAdapter;
import io.dcloud.H5A9C1555.code.home.home.task.adapter.TaskDetialsAdapter;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CmtListBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CommentBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.LikeBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskDetialBean;
import io.dcloud.H5A9C1555.code.home.home.task.detials.commit.CommintActivity;
import io.dcloud.H5A9C1555.code.home.home.task.dialog.CommentPopupWindow;
import io.dcloud.H5A9C1555.code.home.home.task.dialog.TaskCmtDialog;
import io.dcloud.H5A9C1555.code.news.demo.chat.ChatActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SnapUpTimerView;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * 任务详情
 */
public class TaskDetialActivity extends BaseMvpActivity<TaskDetialPresenter, TaskDetialModel>
        implements TaskDetialContract.View, View.OnClickListener,
        NineGridTestLayout.NineGridLayoutCLick, CommentPopupWindow.PullPopupComment,
        PublickSuggestDailog.setPublickDialog, TaskDetialsAdapter.ClickReceiveInterFace,
        OnRefreshListener, OnLoadMoreListener, TaskCmtDialog.PullComment,
        LinksListAdapter.ClickReceiveInterFace {

    //头布局
    private ImageView ivFriend, ivHead, ivSex;
    private ImageView iv2, iv3, ivCenter1, ivCenter2;
    private TextView tvName, tvPctMoney, tvDetail, tvRequire, tvLocation, tvContentNum,tvPcktGold;
    private RelativeLayout rlUser, rlSystem;
    private NineGridTestLayout nineGridTestLayoutDetials, nineGridTestLayoutRequire;
    private LinearLayout llLinks, llLinksView;
    private LinearLayout llDetial, llRequire;
    //详情传递的id
    private String task_id;
    /**
     * Values copied from the latest task details. Click handlers and the chat methods read them
     * later. typeCode decides whether the chat button does anything, uid is the task owner, and
     * overtime is passed to the accept dialog.
     */
    private String isConcern, overtime, uid,typeCode, thumbUp, isThumbUp, nickname, taskTitle;
    private ConcernBean.DataBean chatBean;

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.snapUpTimerView)
    SnapUpTimerView timerView;
    @BindView(R.id.tv_accept_task)
    TextView tvAcceptTask;
    @BindView(R.id.tv_task_order)
    TextView tvTaskOrder;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.ll_commint)
    LinearLayout llCommint;
    @BindView(R.id.rl_answer)
    RelativeLayout rlAnswer;
    //评论列表
    private TaskDetialsAdapter taskDetialsAdapter;
    /**
     * Row models bound to the comment adapter. This list object is handed to TaskDetialsAdapter in
     * initRecyclerView, so setRecyclerData clears and refills it in place instead of replacing it.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Replacement row list that the Handler swaps in after a DiffUtil result is dispatched.
     */
    private List<JsonBeanRecycler> mNewDatas;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    private List<JsonBeanRecycler> linkList = new ArrayList<>();
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private PublickSuggestDailog suggestDailog;
    private ShareWeChat shareWeChat;
    private TaskDetialBean.DataBean beanData;
    private JsonBeanRecycler jsonBeanRecycler;
    /**
     * Comment kind sent with requestComment: 1 when commenting on the task itself, 2 when replying
     * to a comment.
     */
    private int type = 1;
    /**
     * Target comment for the next reply or like. It is set to an empty string for a top-level
     * comment.
     */
    private String commentId;//评论ID
    private CommentPopupWindow commentPopupWindow;
    private TaskCmtDialog commentDialog;
    private String wxUrl;
    private PopupWindow editWindow;
    /**
     * Every raw comment loaded so far, across pages. jsonBeanList is rebuilt from this list on
     * each page that returns comments.
     */
    private List<TaskDetialBean.DataBean.CommentBean> dataBeanList = new ArrayList<>();
    /**
     * Adapter position of the first newly appended row, used for notifyItemRangeInserted.
     */
    private int rangeStart;
    /**
     * page is the detail/comment page last requested. position is the row whose like was tapped,
     * kept until setLikeResult.
     */
    private int page = 1, commentPage = 1, position;
    /**
     * dialogPraise tells the result callbacks whether the action came from the reply dialog, which
     * needs a reply-list reload, or from the main list. isRequst becomes true after the header has
     * been filled once.
     */
    private boolean dialogPraise = false, isRequst = false;
    /**
     * Swipe layout of the reply dialog, kept so stopRefresh can also end that dialog's spinners.
     */
    private SwipeToLoadLayout dialogRefreshLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_task_detial;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Builds the comment adapter on jsonBeanList itself and registers this activity for row
        // clicks, likes and avatar taps.
        taskDetialsAdapter = new TaskDetialsAdapter(jsonBeanList, this, 1);
        taskDetialsAdapter.setClickInterFace(this);
        // Wraps the comment adapter so the task header can sit above the comment rows in the same
        // RecyclerView.
        HeaderViewAdapter adapter = new HeaderViewAdapter(taskDetialsAdapter);
        recyclerView.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The list is not nested-scrolled, and change animations are switched off below so that a
        // like or reply-count update redraws a row without a fade.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // The header is inflated against the RecyclerView without attaching it, so its layout
        // params come from the list. It is then registered with the wrapper adapter before the
        // adapter is set.
        View view = LayoutInflater.from(this).inflate(R.layout.taskdetials_header, recyclerView, false);
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Header views are looked up here, once, from the inflated header. setTaskDetail and the
        // click listeners use these fields afterwards.
        ivHead = view.findViewById(R.id.iv_head);
        ivSex = view.findViewById(R.id.iv_sex);
        ivFriend = view.findViewById(R.id.iv_friend);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        ivCenter1 = view.findViewById(R.id.iv_center1);
        ivCenter2 = view.findViewById(R.id.iv_center2);
        tvName = view.findViewById(R.id.tv_name);
        tvPctMoney = view.findViewById(R.id.tv_pct_money);
        tvDetail = view.findViewById(R.id.tv_detials);
        tvRequire = view.findViewById(R.id.tv_require);
        llLinks = view.findViewById(R.id.ll_links);
        llLinksView = view.findViewById(R.id.ll_links_view);
        rlUser = view.findViewById(R.id.rl_item);
        rlSystem = view.findViewById(R.id.rl_item_sys);
        tvPcktGold = view.findViewById(R.id.tv_pct_gold);
        nineGridTestLayoutDetials = view.findViewById(R.id.layout_nine_grid_detials);
        nineGridTestLayoutRequire = view.findViewById(R.id.layout_nine_grid_require);
        tvLocation = view.findViewById(R.id.tv_location);
        tvContentNum = view.findViewById(R.id.tv_contentNum);
        llDetial = view.findViewById(R.id.ll_detial);
        llRequire = view.findViewById(R.id.ll_require);
        rlCommentSize = view.findViewById(R.id.rl_comment_size);
    }

    @Override
    public void initData() {
        tvTitle.setText("详情");
        task_id = getIntent().getStringExtra("task_id");
        // The share link is the configured base URL plus this task's id. onClick only shares it
        // when it is non-empty and contains "http".
        String url = SPUtils.getInstance().getUrl() + "/share/onlineTaskDetails.html?id=";
        wxUrl = url + task_id;
        mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page); // once task_id is read
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        llCommint.setOnClickListener(this);
        tvAcceptTask.setOnClickListener(this);
        llComment.setOnClickListener(this);
        ivFriend.setOnClickListener(this);
        llChat.setOnClickListener(this);
        rlShare.setOnClickListener(this);
    }

    private LinearLayout rlCommentSize;//大评论数

    @Override
    public void setTaskDetail(TaskDetialBean.DataBean bean) {
        rootView.setVisibility(View.VISIBLE);
        beanData = bean;
        stopRefresh();
        // The header fields (owner, price, text, images, links) are filled only on the first
        // reply. onActivityResult clears isRequst so a successful submit refills them.
        if (!isRequst) {
            isRequst = true;
            typeCode = bean.getType();
            // Type "1" shows the system header with only the price. Any other type shows the user
            // header with avatar, name, gender, price and address.
            if (typeCode.equals("1")) {
                rlSystem.setVisibility(View.VISIBLE);
                String unitPrice = bean.getUnit_price();
                if (unitPrice != null) {
                    tvPcktGold.setText(unitPrice);
                }
            } else {
                rlUser.setVisibility(View.VISIBLE);
                GlideUtils.intoCircle(TaskDetialActivity.this, bean.getHeadimgurl(), ivHead);
                ivHead.setOnClickListener(this);
                nickname = bean.getNickname();
                if (nickname != null) {
                    tvName.setText(nickname);
                }
                String gender = bean.getGender();
                // Any gender other than "1", including null, shows the second icon.
                if (gender != null && gender.equals("1")) {
                    ivSex.setImageResource(R.drawable.home_qs_boy);
                } else {
                    ivSex.setImageResource(R.drawable.home_qs_girl);
                }
                String unitPrice = bean.getUnit_price();
                if (unitPrice != null) {
                    tvPctMoney.setText(unitPrice);
                }
                String address = bean.getAddress();
                if (address != null) {
                    tvLocation.setText(address);
                }
            }
            taskTitle = bean.getTask_title();
            String taskCon = bean.getTask_content();
            // A missing or empty description or requirement hides its whole section instead of
            // showing a blank block.
            if (taskCon != null && !StringUtils.isEmpty(taskCon)) {
                tvDetail.setText(taskCon);
            } else {
                llDetial.setVisibility(View.GONE);
            }
            String taskRequire = bean.getTask_require();
            if (taskRequire != null && !StringUtils.isEmpty(taskRequire)) {
                tvRequire.setText(taskRequire);
            } else {
                llRequire.setVisibility(View.GONE);
            }
            //任务详情的图片
            List<String> list = bean.getTask_images();
            if (list != null && list.size() != 0) {
                initImageRecycler(0, list);
            }
            //任务要求的图片
            List<String> requireList = bean.getRequire_images();
            if (requireList != null && requireList.size() != 0) {
                initImageRecycler(1, requireList);
            }
            //链接地址
            List<String> linksList = bean.getLinks();
            // The links block is shown only when at least one link exists. initLinks rebuilds its
            // rows each time.
            if (linksList != null && linksList.size() != 0) {
                initLinks(linksList);
                llLinksView.setVisibility(View.VISIBLE);
            } else {
                llLinksView.setVisibility(View.GONE);
            }
            overtime = bean.getOvertime();
        }
        // Comments are merged on every reply, not only the first, because load-more and refresh
        // also arrive here.
        setRecyclerData(bean);
        uid = bean.getUid();
        int userId = SPUtils.getInstance().getUserId();
        // When the viewer owns the task, the chat controls are dimmed and their click listener
        // removed, so the viewer cannot open a chat with themself.
        if (String.valueOf(userId).equals(uid)) {
            tvChat.setAlpha(0.3f);
            ivChat.setAlpha(0.3f);
            //自己不能聊天
            llChat.setOnClickListener(null);
        }

        if (uid != null) {
            // The owner sees a fixed status label and no submit, accept or follow controls. For
            // other viewers the follow icon and task state depend on is_concern being present.
            if (String.valueOf(userId).equals(uid)) {
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setVisibility(View.GONE);
                tvTaskOrder.setText("接受任务");
                tvTaskOrder.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.GONE);
            } else {
                isConcern = bean.getIs_concern();
                if (isConcern != null && !StringUtils.isEmpty(isConcern)) {
                    // Values "0" and "2" share the not-followed icon, and "1" and "3" share the
                    // followed icon.
                    if (isConcern.equals("0")) {
                        ivFriend.setImageResource(R.drawable.task_wgz);
                    } else if (isConcern.equals("1")) {
                        ivFriend.setImageResource(R.drawable.task_ygz);
                    } else if (isConcern.equals("2")) {
                        ivFriend.setImageResource(R.drawable.task_wgz);
                    } else if (isConcern.equals("3")) {
                        ivFriend.setImageResource(R.drawable.task_ygz);
                    }
                    //设置状态
                    setStatus(bean);
                    setReplyStatus(bean);
                }
            }
        }

    }

    private void initLinks(List<String> list) {
        // Old rows are removed first, so calling this again for new data does not duplicate links.
        llLinks.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each row is inflated without a parent and then added. A null or empty link string
            // leaves that row's text as the layout default.
            View view = LayoutInflater.from(this).inflate(R.layout.link_item, null);
            TextView link = view.findViewById(R.id.tv_link);
            if (!StringUtils.isEmpty(list.get(i))) {
                link.setText(list.get(i));
            }
            llLinks.addView(view);
        }
    }

    private void setReplyStatus(TaskDetialBean.DataBean bean) {
        String status = bean.getStatus();
        String reply_status = bean.getReply_status();
        String countdown = bean.getCountdown();
        // Reply state matters only while the task status is "2" or "3". A reply_status not listed
        // here leaves the buttons as setStatus left them.
        if (status.equals("2") || status.equals("3")) {
            if (reply_status.equals("0")) {
                //未接受任务
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setText("接受任务");
                tvAcceptTask.setVisibility(View.VISIBLE);
            } else if (reply_status.equals("1")) {
                // State "1" starts the countdown only if the server sent one. startTimer then
                // chooses between showing the submit button and a timed-out label.
                if (countdown != null && !StringUtils.isEmpty(countdown)) {
                    startTimer(Long.valueOf(countdown));
                }
            } else if (reply_status.equals("2")) {
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setVisibility(View.GONE);
                tvTaskOrder.setVisibility(View.VISIBLE);
            } else if (reply_status.equals("3")) {
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setVisibility(View.GONE);
                tvTaskOrder.setText("已被采纳");
                tvTaskOrder.setVisibility(View.VISIBLE);
            } else if (reply_status.equals("4")) {
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setVisibility(View.GONE);
                tvTaskOrder.setText("审核不通过");
                tvTaskOrder.setVisibility(View.VISIBLE);
            } else if (reply_status.equals("6")) {
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setVisibility(View.GONE);
                tvTaskOrder.setText("已超时");
                tvTaskOrder.setVisibility(View.VISIBLE);
            } else if (reply_status.equals("7")) {
                llCommint.setVisibility(View.GONE);
                tvAcceptTask.setVisibility(View.GONE);
                tvTaskOrder.setText("停止");
                tvTaskOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setCommentResult(CommentBean bean) {
        // After a comment, the list restarts at page 1. A comment sent from the reply dialog
        // reloads that comment's replies instead of the task.
        page = 1;
        if (dialogPraise) {
            //评论弹窗回复逻辑
            mPresenter.requestCommentList(TaskDetialActivity.this, commentId, commentPage, true);
        } else {
            mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page);
        }
        // The input popup handed over in pullCommentMethord or pullDialogComment is closed only
        // once the server has accepted the comment.
        if (editWindow != null && editWindow.isShowing()) {
            editWindow.dismiss();
        }
    }

    @Override
    public void setAccetpTaskResult(CommentBean bean) {
        // Other screens that subscribe to the "user_information" event are told to refresh, then
        // the task is reloaded so the accept button changes state.
        EventBus.getDefault().post(new MessageEvents("user_information","user_information"));
        page = 1;
        mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page);
    }


    @Override
    public void setLikeResult(LikeBean bean) {
        // In the main list only the tapped row changes, using the position and like values
        // captured in setOnPraiseClickListener. From the dialog, the reply list is fetched again.
        if (!dialogPraise) {
            taskDetialsAdapter.chageStatus(position, isThumbUp, thumbUp, jsonBeanRecycler);
        }
        if (dialogPraise) {
            //评论弹窗点赞逻辑
            mPresenter.requestCommentList(TaskDetialActivity.this, commentId, commentPage, true);
        }
    }

    /**
     * 该条评论详情的评论数
     *
     * @param bean
     */
    @Override
    public void setCommentListResult(CmtListBean.DataBean bean) {
        // Expects commentDialog to exist; setOnItemClickListener creates it before the first
        // reply-list request.
        stopRefresh();
        if (bean != null) {
            String isLike = bean.getIs_like();
            String likeNum = bean.getLike_num();
            List<CmtListBean.DataBean.CommentListBean> list = bean.getCommentList();
            JsonBeanRecycler recycler = commentDialog.getRecyclerBean();
            int recyclerPostion = commentDialog.getRecyclerPosition();
            // The row's reply count becomes the number of replies returned, and its like flag and
            // count follow the server. Only that row position is then redrawn in the main list.
            recycler.setReplyCount(String.valueOf(list.size()));
            recycler.setIsThumbUp(isLike);
            recycler.setThumbUp(likeNum);
            taskDetialsAdapter.chageSizeStatus(recyclerPostion);
        }
        commentDialog.setCommentListResult(1, bean, commentPage);
    }

    /**
     * 关注返回后
     *
     * @param bean
     */
    @Override
    public void setConcernResult(ConcernBean.DataBean bean) {
        // Stores the new follow state and reloads page 1, so the follow icon and task controls are
        // rebuilt from fresh details.
        chatBean = bean;
        isConcern = bean.getConcern_type();
        String status = bean.getPrevious_concern_type();
        if (isConcern.equals("3") || status.equals("3")) {
        } else if (status.equals("1")) {
            if (isConcern.equals("0")) {
            }
        }
        page = 1;
        mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page);
    }

    /**
     * Sends a friend request for uid through the IM SDK and opens a chat only when the result
     * shows the two users are now friends. An empty uid does nothing.
     */
    public void addFriend(String uid) {

        //请求加好友
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        TIMFriendRequest request = new TIMFriendRequest(uid);
        request.setAddWording("添加我为好友吧");
        request.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // Errors show a toast and are logged. Code 30003 has its own message; any other
                // code shows the raw code and description.
                if (code == 30003) {
                    ToastUtil.toastShortMessage("请求的用户帐号不存在。");
                } else {
                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                }
                XLog.e("addFriend err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                XLog.i("addFriend success result = " + result.toString());
                // Result 0 opens the chat. Result 30001 opens it only when the result info says
                // the friend already exists; otherwise it shows the limit toast. The other listed
                // codes each show a fixed toast, and unlisted codes show code plus info.
                switch (result.getResultCode()) {
                    case 0:
                        startIMChatActivity();
                        break;
                    case 30001:
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            startIMChatActivity();
                            break;
                        }
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
            }
        });
    }


    /**
     * Opens a one-to-one chat with the task owner, titled with the owner's nickname. If the owner
     * is the viewer, it returns without opening anything.
     */
    private void startIMChatActivity() {
        //自己不能跟自己聊天
        int userId = SPUtils.getInstance().getUserId();
        if (uid.equals(String.valueOf(userId))) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(uid);
        chatInfo.setChatName(nickname);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    /**
     * Merges one page of comments into dataBeanList and rebuilds jsonBeanList from all loaded
     * comments. Page 1 starts from an empty list.
     */
    private void setRecyclerData(TaskDetialBean.DataBean bean) {
        List<TaskDetialBean.DataBean.CommentBean> commentList = bean.getComment();
        if (page == 1) {
            dataBeanList.clear();
        }
        // This is the old size, taken before appending. It is the first new row used in
        // notifyItemRangeInserted below.
        rangeStart = dataBeanList.size();
        // An empty page steps the counter back, so the next load-more asks for the same page
        // again. For example, page 3 returning nothing sets page to 2, and the next load-more
        // requests 3 again.
        if (commentList == null || commentList.size() == 0) {
            page--;
        } else {
            dataBeanList.addAll(commentList);
            // Every row model is rebuilt from the whole merged list, so existing rows also pick up
            // new field values.
            jsonBeanList.clear();
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler recycler = new JsonBeanRecycler();
                recycler.setId(dataBeanList.get(i).getId());
                recycler.setUid(dataBeanList.get(i).getUid());
                recycler.setNickName(dataBeanList.get(i).getNickname());
                recycler.setContent(dataBeanList.get(i).getContent());
                recycler.setCreatedTime(dataBeanList.get(i).getCreated_at());
                recycler.setImageUrl(dataBeanList.get(i).getHeadimgurl());
                recycler.setType(dataBeanList.get(i).getType());
                recycler.setReplyName(dataBeanList.get(i).getReplyName());
                //评论层数
                recycler.setReplyCount(dataBeanList.get(i).getReplyCount());
                recycler.setThumbUp(dataBeanList.get(i).getLike_num());
                recycler.setIsThumbUp(dataBeanList.get(i).getIs_like());
                jsonBeanList.add(recycler);
            }

            // For example, with 10 rows already loaded and page 2 returning 10, rangeStart is 10
            // and rows 10 to 19 are announced as inserted. Page 1 redraws everything.
            if (page == 1) {
                taskDetialsAdapter.notifyDataSetChanged();
            } else {
                taskDetialsAdapter.notifyItemRangeInserted(rangeStart, commentList.size());
            }
        }
    }

    /**
     * Status "2" shows the accept button. "3" colours the second step and its connector, and "4"
     * also colours the third step and its connector. Other values leave the progress views
     * unchanged.
     */
    private void setStatus(TaskDetialBean.DataBean bean) {
        String status = bean.getStatus();
        if (status.equals("2")) {
            tvAcceptTask.setText("接受任务");
            tvAcceptTask.setVisibility(View.VISIBLE);
        } else if (status.equals("3")) {
            iv2.setImageResource(R.drawable.task_red);
            ivCenter1.setImageResource(R.color.F23B38);
        } else if (status.equals("4")) {
            iv2.setImageResource(R.drawable.task_red);
            ivCenter1.setImageResource(R.color.F23B38);
            iv3.setImageResource(R.drawable.task_red);
            ivCenter2.setImageResource(R.color.F23B38);
        }
    }

    //开启定时器
    private void startTimer(Long endTime) {
        //获取服务器时间
        long currentTime = MyDateUtils.getCurrentTimeMillis();
        // The remaining time is split treating the difference as seconds. For example, 3725 gives
        // hour 1, minute 62 - 60 = 2 and second 3725 - 3600 - 120 = 5.
        long times = endTime - currentTime;
        //截止时间
        long hour = times / (60 * 60);
        long minute = times / 60 - hour * 60;
        long second = times - hour * 60 * 60 - 60 * minute;
        // A positive remainder shows the submit button and runs the countdown. Zero or less turns
        // the accept button into a dimmed, unclickable timed-out label.
        if (times > 0) {
            llCommint.setVisibility(View.VISIBLE);
            tvAcceptTask.setVisibility(View.GONE);
            timerView.setTime(hour, minute, second);
            timerView.start();
        } else {
            tvAcceptTask.setText("已超时");
            tvAcceptTask.setAlpha(0.7f);
            tvAcceptTask.setOnClickListener(null);
            tvAcceptTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化 图片
     *
     * @param list
     */
    private void initImageRecycler(int type, List<String> list) {
        //创建九宫格
        if (type == 0) {
            // Index 0 fills the description grid and any other index fills the requirement grid.
            // Both use 12 spacing, show every image and report taps to this activity.
            nineGridTestLayoutDetials.setSpacing(12);
            nineGridTestLayoutDetials.setNineGridLayoutClick(this);
            nineGridTestLayoutDetials.setIsShowAll(true); // 是否全部显示图片
            nineGridTestLayoutDetials.setUrlList(list);
        } else {
            nineGridTestLayoutRequire.setSpacing(12);
            nineGridTestLayoutRequire.setNineGridLayoutClick(this);
            nineGridTestLayoutRequire.setIsShowAll(true); // 是否全部显示图片
            nineGridTestLayoutRequire.setUrlList(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish://退出
                finish();
                break;
            case R.id.rl_share://分享
                if (shareWeChat == null) {
                    shareWeChat = new ShareWeChat(TaskDetialActivity.this);
                }
                // Sharing needs a link containing "http". The logo bitmap, the logo's resource id
                // as a string, and the task title go with the link; otherwise a toast says the
                // item cannot be shared.
                if (!StringUtils.isEmpty(wxUrl) && wxUrl.contains("http")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                    ImageView imageView = new ImageView(this);
                    shareWeChat.shareShop(4, wxUrl, String.valueOf(R.drawable.share_logo), bitmap, taskTitle, imageView);
                } else {
                    T.showShort("该商品不可以分享！");
                }
                break;
            case R.id.ll_commint: //提交
                // Passes the whole detail bean and task_id to the submit screen. Request code 1 is
                // matched in onActivityResult.
                Intent intent = new Intent(this, CommintActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", beanData);
                bundle.putString("task_id", task_id);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_accept_task: //接受任务
                // The accept dialog is created once and reports confirmation through
                // publickDilaogCLick, which sends the accept request.
                if (suggestDailog == null) {
                    suggestDailog = new PublickSuggestDailog(TaskDetialActivity.this);
                    suggestDailog.setRequestAdListener(TaskDetialActivity.this);
                }
                suggestDailog.showBargainDialog(6, overtime);
                break;
            case R.id.ll_comment: //点评论
                // Resets the reply target to a top-level comment on the task before opening the
                // input popup. pullCommentMethord then sends type 1 with an empty commentId.
                type = 1;
                dialogPraise = false;
                commentId = "";
                if (commentPopupWindow == null) {
                    commentPopupWindow = new CommentPopupWindow(this);
                }
                commentPopupWindow.showCommentDialog(rootView);
                commentPopupWindow.setPullCommentPopupListener(this);
                break;
            case R.id.ll_chat: //聊天
                // Chat is tried only for tasks whose type is not "1", and it starts with a friend
                // request to the owner.
                if (!typeCode.equals("1")) {
                    addFriend(uid);
                }
                break;
            case R.id.iv_friend: //关注
                // Follow toggling is left to the server. setConcernResult reloads the page with
                // the new state.
                mPresenter.requestConcern(TaskDetialActivity.this, uid);
                break;
            case R.id.iv_head: //详情
                Intent intent1 = new Intent(this, UserDetialsActivity.class);
                intent1.putExtra("uid", uid);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the follow state to a toast, and opens a one-to-one chat only when isConcern is "3". A
     * null state does nothing.
     */
    private void chatViewClick() {
        if (isConcern != null) {
            if (isConcern.equals("0")) {
                T.showShort("互相关注后才可聊天");
            } else if (isConcern.equals("1")) {
                T.showShort("对方暂未关注你");
            } else if (isConcern.equals("2")) {
                T.showShort("关注好友后才可以私信");
            } else if (isConcern.equals("3")) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(uid);
                chatInfo.setChatName(nickname);
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        }
    }

    /**
     * 图片详情
     *
     * @param position
     * @param url
     * @param urlList
     * @param itemPosition
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // position is the index of the tapped image, so the zoom view opens on that picture within
        // the full list.
        ImageZoom.show(TaskDetialActivity.this, position, urlList);
    }

    @Override
    public void setOnLinkItemClick(int position) {

    }

    /**
     * 评论窗口 打开功能
     *
     * @param str
     * @param popupWindow
     */
    @Override
    public void pullCommentMethord(String str, PopupWindow popupWindow) {
        // The popup is kept so setCommentResult can close it after success. commentId is sent as
        // both parent and target id, and type is whatever the last click handler set.
        editWindow = popupWindow;
        mPresenter.requestComment(this, task_id, type, str, commentId, commentId);
    }

    /**
     * 接受该任务
     */
    @Override
    public void publickDilaogCLick() {
        mPresenter.requestAccetpTask(this, task_id);
    }

    /**
     * 评论详情
     *
     * @param position
     * @param jsonRecyclerBean
     */
    @Override
    public void setOnItemClickListener(int position, JsonBeanRecycler jsonRecyclerBean, String commentId) {
        // A row tap switches to reply mode and targets that row's comment. Rows with zero replies
        // open the plain input popup; other rows open the reply dialog and fetch its replies.
        type = 2;
        dialogPraise = false;
        String commentSize = jsonBeanList.get(position).getReplyCount();
        this.commentId = jsonBeanList.get(position).getId();
        // A null or empty reply count opens nothing.
        if (commentSize != null && !StringUtils.isEmpty(commentSize)) {
            if (commentSize.equals("0")) {
                //调用评论组件
                if (commentPopupWindow == null) {
                    commentPopupWindow = new CommentPopupWindow(this);
                }
                commentPopupWindow.showCommentDialog(rootView);
                commentPopupWindow.setPullCommentPopupListener(this);
            } else {
                if (commentDialog == null) {
                    commentDialog = new TaskCmtDialog(this);
                }
                // The dialog is given the row model and position so setCommentListResult can write
                // the reply count and like state back into that row.
                commentDialog.setRecyclerBean(jsonRecyclerBean);
                commentDialog.setRecyclerPosition(position);
                commentDialog.setPullCommentListener(this);
                commentDialog.showCommentDialog(position, jsonRecyclerBean);
                mPresenter.requestCommentList(this, this.commentId, commentPage, true);
            }
        }
    }

    /**
     * 点赞
     *
     * @param position        position
     * @param isThumbUp       是否点赞
     * @param thumbUp         赞数量
     * @param jsonBeanRecycler 点赞
     */
    @Override
    public void setOnPraiseClickListener(int position, String isThumbUp, String thumbUp, JsonBeanRecycler jsonBeanRecycler) {
        // These values are kept because setLikeResult needs them to update the same row once the
        // server answers.
        this.isThumbUp = isThumbUp;
        this.thumbUp = thumbUp;
        this.jsonBeanRecycler = jsonBeanRecycler;
        this.position = position;
        dialogPraise = false;
        commentId = jsonBeanList.get(position).getId();
        mPresenter.requestLike(TaskDetialActivity.this, commentId);
    }

    @Override
    public void setOnUserDetialClick(int position) {
        // Uses the comment author's uid, not the task owner's uid field.
        String uid = jsonBeanList.get(position).getUid();
        Intent intent = new Intent(this, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, so setRecyclerData clears the merged list before adding the
        // reply.
        page = 1;
        mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page);

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The counter is raised before the request. setRecyclerData lowers it again if the page
        // comes back empty.
        page++;
        mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page);
    }

    @Override
    public void onInternetError() {
        stopRefresh();
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        stopRefresh();
    }

    /**
     * Ends both refresh and load-more on the page and, if it has been registered, on the reply
     * dialog. It is called from every result and error path that ends a load.
     */
    private void stopRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (dialogRefreshLayout != null) {
            dialogRefreshLayout.setRefreshing(false);
            dialogRefreshLayout.setLoadingMore(false);
        }
    }

    /**
     * 弹窗回复
     *
     * @param content
     * @param popupWindow
     */
    @Override
    public void pullDialogComment(String content, PopupWindow popupWindow) {
        // Marks the action as coming from the dialog, so setCommentResult reloads the reply list
        // instead of the task. The current commentId is used as both parent and target.
        dialogPraise = true;
        editWindow = popupWindow;
        mPresenter.requestComment(TaskDetialActivity.this, task_id, type, content, commentId, commentId);
    }

    /**
     * 弹窗回复
     *
     * @param content
     * @param popupWindow
     */
    @Override
    public void pullDialogParentComment(String content, String parentId, String comentId, PopupWindow popupWindow) {
        // Forces reply mode and sends the parent and target ids chosen in the dialog, which can
        // differ when replying to a nested reply.
        dialogPraise = true;
        type = 2;
        editWindow = popupWindow;
        mPresenter.requestComment(TaskDetialActivity.this, task_id, type, content, parentId, comentId);
    }

    /**
     * 评论详情列表
     *
     * @param page
     * @param refreshLayout
     */
    @Override
    public void refreshCommentList(int page, SwipeToLoadLayout refreshLayout) {
        // The dialog's layout is kept in its own field, so stopRefresh stops the dialog's
        // spinner as well as this page's.
        dialogRefreshLayout = refreshLayout;
        // Uses the page number supplied by the dialog rather than commentPage.
        mPresenter.requestCommentList(TaskDetialActivity.this, commentId, page, false);
    }

    /**
     * 弹窗消息列表的点赞
     */
    @Override
    public void pullDialogPraiseClickListener(String commenId) {
        // Likes the id the dialog passes in, which may be a nested reply, and then reloads the
        // reply list through setLikeResult.
        dialogPraise = true;
        mPresenter.requestLike(this, commenId);
    }

    /**
     * 评论弹窗中的点赞
     */
    @Override
    public void pullPraiseClickListener() {
        // Likes the currently selected comment, with the same dialog-style reload afterwards.
        dialogPraise = true;
        mPresenter.requestLike(this, commentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a submit result (request 1, result 2) reloads the task. isRequst is cleared first
        // so the header is filled again from the new details.
        if (requestCode == 1 && resultCode == 2) {
            page = 1;
            isRequst = false;
            mPresenter.requestTaskDetail(TaskDetialActivity.this, task_id, page);
        }
    }

    /**
     * Runs on the main thread. It applies a DiffUtil result to the comment adapter and then makes
     * mNewDatas the bound list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == H_CODE_UPDATE) {
                //通过DiffUtil比较结果更新Adapter
                ((DiffUtil.DiffResult) msg.obj).dispatchUpdatesTo(taskDetialsAdapter);
                // The diff is dispatched before the swap, so the adapter's change notices are sent
                // before setDatas points it at the new list.
                jsonBeanList = mNewDatas;
                taskDetialsAdapter.setDatas(jsonBeanList);
            }
        }
    };
    /**
     * Message code that the Handler treats as a DiffUtil update.
     */
    private static final int H_CODE_UPDATE = 1;



}
