/*
 * Shows the screen after an exchange: the "payMoney" extra goes into goldCoin, and a pageable list
 * of exchangeable goods is loaded from the mall list-exchangeable-goods endpoint, with
 * pull-to-refresh and load-more. Server records collect in dataBeanList and are copied into
 * jsonBeanList, the list MyGoldAdapter displays. The empty view rlNoComment is shown or hidden
 * depending on the load result. page is set to 1 on refresh, raised by one on load-more and
 * lowered by one after a failed request. The back, home and order buttons share one click handler,
 * and picking a goods item, home or order also finishes this screen.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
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
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.adapter.ExchangeSuccessfulAdapter;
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

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @描述：兑换成功页面
 */
public class ExchangeSuccessfulActivity extends BaseActivity implements ExchangeSuccessfulAdapter.ClickReceiveInterFace, View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.success)
    ImageView success;
    @BindView(R.id.exchange_sucess)
    TextView exchangeSucess;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.rl_home)
    ImageView rlHome;
    @BindView(R.id.rl_order)
    ImageView rlOrder;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.ad_money)
    TextView adMoney;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * Holds jsonBeanList by reference; setJsonBeanData changes that list in place and then
     * notifies this adapter.
     */
    private MyGoldAdapter exchangeSuccessAdapter;
    /**
     * Display rows read by the adapter, rebuilt in full after each successful load that returns
     * data.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * One-based page index sent with each request and rolled back when a request fails.
     */
    private int page = 1;
    /**
     * Records gathered over all loaded pages; cleared only when a page-1 response carries data.
     */
    private List<ExchangeBean.DataBean> dataBeanList =new ArrayList<>();


    @Override
    public void initView() {
        // Each call creates a new adapter, attaches it and sends a request for the current page.
        initRecyclerView();
    }

    @Override
    public void initData() {
        initRecyclerView();
        // getExtras() is used without a null check, so the screen must be started with extras. A
        // null or empty "payMoney" leaves goldCoin with its layout text.
        String payMoney = getIntent().getExtras().getString("payMoney");
        if (!StringUtils.isEmpty(payMoney)){
            goldCoin.setText(payMoney);
        }
    }

    @Override
    public void initListener() {
        // All three buttons go to onClick, which picks the action by view id.
        left.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Rows use the snack_item1 layout; taps come back through setOnItemClick once
        // setClickInterFace is called below.
        exchangeSuccessAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(exchangeSuccessAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        exchangeSuccessAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Loads whatever page currently holds, which is 1 unless paging has already moved it.
        requestExchangeGoods();
    }

    /**
     * 兑换成功可兑换商品接口
     */
    private void requestExchangeGoods() {
        // The same timestamp is used in the sign map and in the request fields, so the signed
        // values match what is sent.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("page", page);
        String mapSortString = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(this, "/api/m1/mall/list-exchangeable-goods", param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Both spinners are stopped whatever the outcome; then the load-more increment is
                // undone so the same page is requested next time.
                stopRefresh();
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                stopRefresh();
                ExchangeBean bean = GsonUtils.gsonFrom(result, ExchangeBean.class);

                // Only code 0 updates the list. A parsed bean with any other code leaves the list
                // and the empty view unchanged.
                if (bean != null && bean.getCode() == 0) {

                    List<ExchangeBean.DataBean> data = bean.getData();

                    // Non-null data, even an empty list, is applied. The empty view is shown only
                    // if nothing has been gathered in total. Example: page 2 returns [] after page
                    // 1 gave 10 rows, so the view stays hidden.
                    if (data!=null){

                        if (page==1){
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(data);

                        setJsonBeanData();
                        rlNoComment.setVisibility(dataBeanList.size() != 0 ? View.GONE : View.VISIBLE);

                    }else {

                        // Null data on page 1 shows the empty view; on later pages the rows
                        // already shown stay.
                        if (page==1){
                            rlNoComment.setVisibility(View.VISIBLE);
                        }

                    }


                }

                // A response that cannot be parsed shows the empty view only on page 1.
                if (bean ==null){

                    if (page==1){
                        rlNoComment.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                stopRefresh();
                if (page > 1) {
                    page -= 1;
                }
                XLog.e(errorMsg);
                T.showShort(errorMsg);

            }
        });
    }

    /**
     * Rebuilds every row from dataBeanList, copying id, name, discount price,
     * reputation_recommended and image.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setId(dataBeanList.get(i).getId());
                jsonBean.setGoodsName(dataBeanList.get(i).getGoodsname());
                jsonBean.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                jsonBean.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBean.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanList.add(jsonBean);
            }
        }
        // Notifies even when nothing was copied, so the adapter redraws from the now-empty list.
        exchangeSuccessAdapter.notifyDataSetChanged();
    }

    /**
     * The null check covers responses that arrive after unbind has set the view fields to null.
     */
    private void stopRefresh(){
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setOnItemClick(int position) {
        // position indexes jsonBeanList, which keeps the order of dataBeanList.
        String id = jsonBeanList.get(position).getId();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
        // Finishing after the detail screen starts removes this screen from the back stack.
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_successful_exchange;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_home:
                // Posts a MessageEvents with "shop_detail_finish" and "finish" on the default
                // EventBus for any subscriber, then closes this screen.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;
            case R.id.rl_order:
                //跳转到订单页面
                Intent intent = new Intent();
                intent.setClass(this, MyOrderActivity.class);
                // Passes the integer 2 under "from" to MyOrderActivity.
                intent.putExtra("from", 2);
                startActivity(intent);
                finish();
            default:
                break;

        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; both failure callbacks lower it again.
        page +=1;
        requestExchangeGoods();
    }

    @Override
    public void onRefresh() {
        // Restarts paging, so a successful response clears the old records before adding page 1.
        page =1;
        requestExchangeGoods();
    }
}
