/*
 * Shows the paged list of orders awaiting receipt and lets the user open an order's details, view
 * its logistics or confirm receipt. Pages arrive in setOrderListDetials and build up in
 * dataBeanList, which is then copied row by row into jsonBeanList for the adapter. The two lists
 * line up index for index, and setToRecieved relies on this when it removes a row. page holds the
 * last requested page and is rolled back when a load-more fails. EventBus events reload from page
 * 1, and the registration in onCreateView is paired with unregister in onDestroyView.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.received;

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
import io.dcloud.H5A9C1555.code.shopping.activity.SuccessfulTradeActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ViewLogisticsActivity;
import io.dcloud.H5A9C1555.code.shopping.adapter.ToReceivedOrderAdapter;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received.GoodsReceivedDetialsActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToReceivedFragment extends BaseMvpFragment<ReceivedPresenter, ReceivedModel> implements ReceivedConstract.View,
        ToReceivedOrderAdapter.ClickReceiveInterFace, OnRefreshListener,OnLoadMoreListener{
    /**
     * Inflated once in onCreateView and handed back by initView.
     */
    private View view;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    private ToReceivedOrderAdapter allOrderAdapter;
    private boolean isVisible;
    Unbinder unbinder;
    /**
     * Rows the adapter shows; refilled from dataBeanList each time a non-empty page arrives.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page of the latest request, starting at 1. Page 1 replaces the list and higher pages append
     * to it.
     */
    private int page = 1;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Order status filter sent with every list request.
     */
    private int status = 2;
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * Operation code sent when confirming receipt.
     */
    private int type=2;
    /**
     * Adapter index of the row whose confirm button was last tapped. It is kept until
     * setToRecieved removes that row, and a second tap before the reply overwrites it.
     */
    private int position;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(activity, R.layout.order_layout,null);
        unbinder = ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        initRecyclerView();
        mPresenter.requestOrder(activity, page,status);
        return view;
    }

    @Override
    public View initView() {
        return view;
    }

    private void initRecyclerView() {
        // The adapter is given jsonBeanList, which setJsonBeanData refills before each notify.
        allOrderAdapter = new ToReceivedOrderAdapter(activity,jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        String tag = event.getTag();
        if (event.getMessage() instanceof String){
            String message = (String) event.getMessage();
            // The tag is compared first, so the message check only matters for the "order" tag.
            // The reload starts again from page 1.
            if (tag.equals("order")&&message.equals("to_received")){
                page=1;
                mPresenter.requestOrder(activity, page,status);
            }
        }
        // Clears the adapter rows and reloads from page 1, which replaces dataBeanList.
        if (tag.equals("apply_safe_service")){
            jsonBeanList.clear();
            allOrderAdapter.notifyDataSetChanged();
            page=1;
            mPresenter.requestOrder(activity, page,status);
        }
    }

    @Override
    public void setOnItemClick(int num,JsonBeanRecycler params, int index) {
        Intent intent = new Intent();
        intent.putExtra("order_id",params.getOrderno() );
        intent.setClass(activity,GoodsReceivedDetialsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setRightClick(int num,JsonBeanRecycler params, int index) {
        position = index;
        XLog.i("当前position：" +params);
        mPresenter.requestToRecieved(activity,params.getOrderno(),type);
    }

    @Override
    public void setLeftClick(int num,JsonBeanRecycler params, int index) {
        Intent intent = new Intent();
        intent.putExtra("order_id",params.getOrderno() );
        intent.setClass(activity,ViewLogisticsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page=1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPresenter.requestOrder(activity, page,status);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.requestOrder(activity, page,status);
    }

    @Override
    public void setOrderListDetials(PaymentWaitBean paymentWaitBean) {
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if(paymentWaitBean.getData()==null ||paymentWaitBean.getData().size()==0){
            if (page == 1) {
                jsonBeanList.clear();
                if(allOrderAdapter!=null){
                    allOrderAdapter.notifyDataSetChanged();
                }
            }
            if(swipeToLoadLayout!=null){
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }else {
            if (page == 1) {
                dataBeanList.clear();
            }
            List<PaymentWaitBean.DataBean> data=paymentWaitBean.getData();
            dataBeanList.addAll(data);
            if(dataBeanList.size()!=0){
                // The threshold of 10 is compared with this page alone, not with the accumulated
                // count. For example, 4 items on page 2 after 10 on page 1 disable load-more.
                if(data.size()<10&&page!=1){
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                setJsonBeanData();
            }else {
                if(page==1){
                    jsonBeanList.clear();
                    if(allOrderAdapter!=null){
                        allOrderAdapter.notifyDataSetChanged();
                    }
                }
                if(page!=1){
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
        }
        // The empty-state view is shown exactly when dataBeanList is empty after the merge.
        if(rlNoComment!=null){
            if(dataBeanList.size()==0){
                rlNoComment.setVisibility(View.VISIBLE);
            }else{
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds every row from dataBeanList instead of appending the new page, which keeps
     * jsonBeanList aligned with it index for index.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for(int i=0;i<dataBeanList.size();i++){
            JsonBeanRecycler jsonBeanRecycler=new JsonBeanRecycler();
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
    public void setToRecieved(String orderNo) {
        Intent intent = new Intent();
        Bundle b =new Bundle();
        b.putInt("from_num",1);
        b.putString("order_id",orderNo);
        intent.putExtras(b);
        intent.setClass(activity,SuccessfulTradeActivity.class);
        startActivity(intent);
        // Removes the row from both lists, so a later rebuild from dataBeanList keeps it out.
        jsonBeanList.remove(position);
        dataBeanList.remove(position);
        allOrderAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvents("order","evaluate"));
    }

    @Override
    public void onInternetError() {
        T.showShort("网络异常");
        if(swipeToLoadLayout!=null){
            if(swipeToLoadLayout.isLoadingMore()){
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        if(swipeToLoadLayout!=null){
            if(swipeToLoadLayout.isLoadingMore()&&page>1){
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


}
