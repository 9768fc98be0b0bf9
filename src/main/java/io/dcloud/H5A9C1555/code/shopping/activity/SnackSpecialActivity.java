/*
 * Shows a paged, filterable product list for the category id passed in the launching intent, and
 * opens a product detail screen when a row is tapped. Every list load goes through
 * requestThemeList, which reads the shared fields cid, bid, keywords, sort and page, signs them
 * and posts them. Each reply is appended to dataBeanList and then copied into jsonBeanList, which
 * is the list the adapter renders. Search, the price-sort toggle, pull-to-refresh and the brand
 * popup only change those fields and call requestThemeList again. All of them reset page to 1
 * except load-more. The brand popup is filled by a separate brand request, and it sets bid through
 * the adapter callback.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.nanchen.compresshelper.StringUtil;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.adapter.SnackAdapter;
import io.dcloud.H5A9C1555.code.shopping.adapter.SnackSpecialAdapter;
import io.dcloud.H5A9C1555.code.shopping.adapter.popupWindowSearchAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.SearchBrandBean;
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
 * 零食特产
 */

public class SnackSpecialActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
        SnackAdapter.ClickReceiveInterFace, popupWindowSearchAdapter.ClickReceiveInterFace, SnackSpecialAdapter.ClickReceiveInterFace {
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
    @BindView(R.id.swipe_target)
    RecyclerView mListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private List<TTFeedAd> mData;
    private TTAdNative mTTAdNative;
    private SnackSpecialAdapter myAdapter;
    /**
     * Raw rows of the most recent successful page.
     */
    private List<SnackSpecialBean.DataBean> beanList;
    /**
     * The same list object is handed to the list adapter, so it is only cleared and refilled in
     * place, followed by notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Brand rows shown in the popup; setClickListener maps a tapped position in this list to a
     * brand id.
     */
    private List<JsonBeanRecycler> jsonBrandList = new ArrayList<>();
    /**
     * Selected brand id sent with every list request; a keyword search resets it to empty, and the
     * popup's dismiss listener may restore an earlier value.
     */
    private String bid = "";
    /**
     * 1 asks for ascending and 2 for descending order, per the request comment; it starts at 2 and
     * is flipped by the price header.
     */
    private int sort = 2;
    /**
     * Stays null until the search box is used, and is sent in that state.
     */
    private String keywords;
    /**
     * One-based page number. Filter changes reset it to 1 and load-more increments it, and a
     * failed or empty later page steps it back.
     */
    private int page = 1;
    private String cid;
    /**
     * Accumulates every page loaded since the last page-1 request; setJsonBeanData turns it into
     * display rows.
     */
    private List<SnackSpecialBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * False means the next price tap selects ascending order; true means it selects descending.
     */
    private boolean isClickPrice;
    /**
     * Starts as an empty popup that is not showing, so the isShowing checks work before any brand
     * list arrives; showPopupWindow replaces it.
     */
    private PopupWindow popupWindow = new PopupWindow();

    /**
     * Wires the search box: the keyboard search action runs a new keyword query, and clearing the
     * text reloads the list without keywords.
     */
    @Override
    public void initView() {
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keywords are captured on any editor action, so the field changes even when the
                // action is not a search.
                keywords = edSearch.getText().toString().trim();
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XLog.i("开始搜索");
                    //我们开始搜索
                    if (StringUtils.isEmpty(keywords)) {
                        T.showShort("请输入需要搜索的商品");
                    } else {
                        tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                        imgBrand.setImageResource(R.drawable.down_gray);
                        // A keyword search drops the brand filter and greys out the brand header,
                        // so results are not limited to a previously chosen brand.
                        bid = "";
                        page = 1;
                        requestThemeList();
                    }
                    return true;
                }
                return false;
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A before value above 0 means characters were removed, so this fires only when
                // the user deletes the box down to empty, not while typing.
                if (before > 0 && StringUtils.isEmpty(s)) {
                    page = 1;
                    keywords = "";
                    requestThemeList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The cid stays fixed for the life of the activity and is sent by both the list request
        // and the brand request.
        cid = getIntent().getStringExtra("cid");
        XLog.i("cid：" + cid);
        initRecyclerView();
    }

    /**
     * Sets up a vertical list over jsonBeanList and the refresh and load-more hooks, then requests
     * the first page.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        mData = new ArrayList<>();
        myAdapter = new SnackSpecialAdapter(jsonBeanList, this);
        myAdapter.setClickInterFace(this);
        mListView.setAdapter(myAdapter);
        // 下拉刷新、上滑加载
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        requestThemeList();
    }

    private void requestThemeList() {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/theme-list";
        RequestParam param = new RequestParam();
        long time = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("bid", bid);
        map.put("keywords", keywords);
        //1升序 2降序  默认2降序  判断
        map.put("sort", sort);
        map.put("page", page);
        map.put("timestamp", time);
        // The signature covers exactly the keys in map, so the map and the param fields below
        // carry the same six values.
        String sign = MapSortDemo.getMapSortString(map);
        param.putStr("sign", sign);
        param.putStr("cid", cid);
        param.putStr("bid", bid);
        param.putStr("keywords", keywords);
        param.putInt("sort", sort);
        param.putInt("page", page);
        param.putInt("timestamp", (int) time);
        OkHttpHelper.getInstance().post(SnackSpecialActivity.this, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore, so the next load-more asks for the
                // same page again. For example, page goes from 2 back to 1 and the retry requests
                // page 2.
                if (page > 1) {
                    page--;
                }
                // The view may already have been nulled by unbind when a late response arrives, so
                // it is checked before the spinners are stopped.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String resultStr) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                XLog.i("专题列表接口：" + resultStr);
                SnackSpecialBean bean = GsonUtils.gsonFrom(resultStr, SnackSpecialBean.class);
                if (bean != null && bean.getCode() == 0) {
                    // A page-1 response replaces the accumulated rows, while later pages append to
                    // them.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    // A missing or empty data array on page 1 clears the list and shows the
                    // empty-state view; on later pages it steps page back. Either way it returns early.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        if (page == 1) {
                            jsonBeanList.clear();
                            myAdapter.notifyDataSetChanged();
                            rlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                        }
                        return;
                    }
                    beanList = bean.getData();
                    dataBeanList.addAll(beanList);
                    if (dataBeanList.size() == 0) {
                        jsonBeanList.clear();
                        myAdapter.notifyDataSetChanged();
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        // The whole display list is rebuilt from every accumulated page, not just
                        // the new one.
                        setJsonBeanData();
                        rlNoComment.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code or an unparsable body shows the empty view over the current
                    // rows; a message is shown only when the body parsed.
                    rlNoComment.setVisibility(View.VISIBLE);
                    if (bean != null) {
                        T.showShort(bean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String resultStr) {
                // This steps back a load-more increment in the same way as onFailure.
                if (page > 1) {
                    page--;
                }
                T.showShort(resultStr);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });

    }

    /**
     * Copies the fields the adapter shows from every DataBean into fresh JsonBeanRecycler rows.
     * With an empty dataBeanList the list is cleared but the adapter is not notified.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            JsonBeanRecycler bean;
            for (int i = 0; i < dataBeanList.size(); i++) {
                bean = new JsonBeanRecycler();
                bean.setId(dataBeanList.get(i).getId());
                bean.setCid(dataBeanList.get(i).getCid());
                bean.setImageUrl(dataBeanList.get(i).getImage());
                bean.setGoodsName(dataBeanList.get(i).getGoodsname());
                bean.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
                bean.setPurchaseNum(dataBeanList.get(i).getPurchase_num());
                bean.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                bean.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanList.add(bean);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        linBrand.setOnClickListener(this);
        linPrice.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    /**
     * Handles back, the brand header, the price header and the search button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.lin_brand:
                // While the popup is open, brand taps are ignored. Otherwise the header turns red,
                // and the popup opens only if the brand request returns brands.
                if (popupWindow.isShowing()) {
                    return;
                }
                tvBrand.setTextColor(getResources().getColor(R.color.search_red));
                imgBrand.setImageResource(R.drawable.down_red);
                requestBrandList();
                break;
            case R.id.lin_price:
                // A price tap greys the brand header and dismisses any open popup. The dismiss
                // listener then restores the last confirmed bid.
                tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                imgBrand.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tvPrice.setTextColor(getResources().getColor(R.color.search_red));
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The tap alternates between orders. The first tap sets sort to 1 with a red up
                // arrow, and the second sets it to 2 with a red down arrow.
                if (isClickPrice == false) {
                    imgUp.setImageResource(R.drawable.up_red);
                    imgDown.setImageResource(R.drawable.down_gray);
                    isClickPrice = true;
                    //参数1升序 2降序
                    sort = 1;
                } else {
                    imgUp.setImageResource(R.drawable.up_gray);
                    imgDown.setImageResource(R.drawable.down_red);
                    isClickPrice = false;
                    sort = 2;
                }
                // Reordering restarts from the first page so rows from different orders are not
                // mixed.
                page = 1;
                requestThemeList();
                break;
            case R.id.rl_search:
                // The search button applies the same rules as the keyboard search action.
                keywords = edSearch.getText().toString().trim();
                if (StringUtil.isEmpty(keywords)) {
                    T.showShort("请输入需要搜索的商品");
                } else {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                    imgBrand.setImageResource(R.drawable.down_gray);
                    bid = "";
                    page = 1;
                    requestThemeList();
                }
                break;
        }
    }

    /**
     * Builds a new dropdown under view with brands in a two-column grid. Tapping a brand only sets
     * bid. The confirm button applies it, and close dismisses without re-querying; a picked brand
     * is dropped unless confirmed.
     */
    private void showPopupWindow(View view, final List<SearchBrandBean.DataBean> brandList) {
        // A second dropdown is never opened over an existing one.
        if (popupWindow.isShowing()) {
            return;
        }
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Brand id restored when the popup closes without confirm.
        final String[] keptBid = {bid};
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler);
        final ImageView imgClose = (ImageView) popupView.findViewById(R.id.img_close);
        final ImageView imgSure = (ImageView) popupView.findViewById(R.id.img_sure);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter reads jsonBrandList, which setJsonData refills just below.
        final popupWindowSearchAdapter adapter = new popupWindowSearchAdapter(this, jsonBrandList, R.layout.item_brand);
        recyclerView.setAdapter(adapter);
        setJsonData(brandList, adapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends no request; the dismiss listener puts back the bid that was kept.
                popupWindow.dismiss();
            }
        });
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty bid passes, including one confirmed earlier. So confirming without
                // a new tap re-runs the query with the kept brand.
                if (!StringUtil.isEmpty(bid)) {
                    page = 1;
                    requestThemeList();
                    // keptBid must be updated before dismiss, because onDismiss copies keptBid
                    // back into bid; in the reverse order, later pages would use the old brand.
                    keptBid[0] = bid;
                    popupWindow.dismiss();
                } else {
                    T.showShort("请选择品牌");
                }
            }
        });
        adapter.setClickInterFace(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing runs this, whether close, confirm, an outside tap or a
                // price tap. So bid keeps a tapped brand only if confirm stored it first.
                bid = keptBid[0];
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fabu));
        //popupWindow在指定控件底部显示
        popupWindow.showAsDropDown(view);
    }

    /**
     * Fetches the brands for cid, signed over cid and timestamp. A non-empty list opens the popup
     * under the brand header, and an empty list shows a toast.
     */
    private void requestBrandList() {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/get-cate-brand";
        RequestParam param = new RequestParam();
        long time = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("timestamp", time);
        String sign = MapSortDemo.getMapSortString(map);
        param.putStr("sign", sign);
        param.putStr("cid", cid);
        param.putInt("timestamp", (int) time);
        OkHttpHelper.getInstance().post(SnackSpecialActivity.this, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String resultStr) {
                XLog.i("专题列表品牌接口：" + resultStr);
                SearchBrandBean bean = GsonUtils.gsonFrom(resultStr, SearchBrandBean.class);
                if (bean != null) {
                    // A non-zero code is ignored without a message, and the brand header stays
                    // red.
                    if (bean.getCode() == 0) {
                        List<SearchBrandBean.DataBean> data = bean.getData();
                        if (data == null || data.size() == 0) {
                            T.showShort("暂无品牌");
                            return;
                        }
                        showPopupWindow(linBrand, data);
                    }
                }
            }

            @Override
            public void onError(Response response, String resultStr) {
                T.showShort(resultStr);
            }
        });
    }

    /**
     * Refills jsonBrandList with id and name only. The caller has already rejected a null list,
     * and an empty list leaves it cleared without notifying the adapter.
     */
    private void setJsonData(List<SearchBrandBean.DataBean> data, popupWindowSearchAdapter adapter) {
        jsonBrandList.clear();
        if (data.size() != 0) {
            JsonBeanRecycler bean;
            for (int i = 0; i < data.size(); i++) {
                bean = new JsonBeanRecycler();
                bean.setId(data.get(i).getId());
                bean.setName(data.get(i).getName());
                jsonBrandList.add(bean);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads from page 1, which clears the accumulated rows when the response succeeds.
        page = 1;
        requestThemeList();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before the request. Failure, error or an empty page steps it back, so
        // page ends on the last page that returned rows.
        page++;
        requestThemeList();
    }


    /**
     * Opens ShopDetailsActivity with the given product id in an "id" extra.
     */
    @Override
    public void setClick(String id, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
        XLog.i("id-------：" + id);
    }

    /**
     * A brand tap in the popup only records bid; nothing is requested until the confirm button.
     */
    @Override
    public void setClickListener(int position) {
        bid = jsonBrandList.get(position).getId();
    }

    /**
     * Reads the product id from jsonBeanList at the tapped position and opens ShopDetailsActivity
     * with it as the "id" extra.
     */
    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", jsonBeanList.get(position).getId());
        intent.putExtras(bundle);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
        XLog.i("id-------：" + jsonBeanList.get(position).getId());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_snack_special;
    }


}
