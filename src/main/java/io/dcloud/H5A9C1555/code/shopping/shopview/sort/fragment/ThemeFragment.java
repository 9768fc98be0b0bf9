/*
 * Shows the items passed in the arguments under "info" in a three-column vertical grid, and opens
 * SnackSpecialActivity with the tapped item's id as "cid". Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView. When the list is null or empty, the grid gets no
 * layout manager and no adapter.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.activity.SnackSpecialActivity;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.adapter.SingleRightAdater;

import java.util.List;

public class ThemeFragment extends BaseFragment implements SingleRightAdater.MyItemClick {


    @BindView(R.id.right_recyclerView)
    RecyclerView rightRecyclerView;

    private SingleRightAdater rightAdapter;

    Unbinder unbinder;

    /**
     * The real view is built in onCreateView, so this returns null.
     */
    @Override
    public View initView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent given, layout params on the root of myfragment are not applied.
        View view = inflater.inflate(R.layout.myfragment, null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments must not be null, and "info" must hold a serialized List of
        // JsonBeanRecycler for this unchecked cast.
        List<JsonBeanRecycler> list = (List<JsonBeanRecycler>) getArguments().getSerializable("info");
        if (list == null || list.size() == 0) {
            return view;
        } else {
            initViewInfo(list);
        }
        return view;
    }

    private void initViewInfo(List<JsonBeanRecycler> list) {

        // activity is inherited from BaseFragment and is used as the context for both the layout
        // manager and the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rightRecyclerView.setLayoutManager(gridLayoutManager);
        rightAdapter = new SingleRightAdater(activity, list);
        rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rightRecyclerView, so it must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void setOnRightItemClick(String id) {
        Intent intent = new Intent();
        // The tapped item's id travels under the key "cid".
        intent.putExtra("cid",id);
        intent.setClass(activity, SnackSpecialActivity.class);
        startActivity(intent);
    }
}
