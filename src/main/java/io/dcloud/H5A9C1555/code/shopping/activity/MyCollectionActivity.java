/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more, and opens
 * the goods detail screen when a row is tapped. Each request posts the current page number with a
 * signed timestamp, and every successful page is added to myGoodsList. The displayed rows are then
 * rebuilt from that whole list, and a response for page 1 first clears it. When a load fails, the
 * page counter is stepped back so that the next load-more asks for the same page again.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import io.dcloud.H5A9C1555.code.shopping.adapter.MyCollectionAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.MyCollectionBean;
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
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, MyCollectionAdapter.ClickReceiveInterFace {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    /**
     * Empty-state view, shown when page 1 comes back with no goods and hidden when page 1 has
     * goods.
     */
    @BindView(R.id.ll_visible)
    LinearLayout llVisible;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    /**
     * Display rows given to the adapter as the same list object; each time they are rebuilt from
     * the whole of myGoodsList, not only from the new page.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyCollectionAdapter collectionAdapter;
    /**
     * Page to request next, starting at 1; refresh sets it to 1 and load-more increases it before
     * the request is sent.
     */
    private int page = 1;
    /**
     * Raw goods from every page loaded, in arrival order. It is cleared whenever page 1
     * comes back.
     */
    private List<MyCollectionBean.DataBean.GoodsBean> myGoodsList = new ArrayList<>();
    private List<MyCollectionBean.DataBean.ListBean> myList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        requestMyCollection();
    }

    /**
     * 我的收藏列表接口
     */
    private void requestMyCollection() {
        // requestPage keeps the page this request was sent for, so a late failure can undo only
        // its own increment.
        long time = MyDateUtils.getCurrentTimeMillis();
        final int requestPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("timestamp", time);
        String sign = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/my-collect";
        RequestParam postParam = new RequestParam();
        postParam.putStr("sign", sign);
        postParam.putInt("page", page);
        postParam.putInt("timestamp", (int) time);
        // Every outcome stops both spinners. The null checks are there because the bound view
        // fields become null once the bindings are cleared.
        OkHttpHelper.getInstance().post(this, url, postParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                rollBackPage(requestPage);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, final String result) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                XLog.i("我的收藏列表接口：" + result);
                MyCollectionBean bean = GsonUtils.gsonFrom(result, MyCollectionBean.class);
                // A code of 0 with non-null data fills the list; a parse failure or a non-zero
                // code rolls the page back, and a message is shown only when the body parsed.
                if (bean != null && bean.getCode() == 0) {
                    if (bean.getData() != null) {
                        setRecyclerData(bean.getData());
                    }
                } else {
                    rollBackPage(requestPage);
                    if (bean != null) T.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String result) {
                rollBackPage(requestPage);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(result);
            }
        });
    }

    /**
     * 界面数据填充
     * */
    private void setRecyclerData(MyCollectionBean.DataBean data) {
            // An empty page clears everything and shows the empty view only when it is page 1; on
            // a later page the rows stay as they are and page keeps its increased value.
            if (data.getGoods() == null || data.getGoods().size() == 0) {
                if (page == 1) {
                    myGoodsList.clear();
                    jsonBeanList.clear();
                    llVisible.setVisibility(View.VISIBLE);
                }
                collectionAdapter.notifyDataSetChanged();
                return;
            }
            List<MyCollectionBean.DataBean.GoodsBean> goods = data.getGoods();
            // A new page 1 replaces the old goods, so a refresh never leaves stale items in front
            // of the new ones.
            if (page == 1) {
                llVisible.setVisibility(View.GONE);
                myGoodsList.clear();
            }
            myGoodsList.addAll(goods);
            // All rows are rebuilt: after two pages of 10 goods, 20 rows are created, each with a
            // quantity of 1.
            if (myGoodsList.size()!=0){
                jsonBeanList.clear();
                for (int i = 0; i < myGoodsList.size(); i++) {
                    JsonBeanRecycler recycler = new JsonBeanRecycler();
                    recycler.setImageUrl(myGoodsList.get(i).getImage());
                    recycler.setGoodsName(myGoodsList.get(i).getGoodsname());
                    recycler.setGoodsPrice(myGoodsList.get(i).getDiscount_price());
                    recycler.setId(myGoodsList.get(i).getId());
                    recycler.setNums(1);
                    jsonBeanList.add(recycler);
                }
            }
        collectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initRecyclerView() {
        collectionAdapter = new MyCollectionAdapter(this, jsonBeanList);
        recyclerView.setAdapter(collectionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        collectionAdapter.setClickInterFace(this);
    }


    /**
     * The page is increased before the request, so a failure relies on rollBackPage to undo it.
     */
    @Override
    public void onLoadMore() {
        page++;
        requestMyCollection();
    }

    /**
     * Resets to the first page; setRecyclerData then clears the old goods when the response
     * arrives.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestMyCollection();
    }

    /**
     * Example: load-more moves page from 2 to 3 and that request fails, so page returns to 2. If a
     * refresh set page to 1 in the meantime, page is no longer 3 and is left as it is. A failed
     * page 1 is never rolled back.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page--;
        }
    }

    /**
     * position indexes jsonBeanList, whose order follows myGoodsList, and the goods id is passed
     * to the detail screen under "id".
     */
    @Override
    public void setOnItemClick(int position) {
        String id = jsonBeanList.get(position).getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }
}
