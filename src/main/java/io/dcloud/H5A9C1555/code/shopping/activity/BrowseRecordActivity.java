/*
 * Lists the user's browsing footprints grouped by date. Each page from the foot-mark endpoint is
 * added to recordBeanList. That list is then reshaped into one date row per day (parentShopings)
 * and a matching list of goods per day (childShopings), kept index-aligned for the nested
 * adapters. Pull-to-refresh starts again from page 1 and load-more asks for the next page. The
 * manage button passes the loaded footprints to the editor, and a deletion reported back reloads
 * from page 1.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.bean.BrowseRecordBean;
import io.dcloud.H5A9C1555.code.shopping.bean.Shop;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的-浏览记录页面
 */
public class BrowseRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerViewFinal mRvList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.all_order)
    RelativeLayout allOrder;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * Outer adapter over parentShopings; its convert reads childShopings at the same position, so
     * both lists need the same length and order whenever it is notified.
     */
    private CommonAdapter mCommonAdapter;
    //时间节点
    private List<Shop> parentShopings = new ArrayList<>();
    /**
     * One list of goods per day, at the same index as that day's row in parentShopings; filled by
     * initChilds.
     */
    private List<List<Shop>> childShopings = new ArrayList<>();
    /**
     * Holds only the latest page's days; the running total is in recordBeanList.
     */
    private List<BrowseRecordBean.DataBean> recordBeanData;
    private CheckBox cbSelect,chrildSelect;
    /**
     * Values of a Shop's select flag; only SELECT_TRUE ticks a checkbox.
     */
    protected static final int SELECT_FALSE = 0;
    protected static final int SELECT_TRUE = 1;
    /**
     * Starts at 1; refresh and the reload after editing reset it, load more raises it.
     */
    private int page = 1;
    /**
     * Request code for the editor; onActivityResult reloads only for this code.
     */
    private static final int DELETCODE = 1;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_browse_record;
    }

    private ArrayList<BrowseRecordBean.DataBean> jsonObjects = new ArrayList<>();
    /**
     * Every footprint day loaded so far across pages. It is cleared when page 1 succeeds or after
     * a deletion, and it is what the editor receives.
     */
    private List<BrowseRecordBean.DataBean> recordBeanList = new ArrayList<>();
    /**
     * Dates taken from recordBeanList in order; initParents turns each into a date row.
     */
    private List<String> parent = new ArrayList<>();
    /**
     * Goods of each day in recordBeanList, at the same index as parent, so initChilds yields
     * exactly one child list per date.
     */
    private List<List<BrowseRecordBean.DataBean.ListBean>> listArray = new ArrayList<>();


    @Override
    public void initView() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The adapter must exist before requestRecord, because the response handler calls
        // notifyDataSetChanged on it.
        initRecyclerview();
        requestRecord();
    }

    private void initRecyclerview() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mCommonAdapter = new CommonAdapter<Shop>(this, R.layout.listitem_shop, parentShopings) {
            @Override
            public void convert(ViewHolder holder, Shop shop, final int currentPos) {
                holder.setText(R.id.tv_name, shop.getParentDate());
                cbSelect = holder.getView(R.id.cb_select);
                cbSelect.setChecked(shop.getIsSelect() == SELECT_TRUE);
                RecyclerViewFinal view = holder.getView(R.id.rv_list);
                // A fresh layout manager and inner adapter are set on every bind, so a recycled
                // row always shows the goods of its current position.
                view.setLayoutManager(new LinearLayoutManager(BrowseRecordActivity.this));

                // Needs childShopings to hold an entry at every position of parentShopings; a
                // shorter list would throw here.
                final List<Shop> currentBoxings = childShopings.get(currentPos);
                view.setAdapter(new CommonAdapter<Shop>(BrowseRecordActivity.this, R.layout.listitem_shop_child, currentBoxings) {

                    @Override
                    public void convert(ViewHolder holder, Shop shop, final int position) {
                        chrildSelect = holder.getView(R.id.chrild_cb_select);
                        ImageView findSimilarity = holder.getView(R.id.find_similarity);
                        holder.setText(R.id.shop_name, shop.getShopName());
                        holder.setText(R.id.gold_coin, shop.getDiscountPrice());
                        ImageView shopImage = holder.getView(R.id.shop_image);
                        Glide.with(BrowseRecordActivity.this).load(shop.getImageUrl()).into(shopImage);
                        holder.setChecked(R.id.chrild_cb_select,shop.getIsSelect() == SELECT_TRUE);
                        // 找相似
                        findSimilarity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // The item is read at click time by its bound position, and its
                                // category id, image, name, discount price and id go to
                                // FindSimilarityActivity as extras.
                                String cid = currentBoxings.get(position).getCid();
                                String url = currentBoxings.get(position).getImageUrl();
                                String name = currentBoxings.get(position).getShopName();
                                String price = currentBoxings.get(position).getDiscountPrice();
                                String shopId = currentBoxings.get(position).getId();
                                intent.putExtra("cid", cid);
                                intent.putExtra("imageUrl", url);
                                intent.putExtra("shopName", name);
                                intent.putExtra("discountPrice", price);
                                intent.putExtra("id", shopId);
                                intent.setClass(BrowseRecordActivity.this, FindSimilarityActivity.class);
                                startActivity(intent);
                            }
                        });

                    }
                });

                view.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {


                    }
                });

            }

        };

        mRvList.setAdapter(mCommonAdapter);
        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {

            }
        });

    }

    /**
     * Posts the current page and a timestamp to the foot-mark endpoint, together with a sign
     * string that MapSortDemo builds from a map of the same two values. The sign and the plain
     * fields therefore need the same page and time.
     */
    private void requestRecord() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("timestamp", currentTimeMillis);
        String mapSortString = MapSortDemo.getMapSortString(map);

        // Full address: the base URL stored in SPUtils, read at each call, plus the foot-mark
        // path.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/foot-mark";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", mapSortString);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(BrowseRecordActivity.this, url, requestParam, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more undoes the page++ from onLoadMore so the same page is asked
                // for next time, and page 1 is never lowered. Example: page 3 fails, page returns
                // to 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }

                // Both spinners are stopped because the request may have come from either refresh
                // or load-more.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String res) {
                XLog.i("浏览记录接口" + res);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                BrowseRecordBean recordBean = GsonUtils.gsonFrom(res, BrowseRecordBean.class);
                // If the body does not parse, the lists, page and views stay as they were.
                if (recordBean != null) {
                    if (recordBean.getCode() == 0) {
                        recordBeanData = recordBean.getData();
                        // Page 1 starts over, so a refresh replaces what was loaded; later pages
                        // append to it.
                        if (page == 1) {
                            recordBeanList.clear();
                        }
                        // When a page brings no days, nothing below is rebuilt, so the days from
                        // earlier pages stay on screen unchanged.
                        if (recordBeanData != null && recordBeanData.size() != 0) {
                            allOrder.setVisibility(View.VISIBLE);
                            // parent and listArray are rebuilt from all of recordBeanList, not
                            // just the new page.
                            parent.clear();
                            listArray.clear();
                            recordBeanList.addAll(recordBeanData);
                            // Each pass adds one date and its goods, then rebuilds parentShopings
                            // and childShopings from scratch over everything collected so far, so
                            // only the last pass's result remains. Example: with days A and B, the
                            // first pass leaves rows [A], and the second leaves rows [A, B] with
                            // A's and B's goods.
                            for (int i = 0; i < recordBeanList.size(); i++) {
                                String date = recordBeanList.get(i).getDate();
                                parent.add(date);
                                parentShopings.clear();
                                List<BrowseRecordBean.DataBean.ListBean> list = recordBeanList.get(i).getList();
                                if (list != null && list.size() != 0){
                                    // Cleared on every pass; a date without items adds an empty
                                    // entry to listArray.
                                    childShopings.clear();
                                    listArray.add(list);
                                } else {
                                    childShopings.clear();
                                    listArray.add(new ArrayList<BrowseRecordBean.DataBean.ListBean>());
                                }
                                initParents();
                                initChilds();

                            }

                        }
                        // This branch runs with an empty list when page 1 returns no days. Both
                        // row lists are cleared so the adapter shows nothing, the manage button
                        // hides and the empty-state view appears.
                        if (recordBeanList.size() == 0){
                            parentShopings.clear();
                            childShopings.clear();
                            mCommonAdapter.notifyDataSetChanged();
                            allOrder.setVisibility(View.GONE);
                            rlNoComment.setVisibility(View.VISIBLE);
                        }else {
                            rlNoComment.setVisibility(View.GONE);
                        }

                    } else {
                        // A nonzero code also undoes a load-more page step, then shows the
                        // server's message.
                        if (page > 1) {
                            page--;
                        }
                        T.showShort(recordBean.getMsg());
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
                if (errorMsg != null){
                    XLog.i(errorMsg);
                }
            }
        });

    }

    /**
     * Converts each goods list in listArray into Shop objects and appends one list per entry to
     * childShopings. Because callers clear childShopings first, it ends with one list per date, at
     * the same index as parentShopings. It does not notify the adapter itself.
     */
    private void initChilds() {
        for (int j = 0; j < listArray.size(); j++) {
            List<Shop> shops = new ArrayList<>();
            List<BrowseRecordBean.DataBean.ListBean> list = listArray.get(j);
            for (int k = 0; k < list.size(); k++) {
                Shop shop = new Shop();
                shop.setShopName(list.get(k).getName());
                shop.setImageUrl(list.get(k).getImage());
                shop.setId(list.get(k).getId());
                shop.setCid(list.get(k).getCid());
                shop.setGid(list.get(k).getGid());
                shop.setPrice(list.get(k).getPrice());
                shop.setDate(list.get(k).getDdate());
                shop.setDiscountPrice(list.get(k).getDiscount_price());
                shops.add(shop);

            }
            childShopings.add(shops);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor returns RESULT_DELETED (2).
        if (requestCode == DELETCODE && resultCode == BrowseRecordEditorActivity.RESULT_DELETED) {
            // Resetting page and the loaded days first makes the reload rebuild the list from the
            // first page.
            page = 1;
            recordBeanList.clear();
            requestRecord();
        }
    }

    @Override
    public void initListener() {
        // 标题栏返回键
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 管理浏览记录
        allOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // With no days loaded there is nothing to manage, so a toast is shown instead of
                // opening the editor.
                if (listArray.size() == 0) {
                    T.showShort("暂无浏览记录可删除");
                    return;
                }
                // The editor gets its own copy of the footprints.
                bundle.putSerializable("bean", new ArrayList<>(recordBeanList));
                intent.putExtras(bundle);
                intent.setClass(BrowseRecordActivity.this, BrowseRecordEditorActivity.class);
                // Started for a result with DELETCODE so onActivityResult can reload after
                // deletions.
                startActivityForResult(intent, DELETCODE);

            }
        });
    }

    /**
     * Appends one unselected, hidden date row per entry of parent, then notifies the outer
     * adapter. Callers clear parentShopings first, so rows are not doubled.
     */
    private void initParents() {
        for (int i = 0; i < parent.size(); i++) {
            Shop shop = new Shop();

            shop.setVisible(false);
            shop.setParentDate(parent.get(i));
            parentShopings.add(shop);
        }
        mCommonAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        page = 1;
        requestRecord();
    }

    @Override
    public void onLoadMore() {
        // If this request fails, the response callbacks bring page back down.
        page++;
        requestRecord();
    }
}
