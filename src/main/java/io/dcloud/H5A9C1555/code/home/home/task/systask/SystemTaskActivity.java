/*
 * Shows system tasks as a paged list that supports refresh and load-more. page is the shared
 * state: initData, onRefresh and onLoadMore request it through the presenter, and the reply
 * arrives in setTaskDetials, which clears the list on page 1 and appends on later pages. The two
 * error callbacks step page back, so a failed load-more is retried with the same page number. Each
 * ListBean is reduced to a JsonBeanRecycler, and row clicks read id or uid from that list.
 */
package io.dcloud.H5A9C1555.code.home.home.task.systask;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.home.task.TaskContract;
import io.dcloud.H5A9C1555.code.home.home.task.TaskModel;
import io.dcloud.H5A9C1555.code.home.home.task.TaskPresenter;
import io.dcloud.H5A9C1555.code.home.home.task.adapter.SysTaskListAdapter;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskListBean;
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统任务列表：与在线任务同一接口，type 为 "1"（在线任务为 "2"），按传入的经纬度（extra longitude、latitude）取附近任务。
 * 点条目进任务详情，点头像进发布者主页。
 */
public class SystemTaskActivity extends BaseMvpActivity<TaskPresenter, TaskModel> implements TaskContract.View,
        SysTaskListAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
    //系统任务
    private static final String TYPE_SYSTEM = "1";
    /**
     * Matches the page size the server is expected to return: a reply with fewer rows than this is
     * treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private TextView title;
    private RelativeLayout left;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rlNoComment;
    private SysTaskListAdapter listAdapter;
    /**
     * The adapter holds this same list, so clearing it or adding to it here must be followed by
     * notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    private double longitude;
    private double latitude;
    /**
     * Starts at 1, because setTaskDetials treats page 1 as a fresh load that clears the list.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_system_task;
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        left = (RelativeLayout) findViewById(R.id.left);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        rlNoComment = (RelativeLayout) findViewById(R.id.rl_no_comment);
        title.setText("系统任务");
        listAdapter = new SysTaskListAdapter(jsonList, this);
        listAdapter.setClickInterFace(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void initData() {
        // A missing extra falls back to 0.0, and the request is still sent with those coordinates.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        mPresenter.requestTaskList(this, page, longitude, latitude, "", TYPE_SYSTEM);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void setTaskDetials(TaskListBean.DataBean listBeans) {
        // Stops both indicators first, whichever of refresh or load-more triggered the request.
        stopLoading();
        List<TaskListBean.DataBean.ListBean> list = listBeans.getList();
        // Clearing only on page 1 means a refresh replaces the list, while load-more appends to
        // it.
        if (page == 1) {
            jsonList.clear();
        }
        if (list != null) {
            for (TaskListBean.DataBean.ListBean bean : list) {
                jsonList.add(toJsonBean(bean));
            }
        }
        //不足一页即最后一页：显示底部“没有更多”，关闭加载更多
        boolean lastPage = list == null || list.size() < PAGE_SIZE;
        // On page 1 a short result is normal, so the "no more data" toast shows only for later
        // pages.
        if (lastPage && page != 1) {
            T.showShort("没有更多数据");
        }
        swipeToLoadLayout.setLoadMoreEnabled(!lastPage);
        listAdapter.notifyDataSetChanged();
        // The empty view depends on the whole list, not this page, so an empty later page still
        // leaves earlier rows on screen.
        rlNoComment.setVisibility(jsonList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    //列表条目只取适配器显示用到的字段
    private JsonBeanRecycler toJsonBean(TaskListBean.DataBean.ListBean bean) {
        JsonBeanRecycler jsonBean = new JsonBeanRecycler();
        jsonBean.setId(bean.getId());
        jsonBean.setUid(bean.getUid());
        jsonBean.setTitle(bean.getTask_title());
        jsonBean.setContent(bean.getTask_content());
        jsonBean.setCreatedTime(bean.getCreated_at());
        jsonBean.setGender(bean.getGender());
        jsonBean.setNickName(bean.getNickname());
        jsonBean.setImageUrl(bean.getHeadimgurl());
        jsonBean.setProvinceId(bean.getProvince());
        jsonBean.setCityId(bean.getCity());
        jsonBean.setStringList(bean.getTask_images());
        jsonBean.setEachReward(bean.getUnit_price());
        jsonBean.setHeat(bean.getBrowse_num());
        jsonBean.setAnswerNum(bean.getParticipation_num());
        jsonBean.setType(bean.getType());
        jsonBean.setAddress(bean.getAddress());
        return jsonBean;
    }

    private void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRequestError(String msg) {
        stopLoading();
        // Undoes the increment from onLoadMore: if the request for page 3 fails, page goes back to
        // 2, and the next load-more asks for 3 again. Page 1 is never reduced below 1.
        if (page > 1) {
            page--;
        }
        super.onRequestError(msg);
    }

    @Override
    public void onInternetError() {
        stopLoading();
        if (page > 1) {
            page--;
        }
        super.onInternetError();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Turns load-more back on, because an earlier last page may have turned it off.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPresenter.requestTaskList(this, page, longitude, latitude, "", TYPE_SYSTEM);
    }

    @Override
    public void onLoadMore() {
        // page is increased before the request, and the error callbacks undo it if the request
        // fails.
        page++;
        mPresenter.requestTaskList(this, page, longitude, latitude, "", TYPE_SYSTEM);
    }

    @Override
    public void setOnItemClick(int position) {
        // The check protects against a click delivered after the list has been cleared or has
        // shrunk.
        if (position < 0 || position >= jsonList.size()) {
            return;
        }
        Intent intent = new Intent(this, TaskDetialActivity.class);
        intent.putExtra("task_id", jsonList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void setOnUserDetialClick(int position) {
        // The same bounds check as for a row click, so a stale avatar click does nothing.
        if (position < 0 || position >= jsonList.size()) {
            return;
        }
        Intent intent = new Intent(this, UserDetialsActivity.class);
        intent.putExtra("uid", jsonList.get(position).getUid());
        startActivity(intent);
    }
}
