/*
 * Shows a paged list of received red packets fetched by POST from the server, with pull-to-refresh
 * and load-more, and opens a detail screen when a row is clicked. onRefresh sets pageNo to 1 and
 * onLoadMore increments it, then both call requestMethord, which sends the current page. A
 * successful response appends its entries to dataBeanList, which is cleared first when pageNo is
 * 1. setJsonBeanData then rebuilds jsonBeanList, the rows the adapter draws, from all of
 * dataBeanList. A failed or rejected request stops the loading indicators and lets rollBackPage
 * undo the page increment.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.home.video.NewVideoActivity;
import io.dcloud.H5A9C1555.code.mine.dynamic.fragment.adapter.ReceieTreasureAdapter;
import io.dcloud.H5A9C1555.code.mine.dynamic.fragment.bean.ReceivePcgBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets swipe gestures through the two swipe listeners and row clicks from the adapter through
 * setClick.
 */
public class ReceiveTreasureFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ReceieTreasureAdapter.ClickReceiveInterFace {


    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.send_all_money)
    TextView sendAllMoney;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.ll_getmoney)
    LinearLayout llGetmoney;
    @BindView(R.id.rk)
    RelativeLayout rk;
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    private View view;
    /**
     * 1-based page number sent as the "page" parameter; only onRefresh, onLoadMore and
     * rollBackPage change it.
     */
    private int pageNo = 1;
    /**
     * Display rows given to the adapter; setJsonBeanData refills this same list instead of
     * replacing it.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Raw server entries from every page loaded since the last page-1 response, in arrival order;
     * the only source for setJsonBeanData.
     */
    List<ReceivePcgBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    private ReceivePcgBean.DataBean receiveData;

    private ReceieTreasureAdapter receieAdapter;

    @Override
    public View initView() {

        view = View.inflate(activity, R.layout.receive_treasuer_fragment_layout, null);

        ButterKnife.bind(this, view);

        initRecyclerView();

        requestMethord();


        return view;
    }

    private void initRecyclerView() {


        // The adapter receives jsonBeanList itself, so later changes to that list reach the screen
        // once notifyDataSetChanged is called.
        receieAdapter = new ReceieTreasureAdapter(activity, jsonBeanList, R.layout.repair_items);

        mRecycleView.setAdapter(receieAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);

        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        swipeToLoadLayout.setOnRefreshListener(this);

        swipeToLoadLayout.setOnLoadMoreListener(this);

        receieAdapter.setClickInterFace(this);

    }


    private void requestMethord() {


        // The base URL comes from SPUtils, and the page number is the only request parameter.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/redbag/receive-list";

        RequestParam param = new RequestParam();

        param.putStr("page", String.valueOf(pageNo));
        // Captures the page this request asks for, so a callback can tell whether pageNo has moved
        // on since the request was sent.
        final int requestedPage = pageNo;

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                rollBackPage(requestedPage);

                // Views can already be nulled by unbind when a late callback arrives after
                // onDestroyView, hence the null checks here and below.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String body) {

                XLog.i(body);

                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // The loading indicators are stopped before parsing, so an unparsable body still
                // ends the spinner.
                ReceivePcgBean bean = GsonUtils.gsonFrom(body, ReceivePcgBean.class);
                if (bean == null) {
                    return;
                }

                int code = bean.getCode();
                if (code == 0) {

                    // When the counter is 1 the old entries and rows are dropped first, so a
                    // refresh replaces the list instead of appending to it.
                    if (pageNo == 1) {
                        dataBeanList.clear();
                        setJsonBeanData();
                    }

                    receiveData = bean.getData();
                    if (sendAllMoney != null) {

                        sendAllMoney.setText(receiveData.getSum() + " 金币");
                    }

                    List<ReceivePcgBean.DataBean.ListBean> list = receiveData.getList();

                    // An empty or null later page leaves the displayed rows as they were.
                    if (list != null && list.size() != 0) {

                        dataBeanList.addAll(list);

                        setJsonBeanData();

                    }


                    if (rlNoComment != null) {
                        // The placeholder shows only when no entries are loaded at all, for
                        // example after a refresh that returns an empty first page.
                        if (dataBeanList.size() == 0) {

                            rlNoComment.setVisibility(View.VISIBLE);

                        } else {

                            rlNoComment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero code keeps the current rows and only undoes the page increment.
                    rollBackPage(requestedPage);
                }
            }

            @Override
            public void onError(Response response, String msg) {

                T.showShort(msg);
                rollBackPage(requestedPage);
                if (swipeToLoadLayout != null) {

                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    private void setJsonBeanData() {

        // Every row is rebuilt from all loaded entries on each call, so rows keep the same order
        // as dataBeanList.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {

            JsonBeanRecycler json = new JsonBeanRecycler();


            // Only the first image of a packet becomes the row image; a null or empty image list
            // leaves it unset.
            if (dataBeanList.get(i).getBag_img() != null && dataBeanList.get(i).getBag_img().size() != 0) {

                json.setImageUrl(dataBeanList.get(i).getBag_img().get(0));

            }


            if (dataBeanList.get(i).getRedbag_id() != null) {
                json.setRedPcgId(dataBeanList.get(i).getRedbag_id());
            }

            if (String.valueOf(dataBeanList.get(i).getGender()) != null) {

                json.setGender(dataBeanList.get(i).getGender());
            }
            if (dataBeanList.get(i).getStock_nums() != null) {
                json.setRedEnvelope("收获 " + dataBeanList.get(i).getStock_nums());
            }
            if (dataBeanList.get(i).getName() != null) {
                json.setUserName(dataBeanList.get(i).getName());

            }
            if (dataBeanList.get(i).getUser_img() != null) {
                json.setUserUrl(dataBeanList.get(i).getUser_img());
            }
            if (dataBeanList.get(i).getType() != null) {

                json.setType(dataBeanList.get(i).getType());

            }
            // Level is copied only when the type text contains "3", for example "3" or "13".
            if (dataBeanList.get(i).getType() != null && dataBeanList.get(i).getType().contains("3")){
                json.setLevel(dataBeanList.get(i).getLevel());
            }


            jsonBeanList.add(json);
        }

        receieAdapter.notifyDataSetChanged();
    }

    private void rollBackPage(int requestedPage) {
        // Example: load-more moves pageNo from 2 to 3 and that request fails; pageNo still equals
        // 3, so it returns to 2 and the next load-more asks for page 3 again. If a refresh has
        // since reset pageNo to 1, nothing changes, and a failed page 1 is never rolled back.
        if (requestedPage > 1 && pageNo == requestedPage) {
            pageNo = requestedPage - 1;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestMethord();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        requestMethord();
    }

    @Override
    public void setClick(String redPcgId, String type) {


        Intent intent = new Intent();
        intent.putExtra("activity", 2);
        intent.putExtra("id", redPcgId);
        // Type 3 opens the user packet details with "have" and way 1, type 11 opens the video
        // screen with way 1 and get_ 1, and any other number opens the system packet details with
        // "no" and way 0. A non-numeric type makes Integer.parseInt throw NumberFormatException.
        if (Integer.parseInt(type) == 3) {
            intent.putExtra("from_id", "have");
            intent.setClass(activity, RedPcktDtlActivity.class);
            intent.putExtra("way", 1);

        } else if (Integer.parseInt(type) == 11) {

            intent.putExtra("way", 1);
            intent.putExtra("get_", 1);
            intent.setClass(activity, NewVideoActivity.class);

        } else {
            intent.putExtra("from_id", "no");
            intent.setClass(activity, RedPcktSysDtlActivity.class);
            intent.putExtra("way", 0);

        }


        // Every branch also receives the raw type text and, from above, the "activity" value 2 and
        // the packet id.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binds the view returned by BaseFragment and keeps this Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, and a second call on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }
}
