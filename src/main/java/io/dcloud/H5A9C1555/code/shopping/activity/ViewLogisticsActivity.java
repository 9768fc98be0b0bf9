/*
 * Shows an order's product summary and courier details, fetched from the order-info endpoint by
 * the order_id extra, above a pageable list of exchangeable goods. Each goods page is added to
 * dataBeanList, and the whole collection is then rebuilt into jsonBeanList, which backs a
 * MyGoldAdapter. Pull-to-refresh resets page to 1 and load-more increments it; a failed request
 * steps page back. The goods request is sent when the list is set up and again after a successful
 * order-details load. Tapping a row opens ShopDetailsActivity for that goods id without closing
 * this screen.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchangeBean;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class ViewLogisticsActivity extends BaseActivity implements View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.logistice_name)
    TextView logisticeName;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.logistics_num)
    TextView logisticsNum;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tx_no_postage)
    TextView txNoPostage;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Set only in the order-details callback, from the last successful response.
     */
    private OrderDetialBean.DataBean.OrderBean order;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyGoldAdapter exchangeSuccessAdapter;
    private MyGoldAdapter goldAdapter;
    /**
     * Page numbers start at 1, and page 1 means the response replaces the collected data instead
     * of extending it.
     */
    private int page = 1;
    /**
     * Collects the goods of every page loaded so far; it is cleared only when a page-1 response
     * with non-null data arrives.
     */
    private List<ExchangeBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_view_logistics;
    }

    @Override
    public void initView() {
        // initRecyclerView also sends the first exchangeable-goods request.
        initRecyclerView();

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras no details request is made, so llBg is never made visible by this screen.
        if (extras != null) {
            requestOrderDetial(extras.getString("order_id"));
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * 绑定RecyclerView
     */
    private void initRecyclerView() {
        exchangeSuccessAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(exchangeSuccessAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        exchangeSuccessAdapter.setClickInterFace(this);
        // This activity handles both pull-to-refresh and load-more, which drive the page counter.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // This first fetch uses the current page value, 1 at startup.
        requestExchangeGoods();
    }

    /**
     * 请求订单详情数据
     */
    private void requestOrderDetial(String order_no) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("order_no", order_no);
        String mapString = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/order-info";
        RequestParam param = new RequestParam();
        param.putStr("sign", mapString);
        param.putInt("timestamp", (int) timestamp);
        param.putStr("order_no", order_no);
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                // Once the activity is destroyed the response is dropped, so no view is touched
                // after the screen is gone.
                if (isDestroyed()) {
                    return;
                }
                XLog.i(body);
                OrderDetialBean orderDetialBean = GsonUtils.gsonFrom(body, OrderDetialBean.class);
                if (orderDetialBean != null && orderDetialBean.getCode() == 0) {
                    if (orderDetialBean.getData() != null) {
                        OrderDetialBean.DataBean data = orderDetialBean.getData();
                        if (data.getOrder() != null) {
                            order = data.getOrder();
                            // Each order field is written only when non-empty, so a missing image
                            // or name keeps the view's existing content.
                            if (!StringUtils.isEmpty(order.getGimage())) {
                                Glide.with(ViewLogisticsActivity.this).load(order.getGimage()).into(shopImage);
                            }
                            if (!StringUtils.isEmpty(order.getGname())) {
                                shopName.setText(order.getGname());
                            }
                            if (!StringUtils.isEmpty(String.valueOf(order.getNumber()))) {
                                shopNum.setText("共" + String.valueOf(order.getNumber()) + "件商品");
                            }
                            // String.valueOf turns null into the text "null". The check below
                            // therefore tests for a missing company.
                            // Example: a null company gives "null", which hides the courier row
                            // and shows the no-postage text.
                            String express_company = String.valueOf(order.getExpress_company());
                            if (!express_company.equals("null")) {
                                logisticeName.setText(express_company);
                            } else {
                                txNoPostage.setVisibility(View.VISIBLE);
                                llPostage.setVisibility(View.GONE);
                            }
                            // The same "null" test is used for the tracking number; when it is
                            // missing, logisticsNum keeps its existing text.
                            String express_no = String.valueOf(order.getExpress_no());
                            if (!express_no.equals("null")) {
                                logisticsNum.setText(express_no);
                            }
                            // The order panel is shown only after a successful response that
                            // contains an order.
                            llBg.setVisibility(View.VISIBLE);
                            // The goods list is fetched again with the current page value once the
                            // order details are shown.
                            requestExchangeGoods();
                        }
                    }
                } else {
                    // A non-zero code toasts the server message, and an unparseable body shows
                    // nothing.
                    if (orderDetialBean != null) {
                        T.showShort(orderDetialBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String body) {
                // Error bodies are only logged, with no message shown to the user.
                if (body != null) {
                    XLog.i(body);
                }
            }
        });
    }

    /**
     * 请求可兑换的商品列表
     */
    private void requestExchangeGoods() {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // page goes into both the signed map and the params, so each page request carries its own
        // sign value.
        map.put("page", page);
        String mapString = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapString);
        param.putInt("timestamp", (int) timestamp);
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(this, "/api/m1/mall/list-exchangeable-goods", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, final String body) {
                // Both spinners are stopped before parsing, so they end even when the body cannot
                // be parsed.
                stopRefresh();
                final ExchangeBean exchangeBean = GsonUtils.gsonFrom(body, ExchangeBean.class);
                if (exchangeBean != null && exchangeBean.getCode() == 0) {
                    List<ExchangeBean.DataBean> dataList = exchangeBean.getData();
                    if (dataList != null) {
                        // A page-1 result replaces the collection and later pages extend it. For
                        // example, a refresh returning 10 items gives 10 rows, and a page-2 load
                        // of 10 more gives 20.
                        if (page == 1) {
                            //清空数据
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(dataList);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                            rlNoComment.setVisibility(View.GONE);
                        } else {
                            jsonBeanList.clear();
                            exchangeSuccessAdapter.notifyDataSetChanged();
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Null data on a later page leaves the current rows and the empty view as
                        // they are.
                        if (page == 1) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // An unparseable body on page 1 shows the empty view; a parsed body with a
                // non-zero code changes nothing.
                if (exchangeBean == null) {
                    if (page == 1) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling page back lets the next load-more retry the same page. For example, if
                // page 3 fails, page becomes 2 and the next load-more asks for 3 again; page 1
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                stopRefresh();
            }

            @Override
            public void onError(Response response, String body) {
                if (page > 1) {
                    page--;
                }
                stopRefresh();
                XLog.e(body);
                // Besides the log line, the raw error body is shown to the user.
                T.showShort(body);
            }
        });
    }

    /**
     * 显示兑换的商品列表
     */
    private void setJsonBeanData() {
        // The rows are rebuilt from every page collected so far, not just the newest one, so their
        // order follows dataBeanList.
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            for (int x = 0; x < dataBeanList.size(); x++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataBeanList.get(x).getId());
                jsonBeanRecycler.setGoodsName(dataBeanList.get(x).getGoodsname());
                jsonBeanRecycler.setDiscountPrice(dataBeanList.get(x).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(x).getReputation_recommended());
                jsonBeanRecycler.setImageUrl(dataBeanList.get(x).getImage());
                jsonBeanList.add(jsonBeanRecycler);
            }
            exchangeSuccessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // The null check covers the case where the swipe layout field is null because the views
        // were never bound or have been cleared.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 跳转到兑换的商品详情
     */
    @Override
    public void setOnItemClick(int position) {
        // The position indexes jsonBeanList, the list behind the adapter rows.
        String id = jsonBeanList.get(position).getId();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is raised before the request, and the failure callbacks lower it again if the
        // request fails.
        page++;
        requestExchangeGoods();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace dataBeanList instead of appending to it.
        page = 1;
        requestExchangeGoods();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity to its content view.
        ButterKnife.bind(this);
    }

}
