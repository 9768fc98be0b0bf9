/*
 * Shows the paged lottery-history list in a pull-to-refresh RecyclerView. Pulling down or up asks
 * the presenter for a page. When setHistory receives that page, it merges the date groups into
 * dataList and flattens all of them into mData, one row per winner, which the adapter draws. The
 * presenter calls onRequestEnd on every outcome, and that stops both loading indicators.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusRecord;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.jesus.adapter.JesusRecordAdapter;
import io.dcloud.H5A9C1555.code.home.jesus.bean.JesusRecordBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 耶稣基督记录
 */
public class JesusCristRecordActivity extends BaseMvpActivity<JesusRecordPresenter, JesusRecordModel> implements JesusRecordContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.left1)
    ImageView left1;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private JesusRecordAdapter adapter;
    /**
     * Date groups from every page loaded so far, in arrival order; they are flattened from scratch
     * on each response.
     */
    private List<JesusRecordBean.DataBean> dataList = new ArrayList<>();
    /**
     * The adapter is built with this list; setHistory clears and refills this same list before
     * calling notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> mData = new ArrayList<>();
    /**
     * Pages start at 1. onRefresh resets to 1 and onLoadMore requests the next page, which
     * setHistory adopts once it arrives and uses page == 1 to decide whether to drop earlier pages.
     */
    private int page = 1;
    /**
     * Page number of the latest request. It is copied into page only when a response is delivered,
     * so a load-more that fails or returns no groups leaves page unchanged, and the next pull asks
     * for the same page again.
     */
    private int requestPage = 1;
    private int pagesize = 20;

    @Override
    public void initView() {
        tltle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        initViewOper();
    }

    @Override
    public void initListener() {

    }

    private void initViewOper(){
        adapter = new JesusRecordAdapter(JesusCristRecordActivity.this,mData,R.layout.item_pull_img);
        swipeTarget.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mPresenter.RequestHistory(this,page,pagesize);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestPage = 1;
        mPresenter.RequestHistory(this,page,pagesize);
    }

    @Override
    public void onLoadMore() {
        // For example, with pages 1 and 2 loaded, page is 2 and this asks for page 3.
        requestPage = page +1;
        mPresenter.RequestHistory(this,requestPage,pagesize);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_crist_record;
    }

    @Override
    public void setHistory(JesusRecordBean jesusRecordBean) {
        // The presenter calls this only with a non-empty data list, so pageData is not null here.
        List<JesusRecordBean.DataBean>pageData = jesusRecordBean.getData();
        page = requestPage;
        if (page == 1){
            dataList.clear();
        }
        dataList.addAll(pageData);
        if (dataList.size() != 0){
            // Rebuilding from all groups rather than appending only the new page keeps the row
            // order matching dataList.
            mData.clear();

            for (int i = 0;i < dataList.size();i++){
                List<JesusRecordBean.DataBean.ListBean>listBeanList = dataList.get(i).getList();
                // A group with no entries adds no rows, so its date is never shown.
                if (listBeanList == null || listBeanList.size() == 0){
                    continue;
                }
                for (int j = 0; j < listBeanList.size();j++){
                    JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                    // 日期只显示在每组的第一条上
                    if (j == 0){
                        jsonBeanRecycler.setDate(dataList.get(i).getDate());
                    }else{
                        // For a group dated D with entries A, B and C, the rows carry the dates D,
                        // "null", "null"; later rows get the literal string, not a null reference.
                        jsonBeanRecycler.setDate("null");
                    }
                    jsonBeanRecycler.setNickName(listBeanList.get(j).getNickname());
                    jsonBeanRecycler.setImageUrl(listBeanList.get(j).getHeadimgurl());
                    jsonBeanRecycler.setMoney("获得 ¥"+listBeanList.get(j).getMoney());

                    mData.add(jsonBeanRecycler);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        // The bound views are set to null when the view binding is unbound, so a response that
        // arrives after that must not touch them.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
