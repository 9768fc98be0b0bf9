/*
 * Shows the user's gold-coin balance, profile header, an advertising banner and a paged list of
 * goods fetched from the my-gold endpoint. A request can come from initView, a pull-to-refresh or
 * a load-more, and each one posts the current page and timestamp with a sign value. The success
 * callback updates the header, appends that page's goods to dataBeanList and rebuilds jsonBeanList
 * for MyGoldAdapter. page is the shared state: onRefresh resets it to 1, which makes the callback
 * discard earlier items, and onLoadMore advances it. Tapping a row opens ShopDetailsActivity with
 * that item's id, and tapping a loaded banner opens TaskActivity.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.task.TaskActivity;
import io.dcloud.H5A9C1555.code.home.task.bean.MyGoldCoinBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyGoldAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class MyGoldCoinActivity extends BaseActivity implements View.OnClickListener,
        MyGoldAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.head_vip)
    ImageView headVip;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_data)
    LinearLayout rlData;
    @BindView(R.id.shop_big_image)
    ImageView shopBigImage;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tx_gold_coin)
    TextView txGoldCoin;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.rl_big_image)
    RelativeLayout rlBigImage;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private MyGoldAdapter goldAdapter;
    /**
     * Row models shown by the adapter; it is the same instance passed to MyGoldAdapter, so it is
     * cleared and refilled rather than reassigned.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page number sent with the next request; it starts at 1, is reset by onRefresh and is
     * incremented by onLoadMore.
     */
    private int page = 1;
    /**
     * Raw items accumulated across every page loaded since the last page-1 reply.
     */
    List<MyGoldCoinBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_my_gold_coin;
    }


    @Override
    public void initView() {
        // The adapter must exist before the first request, since the success callback ends in
        // goldAdapter.notifyDataSetChanged.
        initRecyclerView();
        requestMyGoldCoin();
    }

    private void requestMyGoldCoin() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("page", page);
        // sign is derived from the same timestamp and page values that are also sent as separate
        // parameters, so both must use this one currentTimeMillis and page.
        String mapSortString = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/my-gold";
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp",(int)currentTimeMillis);
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The null check covers callbacks that arrive after the views were unbound; both
                // spinners are stopped because the request may have come from either gesture.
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
                XLog.i("我的余额接口：" + result);
                MyGoldCoinBean myGoldCoinBean = GsonUtils.gsonFrom(result, MyGoldCoinBean.class);
                // Only a parsed body with code 0 updates the screen; any other code leaves the
                // views and lists unchanged and shows no message.
                if (myGoldCoinBean != null && myGoldCoinBean.getCode() == 0) {
                    if (myGoldCoinBean.getData() != null) {
                        MyGoldCoinBean.DataBean dataBean = myGoldCoinBean.getData();
                        String gold = dataBean.getGold();
                        if (!StringUtils.isEmpty(gold)) {
                            txGoldCoin.setText(gold);
                        }
                        String advertising = dataBean.getAdvertising();
                        if (!StringUtils.isEmpty(advertising)) {
                            Glide.with(MyGoldCoinActivity.this).load(advertising).into(shopBigImage);
                            // This listener replaces the one set on shopBigImage in initListener,
                            // so a tap opens TaskActivity only once a banner URL has arrived.
                            shopBigImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(MyGoldCoinActivity.this, TaskActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        String headimgurl = dataBean.getHeadimgurl();
                        if (!StringUtils.isEmpty(headimgurl)) {
                            Glide.with(MyGoldCoinActivity.this).load(headimgurl).centerCrop()
                                    .transform(new GlideCircleTransform()).into(ivImage);
                        }
                        String nickName = dataBean.getNickname();
                        if (!StringUtils.isEmpty(nickName)) {
                            nickname.setText(nickName);
                        }
                        // A page-1 reply replaces the accumulated items, while later pages append
                        // to them.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(dataBean.getList());
                        // Page 1 always rebuilds the rows, so an empty refresh empties the list on
                        // screen; a later page rebuilds only when there is something to show. For
                        // example, a refresh returning 0 items clears the list, empties the
                        // adapter and shows the placeholder below.
                        if (page == 1 || dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    }
                    // This runs even when data is null, so the placeholder then reflects whatever
                    // items were already loaded.
                    if (dataBeanList.size() == 0) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
            }
        });
    }

    /**
     * Rebuilds the full row list from every accumulated item, not just the newest page; after
     * pages 1 and 2 of 10 items each, 20 rows are created.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanList.add(jsonBeanRecycler);
        }
        // A full-dataset notify is used because every row object was recreated above.
        goldAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Shows the cached nickname and avatar before the network reply arrives; the reply
        // overwrites them only with non-empty values.
        String nickName = SPUtils.getInstance().getNickName();
        String headimgurl = SPUtils.getInstance().getHeadimgurl();
        nickname.setText(nickName);
        if (!StringUtils.isEmpty(headimgurl)) {
            Glide.with(this).load(headimgurl).centerCrop()
                    .transform(new GlideCircleTransform()).into(ivImage);
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        shopBigImage.setOnClickListener(this);
    }

    private void initRecyclerView() {
        goldAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(goldAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // Registers this activity to receive row taps through setOnItemClick, alongside the two
        // swipe gestures below.
        goldAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is handled; other clicks routed here, such as shopBigImage before
            // a banner arrives, do nothing.
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClick(int position) {
        // position indexes jsonBeanList, which keeps the order of dataBeanList, so the id matches
        // the tapped row.
        String id = jsonBeanList.get(position).getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(MyGoldCoinActivity.this, ShopDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so the callback treats the reply as a later page
        // and appends it.
        page += 1;
        requestMyGoldCoin();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the callback clear earlier items before adding the fresh first
        // page.
        page = 1;
        requestMyGoldCoin();
    }
}
