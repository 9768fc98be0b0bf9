/*
 * Shows a two-level shopping category screen: a left list of top categories and a ThemeFragment
 * holding the subcategories of the selected one. initView sets up the left list and asks the
 * presenter for categories. On success the presenter calls setCategoryListDetials, which rebuilds
 * leftList, marks the entry at pagePosition and opens its subcategories. Tapping a left entry
 * rebuilds rightList and swaps in a new fragment. Tapping a right entry starts
 * SnackSpecialActivity with that category id. pagePosition is read from the launching Intent in
 * initData.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.activity.SnackSpecialActivity;
import io.dcloud.H5A9C1555.code.shopping.shopview.adapter.SingleAdater;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.adapter.SingleRightAdater;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.bean.ShopSortBean;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.fragment.ThemeFragment;
import io.dcloud.H5A9C1555.code.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//分类
public class ShopSortActivity extends BaseMvpActivity<ShopSortPresenter, ShopSortModel> implements ShopSortContract.View, SingleAdater.MyItemClick, SingleRightAdater.MyItemClick {


    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.left_recyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.right_recyclerView)
    RecyclerView rightRecyclerView;

    /**
     * leftList is handed to this adapter at construction and refilled in place when categories
     * arrive. rightList is cleared and refilled on every left selection.
     */
    private SingleAdater leftAdapter;
    private List<JsonBeanRecycler> rightList = new ArrayList<>();
    private List<JsonBeanRecycler> leftList = new ArrayList<>();

    /**
     * Index of the left entry opened when categories load; it defaults to 0 when the Intent
     * carries no value.
     */
    private int pagePosition;
    private String topCategoryId;
    private ThemeFragment themeFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_new_sort;
    }

    @Override
    public void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(mLayoutManager);
        leftAdapter = new SingleAdater(this, leftList);
        leftRecyclerView.setAdapter(leftAdapter);

        leftAdapter.setClickListener(this);
        // The categories do not come back from this call; they arrive later when the presenter
        // calls setCategoryListDetials.
        mPresenter.requestCategoryList(this);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pagePosition = intent.getIntExtra("pagePosition", 0);
        topCategoryId = intent.getStringExtra("topCategoryId");

    }

    @Override
    public void initListener() {
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSortActivity.this.finish();
            }
        });
    }

    @Override
    public void setOnLeftItemClick(int position) {

        rightList.clear();
        // An entry with no subcategories (null or empty) leaves rightList empty and does not
        // replace the fragment already shown.
        List<ShopSortBean.DataBean.CategoryListBean> list = leftList.get(position).getCategoryList();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                JsonBeanRecycler rightBean = new JsonBeanRecycler();
                rightBean.setId(list.get(i).getId());
                rightBean.setPid(list.get(i).getPid());
                rightBean.setName(list.get(i).getName());
                rightBean.setImageUrl(list.get(i).getImage());
                rightList.add(rightBean);
            }

            // A fresh ThemeFragment replaces whatever is in fragment_container and gets rightList
            // under the "info" key; the cast holds because rightList is an ArrayList.
            // commitAllowingStateLoss lets the replace run even after the activity has saved its
            // state.
            themeFragment = new ThemeFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, themeFragment);
            Bundle bundle = new Bundle();

            bundle.putSerializable("info", (Serializable) rightList);
            themeFragment.setArguments(bundle);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setOnRightItemClick(String categoryId) {
        // The chosen subcategory id is passed under the "cid" key.
        Intent intent = new Intent();
        intent.putExtra("cid", categoryId);
        intent.setClass(this, SnackSpecialActivity.class);
        startActivity(intent);
    }


    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }

    @Override
    public void setCategoryListDetials(List<ShopSortBean.DataBean> list) {
        // itemId is the entry's index as text, for example "2" for the third category.
        leftList.clear();
        for (int i = 0; i < list.size(); i++) {
            JsonBeanRecycler leftBean = new JsonBeanRecycler();
            leftBean.itemId = i + "";
            leftBean.setCategoryId(list.get(i).getCategory_id());
            leftBean.setCategoryName(list.get(i).getCategory_name());
            List<ShopSortBean.DataBean.CategoryListBean> listBeans = list.get(i).getCategoryList();
            if (listBeans != null && listBeans.size() != 0) {

                // Only an entry that has subcategories can be checked. If the entry at
                // pagePosition has none, no entry is checked.
                if (i == pagePosition) {
                    leftBean.isCheck = true;
                }
                leftBean.setCategoryList(listBeans);
            }
            leftBean.setPostion(i);
            leftList.add(leftBean);
        }
        leftAdapter.nodfiyData(leftList);
        // Prevents an index error: with three categories and pagePosition 5, no subcategories are
        // opened.
        if (pagePosition  < list.size()){
            setOnLeftItemClick(pagePosition);
        }
    }


}
