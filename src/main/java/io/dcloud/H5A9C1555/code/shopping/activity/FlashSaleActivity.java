/*
 * Shows a paged list of sale goods filtered by search text, brand id and price sort, and opens a
 * detail screen for a tapped row. Every list query goes through requestListMethord, which reads
 * the shared fields page, bid, keywords and sort, so each caller sets those fields first and then
 * calls it. Search, price toggle, refresh and brand confirm reset page to 1, while load-more
 * increments it. Accepted responses accumulate in dataBeanList, which setJsonBeanData copies into
 * the adapter's jsonBeanList. The brand button fetches brands into a popup grid whose taps set
 * bid, and closing the popup without confirming puts the earlier bid back.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nanchen.compresshelper.StringUtil;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.adapter.FlashSaleAdapter;
import io.dcloud.H5A9C1555.code.shopping.adapter.popupWindowSearchAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.FlashSaleBean;
import io.dcloud.H5A9C1555.code.shopping.bean.SearchBrandBean;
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
 * Implements two ClickReceiveInterFace callbacks: the list adapter calls setOnItemClick, and the
 * popup brand adapter calls setClickListener.
 */
public class FlashSaleActivity extends BaseActivity implements FlashSaleAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener,View.OnClickListener,popupWindowSearchAdapter.ClickReceiveInterFace {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.lin_brand)
    LinearLayout linBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.lin_price)
    LinearLayout linPrice;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private FlashSaleAdapter saleAdapter;
    /**
     * Rows shown by the list adapter; it is cleared and refilled in place, never reassigned, so it
     * stays the same instance that was passed to the adapter.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page sent with each list request: starts at 1, is reset to 1 by every new query, is
     * incremented by load-more, and is stepped back by one on failure or error when above 1.
     */
    private int page = 1;
    /**
     * All rows received so far for the current query across pages; a successful page-1 response
     * clears it first.
     */
    private List<FlashSaleBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Price toggle state: false means the next price tap picks sort 1 with the up arrow red, true
     * means it picks sort 2 with the down arrow red.
     */
    private boolean isClickPrice;
    /**
     * Search text sent with every list request; null until a search or a brand confirm assigns it.
     */
    private String keywords;
    /**
     * Starts as an empty window so isShowing checks work before the first brand popup;
     * showPopupWindow replaces it with a new window on each open.
     */
    private PopupWindow popupWindow = new PopupWindow();
    /**
     * Brand id sent with list requests; keyword searches clear it, brand taps in the popup set it,
     * and the popup's dismiss listener restores it.
     */
    private String bid = "";
    /**
     * Sort value sent with list requests; starts at 2, the same value the price toggle picks on
     * its second tap.
     */
    private int sort = 2;
    /**
     * Brand rows shown in the popup grid, refilled by setJsonData each time the popup opens.
     */
    private ArrayList<JsonBeanRecycler> jsonBrandList = new ArrayList<>();

    @Override
    public void initView() {
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The text is read on every editor action, not only on search, so keywords follows
                // the box even when the action is ignored.
                keywords = edSearch.getText().toString().trim();
                // Returning true consumes the key, and other actions fall through to the default
                // handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    XLog.i("开始搜索");
                    // Empty text shows a prompt and sends nothing; otherwise the brand filter is
                    // dropped and its label grayed, so the search runs on text alone and restarts
                    // at page 1.
                    if(StringUtils.isEmpty(keywords)){
                        T.showShort("请输入需要搜索的商品");
                    }else {
                        tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                        imgBrand.setImageResource(R.drawable.down_gray);
                        bid = "";
                        page = 1;
                        requestListMethord();
                    }

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The adapter must exist before the first request, because the success path calls
        // saleAdapter.notifyDataSetChanged.
        initRecyclerView();
        // First load uses page 1, sort 2, an empty bid and null keywords.
        requestListMethord();
    }

    @Override
    public void initListener() {
    // Routes the back, brand, price and search-icon taps to onClick.
    left.setOnClickListener(this);
    linBrand.setOnClickListener(this);
    linPrice.setOnClickListener(this);
    imgSearch.setOnClickListener(this);
    }

    private void initRecyclerView() {
        saleAdapter = new FlashSaleAdapter(jsonBeanList, this);
        recyclerview.setAdapter(saleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Registers this activity for row taps and for both swipe gestures, which call onRefresh
        // and onLoadMore.
        saleAdapter.setClickInterFace(this);
        //下拉刷新，上拉加载
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    private void requestListMethord() {
        // The timestamp goes into both the signed map and the sent parameters.
        long current = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", current);
        params.put("bid", bid);
        params.put("keywords", keywords);
        params.put("sort",sort);
        params.put("page", page);

        // The signature is built by MapSortDemo over the same five values that are then sent next
        // to it.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("bid", bid);
        param.putStr("keywords", keywords);
        param.putInt("sort", sort);
        param.putInt("timestamp", (int) current);
        param.putInt("page", page);

        OkHttpHelper.getInstance().post(this, "/api/m1/mall/get-hot-buy", param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more undoes its page increment, so the next pull asks for the same
                // page again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Both swipe indicators are stopped on every outcome, whether or not the body
                // parses.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                FlashSaleBean flashSaleBean = GsonUtils.gsonFrom(result, FlashSaleBean.class);
                if (null != flashSaleBean) {
                    // Only a parsed body with code 0 changes the list; any other code just ends
                    // the indicators.
                    if (flashSaleBean.getCode() == 0) {
                        List<FlashSaleBean.DataBean> data = flashSaleBean.getData();
                        // A page-1 response replaces the accumulated rows instead of adding to
                        // them.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        // An empty or missing later page leaves the current rows and adapter untouched.
                        if (data != null && data.size() != 0) {
                            dataBeanList.addAll(data);
                            setJsonBeanData();
                        } else if (page == 1) {
                            setJsonBeanData();
                        }
                        // The empty-state layout is only updated on page-1 responses, so an empty
                        // later page never shows it.
                        if (page == 1) {
                            if (dataBeanList.size() == 0) {
                                rlNoComment.setVisibility(View.VISIBLE);
                            } else {
                                rlNoComment.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (page > 1) {
                    page--;
                }
                // The body text from the error callback is shown to the user as is.
                T.showShort(result);
            }
        });
    }

    private void setJsonBeanData() {
        // Rebuilds every row from dataBeanList rather than appending, so a load-more redraws the
        // whole list.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setBrand(dataBeanList.get(i).getBrand());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanRecycler.setTotalBuy(dataBeanList.get(i).getTotal_buy());
            // The percent arrives as a fraction and is scaled then truncated: "0.456" becomes 45.6
            // and is shown as "45".
            double percent = Double.parseDouble(dataBeanList.get(i).getPercent()) * 100;
            jsonBeanRecycler.setPercent(String.valueOf((int) percent));
            jsonBeanList.add(jsonBeanRecycler);
        }
        saleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ShopDetailsActivity.class);
        // position indexes jsonBeanList, which follows dataBeanList in the same order; the row id
        // is passed under the extra "id".
        intent.putExtra("id", jsonBeanList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the failure and error callbacks undo it.
        page++;
        requestListMethord();
    }

    @Override
    public void onRefresh() {
        // Keeps the current bid, keywords and sort and reloads from the first page.
        page = 1;
        requestListMethord();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.lin_brand:
                // A brand tap is ignored while the popup is open; otherwise it highlights the
                // brand label and fetches brands, and the popup appears only if that request
                // returns data.
                if (!popupWindow.isShowing()) {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_red));
                imgBrand.setImageResource(R.drawable.down_red);
                requestBrandList();
            }
            break;
            case R.id.lin_price:
                // Grays the brand label but leaves bid unchanged, so a selected brand still
                // filters the price-sorted list.
                tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                imgBrand.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tvPrice.setTextColor(getResources().getColor(R.color.search_red));
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Toggles sort: the first tap gives 1 with the up arrow red, the next gives 2 with
                // the down arrow red, and so on.
                if (!isClickPrice) {
                    imgUp.setImageResource(R.drawable.up_red);
                    imgDown.setImageResource(R.drawable.down_gray);
                    isClickPrice = true;
                    sort = 1;
                } else {
                    imgUp.setImageResource(R.drawable.up_gray);
                    imgDown.setImageResource(R.drawable.down_red);
                    isClickPrice = false;
                    sort = 2;
                }
                page = 1;
                requestListMethord();

                break;
            case R.id.img_search:
                // Same path as the keyboard search action, with its own prompt for empty text.
                keywords = edSearch.getText().toString().trim();
                if (StringUtil.isEmpty(keywords)) {
                    T.showShort("请输入搜索条件");
                } else {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                    imgBrand.setImageResource(R.drawable.down_gray);
                    bid = "";
                    page = 1;
                    requestListMethord();
                }
                break;

        }
    }

    private void requestBrandList() {
        // The full URL is built from the base URL kept in SPUtils, and only the timestamp is
        // signed and sent.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/get-cate-brand";
        RequestParam param = new RequestParam();
        long current = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", current);
        param.putStr("sign", MapSortDemo.getMapSortString(params));
        param.putInt("timestamp", (int) current);
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("专题列表品牌接口：" + result);
                SearchBrandBean searchBrandBean = GsonUtils.gsonFrom(result, SearchBrandBean.class);
                if (null != searchBrandBean) {
                    if (searchBrandBean.getCode() == 0) {
                        List<SearchBrandBean.DataBean> data = searchBrandBean.getData();
                        if (data != null && data.size() != 0) {
                            // The popup is anchored under the brand row; an empty list shows a
                            // message instead of an empty popup.
                            showPopupWindow(linBrand, data);
                        } else {
                            T.showShort("暂无品牌");
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                T.showShort(result);
            }
        });
    }

    private void setJsonData(List<SearchBrandBean.DataBean> data, popupWindowSearchAdapter searchAdapter) {
        // Copies only id and name into jsonBrandList, the list the popup adapter was built on.
        jsonBrandList.clear();
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(data.get(i).getId());
                jsonBeanRecycler.setName(data.get(i).getName());
                jsonBrandList.add(jsonBeanRecycler);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void showPopupWindow(View anchorView, List<SearchBrandBean.DataBean> data) {
        // A fresh window and adapter are created on every open, replacing the popupWindow field.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Brand id restored when the popup closes without confirm.
        final String[] keptBid = {bid};
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        ImageView imgClose = contentView.findViewById(R.id.img_close);
        ImageView imgSure = contentView.findViewById(R.id.img_sure);
        // Brands are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        popupWindowSearchAdapter searchAdapter = new popupWindowSearchAdapter(this, jsonBrandList, R.layout.item_brand);
        recycler.setAdapter(searchAdapter);
        setJsonData(data, searchAdapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm needs a non-empty bid; it clears the search box and keywords so the
                // brand query runs alone. keptBid is updated before dismiss, because dismiss runs
                // onDismiss, which copies keptBid back into bid and would otherwise undo the
                // choice.
                if (!StringUtil.isEmpty(bid)) {
                    edSearch.setText("");
                    keywords = "";
                    page = 1;
                    requestListMethord();
                    keptBid[0] = bid;
                    popupWindow.dismiss();
                } else {
                    T.showShort("请选择品牌");
                }
            }
        });
        searchAdapter.setClickInterFace(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, including the close icon: if the popup opened with an
                // empty bid and a brand was tapped but not confirmed, bid returns to empty.
                bid = keptBid[0];
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup's own views normally.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fabu));
        popupWindow.showAsDropDown(anchorView);
    }

    @Override
    public void setClickListener(int position) {
        // Stores the tapped brand at once, so while the popup is open bid holds the pending
        // choice.
        bid = jsonBrandList.get(position).getId();
    }

    @Override
    public int getLayout() {
        // Layout resource for this screen; its view ids are those bound to the fields above.
        return R.layout.activity_flash_sale;
    }
}
