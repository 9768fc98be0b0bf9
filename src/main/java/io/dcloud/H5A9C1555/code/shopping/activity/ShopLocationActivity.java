/*
 * Shows a paged, pull-to-refresh list of one city site's goods. initData reads the city code from
 * the launching intent and sends the first request, then initRecyclerView connects the adapter and
 * the swipe layout back to this activity. Each request posts city_id, page, a timestamp and a sign
 * to the site-info endpoint. A successful response sets the header image, replaces or extends
 * dataBeanList depending on the page, and rebuilds jsonBeanList, which the adapter shows. Refresh
 * and load-more only change the page counter and call requestJson again, failures step the counter
 * back, and tapping a row opens ShopDetailsActivity with that row's id.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Context;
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
import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.adapter.ShopLocationAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.CurrentSiteBean;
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

//本地网店铺
public class ShopLocationActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener,ShopLocationAdapter.ClickReceiveInterFace{
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.imgTitle)
    ImageView imgTitle;

    @BindView(R.id.tvLeft)
    ImageView tvLeft;
    @BindView(R.id.tvCenter)
    TextView tvCenter;
    @BindView(R.id.tvRight)
    ImageView tvRight;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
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
    /**
     * Set to this activity in initData; initRecyclerView and the Glide call in onSuccess both read
     * it, so they depend on that assignment having run first.
     */
    private Context context;
    private ShopLocationAdapter shopLocationAdapter;
    /**
     * One-based page of the last request. onRefresh sets it to 1 and onLoadMore adds one. A failed
     * or error response subtracts one only when it is above 1, so a failed request for page 3
     * leaves it at 2, and the next load-more asks for page 3 again.
     */
    private int page=1;
    /**
     * Rows passed to the adapter and indexed by setClickListener. It is only cleared and refilled
     * in place, each time followed by notifyDataSetChanged, and it holds one row per entry of
     * dataBeanList in the same order.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * All goods received so far across pages. Page 1 replaces its contents and later pages append,
     * so two pages of 10 goods give 20 entries.
     */
    private List<CurrentSiteBean.DataBean.GoodsBean> dataBeanList = new ArrayList<>();
    /**
     * City code from the intent extra "mCityCode". It stays null if the intent lacks that extra,
     * and it is sent as city_id both in the signed map and in the request parameters.
     */
    private String mCityCode;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_location;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        this.context = this;
        Intent intent = getIntent();
        if (intent != null) {
            mCityCode = intent.getStringExtra("mCityCode");
        }
        // The city and the context are set above, before the request and the adapter use them.
        requestJson();
        initRecyclerView();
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

    /**
     * Builds the adapter over jsonBeanList with a vertical LinearLayoutManager. It registers this
     * activity for row clicks, pull-to-refresh and load-more, which lead back to setClickListener,
     * onRefresh and onLoadMore.
     */
    private void initRecyclerView() {
        shopLocationAdapter = new ShopLocationAdapter(context, jsonBeanList, R.layout.item_shoplocation_adapter);
        recyclerView.setAdapter(shopLocationAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        shopLocationAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    //请求站点信息及商品列表
    private void requestJson() {
        // The timestamp, city and page go both into the map from which MapSortDemo derives the
        // sign and into the posted parameters next to that sign.
        final long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> maps = new HashMap<>();
        maps.put("timestamp", timestamp);
        maps.put("city_id", mCityCode);
        maps.put("page", page);
        String sign = MapSortDemo.getMapSortString(maps);
        // The host is read from SPUtils on every request, and the endpoint path is appended to
        // whatever base URL is stored there.
        String host = SPUtils.getInstance().getUrl();
        String url = host + "/api/m1/mall/site-info";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putStr("city_id", mCityCode);
        requestParam.putInt("page", page);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so that the failed page is asked for again
                // next time; page 1 is never lowered, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                // The null check covers a response that arrives after the views were unbound. Both
                // spinners are stopped because this callback serves refresh and load-more alike.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Returns when the views are unbound or the activity is destroyed, so the view
                // updates and the Glide call below run only while the activity is alive.
                if (swipeToLoadLayout == null || ShopLocationActivity.this.isDestroyed()) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                XLog.i("西安站接口：" + result);
                CurrentSiteBean currentSiteBean = GsonUtils.gsonFrom(result, CurrentSiteBean.class);
                // A null bean or a non-zero code leaves the goods, the rows and the no-data layout
                // as they were; only the spinners were reset above.
                if (null != currentSiteBean && currentSiteBean.getCode() == 0) {
                    CurrentSiteBean.DataBean data = currentSiteBean.getData();
                    if (null != data) {
                        CurrentSiteBean.DataBean.SiteBean site = data.getSite();
                        if (null != site) {
                            Glide.with(context).load(site.getImage()).into(imgTitle);
                        }
                        // Page 1 means a first load or a refresh, so earlier goods are dropped
                        // before the new ones are added; any other page appends.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(data.getGoods());
                        // The adapter list is rebuilt when there are goods and emptied otherwise.
                        // An empty result also shows the no-data layout.
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        } else {
                            jsonBeanList.clear();
                            shopLocationAdapter.notifyDataSetChanged();
                        }
                        //显示无数据
                        if (dataBeanList.size() == 0) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            rlNoComment.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onError(Response response, String result) {
                // Same page rollback and spinner reset as onFailure, plus a short toast of the
                // response body.
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(result);
            }
        });
    }

    /**
     * Rebuilds every row from dataBeanList instead of appending only the new page. It copies id,
     * cid, name, prices, recommendation and image into a new JsonBeanRecycler for each good, then
     * redraws the whole list.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int a = 0; a < dataBeanList.size(); a++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(dataBeanList.get(a).getId());
            jsonBean.setCid(dataBeanList.get(a).getCid());
            jsonBean.setGoodsName(dataBeanList.get(a).getGoodsname());
            jsonBean.setGoodsPrice(dataBeanList.get(a).getGoodsprice());
            jsonBean.setDiscountPrice(dataBeanList.get(a).getDiscount_price());
            jsonBean.setReputationRecommended(dataBeanList.get(a).getReputation_recommended());
            jsonBean.setImageUrl(dataBeanList.get(a).getImage());
            jsonBeanList.add(jsonBean);
        }
        shopLocationAdapter.notifyDataSetChanged();
    }
    @Override
    public void onLoadMore() {
        // Moves to the next page before the request; the failure paths in requestJson move it
        // back.
        page++;
        requestJson();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes onSuccess clear the accumulated goods before it adds the
        // response.
        page = 1;
        requestJson();
    }
    @Override
    public void setClickListener(int position) {
        Intent intent = new Intent();
        // position is used as an index into jsonBeanList, and that row's id is passed under the
        // key "id" to ShopDetailsActivity.
        intent.putExtra("id",jsonBeanList.get(position).getId());
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
    }
}
