/*
 * Searches mall goods by the text in the search box. It posts a signed, paged request to the mall
 * search endpoint, accumulates the results across pages, and maps them into JsonBeanRecycler rows
 * shown through MyGoldAdapter. The shared state is page: the keyboard search action, the search
 * button and pull-to-refresh reset it to 1, load more raises it, and empty input, transport
 * failure or an error response lowers it again, never below 1. A page-1 response replaces the
 * results, while later pages append to them. Tapping a row opens ShopDetailsActivity with that
 * row's id.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import io.dcloud.H5A9C1555.code.shopping.bean.SearchListBean;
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

public class SearchListActivity extends BaseActivity implements MyGoldAdapter.ClickReceiveInterFace, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_no)
    ImageView ivNo;

    @BindView(R.id.tx_show)
    TextView txShow;

    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;

    @BindView(R.id.rl_search_data)
    RelativeLayout rlSearchData;

    @BindView(R.id.edit_search)
    EditText editSearch;

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;

    @BindView(R.id.rl_cancle)
    RelativeLayout rlCancle;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created in initRecyclerView over jsonBeanList. setJsonBeanData notifies it after each
     * rebuild.
     */
    private MyGoldAdapter goldAdapter;
    /**
     * Display rows, rebuilt from dataBeanList whenever a page arrives.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    /**
     * Set only from the launching intent's extras. Requests read the edit box instead of this
     * field.
     */
    private String keywords;
    /**
     * Page number sent with each request, starting at 1. onLoadMore raises it before requesting,
     * and skipped or failed requests lower it again.
     */
    private int page = 1;
    /**
     * Items from every page fetched since the last page-1 request, kept in arrival order.
     */
    private List<SearchListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {
        initRecyclerView();
        // Treats the keyboard's search action as a new search from page 1. Returning true consumes
        // the action; any other action returns false so default handling continues.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XLog.i("开始搜索");
                    if (StringUtils.isEmpty(editSearch.getText().toString().trim())) {
                        T.showShort("请输入需要搜索的商品");
                    } else {
                        page = 1;
                        requestShopData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // When the screen is started with a keywords extra, this prefills the box and searches at
        // once. page is still 1 from its initializer at this point.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keywords = (String) bundle.get("keywords");
            if (keywords != null) {
                editSearch.setText(keywords);
                requestShopData();
            }
        }
    }

    /**
     * Reads the query from the edit box at call time, so the request uses whatever the box holds
     * when it starts.
     */
    private void requestShopData() {
        String keyStr = editSearch.getText().toString().trim();

        // Empty input sends nothing. It stops any refresh or load-more spinner and undoes the
        // increment from onLoadMore. For example, loading more from page 2 sets page to 3, and
        // this step drops it back to 2.
        if (StringUtils.isEmpty(keyStr)) {
            T.showShort("请输入需要搜索的商品");
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            if (page > 1) {
                page = page - 1;
            }
            return;
        }

        long timestamp = MyDateUtils.getCurrentTimeMillis();
        // keywords, page and timestamp go into both the signed map and the request parameters below.
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keyStr);
        map.put("page", page);
        map.put("timestamp", timestamp);
        // The sign is derived by MapSortDemo.getMapSortString from exactly these three entries.
        // Changing a sent value without changing the map makes the sign and the parameters
        // disagree.
        String sign = MapSortDemo.getMapSortString(map);

        // The host part is read from SPUtils on every call; only the path is fixed here.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/search";

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("keywords", keyStr);
        param.putInt("page", page);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more gives back its page number, so the next pull asks for the
                // same page again. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Stops the spinners before parsing, so they end even when the body is rejected
                // below.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                SearchListBean mallList = GsonUtils.gsonFrom(data, SearchListBean.class);
                // If the body doesn't parse or carries a non-zero code, the current list stays as
                // shown. Only a non-zero code shows the server's msg, and in this case page is not
                // rolled back.
                if (mallList == null || mallList.getCode() != 0) {
                    if (mallList != null) {
                        T.showShort(mallList.getMsg());
                    }
                    return;
                }
                List<SearchListBean.DataBean> mallData = mallList.getData();
                // Page 1 replaces the results and later pages append. For example, loading page 2
                // after a search shows the page-1 items followed by the page-2 items, while a new
                // search starts over.
                if (page == 1) {
                    dataBeanList.clear();
                }
                dataBeanList.addAll(mallData);
                // If the combined list is empty, rlNoComment is shown. Otherwise it is hidden and
                // the rows are rebuilt.
                if (dataBeanList.size() != 0) {
                    rlNoComment.setVisibility(View.GONE);
                    setJsonBeanData();
                } else {
                    rlNoComment.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, String data) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (page > 1) {
                    page = page - 1;
                }
                T.showShort(data);
            }

        });
    }

    /**
     * Rebuilds every row from dataBeanList, not just the new page, copying id, cid, image, name,
     * both prices and the recommendation flag. A single notifyDataSetChanged then refreshes the
     * whole list.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
            jsonBeanList.add(jsonBeanRecycler);
        }
        goldAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        rlSearchData.setOnClickListener(this);

    }

    /**
     * goldAdapter is created here and setJsonBeanData uses it, so this must run before any
     * response arrives. Refresh and load-more gestures are routed to this activity.
     */
    private void initRecyclerView() {
        goldAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(goldAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        goldAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    /**
     * position indexes jsonBeanList, whose order follows dataBeanList. The row's id is passed to
     * ShopDetailsActivity under the key id.
     */
    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("id", jsonBeanList.get(position).getId());
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // rl_finish only clears the search box; it neither closes the screen nor reloads the
            // list.
            case R.id.rl_finish:
                editSearch.setText("");
                break;
            case R.id.rl_cancle:
                finish();
                break;
            // rl_search_data starts a fresh search from page 1 using the current text.
            case R.id.rl_search_data:
                page = 1;
                requestShopData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestShopData();
    }

    @Override
    public void onLoadMore() {
        // Advances page before requesting. requestShopData or its callbacks undo this step if the
        // text is empty or the request fails.
        page = page + 1;

        requestShopData();
    }
}
