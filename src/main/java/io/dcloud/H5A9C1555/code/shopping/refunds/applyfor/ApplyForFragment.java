/*
 * Lists orders for an after-sale request, with pull-to-refresh and load-more paging. A request for
 * page 1 goes out from initView, and responses reach setPaymentDetials, which accumulates pages in
 * dataBeanList and rebuilds jsonBeanList, the rows the adapter shows. Tapping a row opens the
 * after-sale type chooser, or a contact-support dialog once the order's after-sale deadline has
 * passed. An EventBus "apply_safe_service" event removes a row by index from both lists, so the
 * two lists must stay aligned. Failed requests step the page counter back, so the next load-more
 * retries the same page.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import io.dcloud.H5A9C1555.code.shopping.activity.ChooseAfterSafeTypeActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.adapter.AfterSafeAdapter;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyForFragment extends BaseMvpFragment<ApplyForPresenter, ApplyForModel> implements ApplyForConstract.View, AfterSafeAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener {
    private View view;
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * Rows shown by the adapter; rebuilt from dataBeanList after every non-empty response and an empty page 1.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Next page to request; starts at 1, onRefresh sets it back to 1 and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Sent unchanged as the status value in every request from this fragment.
     */
    private int status = 4;
    /**
     * All pages received so far, in arrival order; cleared whenever page 1 returns.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Built over jsonBeanList in initRecyclerView. setJsonBeanData and onMoonEvent change that
     * list in place and then call notifyDataSetChanged on this adapter.
     */
    private AfterSafeAdapter allOrderAdapter;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with unregister in onDestroyView, so removal events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        // Fetches page 1 when the view is built. The response is handled in setPaymentDetials or
        // one of the error callbacks.
        mPresenter.requestOrder(activity, page, status);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {

        allOrderAdapter = new AfterSafeAdapter(activity, jsonBeanList, R.layout.after_sage_item);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        allOrderAdapter.setClickInterFace(this);
        // The swipe layout calls onRefresh and onLoadMore below on the matching gestures.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void setClickListener(int position) {

        // Compares the row's after-sale deadline with the current time from MyDateUtils, so both
        // must be in the same unit. For example, with a deadline of 1000, a time of 1001 shows the
        // dialog, while 1000 still opens the chooser, because the test is strictly greater.
        long afterSaleTimeOut = jsonBeanList.get(position).getAfterSaleTimeOut();
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        if (currentTimeMillis > afterSaleTimeOut) {
            showDialog();
        } else {
            Intent intent = new Intent();
            // The extras carry a from value of 1, the row's order number, and the row's index in
            // jsonBeanList at the time of the tap.
            intent.putExtra("from", 1);
            intent.putExtra("order_id", jsonBeanList.get(position).getOrderno());
            intent.putExtra("position", position);
            intent.setClass(activity, ChooseAfterSafeTypeActivity.class);
            startActivity(intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        String tag = messageEvents.getTag();
        // Removes the same index from both lists. This is correct only while jsonBeanList and
        // dataBeanList are aligned, which setJsonBeanData ensures by rebuilding the first from the
        // second in order.
        if (tag.equals("apply_safe_service")) {
            int current_position = (int) messageEvents.getMessage();
            XLog.i("移除当前的position是：" + current_position);
            jsonBeanList.remove(current_position);
            dataBeanList.remove(current_position);
            allOrderAdapter.notifyDataSetChanged();
        }
    }

    private void showDialog() {
        // A full-screen dialog style whose window is then set to full width and content height.
        dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.return_request_dialog);
        TextView cancleTV = (TextView) dialog.getWindow().findViewById(R.id.cancle);
        TextView contackTV = (TextView) dialog.getWindow().findViewById(R.id.contact_customer);
        //点击屏幕外可关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //设置宽度和高度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.alpha = 1.0f;
        dialog.getWindow().setAttributes(p);
        dialog.show();
        cancleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen through startChatActivity, then closes the dialog.
                startChatActivity();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request. If the request fails, onInternetError or
        // onRequestError steps it back.
        page++;
        mPresenter.requestOrder(activity, page, status);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestOrder(activity, page, status);
    }

    @Override
    public void onInternetError() {
        // Undoes a failed load-more. For example, onLoadMore raises page from 1 to 2, the request
        // fails, and page returns to 1, so the next load-more asks for 2 again. Page 1 is never
        // stepped below 1.
        if (page > 1) {
            page--;
        }
        // Stops both spinners. The null check covers callbacks that arrive after unbind has
        // cleared the view fields.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String errorStr) {
        // Same rollback and spinner reset as onInternetError, plus a short toast with the server's
        // message.
        T.showShort(errorStr);
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 数据回调
     *
     * @param paymentWaitBean
     */
    @Override
    public void setPaymentDetials(PaymentWaitBean paymentWaitBean) {

        // Both spinners stop whatever the response holds, so neither refresh nor load-more stays
        // stuck.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // An empty page 1 clears the loaded rows; a later empty page leaves them and the page
        // number as they are. The empty view shows only for page 1 or when no rows are loaded.
        if (paymentWaitBean.getData() == null || paymentWaitBean.getData().size() == 0) {
            if (page == 1) {
                dataBeanList.clear();
                setJsonBeanData();
            }
            if (page == 1 || dataBeanList.size() == 0) {
                //显示暂无数据
                txShow.setText("没有处理中的服务单");
                rlNoComment.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-empty page 1 replaces the earlier rows, and later pages append. For example,
            // page 1 with 10 rows and then page 2 with 5 rows gives 15 rows.
            if (page == 1) {
                dataBeanList.clear();
            }
            List<PaymentWaitBean.DataBean> data = paymentWaitBean.getData();
            dataBeanList.addAll(data);
            if (dataBeanList.size() != 0) {
                setJsonBeanData();
            }
            if (dataBeanList.size() == 0) {
                txShow.setText("没有处理中的服务单");
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }

    private void setJsonBeanData() {
        // Rebuilds every row from dataBeanList in the same order, so index i here always matches
        // index i there. onMoonEvent depends on this.
        jsonBeanList.clear();

        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGname());
            jsonBeanRecycler.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
            jsonBeanRecycler.setImageUrl(String.valueOf(dataBeanList.get(i).getGimage()));
            jsonBeanRecycler.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setAfterSaleTimeOut(dataBeanList.get(i).getSale_after_timeout());
            jsonBeanList.add(jsonBeanRecycler);
        }
        allOrderAdapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onCreateView. unbind then nulls the bound views, which is why the
        // other callbacks check swipeToLoadLayout for null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
