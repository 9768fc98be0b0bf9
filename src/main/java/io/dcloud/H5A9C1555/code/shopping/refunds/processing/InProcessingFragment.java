/*
 * Shows the paged list of after-sale service orders requested with status 1, with pull-to-refresh
 * and load-more. Requests go through the presenter, and each result comes back to
 * setProcessingDetial, onRequestError or onInternetError, all of which stop the spinners.
 * Responses collect raw DataBean items in dataBeanList, and setJsonBeanData rebuilds the adapter
 * rows in jsonBeanList from them. The shared page field decides whether a response replaces the
 * list or extends it, and an EventBus event from another screen restarts from page 1.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.processing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.refunds.processing.adapter.InProcessAdapter;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.bean.ApplyRecordBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InProcessingFragment extends BaseMvpFragment<ProcessingPresenter, ProcessingModel> implements ProcessingConstract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private View view;
    private InProcessAdapter allOrderAdapter;
    /**
     * These are the rows the adapter draws. The adapter is built over this same list instance, so
     * the list is refilled in place rather than replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page of the latest request, stepped back if a load-more fails. Page 1 makes the next
     * response replace the list; higher pages append to it.
     */
    private int page = 1;
    /**
     * Sent with every request and never changed here.
     */
    private int status = 1;
    /**
     * Holds all server items loaded so far across pages and is the source for rebuilding the rows.
     */
    private List<ApplyRecordBean.DataBean> dataBeanList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root_view);
        // Registered here and unregistered in onDestroyView, so events reach only a fragment whose
        // view exists.
        EventBus.getDefault().register(this);
        return root_view;
    }

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        mPresenter.requestApplySaleAfterList(activity, page, status);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // The adapter and listeners are set up once per created view, and both swipe gestures call
        // back into this fragment.
        allOrderAdapter = new InProcessAdapter(activity, jsonBeanList, R.layout.after_sage_item);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Reloads from page 1 when another screen posts the apply_safe_service tag. getTag must
     * be non-null and must match exactly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        if (event.getTag().equals("apply_safe_service")) {
            page = 1;
            mPresenter.requestApplySaleAfterList(activity, page, status);
        }
    }

    /**
     * Rebuilds every row of dataBeanList from scratch. After a 5-item page 2 on top of 10 items,
     * it creates all 15 rows again and then sends one full notify.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeans = new JsonBeanRecycler();
            jsonBeans.setId(dataBeanList.get(i).getGid());
            jsonBeans.setGoodsName(dataBeanList.get(i).getGname());
            // Gnumber is parsed into an int here, and the adapter shows it again as text.
            jsonBeans.setNums(Integer.valueOf(dataBeanList.get(i).getGnumber()));
            jsonBeans.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBeans.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeans.setStatus(dataBeanList.get(i).getStatus());
            jsonBeans.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBeanList.add(jsonBeans);
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestApplySaleAfterList(activity, page, status);
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request is sent. If the request fails, the error callbacks
        // step it back, so after a failed page 3 the next load-more asks for page 3 again.
        page++;
        mPresenter.requestApplySaleAfterList(activity, page, status);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setProcessingDetial(ApplyRecordBean bean) {
        // The views may already be unbound when a late response arrives after onDestroyView has
        // set these fields to null.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Clearing only on page 1 makes refresh and the event reload replace the list, while later
        // pages extend it.
        if (page == 1) {
            dataBeanList.clear();
        }
        // A null or empty page adds nothing; the rows are then rebuilt only for page 1.
        if (bean.getData() != null && bean.getData().size() != 0) {
            List<ApplyRecordBean.DataBean> data = bean.getData();
            dataBeanList.addAll(data);
            // For example, 10 loaded items plus a 5-item page 2 give 15 rows.
            if (dataBeanList.size() != 0) {
                setJsonBeanData();
            }
        } else if (page == 1) {
            setJsonBeanData();
        }

        // The empty notice depends on all loaded items rather than the last page, so an empty page
        // 3 keeps the list on screen.
        if (dataBeanList.size() == 0) {
            txShow.setText("没有处理中的服务单");
            rlNoComment.setVisibility(View.VISIBLE);
        } else {
            rlNoComment.setVisibility(View.GONE);
        }
    }

    /**
     * Steps back the page of a failed load-more and stops the spinners.
     */
    @Override
    public void onInternetError() {
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // Shows the message, logs it, steps back the page of a failed load-more, then stops the
        // spinners.
        io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
        XLog.e(msg);
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
