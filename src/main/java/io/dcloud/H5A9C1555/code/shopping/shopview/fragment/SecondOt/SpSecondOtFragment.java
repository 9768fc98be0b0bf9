/*
 * Shows one shop category tab as a five-column subcategory grid in a header above a two-column
 * staggered grid of goods. loadData reads the cached shop home data to find the category list and
 * asks the presenter for a page of goods. setDataDetials rebuilds both lists from each reply, and
 * onLoadMore requests the next page. The page counter and isShow flag are shared with the error
 * callbacks, which step the counter back after a failed load-more. A chage_page EventBus event
 * replaces the category id used by later requests.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.shopping.activity.SnackSpecialActivity;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.adapter.NewdressAdapter;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.adapter.ShopRecyclerViewHAdapter;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.bean.OtBean;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.ShopSortActivity;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class SpSecondOtFragment extends BaseMvpFragment<SpSecondOtPresenter, SpSecondOtHmModel> implements SpSecondOtContract.View, ShopRecyclerViewHAdapter.OnItemClickListener,
        OnLoadMoreListener, NewdressAdapter.MyItemClick {
    @BindView(R.id.swipe_target)
    RecyclerView yrecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private NewdressAdapter yRecyclerAdapter;
    /**
     * Goods rows bound to yRecyclerAdapter, rebuilt from dataBeanList on each reply that carries
     * goods.
     */
    private List<JsonBeanRecycler> list = new ArrayList<>();
    /**
     * Subcategory rows for the header grid; the adapter holds this same list, so it is cleared and
     * refilled, never replaced.
     */
    private List<JsonBeanRecycler> jsonBeanlist = new ArrayList<>();
    private ShopRecyclerViewHAdapter xRecyclerAdapter;
    RecyclerView xrecyclerView;
    private Unbinder unbinder;
    private View view;
    private LinearLayout llList;
    private List<NewShopHomeBean.DataBean.CategorysBean> categorys;
    /**
     * Page of the latest request; onLoadMore raises it and the error handlers lower it again after
     * a failed load-more.
     */
    private int page = 1;
    /**
     * Goods gathered across pages; cleared when a page 1 reply arrives.
     */
    private List<OtBean.DataBean.GoodsListBean> dataBeanList = new ArrayList<>();
    private HeaderViewAdapter headerViewAdapter;
    /**
     * True for the initial load, false for load-more; the error handlers roll back page only when
     * it is false.
     */
    private boolean isShow;
    /**
     * Tab index; only tab 0 reads its category id from the cache.
     */
    private int pagePosition;
    private String topCategoryId;


    public SpSecondOtFragment() {
    }

    /**
     * Takes the tab index as a constructor argument, which is why the class suppresses the
     * ValidFragment lint check.
     */
    public SpSecondOtFragment(int position) {
        this.pagePosition = position;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shop_fragment2, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The guard avoids a second registration when the view is created again, since EventBus
        // throws on a repeat register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册EventBus
        }

        return view;
    }


    @Override
    protected void loadData() {
        super.loadData();
        initReyclerView();

        XLog.i("SpSecondOtFragment生命周期 == onCreateView");

        try {
            // A failed cache read is only logged and leaves categorys as it was, so no request is
            // made when no categories were loaded before.
            NewShopHomeBean.DataBean dataBean = (NewShopHomeBean.DataBean) ShopCacheUtils.getData(activity, 0, "shop_home");
            if (dataBean != null) {
                if (dataBean.getGoodsInfo() != null) {
                    categorys = dataBean.getCategorys();
                    if (categorys != null && categorys.size() != 0) {
                        page = 1;
                        // Only the first tab takes topCategoryId from the category at its own
                        // index; other tabs keep whatever the chage_page event set, or null.
                        if (pagePosition == 0) {
                            topCategoryId = categorys.get(pagePosition).getId();
                            XLog.i("当前页面pagePosition :" + pagePosition);
                            isShow = true;
                            mPresenter.requestCategoryId(activity, page, topCategoryId, isShow);
                        }

                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }

        isShow = true;
        // Requests the current page with the loading overlay whenever categories are known, on
        // every tab.
        if (categorys != null && categorys.size() != 0) {
            mPresenter.requestCategoryId(activity, page, topCategoryId, isShow);
            XLog.i("loadData() == 请求数据");
        }


    }

    /**
     * Adapters are created once and reused when the view is rebuilt, since they hold the field
     * lists; a fresh header view is inflated on every call and passed to addHeaderView.
     */
    private void initReyclerView() {

        if (yRecyclerAdapter == null) {
            yRecyclerAdapter = new NewdressAdapter(getActivity(), list);
        }
        yRecyclerAdapter.setClickListener(this);
        yrecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        View headerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.shop_recycler_header, yrecycleView, false);
        xrecyclerView = headerView.findViewById(R.id.xrecyclerView);
        llList = headerView.findViewById(R.id.ll_list);

        GridLayoutManager grid = new GridLayoutManager(getActivity(), 5);
        grid.setOrientation(GridLayoutManager.VERTICAL);
        xrecyclerView.setLayoutManager(grid);

        if (xRecyclerAdapter == null) {
            xRecyclerAdapter = new ShopRecyclerViewHAdapter(getActivity(), jsonBeanlist);
        }
        xrecyclerView.setAdapter(xRecyclerAdapter);
        xRecyclerAdapter.setOnItemClickListener(this);

        if (headerViewAdapter == null) {
            // Wraps the goods adapter so the header scrolls with the goods; yrecycleView gets the
            // wrapper, not yRecyclerAdapter.
            headerViewAdapter = new HeaderViewAdapter(yRecyclerAdapter);
        }
        headerViewAdapter.addHeaderView(headerView);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        yrecycleView.setAdapter(headerViewAdapter);

    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        // Undoes the increment from onLoadMore so the next pull asks for the same page again,
        // never going below 1. Example: page 2 is shown, a pull raises page to 3, the request
        // fails, page returns to 2 and the next pull asks for 3 again.
        if (!isShow && page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            // Ends the load-more spinner so the user can pull again.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String text) {
        T.showShort(text);
        // Same rollback as onInternetError.
        if (!isShow && page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setDataDetials(OtBean.DataBean dataBeans) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        // The header grid is replaced only when the reply has subcategories; a missing or empty
        // list keeps the previous ones.
        if (dataBeans.getCategory_list() != null && dataBeans.getCategory_list().size() != 0) {
            jsonBeanlist.clear();
            List<OtBean.DataBean.CategoryListBean> categoryList = dataBeans.getCategory_list();

            for (int i = 0; i < categoryList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(categoryList.get(i).getId());
                jsonBeanRecycler.setName(categoryList.get(i).getName());
                jsonBeanRecycler.setImageUrl(categoryList.get(i).getImage());

                jsonBeanlist.add(jsonBeanRecycler);
            }
        }

        List<OtBean.DataBean.GoodsListBean> goodsListBeans = dataBeans.getGoods_list();
        if (goodsListBeans != null && !goodsListBeans.isEmpty()) {
            // Page 1 starts over and later pages append. Example: page 1 brings 10 goods and page
            // 2 brings 10 more, so list is rebuilt with all 20 in order.
            if (page == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(goodsListBeans);
            if (dataBeanList.size() != 0) {
                // list is rebuilt from every gathered item rather than appended to, so it keeps
                // the same order as dataBeanList.
                list.clear();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                    jsonBeanRecycler.setId(dataBeanList.get(i).getId());
                    jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
                    jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoods_name());
                    jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                    jsonBeanRecycler.setPurchaseNum(dataBeanList.get(i).getPurchase_num());

                    list.add(jsonBeanRecycler);
                }
                // The header's llList is shown once goods are present; nothing here hides it
                // again.
                llList.setVisibility(View.VISIBLE);
            }
        }
        // Both adapters hold the field lists, so a notify is all they need to show the new rows.
        yRecyclerAdapter.notifyDataSetChanged();
        xRecyclerAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents events) {
        // Changes the category id only for later requests and does not reload; the message is cast
        // to String, so this event must carry one.
        if (events.getTag().equals("chage_page")) {
            topCategoryId = (String) events.getMessage();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView so events stop reaching a fragment without
        // views; unbind then nulls the bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onItemClick(int position, String categoryId) {
        Intent intent = new Intent();
        // The first subcategory opens a special listing for its own id; any other opens the sort
        // screen for this tab's category.
        if (position == 0) {
            intent.putExtra("cid", categoryId);
            intent.setClass(activity, SnackSpecialActivity.class);
            startActivity(intent);
        } else {
            // The pager counts 精选 as page 0; the category screen's list has no 精选.
            intent.putExtra("pagePosition", pagePosition - 1);
            intent.putExtra("topCategoryId", topCategoryId);
            intent.setClass(activity, ShopSortActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        // Raises page before the request, and isShow false selects the model's postNoLoading path;
        // the error handlers lower page if this load fails.
        page++;
        isShow = false;
        mPresenter.requestCategoryId(activity, page, topCategoryId, isShow);
    }

    @Override
    public void setOnItemClick(String id) {
        Intent intent = new Intent();
        // A goods tap opens the details screen with that goods id.
        intent.putExtra("id", id);
        intent.setClass(activity, ShopDetailsActivity.class);
        startActivity(intent);
    }
}
