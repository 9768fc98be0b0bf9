/*
 * Shows the goods from a completed exchange in a vertical list. The data comes either from a
 * serialized ExchageBean in the intent or from posting the order number to the order-info
 * endpoint. initData builds the adapter over jsonBeanList first, so both paths only refill that
 * shared list and call notifyDataSetChanged. order_id and imageUrl, taken from the intent or from
 * the order response, are forwarded to PublicationEvaluationActivity when the evaluate button is
 * tapped. Tapping a row opens ShopDetailsActivity for that goods id and closes this screen.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.recyclerview.view.DividerItemDecoration;
import io.dcloud.H5A9C1555.code.shopping.adapter.ExchangeSuccessfulAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchageBean;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Only a MyGoldAdapter is created here, and initRecyclerView registers this activity as its click
 * interface.
 */
public class SuccessfulTradeActivity extends BaseActivity implements View.OnClickListener, ExchangeSuccessfulAdapter.ClickReceiveInterFace, MyGoldAdapter.ClickReceiveInterFace {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.success)
    ImageView success;
    @BindView(R.id.exchange_sucess)
    TextView exchangeSucess;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.rl_home)
    ImageView rlHome;
    @BindView(R.id.rl_evaluate)
    ImageView rlEvaluate;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    /**
     * Both data paths fill jsonBeanList in place and then notify this adapter, so the list object
     * handed to it in initRecyclerView is the one the rows come from.
     */
    private MyGoldAdapter exchangeSuccessAdapter;
    private ExchageBean bean;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Stays empty until an order number is read from the intent bean or the order response; the
     * evaluate button sends whatever it holds at tap time.
     */
    private String order_id = "";
    /**
     * Null until set from the intent extras or from the order's gimage in the response.
     */
    private String imageUrl;

    @Override
    public void initView() {
    }

    /**
     * This must run before either data path, because both call notifyDataSetChanged on
     * exchangeSuccessAdapter, which is null until this method assigns it.
     */
    private void initRecyclerView() {
        exchangeSuccessAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(exchangeSuccessAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        exchangeSuccessAdapter.setClickInterFace(this);
    }

    @Override
    public void initData() {
        // The recycler is set up before any extras are read, so the adapter exists when the intent
        // data is mapped a few lines below.
        initRecyclerView();
        Bundle extras = getIntent().getExtras();
        /**
         * from_num为0时，兑换结果由intent传入；否则按订单号请求订单详情
         */
        if (extras.getInt("from_num") == 0) {
            if (extras != null) {
                bean = (ExchageBean) extras.getSerializable("bean");
                imageUrl = extras.getString("imageUrl");
                if (bean != null && bean.getData() != null) {
                    ExchageBean.DataBean dataBean = bean.getData();
                    // Rows and order_id are taken only when the list is non-empty; with an empty
                    // list order_id keeps its "" default and the list shows nothing.
                    if (dataBean.getList().size() != 0) {
                        order_id = bean.getData().getOrder_no();
                        List<ExchageBean.DataBean.ListBean> list = dataBean.getList();
                        // Each ListBean becomes one JsonBeanRecycler, so three exchanged goods
                        // give three rows. Only id, name, discount price, reputation and image are
                        // copied on this path.
                        for (int x = 0; x < list.size(); x++) {
                            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                            jsonBeanRecycler.setId(list.get(x).getId());
                            jsonBeanRecycler.setGoodsName(list.get(x).getGoodsname());
                            jsonBeanRecycler.setDiscountPrice(list.get(x).getDiscount_price());
                            jsonBeanRecycler.setReputationRecommended(list.get(x).getReputation_recommended());
                            jsonBeanRecycler.setImageUrl(list.get(x).getImage());
                            jsonBeanList.add(jsonBeanRecycler);
                        }
                        exchangeSuccessAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // The order number comes from the extras, and the rows arrive later in the request
            // callback, not before initData returns.
            requestOrderDetial(extras.getString("order_id"));
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlEvaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_home:
                // Posts a MessageEvents tagged shop_detail_finish on the default EventBus before
                // closing, so any subscriber to that tag is told to finish as well.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;
            case R.id.rl_evaluate:
                Intent intent = new Intent();
                // The order number and image are passed as they stand, "" and null if no order has
                // been loaded yet.
                intent.putExtra("order_id", order_id);
                intent.putExtra("imageUrl", imageUrl);
                intent.setClass(this, PublicationEvaluationActivity.class);
                startActivity(intent);
                // Finishing after starting the evaluation screen removes this screen from the back
                // stack.
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClick(int position) {
        // The position indexes jsonBeanList, the same list that backs the adapter rows.
        String id = jsonBeanList.get(position).getId();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_successful_trade;
    }

    /**
     * 请求订单详情
     */
    private void requestOrderDetial(String order_no) {
        // The timestamp and order_no go into a map, and MapSortDemo turns that map into the string
        // sent as sign. The same two values are also sent as plain params, so the map keys and
        // params must stay in step.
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
                XLog.i(body);
                OrderDetialBean orderDetialBean = GsonUtils.gsonFrom(body, OrderDetialBean.class);
                // Code 0 means success. A non-zero code toasts the server message, and an
                // unparseable body (null bean) does nothing.
                if (orderDetialBean != null && orderDetialBean.getCode() == 0) {
                    if (orderDetialBean.getData() != null) {
                        OrderDetialBean.DataBean data = orderDetialBean.getData();
                        if (data != null) {
                            OrderDetialBean.DataBean.OrderBean order = data.getOrder();
                            if (order != null) {
                                // Replaces any order number and image taken earlier, so the
                                // evaluate button uses the values from the server.
                                order_id = order.getOrder_no();
                                imageUrl = order.getGimage();
                            }
                        }
                        if (data.getList() != null) {
                            if (data.getList().size() != 0) {
                                // The rows are replaced only when the response list is non-empty;
                                // an empty or missing list leaves the current rows untouched.
                                setJsonBeanData(data.getList());
                            }
                        }
                    }
                } else if (orderDetialBean != null) {
                    T.showShort(orderDetialBean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, String body) {
                // The raw error body is shown as the toast text.
                T.showShort(body);
            }
        });
    }

    /**
     * 设置请求订单详情回来的数据，用于显示兑换的商品列表
     */
    private void setJsonBeanData(List<OrderDetialBean.DataBean.ListBean> list) {
        // Clearing first makes each call replace the rows rather than append. For example, two old
        // rows and a three-item response give three rows.
        jsonBeanList.clear();
        for (int x = 0; x < list.size(); x++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(list.get(x).getId());
            // Unlike the intent path, this path also copies cid and goods price into each row.
            jsonBeanRecycler.setCid(list.get(x).getCid());
            jsonBeanRecycler.setGoodsName(list.get(x).getGoodsname());
            jsonBeanRecycler.setGoodsPrice(list.get(x).getGoodsprice());
            jsonBeanRecycler.setDiscountPrice(list.get(x).getDiscount_price());
            jsonBeanRecycler.setReputationRecommended(list.get(x).getReputation_recommended());
            jsonBeanRecycler.setImageUrl(list.get(x).getImage());
            jsonBeanList.add(jsonBeanRecycler);
        }
        exchangeSuccessAdapter.notifyDataSetChanged();
    }

}
