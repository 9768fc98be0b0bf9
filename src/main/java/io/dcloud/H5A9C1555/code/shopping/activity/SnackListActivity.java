/*
 * Shows a paged product list for the category id passed in the launching intent, with optional
 * brand, keyword and price-order filters. requestThemeList posts a signed request built from the
 * shared fields cid, bid, keywords, sort and page. Its success handler collects results in
 * dataBeanList, rebuilds jsonBeanList from them and fills mData with one slot per product, and the
 * inner MyAdapter draws those rows. A brand popup filled by requestBrandList lets the user pick a
 * bid that takes effect only on confirm. Price taps toggle sort, and search actions set keywords.
 * Any mData slot holding a feed ad renders as an ad row instead of a product.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.nanchen.compresshelper.StringUtil;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.adapter.SnackAdapter;
import io.dcloud.H5A9C1555.code.shopping.adapter.popupWindowSearchAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.SearchBrandBean;
import io.dcloud.H5A9C1555.code.shopping.bean.SnackSpecialBean;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TToast;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.ILoadMoreListener;
import io.dcloud.H5A9C1555.code.view.view.LoadMoreRecyclerView;
import io.dcloud.H5A9C1555.code.view.view.LoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity is its own click listener for the header views and its own refresh and load-more
 * listener. It also receives clicks from the product adapter through setClick and from the brand
 * popup adapter through setClickListener.
 */
public class SnackListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, SnackAdapter.ClickReceiveInterFace, popupWindowSearchAdapter.ClickReceiveInterFace {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.lin_brand)
    LinearLayout linBrand;
    @BindView(R.id.lin_price)
    LinearLayout linPrice;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * A custom load-more list; every request callback calls setLoadingFinish on it so the
     * load-more state ends whatever the outcome.
     */
    @BindView(R.id.my_list)
    LoadMoreRecyclerView mListView;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;


    /**
     * Product row models read by position in MyAdapter; rebuilt in full from dataBeanList after
     * each non-empty page.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Brand rows shown in the popup grid; a tapped adapter position indexes this list in
     * setClickListener.
     */
    private List<JsonBeanRecycler> jsonBrandList = new ArrayList<>();
    /**
     * Selected brand id sent with every list request; an empty string means no brand was chosen,
     * and a new keyword search resets it to empty.
     */
    private String bid = "";
    private boolean isClickPrice;//价格是否按升序
    private int sort = 2;//排序规则 1升序 2降序
    /**
     * One-based page number. It is raised before a load-more request and lowered back when that
     * page fails or comes back empty, so the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * Null until the first search action or text clear, and sent as it stands in both the sign map
     * and the posted fields.
     */
    private String keywords;

    private String cid;
    /**
     * The most recent non-empty page from the server; loadListAd sizes its ad slots from it.
     */
    private List<SnackSpecialBean.DataBean> beanList;
    /**
     * All products loaded so far across pages; cleared only when a page-1 response succeeds, so a
     * failed refresh keeps the old rows.
     */
    private List<SnackSpecialBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Starts as an empty popup so isShowing() can be called before any brand list loads;
     * showPopupWindow replaces it with the real popup.
     */
    private PopupWindow popupWindow = new PopupWindow();
    /**
     * Set only by initRecyclerView, the path that swaps the list over to SnackAdapter.
     */
    private SnackAdapter snackAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_snack_list;
    }

    /**
     * Wires only the search field; the other header views get their listeners in initListener.
     */
    @Override
    public void initView() {
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keywords are read on every editor action, but only IME_ACTION_SEARCH starts a
                // request; other actions return false so the keyboard handles them normally.
                keywords = edSearch.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XLog.i("开始搜索");


                    if (StringUtils.isEmpty(keywords)) {
                        T.showShort("请输入需要搜索的商品");
                    } else {
                        // A new search drops the brand filter, greys the brand header and reloads
                        // from page 1 with the new keywords; the price sort is kept.
                        tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                        imgBrand.setImageResource(R.drawable.down_gray);
                        bid = "";
                        page = 1;
                        requestThemeList();
                    }
                    // The search action is consumed even when the field is empty and only a toast
                    // is shown.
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
                // before > 0 means characters were deleted. Only a deletion that empties the field
                // clears keywords and reloads page 1 without them, so typing itself never fires a
                // request. The brand filter and sort remain.
                if (before > 0) {
                    if (StringUtils.isEmpty(s)) {
                        page = 1;
                        keywords="";
                        requestThemeList();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the feed-ad native loader used by loadListAd, then sets up the list, then fires the
     * first request.
     */
    @Override
    public void initData() {


        //配置广告----------------------------------

        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //step3:创建TTAdNative
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());


        // This must come before requestThemeList, because the response handler writes to mData and
        // calls myAdapter.
        initListView();
        //=================以下为请求接口====================
        cid = getIntent().getStringExtra("cid");
        XLog.i("cid：" + cid);
        requestThemeList();
    }

    private TTAdNative mTTAdNative;

    /**
     * The list starts on MyAdapter backed by the slot list mData, which is empty until products
     * load.
     */
    private void initListView() {
        mListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mData = new ArrayList<>();
        //使用adapter与ListView建立联系
        myAdapter = new MyAdapter(this, mData);
        mListView.setAdapter(myAdapter);

        //设置加载更多的监听事件
        mListView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances first and lets the request callbacks step page back if the load fails
                // or returns nothing.
                page++;
                requestThemeList();
            }
        });
    }



    //使用SnackAdapter初始化列表
    private void initRecyclerView() {
        // Switches the list to SnackAdapter, which reads jsonBeanList directly and is given the ad
        // loader and layout manager. It is reached only from the error callback in loadListAd.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);

        //配置广告----------------------------------

        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //step3:创建TTAdNative
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());


        // The adapter gets the same jsonBeanList instance that setJsonBeanData refills.
        snackAdapter = new SnackAdapter(this, jsonBeanList, mListView, mTTAdNative, manager);
        mListView.setAdapter(snackAdapter);
        mListView.setItemAnimator(new DefaultItemAnimator());

        snackAdapter.setClickInterFace(this);

    }

    /**
     * Loads one page of products for cid using the current bid, keywords, sort and page. A page-1
     * success replaces the rows, a later page appends to them, and failures roll page back.
     */
    private void requestThemeList() {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/theme-list";

        RequestParam param = new RequestParam();
        //签名
        long millis = MyDateUtils.getCurrentTimeMillis();
        // The sign is computed from this map alone, so any field added to the posted params must
        // also be added here, with the same value, for the two to match.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("bid", bid);
        map.put("keywords", keywords);
        map.put("sort", sort);
        map.put("page", page);
        map.put("timestamp", millis);
        param.putStr("sign", MapSortDemo.getMapSortString(map));

        param.putStr("cid", cid);
        param.putStr("bid", bid);
        param.putStr("keywords", keywords);
        param.putInt("sort", sort);
        param.putInt("page", page);
        // MyDateUtils gives the time in seconds, so the int posted here is the long that the sign
        // map holds.
        param.putInt("timestamp", (int) millis);


        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back a load-more page so the next attempt repeats it; page 1 is never
                // taken below 1.
                if (page > 1) {
                    page--;
                }
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
            }

            @Override
            public void onSuccess(Response response, String resposeBody) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                XLog.i("专题列表接口：" + resposeBody);
                SnackSpecialBean snackSpecialBean = GsonUtils.gsonFrom(resposeBody, SnackSpecialBean.class);
                // Code 0 is treated as success; anything else, or a body that fails to parse, goes
                // to the else branch below.
                if (snackSpecialBean != null && snackSpecialBean.getCode() == 0) {

                    // Page 1 replaces earlier results and later pages append. For example, two
                    // pages of 10 leave 20 entries, and setJsonBeanData then rebuilds all 20 rows.
                    if (page == 1) {
                        dataBeanList.clear();
                    }

                    if (snackSpecialBean.getData() != null && snackSpecialBean.getData().size() != 0) {

                        beanList = snackSpecialBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                            rlNoComment.setVisibility(View.GONE);
                        } else {
                            jsonBeanList.clear();
                            myAdapter.notifyDataSetChanged();
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty page 1 clears the list and shows the empty view; an empty
                        // later page steps page back.
                        if (page == 1) {
                            jsonBeanList.clear();
                            mData.clear();
                            myAdapter.notifyDataSetChanged();
                            rlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                        }
                    }

                } else {
                    // On a failed response the empty view is shown over whatever rows are already
                    // loaded; the server message is toasted only when the body parsed.
                    rlNoComment.setVisibility(View.VISIBLE);
                    if (snackSpecialBean != null) {
                        T.showShort(snackSpecialBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String responseStr) {
                // Same rollback as onFailure, plus the raw response text shown to the user.
                if (page > 1) {
                    page--;
                }
                T.showShort(responseStr);
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
            }
        });

    }

    /**
     * Copies each accumulated product into a fresh JsonBeanRecycler, then resets mData to the same
     * length with null entries. Each row therefore maps to jsonBeanList at the same index, and
     * mData.clear() drops any ad objects previously placed in mData.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataBeanList.get(i).getId());
                jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());
                jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
                jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
                jsonBeanRecycler.setPurchaseNum(dataBeanList.get(i).getPurchase_num());
                jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanList.add(jsonBeanRecycler);
            }

            // One null slot per product, so MyAdapter has a row for each.
            mData.clear();
            for (int i = 0; i < jsonBeanList.size(); i++) {
                mData.add(null);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the back button, brand tab, price tab and search button; the text field's listeners
     * are set in initView.
     */
    @Override
    public void initListener() {
        left.setOnClickListener(this);
        linBrand.setOnClickListener(this);
        linPrice.setOnClickListener(this);
        rlSearch.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches header taps by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // Brands are fetched only when the popupWindow field, the popup created in
            // showPopupWindow, is not showing.
            case R.id.lin_brand://点击品牌
                if (!popupWindow.isShowing()) {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_red));
                    imgBrand.setImageResource(R.drawable.down_red);
                    requestBrandList();
                }

                break;
            case R.id.lin_price://点击价格
                // A price tap greys the brand header but does not clear bid, so a chosen brand
                // stays applied to the re-sorted list.
                tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                imgBrand.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tvPrice.setTextColor(getResources().getColor(R.color.search_red));

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }


                // The first tap sorts ascending (1) and the next descending (2), switching the
                // arrow icons to match. The list reloads from the first page.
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
                // Each sort change restarts from page 1 so the pages don't mix orders.
                page = 1;
                requestThemeList();
                break;

            case R.id.rl_search://点击搜索
                // Same behaviour as the keyboard search action: an empty field only shows a toast;
                // otherwise brand is cleared and page 1 is reloaded.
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
            default:
                break;
        }
    }

    //显示PopupWindow
    private void showPopupWindow(View view, List<SearchBrandBean.DataBean> list) {
        // Returns early while a popup is up, so repeated taps never stack popups.
        if (popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        //宽 match_parent,高 wrap_content
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Brand id restored when the popup closes without confirm.
        final String[] keptBid = {bid};
        // Views come from the inflated popup_window layout: the brand grid, a close icon and a
        // confirm icon.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);  //查找布局的控件
        ImageView cha = (ImageView) contentView.findViewById(R.id.img_close);
        ImageView queding = (ImageView) contentView.findViewById(R.id.img_sure);


        //设置recyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter shares jsonBrandList, which setJsonData fills in place before notifying it.
        popupWindowSearchAdapter adapter = new popupWindowSearchAdapter(this, jsonBrandList, R.layout.item_brand);
        recyclerView.setAdapter(adapter);
        setJsonData(list, adapter); //填充数据
        //设置点击事件

        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires a selected brand. The reload uses the new bid, keptBid is
                // updated, and only then is the popup dismissed, so the dismiss listener keeps the
                // new value rather than restoring the old one.
                if (!StringUtil.isEmpty(bid)) {
                    page = 1;
                    requestThemeList();
                    keptBid[0] = bid;
                    popupWindow.dismiss();
                } else {
                    T.showShort("请选择品牌");
                }

            }
        });

        // Taps on a brand cell reach setClickListener, which writes bid immediately as a tentative
        // choice.
        adapter.setClickInterFace(this);
        // Reverts any tentative brand tap on close. For example, opening with bid "" and tapping a
        // brand sets bid to its id, but closing with the X icon brings bid back to "".
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bid = keptBid[0];
            }
        });


        //设置可触摸
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 自定义外框和阴影
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fabu));

        //设置显示Popupwindow的位置
        popupWindow.showAsDropDown(view);
    }

    //联网请求获取品牌
    private void requestBrandList() {
        // Fetches the brands for the current category, signing only cid and timestamp. The popup
        // opens only when the server returns at least one brand.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/get-cate-brand";


        RequestParam param = new RequestParam();
        //签名
        long millis = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("timestamp", millis);
        param.putStr("sign", MapSortDemo.getMapSortString(map));

        param.putStr("cid", cid);
        param.putInt("timestamp", (int) millis);


        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures show the exception message.
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String resposeBody) {
                XLog.i("专题列表品牌接口：" + resposeBody);
                SearchBrandBean searchBrandBean = GsonUtils.gsonFrom(resposeBody, SearchBrandBean.class);
                // A non-zero code is ignored without a message; an empty brand list shows a toast
                // instead of the popup.
                if (searchBrandBean != null && searchBrandBean.getCode() == 0) {
                    List<SearchBrandBean.DataBean> data = searchBrandBean.getData();
                    if (data != null && data.size() != 0) {
                        //显示PopupWindow
                        showPopupWindow(linBrand, data);
                    } else {
                        T.showShort("暂无品牌");
                    }
                }

            }

            @Override
            public void onError(Response response, String responseStr) {
                T.showShort(responseStr);
            }
        });
    }

    /**
     * Copies only the id and name of each brand into jsonBrandList, which the popup adapter reads
     * by position.
     */
    private void setJsonData(List<SearchBrandBean.DataBean> list, popupWindowSearchAdapter adapter) {
        jsonBrandList.clear();
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(list.get(i).getId());
                jsonBeanRecycler.setName(list.get(i).getName());
                jsonBrandList.add(jsonBeanRecycler);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh restarts at page 1, which replaces the accumulated rows once the response
     * arrives.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestThemeList();
    }

    /**
     * Same paging step as the list's own load-more listener, with the same rollback on failure.
     */
    @Override
    public void onLoadMore() {
        page++;
        requestThemeList();
    }

    //skip to shopDetails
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

    @Override
    public void setClickListener(int position) {
        // Records the tapped brand; the choice becomes permanent only when the popup's confirm
        // icon is pressed.
        bid = jsonBrandList.get(position).getId();

    }

    /**
     * One entry per list row: null means a product row and a TTFeedAd means an ad row. MyAdapter
     * holds this same list instance, so changes here must be followed by a notify call.
     */
    private List<TTFeedAd> mData;
    /**
     * Index of the next ad slot, moved 5 rows on after each ad is placed. Because it is static, it
     * outlives the activity until onDestroy resets it to 4.
     */
    private static int AD_POSITION = 4;
    private MyAdapter myAdapter;

    /**
     * Requests up to two feed ads with a 228 by 150 image. On error, the list falls back to
     * SnackAdapter; on success, ads are placed into mData slots.
     */
    private void loadListAd() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(228, 150)
                .setAdCount(2)
                .build();

        //请求广告，对请求回调的广告作渲染处理


        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                initRecyclerView();
                TToast.show(SnackListActivity.this, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                // When no ads come back, mData is left as it was and only a toast is shown.
                if (ads == null || ads.isEmpty()) {
                    TToast.show(SnackListActivity.this, "on FeedAdLoaded: ad is null!");
                    return;
                }

                // Appends one null slot for each product in the latest page before the ads are
                // written in.
                for (int i = 0; i < beanList.size(); i++) {
                    mData.add(null);
                }

                int length = mData.size();
                // Starting from index 4, each ad overwrites the slot at AD_POSITION. With two ads
                // and 10 new slots starting at index 0, the ads land at indices 4 and 9, and those
                // rows show ads.
                for (TTFeedAd adItem : ads) {
                    mData.set(AD_POSITION, adItem);
                    AD_POSITION += 5;
                }


                myAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Renders mData: null entries show the product at the same index in jsonBeanList, and
     * small-image ads show an ad row.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        private final static int ITEM_VIEW_TYPE_LOAD_MORE = -1;
        private final static int ITEM_VIEW_TYPE_NORMAL = 0;
        private final static int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        private Context mContext;
        /**
         * The outer activity's mData, passed in through the constructor.
         */
        private List<TTFeedAd> mData;
        private final RequestManager mRequestManager;

        public MyAdapter(Context context, List<TTFeedAd> list) {
            mContext = context;
            mData = list;
            // A Glide request manager tied to the adapter's context, used for ad images.
            mRequestManager = Glide.with(mContext);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (mContext != null) {
                if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
                    return new LoadMoreViewHolder(new LoadMoreView(mContext));
                } else if (viewType == ITEM_VIEW_TYPE_SMALL_PIC_AD) {
                    return new SmallAdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_pic, viewGroup, false));
                } else {
                    return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.snack_item1, viewGroup, false));

                }
            }
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            mData.size();
            // Binding is chosen by holder class, which follows the view type returned by
            // getItemViewType.
            if (viewHolder instanceof SmallAdViewHolder) {
                //获取item数据
                TTFeedAd ttFeedAd = mData.get(position);
                SmallAdViewHolder adHolder = (SmallAdViewHolder) viewHolder;
                bindData(adHolder, ttFeedAd);
                //渲染view的数据
                List<TTImage> imgList = ttFeedAd.getImageList();
                if (imgList != null && !imgList.isEmpty()) {
                    TTImage image = imgList.get(0);
                    if (image != null && image.isValid()) {
                        mRequestManager.load(image.getImageUrl()).into(adHolder.mSmallImage);
                    }
                }
            } else if (viewHolder instanceof NormalViewHolder) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;


                //只绑定商品列表范围内的位置
                if (position < jsonBeanList.size()) {
                    normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", jsonBeanList.get(position).getId());
                            intent.putExtras(bundle);
                            intent.setClass(SnackListActivity.this, ShopDetailsActivity.class);
                            startActivity(intent);
                            XLog.i("id-------：" + jsonBeanList.get(position).getId());
                        }
                    });

                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getGoodsName())) {
                        normalViewHolder.shopName.setText(jsonBeanList.get(position).getGoodsName());
                    }
                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getPurchaseNum())) {
                        // The purchase count is shown with a fixed text suffix.
                        normalViewHolder.getNum.setText(jsonBeanList.get(position).getPurchaseNum() + "达人已购买");
                    }
                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getImageUrl())) {
                        Glide.with(mContext).load(jsonBeanList.get(position).getImageUrl()).into(normalViewHolder.shopImage);
                    }
                    // The recommendation value must be a numeric string; anything else makes
                    // Integer.parseInt throw a NumberFormatException.
                    int recommendNum = Integer.parseInt(jsonBeanList.get(position).getReputationRecommended());
                    Utils.setReputationRecommended(MyApplication.applicationContext, 5, recommendNum, normalViewHolder.llRecommendNum);

                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getDiscountPrice())) {
                        normalViewHolder.goldconis.setText(jsonBeanList.get(position).getDiscountPrice());
                    }

                    // The inner item view and the whole row both open the same product's details.
                    normalViewHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", jsonBeanList.get(position).getId());
                            intent.putExtras(bundle);
                            intent.setClass(SnackListActivity.this, ShopDetailsActivity.class);
                            startActivity(intent);
                            XLog.i("id-------：" + jsonBeanList.get(position).getId());
                        }
                    });
                }
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            }

            //加载更多的条目背景透明, 其余条目背景为白色
            if (viewHolder instanceof LoadMoreViewHolder) {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }

        private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            ProgressBar mProgressBar;

            public LoadMoreViewHolder(View itemView) {
                super(itemView);
                // The load-more view is given full-width, wrap-content layout parameters, since it
                // is created in code rather than inflated.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                mTextView = itemView.findViewById(R.id.tv_load_more_tip);
                mProgressBar = itemView.findViewById(R.id.pb_load_more_progress);
            }
        }

        /**
         * 绑定数据
         */
        private void bindData(AdViewHolder adHolder, TTFeedAd ad) {
            //可以被点击的view
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adHolder.itemView);

            //触发创意广告的view
            ArrayList<View> creativeViewList = new ArrayList<>();

            //注册广告的可点击view
            ad.registerViewForInteraction((ViewGroup) adHolder.itemView, clickViews, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {

                }

                @Override
                public void onAdShow(TTNativeAd ad) {

                }
            });

            adHolder.mTitle.setText(ad.getTitle());
            adHolder.mDescription.setText(ad.getDescription());
            adHolder.mSource.setText(ad.getSource() == null ? "广告来源" : ad.getSource());

            ad.getIcon();
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView shopImage;//产品图片
            private TextView shopName;//产品名称
            private TextView getNum;//获得人数
            private TextView goldconis;//需要金币数量
            private ImageView advertisement;//广告
            private LinearLayout llRecommendNum;
            private LinearLayout item;

            public NormalViewHolder(View view) {
                super(view);
                //设置view

                shopImage = view.findViewById(R.id.shop_image);
                advertisement = view.findViewById(R.id.advertisement);
                shopName = view.findViewById(R.id.shop_name);
                goldconis = view.findViewById(R.id.goldcoins);
                llRecommendNum = view.findViewById(R.id.ll_recommend_num);
                item = view.findViewById(R.id.item);
                getNum = view.findViewById(R.id.get_num);

            }
        }

        /**
         * Base holder for ad rows; its subclass looks up the views, so fields stay null when the
         * base is used alone.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            TextView mDescription;
            TextView mSource;
            ImageView mIcon;
            Button mCreativeButton;
            Button mStopButton;
            Button mRemoveButton;

            public AdViewHolder(View view) {
                super(view);
            }

        }

        /**
         * Holder for the small-image ad layout listitem_ad_pic.
         */
        private class SmallAdViewHolder extends AdViewHolder {
            ImageView mSmallImage;

            public SmallAdViewHolder(View view) {
                super(view);
                mTitle = view.findViewById(R.id.tv_listitem_ad_title);
                mSource = view.findViewById(R.id.tv_listitem_ad_source);
                mDescription = view.findViewById(R.id.tv_listitem_ad_desc);
                mSmallImage = (ImageView) view.findViewById(R.id.iv_listitem_image);
                mIcon = view.findViewById(R.id.iv_listitem_icon);
                mCreativeButton = view.findViewById(R.id.btn_listitem_creative);

                mStopButton = view.findViewById(R.id.btn_listitem_stop);
                mRemoveButton = view.findViewById(R.id.btn_listitem_remove);
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the mData size, so a product is shown only if it has a slot in
            // mData.
            if (mData == null || mData.size() == 0) {
                return 0;
            } else {
                return mData != null ? mData.size() : 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An empty list reports the normal type. Otherwise a null slot is a product row, a
            // small-image ad is an ad row, and any other image mode shows a toast and falls back
            // to the product type.
            if (mData == null || mData.size() == 0) {
                return ITEM_VIEW_TYPE_NORMAL;
            }
            //加载更多的条目
            if (position >= mData.size()) {
                return ITEM_VIEW_TYPE_LOAD_MORE;
            }
            TTFeedAd ad = mData.get(position);
            if (ad == null) {
                return ITEM_VIEW_TYPE_NORMAL;
            }

            int imageType = ad.getImageMode();
            if (imageType == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
                return ITEM_VIEW_TYPE_SMALL_PIC_AD;
            } else {
                TToast.show(mContext, "图片展示样式错误");
            }
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    /**
     * AD_POSITION is static, so it is reset to 4 here so the next instance places its first ad at
     * index 4 again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AD_POSITION = 4;
    }
}
