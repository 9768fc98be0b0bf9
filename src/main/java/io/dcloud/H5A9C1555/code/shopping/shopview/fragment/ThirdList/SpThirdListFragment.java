/*
 * Shows the goods for one tag as a paged, two-column staggered grid. loadData reads the cached
 * home data to find the tag id at pagePosition, sets up the list, and asks the presenter for a
 * page. The presenter answers through setShopListDetial, setNoData or the error methods. Pages
 * accumulate in childBeanList, which is copied into jsonBeanList for ChildAdapter. EventBus
 * events, registered in onCreateView and unregistered in onDestroyView, change the tag, toggle the
 * footer or retry the request.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.bean.ShopChildList;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList.adapter.ChildAdapter;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.ILoadMoreListener;
import io.dcloud.H5A9C1555.code.view.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppressed because of the constructor that takes pagePosition.
 */
@SuppressLint("ValidFragment")
public class SpThirdListFragment extends BaseMvpFragment<SpThirdListPresenter, SpThirdListModel> implements SpThirdListContract.View, ChildAdapter.OnItemClickListener {
    @BindView(R.id.swipe_target)
    LoadMoreRecyclerView recyclerview;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private View view;
    /**
     * Raw rows from every page loaded so far; cleared only when page 1 arrives.
     */
    private List<ShopChildList.DataBean.ListBean> childBeanList = new ArrayList<>();
    private int page = 1;
    /**
     * Set when a page after the first fails, so the next load-more asks for the same page again.
     */
    private boolean loadMoreFailed;
    private ChildAdapter childAdapter;
    /**
     * Given to ChildAdapter at creation; setChildJsonBeanData clears and refills this same list
     * object, then notifies the adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * The server's last reported total and current page numbers, compared by the "total_page"
     * event.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    private String tagId;
    Unbinder unbinder;
    private List<NewShopHomeBean.DataBean.GoodsInfoBean> goodsInfoList;
    /**
     * Index into the cached goods info list that picks this fragment's tag id.
     */
    private int pagePosition;
    private boolean isShow;

    public SpThirdListFragment() {
    }

    public SpThirdListFragment(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recycleview1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if a subscriber registers twice, so the check avoids that when the view
        // is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        XLog.i("SpThirdListFragment生命周期 == " + "onCreateView");
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents events) {
        String tag = events.getTag();
        if (tag.equals("chage_child_page")) {
            // Only replaces the tag id; nothing is requested until the next load or retry.
            tagId = (String) events.getMessage();
            XLog.i("tag_id" + pagePosition);
        } else if (tag.equals("total_page")) {
            // Shows the footer only when the last loaded page is the final one, for example a
            // total of 3 and a current page of 3.
            if (totalPage == currentPage) {
                llData.setVisibility(View.VISIBLE);
            }
        } else if (tag.equals("gone_page")) {
            llData.setVisibility(View.INVISIBLE);
        } else if (tag.equals("Refresh_Net_Work")) {
            // Retries with the current tag and page, showing loading if the last request did.
            mPresenter.requestShopList(activity, tagId, page, isShow);
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        try {
            // Cache slot 0 under "shop_home" holds the home data. Reflection errors from the cache
            // read are printed, and the method carries on without cached data.
            NewShopHomeBean.DataBean homeBean = (NewShopHomeBean.DataBean) ShopCacheUtils.getData(activity, 0, "shop_home");
            if (homeBean != null) {
                if (homeBean.getGoodsInfo().size() != 0) {
                    goodsInfoList = homeBean.getGoodsInfo();
                    // pagePosition must be a valid index into goodsInfo.
                    tagId = goodsInfoList.get(pagePosition).getTag_id();
                    page = 1;
                    initRecyclerView();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }

        XLog.i("列表Fragment加载数据");
        // Without cached data, tagId keeps whatever an event set earlier, or null.
        if (null != goodsInfoList && goodsInfoList.size() != 0) {
            tagId = goodsInfoList.get(pagePosition).getTag_id();
        }
        isShow = true;
        // The first load always goes through the loading-shown path.
        mPresenter.requestShopList(activity, tagId, page, isShow);
    }

    @Override
    public android.view.View initView() {
        return view;
    }


    private void initRecyclerView() {
        // The layout manager and adapter are created once; later calls only redo the request and
        // the listener.
        if (childAdapter == null) {
            //设置两列瀑布流布局管理器
            recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            childAdapter = new ChildAdapter(getActivity(), jsonBeanList, page);
            recyclerview.setAdapter(childAdapter);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            childAdapter.setOnItemClickListener(this);
        }

        // Only the first page position requests from here.
        if (pagePosition == 0) {
            isShow = true;
            mPresenter.requestShopList(activity, tagId, page, isShow);
        }
        // Set again on every call. Load-more moves page forward before requesting, except after a
        // failed load-more, which asks for the same page again; it sends without the activity.
        recyclerview.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loadMoreFailed) {
                    page++;
                }
                loadMoreFailed = false;
                isShow = false;
                mPresenter.requestShopList(activity, tagId, page, isShow);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events stop reaching a fragment with no
        // bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void setChildJsonBeanData() {
        // Rebuilt from all accumulated rows. For example, after pages 1 and 2 of 10 rows each,
        // jsonBeanList holds 20 entries.
        jsonBeanList.clear();
        for (int i = 0; i < childBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            ShopChildList.DataBean.ListBean bean = childBeanList.get(i);
            jsonBeanRecycler.setGoodsId(bean.getGoods_id());
            jsonBeanRecycler.setImageUrl(bean.getImage());
            jsonBeanRecycler.setGoodsName(bean.getGoods_name());
            jsonBeanRecycler.setDiscountPrice(bean.getDiscount_price());
            jsonBeanRecycler.setPurchaseNum(bean.getPurchase_num());
            jsonBeanList.add(jsonBeanRecycler);
        }
        if (childAdapter != null) {
            childAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The position indexes jsonBeanList, which has the same order as childBeanList.
        String goodsId = jsonBeanList.get(position).getGoodsId();
        // A null or empty goods id shows a toast and opens nothing.
        if (StringUtils.isEmpty(goodsId)) {
            T.showShort("商品ID为空");
            return;
        }
        bundle.putString("id", goodsId);
        intent.putExtras(bundle);
        intent.setClass(activity, ShopDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        // Tells other subscribers that the list request failed, tagged "list".
        EventBus.getDefault().post(new MessageEvents("net_work_error", "list", false));
        rlNoComment.setVisibility(View.VISIBLE);
        // Only pages after the first are marked, so load-more retries them; page 1 is requested
        // again by loadData or the refresh event.
        if (page > 1) {
            loadMoreFailed = true;
        }
        if (null != recyclerview) {
            // Ends the load-more spinner so another load-more can start.
            recyclerview.setLoadingFinish();
        }
    }
    @Override
    public void onRequestError(String errorInfor) {
        T.showShort(errorInfor);
        EventBus.getDefault().post(new MessageEvents("net_work_error", "list", false));
        // Applies the same retry marking as onInternetError after a server-side error.
        if (page > 1) {
            loadMoreFailed = true;
        }
        if (null != recyclerview) {
            recyclerview.setLoadingFinish();
        }
    }

    @Override
    public void setShopListDetial(List<ShopChildList.DataBean.ListBean> list, int totalPage, int currentPage) {
        rlNoComment.setVisibility(View.GONE);
        // A success clears any pending retry, so the next load-more moves forward.
        loadMoreFailed = false;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        if (null != recyclerview) {
            recyclerview.setLoadingFinish();
        }
        // Page 1 replaces the rows and later pages append. For example, a page-2 reply of 8 rows
        // on top of 10 gives 18.
        if (page == 1) {
            childBeanList.clear();
        }
        childBeanList.addAll(list);
        // When nothing has accumulated, the displayed list is left unchanged.
        if (childBeanList.size() != 0) {
            setChildJsonBeanData();
        }
    }

    @Override
    public void setNoData() {
        // The presenter calls this only when page 1 comes back empty.
        rlNoComment.setVisibility(View.VISIBLE);
    }
}
