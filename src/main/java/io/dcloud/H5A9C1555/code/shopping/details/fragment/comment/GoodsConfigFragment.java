/*
 * Shows a product's comments as a paged, pull-to-refresh list and forwards image taps and praise
 * clicks. onCreateView binds the views, reads the product id from the cached "shop_details" data
 * and sets up the adapter; loadData then asks the presenter for the current page. Replies come
 * back as setGoodsComment or setNoComment plus the error hooks. Fetched comments build up in
 * dataBeanList, which setJsonBeanData copies into jsonBeanList before notifying the adapter built
 * on that list. The page field ties the flow together: refresh resets it, load more advances it
 * and failures step it back.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.bean.GoodsConfigDataBean;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.adapter.GoodsConfigAdapter;
import io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.adapter.GoodsListViewAdapter;
import io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.view.ItemListView;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsConfigFragment extends BaseMvpFragment<CommentPresenter, CommentModel> implements CommentContract.View, OnRefreshListener, GoodsConfigAdapter.ImageViewClick, GoodsListViewAdapter.ImageViewClick, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    ItemListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * Root view inflated in onCreateView and returned again by initView.
     */
    private android.view.View view;
    Unbinder unbinder;
    private GoodsListViewAdapter configAdapter;
    /**
     * setJsonBeanData clears and refills this same list, then notifies the adapter that was built
     * with it.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private final int pagePosition;
    /**
     * 1-based page to request. onRefresh resets it, onLoadMore advances it and a network failure
     * steps it back.
     */
    private int page = 1;
    private CommodityBean.DataBean bean;
    /**
     * Product id from the cache; it stays null if the cache has no entry or reading it throws, and
     * is then sent as is.
     */
    private String id;
    /**
     * All comments received since the last page-1 reply, in arrival order.
     */
    private List<GoodsConfigDataBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * pagePosition is only stored; the no-argument constructor passes 1.
     */
    public GoodsConfigFragment(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public GoodsConfigFragment() {
        this(1);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = android.view.View.inflate(activity, R.layout.fragment_item_config, null);
        unbinder = ButterKnife.bind(this, view);
        XLog.i("商品评论加载数据");
        try {
            // Reads the cached product details with the arguments 3 and "shop_details"; the two
            // reflection exceptions are only printed, leaving id null.
            bean = (CommodityBean.DataBean) ShopCacheUtils.getData(activity, 3, "shop_details");
            if (bean != null) {
                id = bean.getId();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        // initRecyclerView uses the views bound above, so it must run after ButterKnife.bind.
        initRecyclerView();
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the current page, which is 1 unless a refresh or load more has moved it.
        mPresenter.requestGoodsComment(activity, page, id);
    }

    @Override
    public android.view.View initView() {
        return view;
    }


    /**
     * Builds the adapter on jsonBeanList and registers this fragment for image taps, praise clicks
     * and both swipe gestures.
     */
    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        configAdapter = new GoodsListViewAdapter(activity, jsonBeanList);
        listView.setAdapter(configAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configAdapter.setImageViewClick(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes setGoodsComment clear the held comments when the reply
        // arrives, not now, so the old rows stay visible during the refresh.
        page = 1;
        mPresenter.requestGoodsComment(activity, page, id);
    }

    @Override
    public void imageDetail(List<String> stringList, int position) {
        // An empty image list opens nothing.
        if (stringList.size() != 0) {
            ImageZoom.show(activity, position, stringList);
        }
    }

    @Override
    public void clickCheckbox(String commentId) {
        mPresenter.requestClickUp(activity, commentId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView, swipeToLoadLayout and rlNoComment, which is why the view
        // callbacks below check them for null.
        unbinder.unbind();
    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Undoes the increment of a failed load more: if page 3 fails, page goes back to 2 and the
        // next load more asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRequestError(String error) {
        if (swipeToLoadLayout != null) {
            // isLoadingMore is read before the indicators are reset below, because it is what
            // tells a failed load more from a failed refresh; after a refresh, page is already 1.
            if (swipeToLoadLayout.isLoadingMore() && page > 1) {
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        T.showShort(error);
    }

    @Override
    public void setGoodsComment(List<GoodsConfigDataBean.DataBean> dataBeanList) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // A page-1 reply replaces the held comments; later pages append to them.
        if (page == 1) {
            this.dataBeanList.clear();
        }
        // An empty later page leaves the displayed rows unchanged; an empty page 1 clears them.
        if (dataBeanList.size() != 0) {
            this.dataBeanList.addAll(dataBeanList);
            if (this.dataBeanList.size() != 0) {
                setJsonBeanData();
            }
        } else if (page == 1) {
            setJsonBeanData();
        }
        // Comments loaded after a failure showed the empty view are not left under it. The view is
        // nulled on unbind, as swipeToLoadLayout is.
        if (rlNoComment != null && this.dataBeanList.size() != 0) {
            rlNoComment.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void setNoComment() {
        // A failed request keeps the comments already shown. A reply after unbind has no view.
        if (rlNoComment != null && dataBeanList.size() == 0) {
            rlNoComment.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void setJsonBeanData() {
        // Rebuilds every row from dataBeanList, not only the new page, so the rows match the held
        // comments in full.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setUid(dataBeanList.get(i).getUid());
            jsonBeanRecycler.setNickName(dataBeanList.get(i).getUnickname());
            jsonBeanRecycler.setUserUrl(dataBeanList.get(i).getUavatar());
            jsonBeanRecycler.setContent(dataBeanList.get(i).getContent());
            // is_img arrives as a string and is parsed to an int; a non-numeric value throws
            // NumberFormatException here.
            jsonBeanRecycler.setNums(Integer.parseInt(dataBeanList.get(i).getIs_img()));
            jsonBeanRecycler.setIsReply(dataBeanList.get(i).getIs_reply());
            jsonBeanRecycler.setSimilarScore(dataBeanList.get(i).getSimilar_score());
            jsonBeanRecycler.setAnonymous(dataBeanList.get(i).getAnonymous());
            jsonBeanRecycler.setStringList(dataBeanList.get(i).getImages());
            jsonBeanRecycler.setPraiseNum(dataBeanList.get(i).getPraise_num());
            jsonBeanRecycler.setIsPraise(dataBeanList.get(i).getIs_praise());
            jsonBeanRecycler.setCreatedTime(dataBeanList.get(i).getCreated_at());
            jsonBeanList.add(jsonBeanRecycler);
        }
        configAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; onInternetError or onRequestError steps it back if
        // the request fails.
        page++;
        mPresenter.requestGoodsComment(activity, page, id);
    }
}
