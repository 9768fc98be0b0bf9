/*
 * Shows a paged, searchable list of users with pull-to-refresh and load-more, driven by
 * MyCollectPresenter. Each result page is appended to listBeanList (page 1 replaces it) and then
 * copied into jsonList, the list MyCollectAdapter displays. Tapping a row sends an IM friend
 * request and opens a one-to-one chat on success. Tapping the head opens a user details screen,
 * and tapping the collect icon toggles a follow and reloads from page 1. page, keywords and uid
 * are shared by every request path, and errors roll back a failed load-more page.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.adapter.MyCollectAdapter;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.bean.CollectListBean;
import io.dcloud.H5A9C1555.code.news.demo.chat.ChatActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseMvpFragment<MyCollectPresenter, MyCollectModel> implements MyCollectContract.View, OnRefreshListener, OnLoadMoreListener, MyCollectAdapter.ClickReceiveInterFace {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    /**
     * The root view, inflated once in onCreateView and handed back by initView.
     */
    private View view;
    private MyCollectAdapter myCollectAdapter;
    /**
     * The rows shown by the adapter; setJsonBeanData rebuilds it from listBeanList.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Stays null until the search box changes, so the first load sends null keywords.
     */
    private String keywords;
    /**
     * The 1-based page of the latest request: page 1 replaces the list and higher pages append to
     * it.
     */
    private int page = 1;
    /**
     * Read from SPUtils in loadData; any request made before then sends 0.
     */
    private int uid;
    /**
     * Every row received since the last page-1 response, in arrival order.
     */
    private List<CollectListBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated from the application context with no parent. ButterKnife then
        // binds the fields before initRecyclerView reads them.
        view = View.inflate(Utils.getContext(), R.layout.release_task_fragment, null);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /**
     * Wires the adapter, the layout manager, the refresh and load-more listeners and the search
     * box. It must run after ButterKnife binding because it uses the bound views.
     */
    private void initRecyclerView() {
        txShow.setText("暂无关注任何人");
        ivNo.setImageResource(R.drawable.fans_icon);
        myCollectAdapter = new MyCollectAdapter(jsonList, activity);
        recyclerView.setAdapter(myCollectAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL); // 设置 recyclerview 布局方式为竖直方向
        recyclerView.setLayoutManager(manager);
        myCollectAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        rlSearch.setVisibility(View.VISIBLE);
        edName.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts at page 1 with the trimmed text and no loading
                // indicator. Fast typing sends several requests, and each page-1 response replaces
                // the list.
                keywords = edName.getText().toString().trim();
                page = 1;
                mPresenter.requestMyCollect(activity, page, String.valueOf(uid),keywords,false);
            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the text listener above, so page 1 reloads with an
                // empty keyword.
                edName.setText("");
            }
        });
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        uid = SPUtils.getInstance().getUserId();
        // The first load uses the current page and keywords with the loading indicator on.
        mPresenter.requestMyCollect(activity, page, String.valueOf(uid), keywords,true);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onDestroyView runs without onCreateView having
        // bound the views.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestMyCollect(activity, page, String.valueOf(uid), keywords,true);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request and lowered again if the load-more request fails.
        page++;
        mPresenter.requestMyCollect(activity, page, String.valueOf(uid), keywords,true);
    }

    @Override
    public void setOnUserDetailsClick(int position) {
        String otherUid = jsonList.get(position).getOtherUid();
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", otherUid);
        startActivity(intent);
    }

    @Override
    public void setOnCollcetClick(int position) {
        // The position indexes jsonList, so the row must still be there when it is tapped.
        String otherUid = jsonList.get(position).getOtherUid();
        mPresenter.requestConcern(activity,otherUid);
    }

    @Override
    public void setOnItemCLick(int position) {
        // Item taps go to addFriend, which opens the chat only after the friend request succeeds
        // or the friend already exists.
        String nickname = jsonList.get(position).getNickname();
        addFriend(jsonList.get(position).getOtherUid(),nickname);
    }

    public void addFriend(String id,String nickName) {
        // An empty or null user id skips the request and gives no feedback.
        if(TextUtils.isEmpty(id)){
            return;
        }
        TIMFriendRequest request = new TIMFriendRequest(id);
        request.setAddWording("添加我为好友吧");
        request.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // Code 30003 gets its own toast; any other error shows the code and the
                // description.
                if (code == 30003) {
                    ToastUtil.toastShortMessage("请求的用户帐号不存在。");
                } else {
                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                }
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                XLog.i("addFriend success result = " + result.toString());
                // Result code 0 opens the chat directly. 30001 opens it only when the info string
                // is Err_SNS_FriendAdd_Friend_Exist and otherwise shows a toast. The other listed
                // codes each show a fixed toast, and any unlisted code shows the code and info in
                // a long toast.
                switch (result.getResultCode()) {
                    case 0:
                        startChatActivity(id,nickName);
                        break;
                    case 30001:
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            startChatActivity(id,nickName);
                        } else {
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        }
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
            }
        });
    }

    /**
     * Builds a one-to-one ChatInfo for id, named chatName, and passes it to ChatActivity under the
     * extra "chatInfo".
     */
    private void startChatActivity(String id,String chatName) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(id);
        info.setChatName(chatName);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        startActivity(intent);
    }

    @Override
    public void onInternetError() {
        // The rollback must come before stopRefresh, because stopRefresh clears the loading-more
        // flag that undoLoadMorePage checks.
        undoLoadMorePage();
        stopRefresh();
    }

    @Override
    public void onRequestError(String message) {
        T.showShort(message);
        undoLoadMorePage();
        stopRefresh();
    }

    private void undoLoadMorePage() {
        // Example: onLoadMore moved page from 2 to 3 and the request failed, so page goes back to
        // 2 and the next load-more asks for page 3 again. A failed refresh leaves page at 1.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
    }

    private void stopRefresh() {
        // The null check covers responses that arrive after unbind has cleared the bound views.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void myCollectResult(CollectListBean bean) {
        // The indicators stop first, so they end even when data or its list is null; then the list
        // is updated and the empty view is rechecked.
        stopRefresh();
        CollectListBean.DataBean data = bean.getData();
        if(data != null) {
            List<CollectListBean.DataBean.ListBean> list = data.getList();
            if(list != null) {
                // Example: with 10 rows on screen, page 2 brings 5 more and 15 rows show. A page-1
                // response of 3 rows leaves just those 3.
                if(page == 1) {
                    listBeanList.clear();
                }
                listBeanList.addAll(list);
                setJsonBeanData();
            }
        }

        // rlNoComment is null after the view is unbound, so a late response then updates only the
        // lists.
        if (rlNoComment != null) {

            if (listBeanList.size() == 0) {
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setConcernResult(ConcernBean.DataBean bean) {
        // Reloads from page 1 after a follow toggle.
        page = 1;
        mPresenter.requestMyCollect(activity, page, String.valueOf(uid), keywords,true);
    }

    private void setJsonBeanData() {
        // Rebuilds every row from listBeanList rather than appending, so jsonList matches it index
        // for index before the adapter is notified.
        jsonList.clear();
        for(int i = 0;i < listBeanList.size();i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());
            jsonBeanRecycler.setImageUrl(listBeanList.get(i).getHeadimgurl());
            jsonBeanRecycler.setNickName(listBeanList.get(i).getNickname());
            jsonBeanRecycler.setConcern(listBeanList.get(i).getConcern_type());
            jsonBeanRecycler.setOtherUid(listBeanList.get(i).getOther_uid());
            jsonBeanRecycler.setSignature(listBeanList.get(i).getSignature());
            jsonList.add(jsonBeanRecycler);
        }
        myCollectAdapter.notifyDataSetChanged();
    }

}
