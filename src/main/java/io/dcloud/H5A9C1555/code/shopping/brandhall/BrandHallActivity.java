/*
 * Shows brand groups as a vertical list in which each row holds a group name over a three-column
 * grid of brand cells, and tapping a cell opens ProductListActivity with that brand's id as the
 * "bid" extra. initData asks the presenter for page 1. Pull-to-refresh resets the page to 1, and
 * load-more raises it by one. Each result comes back through setBrandHallDetials, which rebuilds
 * parentShopings and childShopings. These two lists must stay index-aligned, because row i of the
 * outer list reads its grid from childShopings at index i. The error callbacks stop the spinners
 * and roll the page back.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ProductListActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.Shop;
import io.dcloud.H5A9C1555.code.shopping.brandhall.bean.BrandHallBean;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BrandHallActivity extends BaseMvpActivity<BrandHallPresenter, BrandHallModel> implements BrandHallConstract.View , OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerViewFinal mRvList;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.left)
    LinearLayout left;


    private CommonAdapter<Shop> mCommonAdapter;

    /**
     * Backing list of the outer adapter. Each entry is a Shop that carries only a group name, at
     * the same index as its cells in childShopings.
     */
    private List<Shop> parentShopings = new ArrayList<>();
    /**
     * One list of brand cells per group, read by outer row position in convert, so it needs at
     * least as many entries as parentShopings.
     */
    private List<List<Shop>> childShopings = new ArrayList<>();
    /**
     * Group names taken from the latest response; initParents turns them into parentShopings.
     */
    private List<String> parent = new ArrayList<>();

    /**
     * 1-based page sent with every request. Refresh sets it to 1, load-more adds one, and the
     * error callbacks take that step back.
     */
    private int page=1;

    private List<BrandHallBean.DataBean> recordBeanList = new ArrayList<>();
    /**
     * Raw item lists per group. A null or empty list is stored as a new empty list, so index i
     * always matches parent index i.
     */
    private List<List<BrandHallBean.DataBean.ListBean>> listArray = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_brand_hall;
    }

    @Override
    public void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        // Each bind gets a fresh three-column grid manager and a new inner adapter over that
        // group's cells, so a recycled row shows only the group now bound to it.
        mCommonAdapter = new CommonAdapter<Shop>(this, R.layout.brand_hall_parent, parentShopings) {
            @Override
            public void convert(ViewHolder holder, final Shop shop, final int parentPosition) {
                RecyclerViewFinal rv_list = (RecyclerViewFinal)holder.getView(R.id.rv_list) ;
                TextView brandName = (TextView) holder.getView(R.id.brand_name);
                brandName.setText(shop.getParentDate());
                rv_list.setLayoutManager( new GridLayoutManager(BrandHallActivity.this,3));

                // Captured by the click listener below, so a grid position always indexes this
                // row's own group.
                final List<Shop> mChildDataBeanList=childShopings.get(parentPosition);


                CommonAdapter<Shop> shopCommonAdapter=new CommonAdapter<Shop>(BrandHallActivity.this,R.layout.brand_image_item,mChildDataBeanList) {
                    @Override
                    public void convert(ViewHolder holder,final Shop shop, int position) {
                        ImageView headImageView=(ImageView) holder.getView(R.id.image);
                        TextView tv_name=(TextView)holder.getView(R.id.item_name);
                        // An empty name or image clears the cell, so it never keeps a recycled brand.
                        if (!StringUtils.isEmpty(shop.getShopName())) {
                            tv_name.setText(shop.getShopName());
                        } else {
                            tv_name.setText("");
                        }

                        if (!StringUtils.isEmpty(shop.getImageUrl())) {
                            Glide.with(BrandHallActivity.this).load(shop.getImageUrl()).into(headImageView);
                        } else {
                            Glide.with(BrandHallActivity.this).load((String) null).into(headImageView);
                        }

                    }

                };
                rv_list.setAdapter(shopCommonAdapter);
                rv_list.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        // The id was stored as a String by initChilds through String.valueOf.
                        String bid = mChildDataBeanList.get(position).getId();
                        Intent intent = new Intent();
                        intent.putExtra("bid", bid);

                        intent.setClass(BrandHallActivity.this, ProductListActivity.class);
                        startActivity(intent);
                    }
                });
            }
        };
        mRvList.setAdapter(mCommonAdapter);

        /**
         * 点击事件
         */
        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {


            }
        });

    }

    @Override
    public void initData() {
        // The first load always requests page 1, the initial value of page.
        mPresenter.requestRecord(BrandHallActivity.this,page);
    }

    @Override
    public void initListener() {


        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        left.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Converts each group in listArray into Shop cells (name, image, id as a String) and appends
     * one list per group to childShopings, so the caller must clear childShopings first.
     */
    private void initChilds() {

        for (int i = 0; i < listArray.size(); i++) {

            List<Shop> childShopList = new ArrayList<>();
            List<BrandHallBean.DataBean.ListBean> childList = listArray.get(i);
            for (int j = 0; j < childList.size(); j++){

                Shop shop=new Shop();
                shop.setShopName(childList.get(j).getName());
                shop.setImageUrl(childList.get(j).getImage());
                shop.setId(String.valueOf(childList.get(j).getId()));
                childShopList.add(shop);
            }


            childShopings.add(childShopList);


        }


    }
    /**
     * Appends one hidden header Shop per group name and then tells the outer adapter to redraw.
     */
    private void initParents() {

        for (int j = 0; j < parent.size(); j++) {
            Shop shop = new Shop();
            shop.setVisible(false);
            shop.setParentDate(parent.get(j));
            parentShopings.add(shop);
        }

        mCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // If page is 3 it becomes 4. If that request fails, the error callbacks set it back to 3,
        // so the next load-more asks for 4 again.
        page++;
        //网络请求
        mPresenter.requestRecord(BrandHallActivity.this,page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        //网络请求
        mPresenter.requestRecord(BrandHallActivity.this,page);
    }

    @Override
    public void setBrandHallDetials(List<BrandHallBean.DataBean> list) {
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

        recordBeanList.clear();

        int pageNo=page;
        parent.clear();
        listArray.clear();
        recordBeanList.addAll(list);
        for (int i = 0; i < recordBeanList.size(); i++) {
            parent.add(recordBeanList.get(i).getName());

            // Cleared on every pass. With two groups, pass 1 builds one header and one cell list,
            // and pass 2 clears them and rebuilds two of each from all entries collected so far.
            // The last pass therefore leaves exactly one entry per group. An empty list skips the
            // loop and leaves the earlier rows in place.
            parentShopings.clear();

            List<BrandHallBean.DataBean.ListBean> addList = recordBeanList.get(i).getList();

            childShopings.clear();
            if (addList != null && addList.size() != 0) {

                listArray.add(addList);
            } else {
                listArray.add(new ArrayList<BrandHallBean.DataBean.ListBean>());
            }

            initParents();
            initChilds();
        }
    }

    @Override
    public void onInternetError() {
        // Lowers page only above 1, so a failed refresh still leaves it at 1.
        if (page > 1) {
            page--;
        }
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // Shows the server's message or the error text as a short toast before the same rollback
        // as onInternetError.
        T.showShort(msg);
        if (page > 1) {
            page--;
        }
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
