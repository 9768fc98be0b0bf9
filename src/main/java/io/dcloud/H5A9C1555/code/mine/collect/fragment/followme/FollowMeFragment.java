/*
 * Lists the users who follow the current user, with search, pull-to-refresh, load-more,
 * follow-back, profile and chat actions. Every list request goes through
 * mPresenter.requestFollowMe using the shared page and keywords fields. followMeResult appends
 * each returned page to listBeanList, clearing it on page 1, and setJsonBeanData rebuilds
 * jsonList, which FollowMeAdapter displays. Error callbacks step page back after a failed
 * load-more and stop the spinners. The item click sends a TIM friend request and opens a C2C chat
 * on success or when the user is already a friend.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.followme.adapter.FollowMeAdapter;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.adapter.MyCollectAdapter;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.bean.CollectListBean;
import io.dcloud.H5A9C1555.code.news.demo.chat.ChatActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowMeFragment extends BaseMvpFragment<FollowMePresenter,FollowMeModel> implements FollowMeContract.View, OnRefreshListener, OnLoadMoreListener, MyCollectAdapter.ClickReceiveInterFace,FollowMeAdapter.ClickReceiveInterFace {
    private View view;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Unbinder unbinder;
    private FollowMeAdapter followMeAdapter;
    private String uid;
    private String keywords;

    /**
     * Backing list of FollowMeAdapter (the same instance is passed in), so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * 1-based page index shared by all requests. Refresh, search and follow reset it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Raw server rows gathered across pages; jsonList is derived from this list.
     */
    private List<CollectListBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.view = View.inflate(Utils.getContext(), R.layout.release_task_fragment, null);
        super.onCreate(savedInstanceState);
        // Binding must come before initRecyclerView, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, this.view);
        initRecyclerView();

        return view;
    }


    private void initRecyclerView() {
        txShow.setText("暂无任何粉丝");
        ivNo.setImageResource(R.drawable.fans_icon);
        followMeAdapter = new FollowMeAdapter(jsonList, activity);
        recyclerView.setAdapter(followMeAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        followMeAdapter.setClickInterFace(this);


        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        rlSearch.setVisibility(View.VISIBLE);
        // Each text change resets to page 1 and requests with isLoading false, so typing uses the
        // model's no-loading path.
        edName.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String typedKeywords = edName.getText().toString().trim();
                keywords = typedKeywords;
                page = 1;
                mPresenter.requestFollowMe(activity, uid, page, typedKeywords, false);

            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which reloads page 1 with empty keywords.
                edName.setText("");
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        // uid is read here, so requests made before loadData send a null uid; keywords stays null
        // until text is typed.
        uid = String.valueOf(SPUtils.getInstance().getUserId());
        mPresenter.requestFollowMe(activity, uid, page, keywords, true);
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page; followMeResult then replaces the list instead of appending
        // to it.
        page = 1;
        mPresenter.requestFollowMe(activity, uid, page, keywords, true);


    }

    @Override
    public void onLoadMore() {
        // Advances before the request, for example from 2 to 3; if it fails, onInternetError or
        // onRequestError rolls it back to 2.
        page++;
        mPresenter.requestFollowMe(activity, uid, page, keywords, true);

    }

    @Override
    public void setOnUserDetailsClick(int position) {
        //        用户详情页
        String otherUid = jsonList.get(position).getOtherUid();
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", otherUid);
        startActivity(intent);


    }

    @Override
    public void setOnCollcetClick(int position) {

//        关注事件
        String otherUid = jsonList.get(position).getOtherUid();
        // Once the follow request succeeds, setConcernResult reloads from page 1.
        mPresenter.requestConcern(activity, otherUid);

    }

    @Override
    public void setOnItemCLick(int position) {
//        进入聊天界面
        String nickname = jsonList.get(position).getNickname();
        // The chat does not open here; it opens from addFriend's callback once TIM accepts or
        // reports an existing friendship.
        addFriend( jsonList.get(position).getOtherUid(), nickname);

    }


    /**
     * Sends a TIM friend request for id and reacts in the callback. An empty id returns without
     * any request, and nickName only labels the chat.
     */
    public void addFriend(String id, String nickName) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        TIMFriendRequest request = new TIMFriendRequest(id);
        request.setAddWording("添加我为好友吧");
        request.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // Every error is logged. One code shows an account-missing toast, and any other
                // shows the raw code and description.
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

                int resultCode = result.getResultCode();
                // The result code chooses the outcome: 0 opens the chat and the listed codes show
                // their own toasts.
                switch (resultCode) {
                    case 0:
                        startChatActivity(id, nickName);
                        break;
                        /**
                         * 30001	好友已存在（Err_SNS_FriendAdd_Friend_Exist）
                         * Demo 层处理方法：可以认为请求添加已经成功。
                         */
                    case 30001:
                        // Opens the chat only when the result info is the friend-exists string;
                        // otherwise it shows the friend-limit toast.
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            startChatActivity(id, nickName);
                        } else {
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        }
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
                    // Codes not listed show the code and info in a long toast.
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
            }
        });
    }


    /**
     * Builds a C2C ChatInfo keyed by the other user's id and passes it to ChatActivity under the
     * "chatInfo" extra.
     */
    private void startChatActivity(String id, String nickName) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(id);
        info.setChatName(nickName);

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        startActivity(intent);
    }

    @Override
    public void onInternetError() {
        //网络错误
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
stopRefresh();
    }

    @Override
    public void onRequestError(String message) {
        // Shows the server message first, then applies the same rollback and spinner reset as
        // onInternetError.
        io.dcloud.H5A9C1555.code.utils.T.showShort(message);
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    private void stopRefresh() {
        // Clears both spinners, since either refresh or load-more may be running; it does nothing
        // once the views are unbound.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void setConcernResult(ConcernBean bean) {
        // The bean is ignored; the list reloads from page 1 with isLoading true so the follow
        // state shown for each row is fetched again.
        page = 1;
        mPresenter.requestFollowMe(activity, uid, page, keywords, true);

    }

    @Override
    public void followMeResult(CollectListBean bean) {
        // Spinners stop before the null check. A null rlNoComment means the views were unbound
        // after onDestroyView, so the result is dropped.
        stopRefresh();
        if (rlNoComment == null) {
            return;
        }
        CollectListBean.DataBean data = bean.getData();
        if (data != null) {
            List<CollectListBean.DataBean.ListBean> list = data.getList();
            if (list != null) {
                // An empty page clears the list and shows the empty state only on page 1. An empty
                // later page leaves the list and page as they are, so after an empty page 4, the
                // next load-more asks for page 5.
                if (list.size() == 0) {
                    if (page == 1) {
                        jsonList.clear();
                        followMeAdapter.notifyDataSetChanged();
                        rlNoComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNoComment.setVisibility(View.GONE);

                    // Page 1 replaces the gathered rows and later pages append to them.
                    if (page == 1) {
                        listBeanList.clear();
                    }
                    listBeanList.addAll(list);
                    setJsonBeanData();
                }

            }

        }
    }

    /**
     * Rebuilds all of jsonList from listBeanList on every page, so the work grows with the number
     * of rows loaded.
     */
    private void setJsonBeanData() {
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());
            jsonBeanRecycler.setImageUrl(listBeanList.get(i).getHeadimgurl());
            jsonBeanRecycler.setNickName(listBeanList.get(i).getNickname());
            jsonBeanRecycler.setConcern(listBeanList.get(i).getConcern_type());
            // The row's uid fills both uid and otherUid; the click handlers read otherUid.
            jsonBeanRecycler.setOtherUid(listBeanList.get(i).getUid());

            jsonBeanRecycler.setSignature(listBeanList.get(i).getSignature());
            jsonList.add(jsonBeanRecycler);
        }
        followMeAdapter.notifyDataSetChanged();
    }
}
