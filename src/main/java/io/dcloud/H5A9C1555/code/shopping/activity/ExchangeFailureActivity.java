/*
 * Activity on the activity_exchange_failure layout that lists exchangeable goods fetched page by
 * page from the mall API, beneath its action buttons. initView attaches a vertical RecyclerView to
 * a MyGoldAdapter built on jsonBeanList and requests the first page. Pull-to-refresh resets page
 * to 1, and load-more advances it. Each successful response is merged into dataBeanList, which is
 * then copied field by field into jsonBeanList. The buttons close the screen, post a finish event
 * before closing, or open MyOrderActivity. Tapping an item opens ShopDetailsActivity with that
 * item's id.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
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
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.adapter.ExchangeFailureAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchangeBean;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.order.MyOrderActivity;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ExchangeFailureActivity extends BaseActivity implements ExchangeFailureAdapter.ClickReceiveInterFace, View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.failure)
    ImageView failure;
    @BindView(R.id.exchange_failure)
    TextView exchangeFailure;
    @BindView(R.id.rl_home)
    TextView rlHome;
    @BindView(R.id.rl_continue)
    TextView rlContinue;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private MyGoldAdapter failureAdapter;
    private MyGoldAdapter exchangeSuccessAdapter;
    /**
     * Rows handed to the adapter, rebuilt in full from dataBeanList after each page that returns
     * data.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Server records accumulated across pages: cleared when page 1 arrives with data, and appended
     * to otherwise.
     */
    private List<ExchangeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * One-based page number sent with each request. The failure and error callbacks roll back a
     * load-more increment, so page never drops below 1.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_failure;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlContinue.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter is constructed with jsonBeanList, and setJsonBeanData refills that same list
        // object in place rather than assigning a new one.
        exchangeSuccessAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(exchangeSuccessAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        exchangeSuccessAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first page loads as soon as the list is set up, with page still at its initial value
        // of 1.
        requestExchangeGoods();
    }

    private void requestExchangeGoods() {
        // One timestamp is read and reused for both the signing map and the request fields.
        final long timeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("timestamp", timeMillis);
        mMap.put("page", page);
        String mapSortData = MapSortDemo.getMapSortString(mMap);
        RequestParam mRequestParam = new RequestParam();
        mRequestParam.putStr("sign", mapSortData);
        mRequestParam.putInt("timestamp", (int) timeMillis);
        mRequestParam.putInt("page", page);
        OkHttpHelper.getInstance().post(this, "/api/m1/mall/list-exchangeable-goods", mRequestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // stopRefresh runs first in every callback, so the swipe indicators stop whatever
                // the outcome.
                stopRefresh();
                // Rolls back the load-more increment. After a failed request for page 3, page
                // returns to 2 and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                stopRefresh();
                ExchangeBean bean = GsonUtils.gsonFrom(result, ExchangeBean.class);
                if (bean != null && bean.getCode() == 0) {
                    List<ExchangeBean.DataBean> data = bean.getData();
                    if (data != null) {
                        // Example: a refresh returning 10 items clears the list and leaves 10. A
                        // following load-more returning 10 appends them to make 20, and
                        // setJsonBeanData rebuilds all 20 rows.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(data);
                        setJsonBeanData();
                        // The empty view depends on the accumulated total, not on this page. A
                        // page 1 response of [] gives size 0, so rlNoComment becomes VISIBLE.
                        rlNoComment.setVisibility(dataBeanList.size() != 0 ? View.GONE : View.VISIBLE);
                    } else {
                        if (page == 1) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A response that parses to null shows the empty view only on page 1. A non-zero
                // code leaves the screen unchanged apart from the stopped indicators.
                if (bean == null) {
                    if (page == 1) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                stopRefresh();
                XLog.e(msg);
                T.showShort(msg);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void setJsonBeanData() {
        // Clearing first keeps rows dropped by a refresh from lingering. Each row copies id, name,
        // discount price, recommendation value and image from the record at the same index.
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataBeanList.get(i).getId());
                jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
                jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanList.add(jsonBeanRecycler);
            }
        }
        exchangeSuccessAdapter.notifyDataSetChanged();
    }

    private void stopRefresh() {
        // The null check covers a callback that arrives after
        // ExchangeFailureActivity_ViewBinding.unbind has nulled this field.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_home://关闭商品详情页并返回
                // Posts the event with shop_detail_finish and finish to the default EventBus, then
                // finishes. Which other screens close depends on their subscribers.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;
            case R.id.rl_continue:
                Intent intent = new Intent();
                intent.setClass(this, MyOrderActivity.class);
                // Opens the order list with from set to 1 and leaves this screen open beneath it.
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        // position indexes jsonBeanList, which follows dataBeanList's order, so the id sent is
        // that of the record at the same position.
        intent.putExtra("id", jsonBeanList.get(position).getId());
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request; a failed or errored request sets it back.
        page++;
        requestExchangeGoods();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success clear dataBeanList instead of appending to it.
        page = 1;
        requestExchangeGoods();
    }
}
