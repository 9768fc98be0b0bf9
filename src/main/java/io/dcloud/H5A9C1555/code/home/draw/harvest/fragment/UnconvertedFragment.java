/*
 * Lists prize records requested with status 0, with pull-to-refresh, load-more and a row click
 * that opens FreeExchageActivity. onCreateView binds the views, registers with the default
 * EventBus and sends the page-1 request; onDestroyView unregisters and unbinds. Replies reach
 * setConvert, which gathers pages into dataBeanList and rebuilds jsonBeanList for the adapter.
 * Failures go through loadFailed. An event tagged with the exchange screen's name sends the
 * request again with the current page. Because page is shared, all requests, replies, errors and
 * events act on the same counter.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest.fragment;

import android.content.Intent;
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
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.adapter.UnconvertedAdapter;
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.bean.UnconvertedBean;
import io.dcloud.H5A9C1555.code.home.draw.exchage.FreeExchageActivity;
import io.dcloud.H5A9C1555.code.home.draw.harvest.HarvestContract;
import io.dcloud.H5A9C1555.code.home.draw.harvest.HarvestModel;
import io.dcloud.H5A9C1555.code.home.draw.harvest.HarvestPresenter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未兑换的奖品
 */

public class UnconvertedFragment extends BaseMvpFragment<HarvestPresenter, HarvestModel> implements HarvestContract.View, OnLoadMoreListener, OnRefreshListener, UnconvertedAdapter.ClickReceiveInterFace {

    /**
     * The inflated root, kept so that initView returns the same view that onCreateView built.
     */
    private View view;
    /**
     * Set in onCreateView and used in onDestroyView; the bound view fields are null outside that
     * span.
     */
    Unbinder unbinder;
    /**
     * Built over jsonBeanList, and it reports row clicks back through setRightClick.
     */
    private UnconvertedAdapter unconvertedAdapter;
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
     * The adapter's backing list, cleared and refilled in place so the adapter never needs a new
     * reference.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * One-based page of the latest request. It goes up before a load-more reply arrives and comes
     * back down if that request fails.
     */
    private int page = 1;
    private List<UnconvertedBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Only the list from the most recent response, not the collected rows. The exchange screen
     * receives the collected rows instead.
     */
    private List<UnconvertedBean.DataBean> beanData;
    /**
     * Sent with every request; ConvertibilityFragment sends 1.
     */
    private int status = 0;

    @Override
    public View initView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(activity, R.layout.order_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onMoonEvent receives events only
        // while the view exists.
        EventBus.getDefault().register(this);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void initRecyclerView() {
        unconvertedAdapter = new UnconvertedAdapter(activity, jsonBeanList, R.layout.harvest_item);
        recyclerView.setAdapter(unconvertedAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Without this call, the adapter has no target for row clicks.
        unconvertedAdapter.setClickInterFace(this);
        // Sent last, because setConvert calls notifyDataSetChanged on the adapter created above.
        mPresenter.requestConvert(activity, page, status);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.requestConvert(activity, page, status);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestConvert(activity, page, status);
    }

    @Override
    public void onRequestError(String msg) {
        // The base handling runs first, and loadFailed then repairs the paging and spinner state.
        super.onRequestError(msg);
        loadFailed();
    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        loadFailed();
    }

    /** A failed request: a load-more's page is stepped back so it is asked again, and both spinners stop. */
    private void loadFailed() {
        // Example: a load-more asking for page 3 fails, so page drops to 2 and the next pull asks
        // for 3 again. A failed refresh at page 1 is left as it is.
        if (page > 1) {
            page--;
        }
        // The layout is null after onDestroyView, and a reply can still arrive after that.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setRightClick(int position) {
        // Does nothing until a reply has arrived. Even an empty reply makes beanData non-null and
        // enables the click.
        if (beanData != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The collected rows go out together with the adapter position under the keys
            // "beanData" and "position".
            bundle.putSerializable("beanData", (Serializable) dataBeanList);
            intent.setClass(activity, FreeExchageActivity.class);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivity(intent);
            // The hosting activity closes right after the exchange screen starts.
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        String tag = event.getTag();
        if (tag.equals("FreeExchageActivity.class")) {
            mPresenter.requestConvert(activity, page, status);
        }
    }

    @Override
    public void setConvert(List<UnconvertedBean.DataBean> beanData) {
        // Both spinners stop, whichever gesture started the request.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        this.beanData = beanData;
        // A page-1 reply replaces the rows, and later pages append.
        if (page == 1) {
            dataBeanList.clear();
        }
        dataBeanList.addAll(beanData);
        // Page 1 always rebuilds, even when empty, so an empty first reply clears the screen. A
        // later page rebuilds only when rows exist.
        if (dataBeanList.size() != 0 || page == 1) {
            setJsonBeanData();
        }
    }

    /**
     * Rebuilds every row from dataBeanList. Unlike ConvertibilityFragment, goods name comes from
     * getGtitle, shop name is copied, and end time is optional and labelled.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setType(dataBeanList.get(i).getType());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGtitle());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getPrize());
            jsonBeanRecycler.setAddressId(dataBeanList.get(i).getAddress_id());
            jsonBeanRecycler.setExpressNo(dataBeanList.get(i).getExpress_no());
            jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeanRecycler.setExpressCompany(dataBeanList.get(i).getExpress_company());
            // The date is set only for a non-empty created_at; otherwise the row keeps
            // JsonBeanRecycler's default.
            if (!StringUtils.isEmpty(dataBeanList.get(i).getCreated_at())) {
                jsonBeanRecycler.setDate(MyDateUtils.time(dataBeanList.get(i).getCreated_at()));
            }
            if (!StringUtils.isEmpty(dataBeanList.get(i).getEnd_time())) {
                // The fixed label is joined directly to the raw end_time text, with no date
                // formatting.
                jsonBeanRecycler.setEndTime("有效期至"+dataBeanList.get(i).getEnd_time());
            }
            jsonBeanList.add(jsonBeanRecycler);
        }
        unconvertedAdapter.notifyDataSetChanged();
    }
}
