/*
 * Shows a list of after-sale items in a RecyclerView set up inside a swipe-to-load layout.
 * initView inflates order_layout, binds the annotated views with ButterKnife and attaches an
 * AfterSafeAdapter over jsonBeanList. onCreateView binds the base fragment's view again and keeps
 * that Unbinder, which onDestroyView releases.
 */
package io.dcloud.H5A9C1555.code.shopping.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.adapter.AfterSafeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后评价
 */
public class AfterSaleEvaluationFragment extends BaseFragment {

    /**
     * Set only in onCreateView, so onDestroyView relies on onCreateView having run.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private View view;
    /**
     * Starts empty; nothing in this class adds entries, so the adapter begins with no rows.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        // Fields must be bound before initRecyclerView, which uses recyclerView; this binding's
        // Unbinder is not kept.
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // Each row inflates after_sage_item.
        AfterSafeAdapter adapter = new AfterSafeAdapter(activity, jsonBeanList, R.layout.after_sage_item);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Binds whatever view the base class returns and stores that Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, saveInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
