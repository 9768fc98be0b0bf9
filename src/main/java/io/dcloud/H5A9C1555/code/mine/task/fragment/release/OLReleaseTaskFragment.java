/*
 * Shows the user's published tasks in a paged list with pull-to-refresh and load-more. The page
 * counter is shared state. Refresh resets it to 1, load-more raises it before asking the
 * presenter, and a failed load-more steps it back so a retry asks for the same page. Results come
 * back through setMyTaskResult, which replaces or appends to the server rows and then rebuilds the
 * adapter's row list from them. Row clicks read ids from that rebuilt list and open the detail,
 * audit and user screens.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.release;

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
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.mine.audit.AuditListActivity;
import io.dcloud.H5A9C1555.code.mine.task.fragment.adapter.OLReleaseAdapter;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.OLReleaseBean;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我发布的任务用
 */
public class OLReleaseTaskFragment extends BaseMvpFragment<OLReleaseTaskPresenter, OLReleaseTaskModel> implements OLReleaseTaskContract.View, OLReleaseAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {

    private View view;
    private Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private OLReleaseAdapter olReleaseAdapter;
    /**
     * These are the rows handed to the adapter. They are only ever cleared and refilled in place,
     * so the list object given to the adapter at construction is the one that gets updated.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    /**
     * Holds the server rows gathered over every page loaded so far; jsonList is rebuilt from
     * these.
     */
    private List<OLReleaseBean.DataBean> listBeanList = new ArrayList<>();
    /**
     * The 1-based number of the page last requested.
     */
    private int page = 1;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(Utils.getContext(), R.layout.release_task_fragment, null);
        super.onCreate(savedInstanceState);
        // Binding has to come before initRecyclerView, because that method uses the bound
        // recyclerView and swipeToLoadLayout.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {

        olReleaseAdapter = new OLReleaseAdapter(jsonList, activity);
        recyclerView.setAdapter(olReleaseAdapter);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The fragment itself handles the row clicks, refresh and load-more callbacks declared
        // below.
        olReleaseAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Sets the empty-state text before the first request, so it is in place if the list comes
        // back empty.
        txShow.setText("\u6682\u65e0\u53d1\u5e03\u4efb\u52a1");
        // Uses the current page, which is 1 unless a refresh or load-more has changed it.
        mPresenter.requestMyTask(activity, page);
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
    public void setMyTaskResult(OLReleaseBean olReleaseBean) {
        // Ends whichever spinner started this load before the list changes.
        stopRefresh();
        // getData() may be null. A null or empty later page leaves the shown rows as they were, so
        // it does not wipe the list; an empty page 1 clears them.
        List<OLReleaseBean.DataBean> data = olReleaseBean.getData();
        if (page == 1 && (data == null || data.isEmpty())) {
            listBeanList.clear();
            setJsonBeanData();
        }
        // Example: page 1 gave 10 rows and page 2 returns 10 more, so listBeanList grows to 20 and
        // all 20 rows are rebuilt. If page 1 returns 5 rows, the old rows are cleared first and 5
        // remain.
        if (data != null && !data.isEmpty()) {
            if (page == 1) {
                listBeanList.clear();
            }
            listBeanList.addAll(data);
            if (listBeanList.size() != 0) {
                setJsonBeanData();
            }
        }
        // rlNoComment is null once onDestroyView has unbound the views, so a response that arrives
        // late skips the empty-state toggle.
        if (rlNoComment != null) {
            if (listBeanList.size() == 0) {
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds every row rather than just the new ones, so each position in jsonList matches the
     * same position in listBeanList. The click handlers below rely on this by indexing jsonList.
     */
    private void setJsonBeanData() {
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(listBeanList.get(i).getId());//任务Id
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());//用户ID
            jsonBeanRecycler.setImageUrl(listBeanList.get(i).getHeadimgurl());//imgurl
            jsonBeanRecycler.setContent(listBeanList.get(i).getTask_content());//任务内容
            jsonBeanRecycler.setUnitPrice(listBeanList.get(i).getUnit_price());//金额
            jsonBeanRecycler.setStatus(listBeanList.get(i).getStatus());
            jsonBeanRecycler.setStringList(listBeanList.get(i).getTask_images());
            jsonList.add(jsonBeanRecycler);
        }
        // Uses a full refresh because the whole row list was rebuilt.
        olReleaseAdapter.notifyDataSetChanged();
    }


    @Override
    public void onInternetError() {
        // Only a failed load-more rolls the page back, and the page > 1 guard keeps it at 1 or
        // above. Example: load-more raised page to 3, the request fails, page drops to 2, and the
        // next load-more asks for page 3 again.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    @Override
    public void onRequestError(String msg) {
        // Shows the server's error message as a toast, then applies the same rollback as a network
        // failure.
        T.showShort(msg);
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    private void stopRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes setMyTaskResult replace the list instead of appending to it.
        page = 1;
        mPresenter.requestMyTask(activity, page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and both error handlers undo the rise.
        page += 1;
        mPresenter.requestMyTask(activity, page);
    }

    /**
     * 点击回调
     *
     * @param position
     */
    @Override
    public void setOnLookDetails(int position) {
        Intent intent = new Intent();
        // The position indexes jsonList, whose order setJsonBeanData keeps in step with the rows
        // on screen.
        String id = jsonList.get(position).getId();
        intent.setClass(activity, TaskDetialActivity.class);
        intent.putExtra("task_id", id);
        startActivity(intent);
    }

    /**
     * 客服点击
     *
     * @param position
     */
    @Override
    public void setOnAppealClick(int position) {
        // The position is ignored, so every row makes the same startChatActivity call.
        startChatActivity();
    }

    /**
     * 审核列表
     *
     * @param position
     */
    @Override
    public void setOnAuditList(int position) {
        // Passes the task id under the same "task_id" key the detail screen uses.
        String id = jsonList.get(position).getId();
        Intent intent = new Intent(activity, AuditListActivity.class);
        intent.putExtra("task_id", id);
        startActivity(intent);
    }


    /**
     * 用户详情
     * @param position
     */
    @Override
    public void setOnUserDetailClick(int position) {
        // This reads the publisher's uid rather than the task id and sends it under the key "uid".
        String uid = jsonList.get(position).getUid();
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }


}
