/*
 * Shows one product's picture, name and discount price passed in by Intent extras, and beneath it
 * a paged, refreshable list of theme items for the same cid. initData builds the RecyclerView and
 * SnackAdapter first, reads the extras, then calls requestThemeList. Pull-to-refresh resets page
 * to 1, and load-more raises it before calling requestThemeList again. Each successful response is
 * added to dataBeanList, which setJsonBeanData copies into jsonBeanList, the list the adapter
 * displays. Tapping an item opens ShopDetailsActivity with its id.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.adapter.SnackAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.SnackSpecialBean;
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

/**
 * Also acts as the swipe layout's refresh and load-more listener and as SnackAdapter's click
 * receiver.
 */
public class FindSimilarityActivity extends BaseActivity implements View.OnClickListener,
        MyGoldAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener, SnackAdapter.ClickReceiveInterFace {

    @BindView(R.id.left)
    LinearLayout left;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.line)
    ImageView line;

    @BindView(R.id.shop_image)
    ImageView shopImage;//商品图片

    @BindView(R.id.shop_name)
    TextView txShopName;//商品名称

    @BindView(R.id.discount)
    TextView discount;//商品折扣

    @BindView(R.id.ll_data)
    LinearLayout llData;

    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    @BindView(R.id.view)
    ImageView view;

    @BindView(R.id.ll_text)
    LinearLayout llText;

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private String id;
    private String cid;
    private String imageUrl;
    private String shopName;
    private String discountPrice;
    private MyGoldAdapter failureAdapter;
    private TTAdNative mTTAdNative;
    private SnackAdapter snackAdapter;
    /**
     * The instance handed to SnackAdapter's constructor; setJsonBeanData refills it in place and
     * then notifies the adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page number of the last or next request; it starts at 1, and the callbacks only lower it
     * while it is above 1.
     */
    private int page = 1;
    /**
     * All items loaded so far across pages; reset only when a page-1 response succeeds.
     */
    private List<SnackSpecialBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_find_similarity;
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up a vertical list with SnackAdapter, which also receives a TTAdNative from
     * TTAdManagerHolder and the layout manager. It then registers this activity as the refresh,
     * load-more and click listener.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //穿山甲广告
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        snackAdapter = new SnackAdapter(this, jsonBeanList, recyclerView, mTTAdNative, linearLayoutManager);
        recyclerView.setAdapter(snackAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        snackAdapter.setClickInterFace(this);
    }

    @Override
    public void initData() {
        // Runs before requestThemeList so that snackAdapter and the listeners exist by the time a
        // response calls notifyDataSetChanged.
        initRecyclerView();

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        cid = intent.getStringExtra("cid");
        imageUrl = intent.getStringExtra("imageUrl");
        shopName = intent.getStringExtra("shopName");
        discountPrice = intent.getStringExtra("discountPrice");

        // Each header view is filled only when its extra is non-empty; otherwise the layout's own
        // content stays.
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(shopImage);
        }

        if (!StringUtils.isEmpty(shopName)) {
            txShopName.setText(shopName);
        }

        if (!StringUtils.isEmpty(discountPrice)){
            discount.setText(discountPrice);
        }
        requestThemeList();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }

    //专题列表 请求
    private void requestThemeList() {

        // The base address comes from SPUtils, so the endpoint follows whatever host is stored
        // there.
        final String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/theme-list";

        RequestParam requestParam = new RequestParam();
        long time = MyDateUtils.getCurrentTimeMillis();
        // 封装没有排序的Map
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("page", page);
        map.put("timestamp", time);
        // The sign is derived from the map and sent as one more parameter next to cid, page and
        // timestamp.
        String sign = MapSortDemo.getMapSortString(map);
        requestParam.putStr("sign", sign);
        requestParam.putStr("cid", cid);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) time);
        // All three callbacks stop the refresh and load-more spinners; failures and errors also
        // undo a load-more's page increase.
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

                // This field is null once the view binding is cleared, so a response arriving
                // after that skips the spinner reset instead of throwing.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Example: load-more raised page from 2 to 3 and the request fails, so page
                // returns to 2 and the next load-more asks for 3 again. A failed page-1 request
                // leaves page at 1.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onSuccess(Response response, String jsonStr) {

                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                XLog.i("专题列表接口：" + jsonStr);
                // A null bean leaves page and both lists as they are.
                SnackSpecialBean bean = GsonUtils.gsonFrom(jsonStr, SnackSpecialBean.class);

                if (bean != null) {

                    int code = bean.getCode();
                    if (code == 0) {
                        // A successful first page replaces the accumulated items, and later pages
                        // append. With 10 items per page, page 1 gives 10 and page 2 makes 20.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(bean.getData());

                        // When nothing has been accumulated, setJsonBeanData is skipped and the
                        // adapter is not notified.
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    } else if (page > 1) {
                        page -= 1;
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                if (page > 1) {
                    page -= 1;
                }
                // Only onError shows the server's message; onFailure stays silent.
                T.showShort(errorMsg);
            }
        });

    }

    /**
     * Rebuilds the whole display list from dataBeanList on every call, so after page 2 the adapter
     * is refreshed with items from pages 1 and 2, not just the new ones.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {

                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setId(dataBeanList.get(i).getId());

                jsonBean.setCid(dataBeanList.get(i).getCid());
                jsonBean.setImageUrl(dataBeanList.get(i).getImage());
                jsonBean.setGoodsName(dataBeanList.get(i).getGoodsname());
                jsonBean.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
                jsonBean.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                jsonBean.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());

                jsonBeanList.add(jsonBean);
            }
            // One full-list notification covers both a replaced first page and appended pages.
            snackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success path clear dataBeanList before adding the fresh first
        // page.
        page = 1;
        requestThemeList();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Raised before the request is sent; a failed request or non-zero code lowers it again.
        page += 1;
        requestThemeList();
    }

    @Override
    public void setOnItemClick(int position) {

    }

    /**
     * Passes the tapped item's id under the key "id" in a Bundle; position is not used.
     */
    @Override
    public void setClick(String jsonBeanId, int position) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("id", jsonBeanId);
        intent.putExtras(bundle);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);

        XLog.i("id-------：" + jsonBeanId);
    }
}
