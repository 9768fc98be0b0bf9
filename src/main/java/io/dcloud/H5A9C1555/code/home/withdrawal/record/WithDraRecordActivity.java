/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more.
 * withdrawalList posts the current page number to the server. On a success code, the response's
 * records are added to dataBeanList, which setJsonBeanData converts into the JsonBeanRecycler list
 * that WithRecordAdapter displays. All requests share page: onRefresh sets it back to 1,
 * onLoadMore advances it, and a failed later page lowers it again. initData starts the first
 * request before initRecyclerView creates the adapter, so the response handler relies on the
 * adapter existing by the time a response is handled.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.record;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.withdrawal.adapter.WithRecordAdapter;
import io.dcloud.H5A9C1555.code.home.withdrawal.bean.WithRecordBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class WithDraRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.tltle1)
    RelativeLayout rlTitle;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the items of the most recent successful response only.
     */
    private List<WithRecordBean.DataBean> records;
    /**
     * 1-based page number sent with the next request.
     */
    private int page = 1;
    private WithRecordAdapter recordAdapter;
    /**
     * The list handed to the adapter; setJsonBeanData refills it in place.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * All records received since the last page-1 response, in arrival order.
     */
    private List<WithRecordBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public void initView() {
        // Taps on the title bar reach onClick, which closes the screen.
        rlTitle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        withdrawalList();
        initRecyclerView();
    }
    /**
     * 提现记录
     */
    private void initRecyclerView() {
        recordAdapter = new WithRecordAdapter(this, jsonBeanList, R.layout.withdra_record_layout);
        mRecycleView.setAdapter(recordAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    //提现记录列表接口
    private void withdrawalList() {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/withdrawal/list";
        RequestParam param = new RequestParam();
        param.putInt("page", page);
        // Captured so that a failure rolls page back only if no other call changed it meanwhile.
        // For example, load-more moves page from 1 to 2 and that request fails: page still equals
        // 2, so it returns to 1. If a refresh had already reset page to 1, it is left alone. A
        // failed page 1 is never lowered.
        final int requestedPage = page;
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                // unbind sets this field to null, so a response arriving after that skips the
                // stop-indicator calls.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Both indicators are stopped, whichever gesture started the request.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                WithRecordBean recordBean = GsonUtils.gsonFrom(data, WithRecordBean.class);
                // Only code 0 changes the list; any other code leaves it as it was and shows no
                // message.
                if (recordBean.getCode() == 0) {
                    records = recordBean.getData();
                    // A page-1 response replaces the history instead of appending to it, so a
                    // refresh does not duplicate rows.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    dataBeanList.addAll(records);
                    // When a later page leaves the combined list empty, jsonBeanList is left as it was.
                    if (dataBeanList.size() != 0 || page == 1) {
                        setJsonBeanData();
                    }
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String data) {
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                io.dcloud.H5A9C1555.code.utils.T.showShort(data);
            }
        });
    }
    /**
     * Rebuilds the whole display list from dataBeanList on each call, so every new page
     * re-converts all earlier records. state_code becomes the state that the row adapter maps to a
     * label, order_id becomes the order number, and created_at becomes the date.
     */
    private void setJsonBeanData() {
        // Cleared in place so that the list object given to the adapter is the one being filled.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler beanRecycler = new JsonBeanRecycler();
            beanRecycler.setMoney(dataBeanList.get(i).getMoney());
            beanRecycler.setDate(dataBeanList.get(i).getCreated_at());
            beanRecycler.setState(dataBeanList.get(i).getState_code());
            beanRecycler.setStatus(dataBeanList.get(i).getStatus());
            beanRecycler.setOrderno(dataBeanList.get(i).getOrder_id());
            beanRecycler.setUid(dataBeanList.get(i).getUid());
            jsonBeanList.add(beanRecycler);
        }
        recordAdapter.notifyDataSetChanged();
    }
    @Override
    public int getLayout() {
        return R.layout.activity_with_dra_record;
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tltle1) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace the accumulated records.
        page = 1;
        withdrawalList();

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request and is lowered again on a failure or error, but not
        // on an empty page, so the next load-more then asks for the page after it.
        page++;
        withdrawalList();
    }
}
