/*
 * Lists the red packets the user has sent, one page at a time, with pull-to-refresh, load-more and
 * header totals for count and sum. initView binds the layout, creates the adapter over
 * jsonBeanList and requests the first page. requestMethord posts pageNo. On success it appends the
 * page's items to dataBeanList (clearing it first on page 1) and rebuilds every display row in
 * jsonBeanList from them. pageNo is shared state: onRefresh resets it to 1, onLoadMore advances it
 * before the request, and a failed request steps it back through rollBackPage. Tapping a row opens
 * the video screen for type "11" and the details screen for any other type.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.home.video.NewVideoActivity;
import io.dcloud.H5A9C1555.code.mine.dynamic.fragment.adapter.EmitTreasureAdapter;
import io.dcloud.H5A9C1555.code.mine.dynamic.fragment.bean.EmitPcgBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 本类作用：发出的宝贝
 */
public class EmitTreasureFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, EmitTreasureAdapter.ClickInterFace {
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.zuannum)
    ImageView zuannum;
    @BindView(R.id.ll_getormoney)
    LinearLayout llGetormoney;
    @BindView(R.id.all_peplo_num)
    TextView allPeploNum;
    @BindView(R.id.ll_peplo)
    LinearLayout llPeplo;
    @BindView(R.id.send_all_money)
    TextView sendAllMoney;
    @BindView(R.id.ll_getmoney)
    LinearLayout llGetmoney;
    @BindView(R.id.rk)
    RelativeLayout rk;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Root view inflated in initView and returned as the fragment's content.
     */
    private View view;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private EmitTreasureAdapter emitAdapter;
    /**
     * Display rows passed to the adapter; setJsonBeanData only clears and refills this list
     * object, never replacing it.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private EmitPcgBean.DataBean emitData;
    /**
     * Page number sent with the next request; it starts at 1.
     */
    private int pageNo = 1;
    /**
     * Raw items from every page loaded so far, in arrival order, which is the source for the
     * display rows.
     */
    private List<EmitPcgBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.emit_treasuer_fragment_layout, null);
        ButterKnife.bind(this, view);
        loadData();
        // The adapter has to exist before the request is made, since onSuccess calls
        // emitAdapter.notifyDataSetChanged.
        initRecyclerView();
        requestMethord();
        return view;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        emitAdapter = new EmitTreasureAdapter(activity, jsonBeanList, R.layout.repair_item);
        mRecycleView.setAdapter(emitAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The pull and load-more gestures arrive at onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        emitAdapter.setClickInterFace(this);
    }

    /**
     * 请求数据
     */
    private void requestMethord() {
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("page", pageNo);
        // Records which page this request is for, so a failure undoes only that page's advance.
        // Example: load-more moves pageNo from 2 to 3, the request fails, pageNo is still 3 and
        // goes back to 2.
        final int requestedPage = pageNo;
        OkHttpHelper.getInstance().post(activity, "/api/m1/redbag/send-list", requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes a load-more advance before the spinners are stopped.
                rollBackPage(requestedPage);
                //加载完毕
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String josn) {
                //加载完毕
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // If the parse result is null or the views are unbound, the method returns without
                // touching the list or totals.
                EmitPcgBean emitPcgBean = GsonUtils.gsonFrom(josn, EmitPcgBean.class);
                if (emitPcgBean == null || allPeploNum == null) {
                    return;
                } else {
                    if (emitPcgBean.getCode() == 0) {
                        // On page 1 the old items are dropped, so a refresh replaces the list
                        // instead of adding to it. The rebuild here also empties the display rows
                        // when page 1 comes back with no items.
                        if (pageNo == 1) {
                            dataBeanList.clear();
                            setJsonBeanData();
                        }
                        //获取所有的数据
                        emitData = emitPcgBean.getData();
                        emitData.getList();
                        List<EmitPcgBean.DataBean.ListBean> listBean = emitData.getList();
                        // The header totals come from each response and are overwritten on every
                        // page that succeeds.
                        allPeploNum.setText(String.valueOf(emitData.getCount()));
                        // The sum appears as received after the ¥ sign, while row amounts go
                        // through Utils.doubleToString.
                        allMoney.setText("¥ " + String.valueOf(emitData.getSum()));
                        // An empty later page adds nothing and does not rebuild jsonBeanList.
                        // pageNo keeps its value, so the next load-more asks for the page after it.
                        if (listBean == null || listBean.size() == 0) {
                        } else {
                            // Items are appended and then every row is rebuilt: 10 loaded plus 10
                            // new gives 20 beans and 20 newly created rows.
                            dataBeanList.addAll(listBean);
                            setJsonBeanData();
                        }
                        // The empty placeholder depends on the total of all loaded items, so an
                        // empty later page leaves the existing rows showing.
                        if (dataBeanList.size() == 0) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            rlNoComment.setVisibility(View.GONE);
                        }
                        // A full notify suits this code, because every row object was recreated.
                        emitAdapter.notifyDataSetChanged();
                    } else {
                        T.showShort(emitPcgBean.getMsg());
                        // A non-zero code shows the server's message and undoes the page advance,
                        // just as a transport failure does.
                        rollBackPage(requestedPage);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                // An error response shows its message and rolls back the page advance in the same
                // way as onFailure.
                rollBackPage(requestedPage);
                //加载完毕
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * 给bean类赋值
     */
    private void setJsonBeanData() {
        // Rebuilds from scratch, which leaves jsonBeanList with one row for each item in
        // dataBeanList, in the same order.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            // Only the first thumbnail is used; with no thumbnails the row's image URL stays
            // unset.
            if (dataBeanList.get(i).getThumb() == null || dataBeanList.get(i).getThumb().size() == 0) {

            } else {
                jsonBean.setImageUrl(dataBeanList.get(i).getThumb().get(0));
            }
            if (dataBeanList.get(i).getId() == null) {

            } else {
                jsonBean.setRedPcgId(dataBeanList.get(i).getId());
            }
            // A null or empty gender becomes 0; any other value is parsed as an integer.
            if (TextUtils.isEmpty(dataBeanList.get(i).getGender())) {
                jsonBean.setGender(0);
            } else {
                jsonBean.setGender(Integer.parseInt(dataBeanList.get(i).getGender()));
            }
            if (dataBeanList.get(i).getTotal_money() == null) {

            } else {
                // The total is parsed to a double, formatted and labelled as an amount sent.
                jsonBean.setRedEnvelope("发出 ¥" + Utils.doubleToString(Double.parseDouble(dataBeanList.get(i)
                        .getTotal_money())));
            }
            if (dataBeanList.get(i).getName() == null) {

            } else {
                jsonBean.setUserName(dataBeanList.get(i).getName());
            }
            if (dataBeanList.get(i).getUser_img() == null) {

            } else {
                jsonBean.setUserUrl(dataBeanList.get(i).getUser_img());
            }
            if (dataBeanList.get(i).getType() == null) {
            } else {
                jsonBean.setType(dataBeanList.get(i).getType());
            }
            jsonBeanList.add(jsonBean);
        }
    }


    private void rollBackPage(int requestedPage) {
        // Steps back only for a load-more request (page above 1) whose page is still current.
        // Example: requestedPage 3 with pageNo 3 gives 2. A refresh that reset pageNo to 1 in the
        // meantime is left alone, and page 1 is never rolled back.
        if (requestedPage > 1 && pageNo == requestedPage) {
            pageNo = requestedPage - 1;
        }
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 lets onSuccess clear the old items before adding the new ones.
        pageNo = 1;
        requestMethord();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request and stepped back if the request fails.
        pageNo++;
        requestMethord();
    }

    @Override
    public void setClick(String id, String type) {
        Intent intent = new Intent();
        //视频
        if (type.equals("11")) {
            intent.putExtra("get_", 1);
            intent.setClass(activity, NewVideoActivity.class);
        } else {
            intent.putExtra("activity", 3);
            intent.setClass(activity, RedPcktDtlActivity.class);
        }
        // Both screens receive the same id, type and a way value of 2.
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("way", 2);
        startActivity(intent);
    }


    /**
     * Android re-creates fragments through a public no-argument constructor.
     */
    public EmitTreasureFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so that onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null; the null checks in the request callbacks rely on
        // this when a response arrives after the view is gone.
        unbinder.unbind();
    }
}
