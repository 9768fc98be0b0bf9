/*
 * Shows the user's posted questions as a paged list with pull-to-refresh and load-more. A page
 * number goes through the presenter, and a successful reply lands in setReleaseResult. That method
 * merges the page into listBeanList, rebuilds jsonList from it and tells the adapter to redraw.
 * Refresh resets the page to 1 and load-more advances it, while both error paths undo a failed
 * advance. Adapter clicks read jsonList by position to open detail screens.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.release;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.mine.qestion.adapter.QsReleaseAdapter;
import io.dcloud.H5A9C1555.code.mine.qestion.bean.ReleaseBean;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QsReleaseTaskFragment extends BaseMvpFragment<QsReleaseTaskPresenter, QsReleaseTaskModel> implements QsReleaseTaskContract.View, QsReleaseAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;
    private View view;
    /**
     * Page last requested: starts at 1, set to 1 by refresh, raised by load-more and lowered again
     * when that load fails.
     */
    private int page = 1;
    private Unbinder unbinder;
    private QsReleaseAdapter qsReleaseAdapter;
    /**
     * Rows given to the adapter; rebuilt from listBeanList on each change and indexed by position
     * in the click handlers.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    /**
     * Every item fetched so far across pages, in arrival order.
     */
    private List<ReleaseBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(Utils.getContext(), R.layout.release_task_fragment, null);
        super.onCreate(savedInstanceState);
        // Binding happens before initRecyclerView because that method uses the bound fields; the
        // same inflated view is returned later by initView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /**
     * Gives the adapter jsonList before any data arrives, then registers this fragment for row
     * clicks and for the refresh and load-more gestures.
     */
    private void initRecyclerView() {
        txShow.setText("暂无发布问答");
        qsReleaseAdapter = new QsReleaseAdapter(jsonList, activity, 1);
        recyclerView.setAdapter(qsReleaseAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        qsReleaseAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Asks for whatever page currently holds, which is 1 until a gesture changes it.
        mPresenter.requestQueestion(activity, page);
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are null, which is why stopRefresh and
        // setReleaseResult check them when a reply arrives after the view is gone.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // 停止刷新
    private void stopRefresh() {
        // Both flags are cleared because the caller does not know whether a refresh or a load-more
        // started the request.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onInternetError() {
        // Only a failed load-more rolls the page back, and the page > 1 guard keeps it from
        // dropping below 1. For example, a failed request for page 3 sets page to 2, so the next
        // onLoadMore asks for page 3 again. A failed refresh leaves page at 1.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        // Same rollback as onInternetError, after showing the server's message.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    @Override
    public void setReleaseResult(ReleaseBean.DataBean data) {
        // Stops both indicators first, so the gesture ends whatever the page holds.
        stopRefresh();
        List<ReleaseBean.DataBean.ListBean> list = data.getList();
        // A missing or empty later page leaves the shown list unchanged. For example, loading more
        // past the last page keeps the earlier items. An empty page 1 clears the list.
        if (page == 1 && (null == list || list.isEmpty())) {
            listBeanList.clear();
            setJsonBeanData();
        }
        if (null != list && !list.isEmpty()) {
            // A non-empty first page replaces everything, as after a refresh; later pages are
            // appended.
            if (page == 1) {
                listBeanList.clear();
            }
            listBeanList.addAll(list);
            if (listBeanList.size() != 0) {
                setJsonBeanData();
            }
        }
        // Visibility follows the merged list, not the page just received: an empty page 2 on top
        // of ten items keeps the empty-state layout hidden.
        if (rlNoComment != null) {
            if (listBeanList.size() == 0) {
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies every merged item into a new row object in the same order, so a position in jsonList
     * matches the same position in listBeanList. The list is cleared and refilled rather than
     * reassigned, then the adapter is told to redraw everything.
     */
    private void setJsonBeanData() {
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(listBeanList.get(i).getId());
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());
            jsonBeanRecycler.setStringList(listBeanList.get(i).getImages());
            jsonBeanRecycler.setImageUrl(listBeanList.get(i).getHeadimgurl());
            jsonBeanRecycler.setContent(listBeanList.get(i).getTitle());
            jsonBeanRecycler.setUnitPrice(listBeanList.get(i).getEach_reward());
            jsonBeanRecycler.setStatus(listBeanList.get(i).getStatus());
            jsonBeanRecycler.setHasImages(listBeanList.get(i).getHas_images());
            jsonList.add(jsonBeanRecycler);
        }
        qsReleaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes setReleaseResult treat the reply as page 1 and
        // replace the list.
        page = 1;
        mPresenter.requestQueestion(activity, page);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the reply is appended; the error handlers lower it again if
        // the request fails.
        page++;
        mPresenter.requestQueestion(activity, page);
    }

    @Override
    public void setOnLookDetails(int position) {
        Intent intent = new Intent();
        // The position indexes jsonList, whose order matches listBeanList.
        intent.putExtra("id", jsonList.get(position).getId());
        intent.setClass(activity, DetialsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setOnAppealClick(int position) {
        // The position is not used.
        startChatActivity();
    }

    @Override
    public void setOnUserDetailClick(int position) {
        String uid = jsonList.get(position).getUid();
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }
}
