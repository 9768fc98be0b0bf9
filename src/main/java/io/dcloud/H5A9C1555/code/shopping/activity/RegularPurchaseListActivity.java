/*
 * Lists frequently bought goods with pull-to-refresh and paged load-more. Each page is fetched
 * with a signed POST and added to dataBeanList. That list is then copied into jsonBeanList, which
 * the adapter renders, and the page counter is stepped back when a later page fails. Tapping a row
 * opens the goods detail screen, the header's right text opens all orders, and the back area
 * closes the screen. The adapter set up in initRecyclerView must exist before any response
 * arrives, because the callback notifies it.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.adapter.RegularPurchaseAdapter;
import io.dcloud.H5A9C1555.code.shopping.adapter.RegularPurchaseListTwoAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.RegularPruchaseBean;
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

/**
 * 常购商品列表
 */
public class RegularPurchaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RegularPurchaseAdapter.ClickReceiveInterFace, RegularPurchaseListTwoAdapter.ClickInterFace, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipe_target)
    RecyclerView haveRecyclerView;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * Adapter over jsonBeanList; it is bound once and redrawn through notifyDataSetChanged, never
     * replaced.
     */
    private RegularPurchaseAdapter listAdapter;
    /**
     * Rows actually shown. The list is cleared and refilled in place, never reassigned, so it
     * stays the same object handed to the adapter.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;

    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Page counter starting at 1, shared by refresh, load-more and the request. Refresh resets it
     * to 1, load-more advances it before the request, and failures step it back.
     */
    private int page = 1;
    /**
     * Every goods item received so far, across pages; page 1 clears it and each later page
     * appends.
     */
    private List<RegularPruchaseBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    /**
     * Source rows for the non-1 branch of setJsonBeanData, which are mapped with nums 2.
     */
    private List<RegularPruchaseBean.DataBean.CanExchangeBean> dataExchangeList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_regular_purchase_no;
    }

    @Override
    public void initView() {
        initRecyclerView();

    }

    @Override
    public void initData() {

        requestGoodsList();
    }

    private void initRecyclerView() {
        tvTitle.setText("常购清单");
        tvRight.setText("全部订单");
        listAdapter = new RegularPurchaseAdapter(this, jsonBeanList);
        haveRecyclerView.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        haveRecyclerView.setLayoutManager(layoutManager);
        // The activity is both the refresh and the load-more listener, so both gestures reach
        // onRefresh and onLoadMore below, and both of those call requestGoodsList.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listAdapter.setClickInterFace(this);
    }

    /**
     * 请求常购商品列表
     */
    private void requestGoodsList() {
        // The signed map holds page and timestamp, the same two values that are sent beside sign.
        long mills = MyDateUtils.getCurrentTimeMillis();
        //sign的参数
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("timestamp", mills);
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page",page);
        param.putInt("timestamp", (int) mills);
        OkHttpHelper.getInstance().post(RegularPurchaseListActivity.this, "/api/m1/mall/buy-goods-list", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String responseStr) {
                // Both spinners stop on every success response, so neither a refresh nor a
                // load-more gesture stays in progress.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                RegularPruchaseBean regularPruchaseBean = GsonUtils.gsonFrom(responseStr, RegularPruchaseBean.class);

                if (regularPruchaseBean != null && regularPruchaseBean.getCode() == 0) {
                    if (regularPruchaseBean.getData() != null) {
                        RegularPruchaseBean.DataBean data = regularPruchaseBean.getData();

                        // An empty or missing list shows the empty-state view only on page 1. On a
                        // later page nothing changes and page stays advanced: if page 3 comes back
                        // empty, page stays 3 and the next load-more asks for 4.
                        if (data.getList() == null || data.getList().size() == 0) {
                            if (page == 1) {
                                rlNoComment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The list container is made visible whenever a non-empty page
                            // arrives.
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                // A page-1 result replaces everything, which is how
                                // pull-to-refresh drops stale rows.
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(data.getList());
                            if (dataBeanList.size() != 0) {
                                // The whole display list is rebuilt from all pages so far. With 10
                                // goods from page 1 and 5 from page 2, dataBeanList holds 15 and
                                // jsonBeanList is refilled with those 15.
                                setJsonBeanData(1);
                            }
                        }
                    } else {
                        if (page == 1) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A nonzero code undoes the increment from onLoadMore. With page at 3 after a
                    // failed load-more, it returns to 2 and the next attempt requests 3 again;
                    // page 1 is never taken below 1.
                    if (page > 1) {
                        page--;
                    }
                    if (regularPruchaseBean != null) {
                        // The server's message is shown only when a response was parsed and
                        // carries an error code.
                        T.showShort(regularPruchaseBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String responseStr) {
                // HTTP error responses step the page back the same way, then stop the spinners and
                // log the body if there is one.
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (responseStr != null) {

                    XLog.i(responseStr);
                }
            }

            @Override
            public void onFailure(Request request, Exception ex) {
                // Transport failures also step the page back and stop the spinners, but show no
                // message.
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });

    }

    /**
     * Converts a source list into adapter rows. Flag 1 maps the accumulated purchase goods,
     * tagging each row with nums 1. Any other flag maps exchange goods, tagging them with nums 2
     * and copying their reputation flag. The display list is cleared first, so rows from the two
     * sources never mix.
     */
    private void setJsonBeanData(int flag) {
        jsonBeanList.clear();
        if (flag == 1) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setId(dataBeanList.get(i).getGid());
                jsonBean.setGoodsName(dataBeanList.get(i).getName());
                jsonBean.setGoodsPrice(dataBeanList.get(i).getDiscount_price());
                jsonBean.setImageUrl(dataBeanList.get(i).getImage());
                jsonBean.setCid(dataBeanList.get(i).getCid());
                jsonBean.setShopName(dataBeanList.get(i).getShop_name());
                // nums 1 marks this row as coming from dataBeanList rather than the exchange list.
                jsonBean.setNums(1);
                jsonBeanList.add(jsonBean);
            }
        } else {
            for (int i = 0; i < dataExchangeList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setId(dataExchangeList.get(i).getId());
                jsonBean.setGoodsName(dataExchangeList.get(i).getGoodsname());
                jsonBean.setGoodsPrice(dataExchangeList.get(i).getDiscount_price());
                jsonBean.setImageUrl(dataExchangeList.get(i).getImage());
                jsonBean.setReputationRecommended(dataExchangeList.get(i).getReputation_recommended());
                jsonBean.setCid(dataExchangeList.get(i).getCid());
                jsonBean.setNums(2);
                jsonBeanList.add(jsonBean);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
    }


    /**
     * This single onRefresh fulfils both the support-library and the swipetoload refresh
     * interfaces, since their methods share a signature.
     */
    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, which makes the success path clear old rows.
        page = 1;
        requestGoodsList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the callbacks undo this if the request
        // fails.
        page++;
        requestGoodsList();
    }


    /**
     * Opens the detail screen for the tapped row, passing its goods id under the key id; position
     * must be a valid index into jsonBeanList.
     */
    @Override
    public void setOnItemClickListener(int position) {
        Intent intent = new Intent();
        String goodsId = jsonBeanList.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putString("id", goodsId);
        intent.putExtras(bundle);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // Opens the full order list with the extra from set to 0, for MyOrderActivity to
                // read.
                intent.putExtra("from", 0);
                intent.setClass(this, MyOrderActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * Item callback from the other adapter interface; it behaves like setOnItemClickListener,
     * opening the same detail screen with the row's id under id.
     */
    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", jsonBeanList.get(position).getId());
        intent.putExtras(bundle);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }
}
