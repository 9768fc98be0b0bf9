/*
 * Shows a pull-to-refresh, load-more list of bid tasks and lets the user cancel one. loadData,
 * onRefresh and onLoadMore ask the presenter for the page number kept in page.
 * setMyTaskAcceptResult merges each result into listBeanList and rebuilds jsonList, the row list
 * handed to the adapter. Row clicks arrive from the adapter as positions into jsonList. A cancel
 * goes through a confirm dialog whose callback sends the saved reply_id, and setCancelTaskResult
 * then drops the row at the saved position.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bid;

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
import io.dcloud.H5A9C1555.code.mine.task.fragment.adapter.OLBidAdapter;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.CancelTaskBean;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.OLBidTaskBean;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OLBidTaskFragment extends BaseMvpFragment<OLBidTaskPresenter, OLBidTaskModel> implements OLBidTaskContract.View, OLBidAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener, PublickSuggestDailog.setPublickDialog {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;
    private Unbinder unbinder;
    private View view;
    /**
     * Row list given to the adapter at construction; it is refilled in place and never reassigned,
     * and the adapter is notified after each refill.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    private OLBidAdapter olBidAdapter;
    /**
     * Raw items from every page loaded so far; after each setJsonBeanData, index i here matches
     * index i in jsonList.
     */
    private List<OLBidTaskBean.DataBean> listBeanList = new ArrayList<>();
    /**
     * Page last requested, starting at 1; onRefresh resets it and onLoadMore increments it before
     * asking for that page.
     */
    private int page = 1;
    private PublickSuggestDailog suggestDailog;
    /**
     * exitPosition and reply_id are set together in setOnExitClick and read later, when the dialog
     * is confirmed and when the cancel succeeds.
     */
    private int exitPosition;
    private String reply_id;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field because initView returns this same instance.
        view = View.inflate(Utils.getContext(), R.layout.release_task_fragment, null);
        super.onCreate(savedInstanceState);
        // Binding fills the four annotated fields, and the returned Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        //加设置适配器
        olBidAdapter = new OLBidAdapter(jsonList, activity);
        recyclerView.setAdapter(olBidAdapter);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Row clicks come back to this fragment through the adapter's click interface.
        olBidAdapter.setClickInterFace(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sets the empty-state message before the first page is requested.
        txShow.setText("暂无竞标任务");
        mPresenter.requestMyAcceptTask(activity, page);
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
    public void setMyTaskAcceptResult(OLBidTaskBean bean) {
        stopRefresh();
        List<OLBidTaskBean.DataBean> listBean = bean.getData();
        // Page 1 replaces the rows and later pages append to them. An empty or null later page
        // adds nothing and leaves the current rows as they are.
        if (page == 1) {
            listBeanList.clear();
        }
        if (listBean != null && !listBean.isEmpty()) {
            listBeanList.addAll(listBean);
        }
        setJsonBeanData();

        // rlNoComment is null once onDestroyView has unbound the views, so a reply arriving after
        // that only updates the lists.
        if (rlNoComment != null) {
            if (listBeanList.size() == 0) {
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    private void setJsonBeanData() {
        // Rebuilds every row from listBeanList, so appending a 10-item page to 20 loaded items
        // creates 30 fresh row objects.
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());
            jsonBeanRecycler.setReplyId(listBeanList.get(i).getId());
            jsonBeanRecycler.setTaskId(listBeanList.get(i).getTask_id());
            jsonBeanRecycler.setStatus(listBeanList.get(i).getStatus());
            jsonBeanRecycler.setStringList(listBeanList.get(i).getTask_images());
            jsonBeanRecycler.setImageUrl(listBeanList.get(i).getHeadimgurl());
            jsonBeanRecycler.setContent(listBeanList.get(i).getTask_content());
            jsonBeanRecycler.setUnitPrice(listBeanList.get(i).getUnit_price());
            jsonBeanRecycler.setStatus(listBeanList.get(i).getStatus());
            jsonBeanRecycler.setCreatedTime(listBeanList.get(i).getCreated_at());
            jsonList.add(jsonBeanRecycler);
        }
        olBidAdapter.notifyDataSetChanged();
    }


    @Override
    public void onInternetError() {
        // Only a failed load-more steps page back. With page 2 loaded, onLoadMore moves to 3; if
        // that fails, page returns to 2 so the next load-more asks for 3 again. A failed refresh
        // keeps page at 1.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    @Override
    public void onRequestError(String msg) {
        // After showing the message, the same load-more rollback as onInternetError applies.
        T.showShort(msg);
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        stopRefresh();
    }

    private void stopRefresh() {
        // The layout is null after unbinding; both spinners are cleared because either a refresh
        // or a load-more may be running.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestMyAcceptTask(activity, page);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.requestMyAcceptTask(activity, page);
    }

    @Override
    public void setOnExitClick(int position) {
        // Position and reply id are saved now because the cancel request is sent only later, from
        // publickDilaogCLick.
        exitPosition = position;
        // The dialog is created once and reused, with this fragment as its listener.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(activity);
            suggestDailog.setRequestAdListener(this);
        }
        suggestDailog.showBargainDialog(10, "");
        reply_id = jsonList.get(position).getReplyId();
    }

    @Override
    public void setCancelTaskResult(CancelTaskBean bean) {
        // Removes the row saved in setOnExitClick from both jsonList and listBeanList, so the
        // next load does not rebuild it.
        jsonList.remove(exitPosition);
        listBeanList.remove(exitPosition);
        olBidAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnCompleteClick(int position) {
        Intent intent = new Intent();
        // This handler and setOnLookTaskClick both open task details, passing the row's task id
        // under "task_id".
        String task_id = jsonList.get(position).getTaskId();
        intent.setClass(activity, TaskDetialActivity.class);
        intent.putExtra("task_id", task_id);
        startActivity(intent);
    }

    @Override
    public void setOnLookTaskClick(int position) {
        Intent intent = new Intent();
        String task_id = jsonList.get(position).getTaskId();
        intent.setClass(activity, TaskDetialActivity.class);
        intent.putExtra("task_id", task_id);
        startActivity(intent);
    }

    @Override
    public void setOnAppealClick(int position) {
        // The clicked position is not used here.
        startChatActivity();
    }


    @Override
    public void setOnUserDetailClick(int position) {
        // Opens the user page for the uid of the clicked row.
        String uid = jsonList.get(position).getUid();
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void publickDilaogCLick() {
        // Sends the reply_id saved by the latest setOnExitClick; the row is removed only once the
        // presenter reports success.
        mPresenter.requestCancelTask(activity, reply_id);
    }

}
