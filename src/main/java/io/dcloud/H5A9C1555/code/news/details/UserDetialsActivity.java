/*
 * Shows another user's profile page: a collapsing header with avatar, name, signature, counts and
 * follow state, above a paged list of that user's posts (red packets, answers and tasks). initData
 * reads the uid from the intent, and initRecyclerView wires the adapter and asks the presenter for
 * page 1. The presenter answers through setUserDetailsRsult, which fills the header, merges the
 * page into listBeanList and rebuilds jsonList, the list the adapter displays. Pull-to-refresh
 * resets page to 1, load-more increments it, and the error callbacks undo a failed increment. The
 * chat button sends a Tencent IM friend request and opens a one-to-one chat when the request
 * succeeds or the two users are already friends.
 */
package io.dcloud.H5A9C1555.code.news.details;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.news.demo.chat.ChatActivity;
import io.dcloud.H5A9C1555.code.news.details.adapter.UserDetailsAdapter;
import io.dcloud.H5A9C1555.code.news.details.bean.UserDetailsBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.IMLogin;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own view contract, app bar offset listener, click listener, refresh and load-more
 * listener, and list item click receiver, so every callback reads and writes the same page and
 * list fields below.
 */
public class UserDetialsActivity extends BaseMvpActivity<UserDetialsPresenter, UserDetailsModel> implements UserDetialsConstract.View, AppBarLayout.OnOffsetChangedListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, UserDetailsAdapter.ClickReceiveInterFace {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.iv_Bg_avatar)
    ImageView ivBgAvatar;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_conllect)
    LinearLayout llConllect;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tv_conllect)
    TextView tvConllect;
    /**
     * Built once in initRecyclerView around jsonList; rows only change when jsonList is edited and
     * notifyDataSetChanged is called.
     */
    private UserDetailsAdapter detailsAdapter;
    /**
     * 1-based page number sent with every details request; onRefresh resets it, onLoadMore raises
     * it, rollBackPage lowers it.
     */
    private int page = 1;
    private String uid;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    /**
     * Raw posts from every page loaded so far; page 1 replaces the contents and later pages are
     * appended.
     */
    private List<UserDetailsBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    private String headimgurl;
    private String nickname;
    /**
     * Becomes true only after a non-null avatar URL has been loaded, so the avatar images are set
     * up at most once.
     */
    private boolean isUserDetail = false;
    /**
     * Holds at most the one avatar URL, for the zoom viewer opened at index 0.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; pull-to-refresh is only allowed
        // then, so a downward drag on a collapsed header scrolls the header instead of refreshing.
        if (verticalOffset == 0) {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setOnRefreshListener(this);
        } else {
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setOnRefreshListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause so the offset listener is registered only while the
        // activity is in the foreground.
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // May be null if the caller gave no "uid" extra; addFriend returns early on an empty id,
        // but the details request is still sent with it.
        uid = intent.getStringExtra("uid");
        XLog.i("用户id：" + uid);
        initRecyclerView();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
    }

    private void initRecyclerView() {
        detailsAdapter = new UserDetailsAdapter(jsonList, this);
        detailsAdapter.setClickInterFace(this);
        recyclerView.setAdapter(detailsAdapter);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutmanager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Loads the first page as soon as the adapter and listeners are set, so results arriving
        // later already have a list to fill.
        mPresenter.requestMyDetails(this, uid, page);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.user_detials_activity;
    }

    @Override
    public void onClick(View v) {
        // The avatar, chat and follow cases only fire after setUserDetailsRsult has attached this
        // listener to those views.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_user_avatar:
                ImageZoom.show(this, 0, urlList);
                break;
            case R.id.ll_chat:
                addFriend(uid);
                break;
            case R.id.ll_conllect:
                mPresenter.requestConcern(this, uid);
                break;
        }

    }

    /**
     * Sends a friend request through the IM SDK. On failure, code 6014 calls IMLogin.initPendency
     * with this activity and 1, code 30003 shows a "user does not exist" toast, and any other code
     * is shown raw; every error is also logged.
     */
    public void addFriend(String identify) {
        if (TextUtils.isEmpty(identify)) {
            return;
        }
        TIMFriendRequest req = new TIMFriendRequest(identify);
        req.setAddWording("添加我为好友吧"); //设置好友验证信息
        req.setAddSource("android");  //设置申请好友渠道

        TIMFriendshipManager.getInstance().addFriend(req, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                if (code == 6014)
                {
                   IMLogin.getInstance().initPendency(UserDetialsActivity.this,1);
                } else if (code == 30003) {
                    ToastUtil.toastShortMessage("请求的用户帐号不存在。");
                } else {
                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                }
                XLog.e("addFriend err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(final TIMFriendResult result) {
                XLog.i("addFriend success result = " + result.toString());
                // Code 0 opens the chat. Code 30001 opens it only when the info string says the
                // users are already friends; otherwise it falls through to the 30010 branch and
                // shows the friend-limit toast. Any code not listed is shown in a long toast with
                // its info.
                switch (result.getResultCode()) {
                    case 0:
                        startIMChatActivity();
                        break;
                    case 30001:
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            startIMChatActivity();
                            break;
                        }
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
            }
        });
    }

    /**
     * Builds a C2C ChatInfo for the profile uid, using the nickname from the last details response
     * as the title; that nickname is null if no response has arrived yet.
     */
    private void startIMChatActivity() {
        // 单聊
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(uid);
        chatInfo.setChatName(nickname);

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    @Override
    public void setConcernResult(ConcernBean.DataBean result) {

        // Re-requests the profile with the current page so the counts and follow text match the
        // new state; that response goes through setUserDetailsRsult again.
        mPresenter.requestMyDetails(this, uid, page);
        String concern_type = result.getConcern_type();

        // "0" shows red "关注Ta" and "1" shows grey "已关注Ta"; "2" and "3" only turn the text grey,
        // and their label comes from the refetch above.
        if (concern_type.equals("0")) {
            //关注Ta
            tvConllect.setText("关注Ta");
            tvConllect.setTextColor(getResources().getColor(R.color.E01212));
        } else if (concern_type.equals("1")) {
            //已关注Ta
            tvConllect.setText("已关注Ta");
            tvConllect.setTextColor(getResources().getColor(R.color.color_text_6));
        } else if (concern_type.equals("2")) {
            tvConllect.setTextColor(getResources().getColor(R.color.color_text_6));
            //已关注我
        } else if (concern_type.equals("3")) {
            tvConllect.setTextColor(getResources().getColor(R.color.color_text_6));
        }

    }

    @Override
    public void setUserDetailsRsult(UserDetailsBean result) {

        // When data is null, none of the header, list or refresh indicators change.
        UserDetailsBean.DataBean data = result.getData();
        if (data != null) {
            nickname = data.getNickname();
            if (nickname!=null) {
                tvName.setText(nickname);
            }
            coordinator.setVisibility(View.VISIBLE);
            //如果没获取过
            if (!isUserDetail) {
                //头像
                headimgurl = data.getHeadimgurl();
                // isUserDetail stays false when the URL is null, so a later response can still
                // load the avatar.
                if (headimgurl != null) {
                    urlList.clear();
                    urlList.add(headimgurl);
                    ivUserAvatar.setOnClickListener(this);
                    GlideUtils.intoCircle(this, headimgurl, ivUserAvatar);
                    GlideUtils.intoDefault(this, headimgurl, ivBgAvatar);
                    isUserDetail = true;
                }
            }

            //个性签名
            String signature = data.getSignature();
            if (signature != null) {
                // The signature row keeps its layout text unless a non-empty signature arrives.
                if (!StringUtils.isEmpty(signature))
                    tvSignature.setText("个性签名：" + signature);
            }
            //关注数
            String my_follower = data.getMy_follower();
            // Counts arrive as strings and are shown as given; my_follower goes to tvAttention and
            // my_focus goes to tvFans.
            if (my_follower != null) {
                tvAttention.setText(my_follower);
            }
            //粉丝数
            String my_focus = data.getMy_focus();
            if (my_focus != null) {
                tvFans.setText(my_focus);
            }

            String gender = data.getGender();
            if (gender != null) {
                // "1" selects the boy icon; any other non-null value, "0" for example, selects the
                // girl icon.
                if (gender.equals("1")) {
                    ivGender.setImageResource(R.drawable.home_qs_boy);
                } else {
                    ivGender.setImageResource(R.drawable.home_qs_girl);
                }
            }
            // This local shadows the uid field, so the id used for requests and chat is never
            // changed here.
            String uid = data.getUid();
            if (uid != null) {
                tvUid.setText(uid);
            }
            String isMyfelf = data.getIsMyfelf();
            // "1" marks the viewer's own profile: the chat and follow listeners are removed and
            // the button row is hidden. Any other value reattaches both listeners.
            if (isMyfelf.equals("1")) {
                llChat.setOnClickListener(null);
                llConllect.setOnClickListener(null);
                llButton.setAlpha(0.3f);
                llButton.setVisibility(View.GONE);
            } else {
                llButton.setAlpha(1.0f);
                llConllect.setOnClickListener(this);
                llChat.setOnClickListener(this);
            }
            String concern_type = data.getConcern_type();

            // Maps the four follow states to labels; any other value leaves the previous label in
            // place.
            if (concern_type.equals("0")) {
                //关注Ta
                tvConllect.setText("关注Ta");
            } else if (concern_type.equals("1")) {
                //已关注Ta
                tvConllect.setText("已关注Ta");
            } else if (concern_type.equals("2")) {
                //已关注我
                tvConllect.setText("已关注我");
            } else if (concern_type.equals("3")) {
                //互相关注
                tvConllect.setText("互相关注");
            }


            // Ends the refresh and load-more animations before the list is processed, whatever the
            // list contains.
            stopRefresh();
            UserDetailsBean.DataBean data1 = result.getData();
            if (data1 != null) {
                List<UserDetailsBean.DataBean.ListBean> list = data1.getList();
                // Only an empty first page counts as "no posts": both gestures are disabled and
                // the empty view is shown. An empty later page, page 3 for example, takes the else
                // branch, which keeps load-more on and appends nothing.
                if (page == 1 && list!=null&&list.size() == 0) {
                    //没有任何动态
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    rlNoComment.setVisibility(View.VISIBLE);
                } else {
                    // Turns refresh back on even if the app bar is collapsed; the next
                    // onOffsetChanged call sets it again from the offset.
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    rlNoComment.setVisibility(View.GONE);
                }
                if (list != null) {
                    // A refresh replaces the accumulated list, while later pages add to it; two
                    // pages of 10 posts give 20 rows.
                    if (page == 1) {
                        listBeanList.clear();
                    }
                    listBeanList.addAll(list);
                    // Passes the profile owner's avatar, which every row uses as its image.
                    setJsonBeanData(headimgurl);
                }

            }

        }

    }

    /**
     * Rebuilds every row from listBeanList on each call instead of appending only the new page,
     * then redraws the whole adapter.
     */
    private void setJsonBeanData(String imageUrl) {
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(listBeanList.get(i).getId());
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());
            //红包id
            jsonBeanRecycler.setRedPcgId(listBeanList.get(i).getVia_id());
            //类型（1：抢红包，2：回答，3：任务）
            jsonBeanRecycler.setType(listBeanList.get(i).getType());
            jsonBeanRecycler.setCreatedTime(listBeanList.get(i).getCreated_at());
            jsonBeanRecycler.setRemainingMoney(listBeanList.get(i).getRemaining_money());
            jsonBeanRecycler.setRemain(listBeanList.get(i).getRemain());
            jsonBeanRecycler.setImageUrl(imageUrl);
            jsonBeanRecycler.setOpenNums(listBeanList.get(i).getOpened_numbers());
            jsonBeanRecycler.setRemarks(listBeanList.get(i).getRemarks());
            jsonBeanRecycler.setContent(listBeanList.get(i).getContents());
            jsonBeanRecycler.setEachReward(listBeanList.get(i).getEach_reward());
            jsonBeanRecycler.setAnswerNum(listBeanList.get(i).getAnswer_quantity());
            jsonBeanRecycler.setHeat(listBeanList.get(i).getView_quantity());
            jsonBeanRecycler.setStatus(listBeanList.get(i).getStatus());

            //任务的参数
            jsonBeanRecycler.setTaskContent(listBeanList.get(i).getTask_content());
            jsonBeanRecycler.setUnitPrice(listBeanList.get(i).getUnit_price());
            jsonBeanRecycler.setParticipationNum(listBeanList.get(i).getParticipation_num());
            jsonBeanRecycler.setBrowseNum(listBeanList.get(i).getBrowse_num());

            jsonBeanRecycler.setAddress(listBeanList.get(i).getAddress());
            jsonBeanRecycler.setThumbImgList(listBeanList.get(i).getThumb());
            jsonBeanRecycler.setStringList(listBeanList.get(i).getImages());

            jsonBeanRecycler.setTaskImgList(listBeanList.get(i).getTask_images());

            jsonBeanRecycler.setProvince(listBeanList.get(i).getProvince());
            jsonBeanRecycler.setCity(listBeanList.get(i).getCity());
            jsonList.add(jsonBeanRecycler);
        }
        detailsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onInternetError() {
        // rollBackPage must run before stopRefresh, because it checks isLoadingMore and
        // stopRefresh clears that flag.
        rollBackPage();
        stopRefresh();
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        rollBackPage();
        stopRefresh();
    }

    private void rollBackPage() {
        // Undoes the increment from onLoadMore only while a load-more is in progress, and never
        // goes below 1. If a load-more for page 3 fails, page drops back to 2, so the next pull
        // asks for page 3 again.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
    }

    private void stopRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The refresh result replaces the list, because page is 1 when it reaches
        // setUserDetailsRsult.
        mPresenter.requestMyDetails(this, uid, page);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so the response is appended; a failure lowers it
        // again through rollBackPage.
        page++;
        mPresenter.requestMyDetails(this, uid, page);
    }


    @Override
    public void setOnItemClick(int position, JsonBeanRecycler jsonBeanRecycler) {
        String type = jsonBeanRecycler.getType();
        String status = jsonBeanRecycler.getStatus();
        Intent intent;
        if (type != null) {
            // The id is read from jsonList at the clicked position, while the type and status come
            // from the bean passed in.
            String redPcgId = jsonList.get(position).getRedPcgId();
            intent = new Intent();
            if (type.equals("1")) {
                intent.setClass(this, RedPcktDtlActivity.class);
                intent.putExtra("activity",2);
                intent.putExtra("id", redPcgId);
                intent.putExtra("from_id", "have");
                intent.putExtra("type", "1");
                intent.putExtra("way", 2);
                startActivity(intent);
            } else if (type.equals("2")) {
                if (status.equals("0") || status.equals("5")) {
                    T.showShort("审核未通过,无法查看");
                } else {
                    intent.putExtra("id", redPcgId);
                    intent.setClass(this, DetialsActivity.class);
                    startActivity(intent);
                }
            } else if (type.equals("3")) {
                if (status.equals("0") || status.equals("5")) {
                    T.showShort("审核未通过,无法查看");
                } else {
                    intent.putExtra("task_id", redPcgId);
                    intent.setClass(this, TaskDetialActivity.class);
                    startActivity(intent);
                }
            }
        }
    }


}
