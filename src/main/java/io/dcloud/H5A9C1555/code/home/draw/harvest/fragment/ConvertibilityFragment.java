/*
 * Shows a paged list of prize records, requested with status 1, inside a pull-to-refresh and
 * load-more layout. onCreateView inflates the layout, binds the views and sets up the list, and
 * that setup also sends the first request for page 1. The swipe callbacks change the page field
 * and request again. setConvert gathers each page into dataBeanList and rebuilds jsonBeanList, the
 * list the adapter shows. The two error callbacks undo the page step of a failed load-more. Every
 * request and reply reads the shared page field.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.adapter.ConvertNewAdapter;
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.bean.UnconvertedBean;
import io.dcloud.H5A9C1555.code.home.draw.harvest.HarvestContract;
import io.dcloud.H5A9C1555.code.home.draw.harvest.HarvestModel;
import io.dcloud.H5A9C1555.code.home.draw.harvest.HarvestPresenter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 可兑换的奖品
 */

public class ConvertibilityFragment extends BaseMvpFragment<HarvestPresenter, HarvestModel> implements HarvestContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * The inflated root, kept so that initView returns the same view that onCreateView built.
     */
    private View view;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; the bound view fields are
     * null before binding and after unbinding.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The list the adapter was built with. It is cleared and refilled in place, never replaced, so
     * the adapter always holds the same instance.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private ConvertNewAdapter convertiailityAdapter;
    /**
     * One-based page of the latest request. Refresh sets it to 1, load-more adds one, and a failed
     * load-more takes that step back.
     */
    private int page = 1;
    /**
     * Every row received since the last page-1 reply, in arrival order.
     */
    private List<UnconvertedBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Sent with every request; UnconvertedFragment sends 0 instead.
     */
    private int status = 1;

    @Override
    public View initView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container gives the root no layout params.
        view =View.inflate(activity, R.layout.order_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRecyclerView() {
        convertiailityAdapter = new ConvertNewAdapter(activity, jsonBeanList);
        recyclerView.setAdapter(convertiailityAdapter);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Sent last, after the adapter exists, because setConvert calls notifyDataSetChanged on
        // it.
        mPresenter.requestConvert(activity,page,status);

    }

    @Override
    public void onLoadMore() {
        // The page moves before the reply arrives. If page 2 fails, an error callback sets it back
        // to 1.
        page++;
        mPresenter.requestConvert(activity,page,status);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestConvert(activity,page,status);
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        // Only a load-more raises page above 1, so only that case is stepped back; a failed
        // refresh stays at 1. Example: page 3 fails, page returns to 2, and the next pull asks for
        // 3 again.
        if (page > 1) {
            page--;
        }
        // The layout field is null after onDestroyView, and a reply can still arrive after that.
        if (swipeToLoadLayout!=null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout!=null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setConvert(List<UnconvertedBean.DataBean> list) {
        // Both spinners stop, whichever gesture started the request.
        if (swipeToLoadLayout!=null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // A page-1 reply replaces the rows, and later pages append to them.
        if (page==1) {
            dataBeanList.clear();
        }
        dataBeanList.addAll(list);
        // An empty later page leaves the adapter list and the screen as they were; an empty first
        // page clears them.
        if (page == 1 || dataBeanList.size() != 0) {
            setJsonBeanData();
        }
    }

    /**
     * Rebuilds the whole adapter list from dataBeanList instead of adding only the new page, so
     * each reply walks all rows. Here goods name comes from getTitle, and end_time is copied
     * unchanged.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setType(dataBeanList.get(i).getType());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getTitle());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getPrize());
            jsonBeanRecycler.setEndTime(dataBeanList.get(i).getEnd_time());
            jsonBeanRecycler.setAddressId(dataBeanList.get(i).getAddress_id());
            jsonBeanRecycler.setExpressNo(dataBeanList.get(i).getExpress_no());
            jsonBeanRecycler.setExpressCompany(dataBeanList.get(i).getExpress_company());
            // The date is set only for a non-empty created_at; otherwise the row keeps
            // JsonBeanRecycler's default.
            if (!StringUtils.isEmpty(dataBeanList.get(i).getCreated_at())) {
                jsonBeanRecycler.setDate(MyDateUtils.time(dataBeanList.get(i).getCreated_at()));
            }
            jsonBeanList.add(jsonBeanRecycler);
        }
        convertiailityAdapter.notifyDataSetChanged();

    }
}
