/*
 * Shows the after-sale application records in a list with pull-to-refresh and load-more. The
 * fragment asks the presenter for a page. The presenter calls back setApplyDetials with data, or
 * onInternetError or onRequestError on failure. Records from every page loaded so far build up in
 * dataBeanList, and after each change they are copied into jsonBeanList, which the adapter shows.
 * The page counter is shared by the request, success and error paths: it goes back to 1 on
 * refresh, goes up on load-more, and steps back on failure.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record;

import android.content.Intent;
import android.os.Bundle;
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
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.activity.RefundDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.adapter.ApplyRecordAdapter;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.bean.ApplyRecordBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordFragment extends BaseMvpFragment<ApplyRecordPresenter, ApplyRecordModel> implements ApplyRecordConstract.View, ApplyRecordAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private View view;
    private ApplyRecordAdapter allOrderAdapter;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;

    /**
     * This list belongs to the adapter, so it is cleared and refilled in place and never replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private int page = 1;
    /**
     * Holds the raw records from page 1 up to the current page.
     */
    private List<ApplyRecordBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Keeps the binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;
    /**
     * The same status value of 4 is sent with every request.
     */
    private int status = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        //请求售后列表
        mPresenter.requestApplySaleAfterList(activity, page, status);
        //初始化
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        allOrderAdapter = new ApplyRecordAdapter(activity, jsonBeanList, R.layout.after_sage_item);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void setClickListener(int position) {
        Intent intent = new Intent();
        intent.putExtra("order_id", jsonBeanList.get(position).getOrderno());
        intent.setClass(activity, RefundDetailsActivity.class);
        startActivity(intent);
    }

    //刷新
    @Override
    public void onRefresh() {
        // Page 1 makes setApplyDetials clear the records gathered so far before it adds the new
        // ones.
        page = 1;
        mPresenter.requestApplySaleAfterList(activity, page, status);
    }

    @Override
    public void onLoadMore() {
        // The page counter goes up before the request and steps back if the request fails. If
        // page 3 is empty, the list keeps pages 1 and 2 and the next load-more asks for page 4.
        page++;
        mPresenter.requestApplySaleAfterList(activity, page, status);
    }


    @Override
    public void setApplyDetials(ApplyRecordBean bean) {
        // Both spinners are stopped because the same callback serves refresh and load-more. The
        // null check is needed because unbind sets these fields to null if the view is gone before
        // the reply arrives.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Example: page 1 brings 10 records and page 2 brings 5, so the list shows 15 rows. A
        // refresh then starts again from 0.
        if (page == 1) {
            dataBeanList.clear();
        }
        // An empty or missing data list adds nothing; the rows are then rebuilt only for page 1.
        if (bean.getData() != null && bean.getData().size()!=0) {
            List<ApplyRecordBean.DataBean> data = bean.getData();
            dataBeanList.addAll(data);
            if (dataBeanList.size()!=0) {
                setJsonBeanData();
            }
        } else if (page == 1) {
            setJsonBeanData();
        }
        // The empty-state panel shows only when no records have been gathered, for example when
        // page 1 comes back empty.
        if (rlNoComment != null) {
            if (dataBeanList.size() == 0) {
                txShow.setText("没有处理中的服务单");
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    private void setJsonBeanData() {
        // Each call rebuilds every row from every record gathered so far, then redraws the whole
        // list.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGname());
            jsonBeanRecycler.setNums(Integer.valueOf(dataBeanList.get(i).getGnumber()));
            jsonBeanRecycler.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBeanList.add(jsonBeanRecycler);
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetError() {
        // Stepping back keeps the counter on the last page that loaded, so the next load-more asks
        // for the failed page again. It never goes below 1.
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onRequestError(String msg) {
        // Shows the server or error message and logs it.
        T.showShort(msg);
        XLog.e(msg);
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which sets the bound view fields back to
        // null.
        unbinder.unbind();
    }
}
