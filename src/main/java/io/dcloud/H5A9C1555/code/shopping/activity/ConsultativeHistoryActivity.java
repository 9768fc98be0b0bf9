/*
 * Shows a vertical list of consultation history rows inside a swipe layout that supports
 * pull-to-refresh and load-more. initView fills the backing list with fifty default
 * JsonBeanRecycler items and attaches an adapter that uses the consultative_history_item row
 * layout. It also sets a vertical linear layout manager and the default item animator.
 * initListener wires the back control and routes the swipe layout's refresh and load-more
 * callbacks to this activity.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.adapter.ConsultativeHistoryAdapter;

import java.util.ArrayList;

/**
 * 咨询历史
 */
public class ConsultativeHistoryActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The backing list is handed to the adapter; rows come from its contents.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private ConsultativeHistoryAdapter historyAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_consultative_history;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //左上角返回
        left.setOnClickListener(this);
        //刷新，下拉刷新监听器
        swipeToLoadLayout.setOnRefreshListener(this);
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back control is handled; any other id falls through to default.
        switch (view.getId()) {
            //左上角返回
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // Fifty default-constructed beans, so the list shows fifty rows built from default
        // content.
        for (int i = 0; i < 50; i++) {
            jsonBeanList.add(new JsonBeanRecycler());
        }

        historyAdapter = new ConsultativeHistoryAdapter(this,
                jsonBeanList, R.layout.consultative_history_item);
        recyclerView.setAdapter(historyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical orientation stacks the rows top to bottom.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {

    }
}
