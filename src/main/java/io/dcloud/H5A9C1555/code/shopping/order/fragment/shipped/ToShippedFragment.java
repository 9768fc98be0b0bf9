/*
 * Shows the user's orders for status 1 as a list with pull-to-refresh and load-more. Each request
 * goes through the presenter, and results arrive in setOrderListDetials, which merges pages into
 * dataBeanList and rebuilds the adapter's jsonBeanList from it. page holds the last requested
 * page: refresh resets it to 1, load-more increments it, and either error callback rolls it back.
 * An EventBus event reloads the first page, so the fragment registers on the bus when its view is
 * built and unregisters when the view is destroyed.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.activity.ViewLogisticsActivity;
import io.dcloud.H5A9C1555.code.shopping.adapter.ToShippedOrderAdapter;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess.PaidActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToShippedFragment extends BaseMvpFragment<ShippedPresenter,ShippedModel> implements ShippedConstract.View,ToShippedOrderAdapter.ClickReceiveInterFace,OnRefreshListener,OnLoadMoreListener {


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    Unbinder unbinder;
    private View view;
    private ToShippedOrderAdapter allOrderAdapter;
    /**
     * Rows handed to the adapter; setJsonBeanData clears and refills it from dataBeanList, so the
     * adapter shows every page loaded so far.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page; starting at 1 makes the first fetch in
     * initView ask for the first page.
     */
    private int page = 1;
    /**
     * Order status sent with every request; nothing in this class changes it.
     */
    private int status = 1;
    /**
     * Raw order entries from all pages received since the last first-page reply.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        mPresenter.requestOrder(activity,page,status);
        initRecyclerView();
        return view;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This Unbinder is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        allOrderAdapter = new ToShippedOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself handles row clicks, refresh and load-more, which ties those gestures
        // back to presenter requests.
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        String tag = messageEvents.getTag();
        // Only the apply_safe_service tag triggers a reload; the rows are cleared at once so stale
        // orders vanish before page 1 comes back.
        if (tag.equals("apply_safe_service")) {
            page = 1;
            jsonBeanList.clear();
            allOrderAdapter.notifyDataSetChanged();
            mPresenter.requestOrder(activity,page,status);
        }
    }

    @Override
    public void setOnItemClick(int position, JsonBeanRecycler bean, int index) {
        Intent intent = new Intent();
        // The detail screen gets the order number and the index the adapter passes, not the list
        // position.
        intent.putExtra("order_id", bean.getOrderno());
        intent.putExtra("position", index);
        intent.setClass(activity, PaidActivity.class);
        startActivity(intent);
    }

    /**
     * 提醒发货
     * @param position 位置
     * @param bean 实体类
     * @param index 索引
     */
    @Override
    public void setRightClick(int position, JsonBeanRecycler bean, int index) {

        // Only shows a toast; no request is sent.
        T.showShort("提醒卖家发货消息已成功发送！");
    }

    /**
     * 查看物流
     * @param position
     * @param bean
     * @param index
     */
    @Override
    public void setLeftClick(int position, JsonBeanRecycler bean, int index) {
        Intent intent = new Intent();
        intent.putExtra("order_id", bean.getOrderno());
        intent.setClass(activity, ViewLogisticsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and turns load-more back on, since a short or empty later
        // page turns it off.
        page = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPresenter.requestOrder(activity,page,status);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; if it fails, onInternetError or onRequestError
        // steps it back so the next attempt asks for the same page.
        page++;
        mPresenter.requestOrder(activity,page,status);
    }

    @Override
    public void setOrderListDetials(PaymentWaitBean bean) {
        // The spinners stop first, then a null layout means the bindings were cleared in
        // onDestroyView, so the reply is dropped without touching views.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (swipeToLoadLayout == null) {
            return;
        }
        if (bean.getData() != null && bean.getData().size() != 0) {

            // A first-page reply replaces everything loaded before; later pages append.
            if (page == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(bean.getData());
            if (dataBeanList.size() != 0) {
                // A page of fewer than 10 entries is taken as the last one: page 3 returning 4
                // orders shows the no-more toast and disables load-more, while 4 orders on page 1
                // only fill the list.
                if (bean.getData().size() < 10 && page != 1) {
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                setJsonBeanData();
            } else {
                if (page != 1) {
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
            rlNoComment.setVisibility(View.GONE);
        } else {
            // An empty reply on page 1 empties the list and shows the placeholder; on a later page
            // it keeps the loaded rows and ends paging, leaving page at the empty page's number.
            if (page == 1) {
                dataBeanList.clear();
                setJsonBeanData();
            }
            rlNoComment.setVisibility(dataBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            if (page != 1) {
                T.showShort("没有更多数据");
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
    }


    /**
     * Rebuilds every adapter row from dataBeanList, copying goods, price, postage, quantity,
     * order, shop, status and attribute fields, then redraws the whole list.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGname());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGprice());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBeanRecycler.setPostage(dataBeanList.get(i).getPost_fee());
            jsonBeanRecycler.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
            jsonBeanRecycler.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBeanRecycler.setGoodsTotalMoney(dataBeanList.get(i).getOrder_total_money());
            jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setAttribute(dataBeanList.get(i).getAttribute());
            jsonBeanList.add(jsonBeanRecycler);
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetError() {
        T.showShort("网络异常！");
        // Undoes the increment from onLoadMore; page never drops below 1, so a failed first load
        // or refresh stays on page 1.
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String error) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Same rollback as onInternetError, so a rejected load-more request is retried for the
        // same page.
        if (page > 1) {
            page--;
        }
        XLog.e(error);
        T.showShort(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is the case setOrderListDetials checks
        // for; unregistering then stops event delivery.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
