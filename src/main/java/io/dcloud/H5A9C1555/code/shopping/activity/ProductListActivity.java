/*
 * Shows the goods of one brand, identified by the bid intent extra, as a paged list with
 * pull-to-refresh and load-more. requestThemeList posts bid, page and timestamp with a sign value
 * to the brand-goods-list endpoint. Its callback appends each page to dataBeanList and rebuilds
 * jsonBeanList, the list ProductListAdapter was created with. page is shared by all requests:
 * onRefresh sets it to 1, onLoadMore increments it, and a failed or erroring request steps a later
 * page back. Tapping a row opens ShopDetailsActivity with that item's id.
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

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.adapter.ProductListAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.ProductListBean;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ProductListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ProductListAdapter.ClickReceiveInterFace, View.OnClickListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    private ProductListAdapter listAdapter;
    /**
     * Raw items from every page loaded since the last page-1 reply.
     */
    private List<ProductListBean.DataBean> dataBeanList = new ArrayList<>();
    private int page = 1;
    /**
     * Row models bound to the adapter, rebuilt in place from dataBeanList after each non-empty
     * update.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Brand id read in initData; it goes into both the sign map and the request parameters.
     */
    private String bid;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;

    @Override
    public int getLayout() {
        return R.layout.activity_product_list;
    }


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;

    @Override
    public void initView() {
        // Only sets up the list here; the first request is made in initData, because it needs bid
        // to be read first.
        initRecyclerView();
    }

    @Override
    public void initData() {
        bid = getIntent().getStringExtra("bid");
        requestThemeList();
    }

    private void requestThemeList() {
        RequestParam param = new RequestParam();
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("bid", bid);
        map.put("page", page);
        map.put("timestamp", currentTimeMillis);
        // sign is derived from the same bid, page and timestamp values sent below, so all three
        // must match.
        String mapSortString = MapSortDemo.getMapSortString(map);
        param.putStr("sign", mapSortString);
        param.putStr("bid", bid);
        param.putInt("page", page);
        param.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, "/api/m1/mall/brand-goods-list", param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again: if loading page 3 fails, page returns to 2 and the next load-more
                // requests 3. Page 1 never goes lower.
                if (page > 1) {
                    page -= 1;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("产品列表接口：" + result);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                ProductListBean productListBean = GsonUtils.gsonFrom(result, ProductListBean.class);
                if (productListBean != null && productListBean.getCode() == 0) {
                    // A first-page reply replaces everything loaded before; later pages append.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    List<ProductListBean.DataBean> data = productListBean.getData();
                    if (data != null && data.size() != 0) {
                        dataBeanList.addAll(data);
                    }
                    // The placeholder is made visible on an empty first page and hidden once
                    // there are items.
                    if (dataBeanList.size() != 0) {
                        rlNoComment.setVisibility(View.GONE);
                        setJsonBeanData();
                    } else if (page == 1) {
                        jsonBeanList.clear();
                        listAdapter.notifyDataSetChanged();
                        rlNoComment.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // Shows the server's message, then steps the page back exactly as onFailure does.
                io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
                if (page > 1) {
                    page -= 1;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    private void setJsonBeanData() {
        jsonBeanList.clear();
        // Because of this guard an empty list never triggers a notify; the caller handles the
        // empty first-page case itself.
        if (dataBeanList.size() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataBeanList.get(i).getId());
                jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());
                jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
                // The price field is filled from discount_price; the plain goods price is not used
                // in these rows.
                jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanList.add(jsonBeanRecycler);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listAdapter = new ProductListAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerView.setAdapter(listAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listAdapter.setClickInterFace(this);
    }

    @Override
    public void onRefresh() {
        // Returns to the first page, so the reply replaces the current items.
        page = 1;
        requestThemeList();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; onFailure and onError step it back if the request
        // does not succeed.
        page += 1;
        requestThemeList();
    }

    /**
     * position indexes jsonBeanList, whose order follows dataBeanList.
     */
    @Override
    public void setClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("id", jsonBeanList.get(position).getId());
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
