/*
 * Loads a list of goods page by page from the mall hot-buy endpoint and shows it in a vertical
 * RecyclerView, with pull-to-refresh and load-more handled by SwipeToLoadLayout. Each request
 * sends the current page number, a timestamp and a sign string built from both. A successful
 * response is merged into dataBeanList, which is then copied in full into jsonBeanList, the list
 * the adapter displays. onRefresh resets page to 1 and onLoadMore raises it, while a failed
 * request lowers it again so the next load-more asks for the same page; tapping a row opens
 * ShopDetailsActivity for that row's id.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import io.dcloud.H5A9C1555.code.shopping.adapter.ExchangeListAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchangeListBean;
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

/**
 * @描述：兑换记录页面
 */
public class ExchangeListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener ,
        ExchangeListAdapter.ClickReceiveInterFace{
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds jsonBeanList by reference, so setJsonBeanData changes that same list in place and then
     * notifies the adapter instead of handing over a new list.
     */
    private ExchangeListAdapter listAdapter;
    /**
     * Display rows read by the adapter, rebuilt from dataBeanList after each successful load that
     * returns data.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * One-based page index sent with each request. onRefresh sets it to 1, onLoadMore adds one,
     * and failures roll it back.
     */
    private int page = 1;
    /**
     * Server records gathered over every loaded page; it is cleared only when a page-1 response
     * succeeds.
     */
    private List<ExchangeListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public void initView() {
        // Sends the first request, for page 1.
        requestHotBuy();
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter reports row taps back to this activity through setOnItemClick, wired below
        // by setClickInterFace.
        listAdapter = new ExchangeListAdapter(jsonBeanList,this);
        recyclerview.setAdapter(listAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // Registering this activity as both listeners sends pull-down to onRefresh and pull-up to
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listAdapter.setClickInterFace(this);
    }


    /**
     * 热销商品
     */
    private void requestHotBuy() {
        // One timestamp is read and used both in the sign map and in the request, so the signed
        // values match the values sent.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("page",page);
        String mapSortString = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl();
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putInt("page", page);
        // The full address is the base URL stored in SPUtils followed by the hot-buy path.
        OkHttpHelper.getInstance().post(this, url + "/api/m1/mall/hot-buy", param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so the next attempt asks for the same
                // page again; page 1 stays at 1. Example: loading page 3 fails, and page goes back
                // to 2.
                if (page > 1) {
                    page--;
                }
                // The field is null once the view bindings have been cleared, so a response that
                // arrives after that must not touch it.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                XLog.i("排行榜数据：" + result);

                ExchangeListBean bean = GsonUtils.gsonFrom(result,ExchangeListBean.class);

                // Only code 0 is treated as success. A null parse result or any other code leaves
                // both lists as they were.
                if (bean != null && bean.getCode() == 0) {

                    // Page 1 means a refresh, so earlier records are dropped before the new ones
                    // are added; later pages append.
                    if (page==1){
                        dataBeanList.clear();
                    }

                    List<ExchangeListBean.DataBean> data = bean.getData();

                    // An empty or missing page returns before setJsonBeanData, so the adapter is
                    // not notified.
                    if (data ==null ||data.size() ==0){
                        return;
                    }

                    dataBeanList.addAll(data);

                    if (dataBeanList.size()!=0){
                        setJsonBeanData();
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(errorMsg);

            }
        });
    }

    /**
     * Rebuilds every display row from dataBeanList rather than appending only the new page.
     * Example: after two pages of 10 records, all 20 rows are recreated, with gid copied into id.
     */
    private void setJsonBeanData() {

        jsonBeanList.clear();

            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setId(dataBeanList.get(i).getGid());
                jsonBean.setCid( dataBeanList.get(i).getCid());
                jsonBean.setGoodsName(dataBeanList.get(i).getGoodsname());
                jsonBean.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
                jsonBean.setPurchaseNum(dataBeanList.get(i).getPurchase_num());
                jsonBean.setDiscountPrice( dataBeanList.get(i).getDiscount_price());
                jsonBean.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanList.add(jsonBean);
            }

            // A full refresh is needed because the whole list was replaced.
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onFailure and onError lower it again if the load
        // fails.
        page++;
        requestHotBuy();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the success handler clears the old records before adding page 1.
        page = 1;
        requestHotBuy();
    }

    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        // position indexes jsonBeanList, which keeps the order of dataBeanList, so the id comes
        // from the row that was tapped.
        intent.putExtra("id", jsonBeanList.get(position).getId());
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);

    }


    @Override
    public int getLayout() {
        return R.layout.activity_exchange_list;
    }
}
