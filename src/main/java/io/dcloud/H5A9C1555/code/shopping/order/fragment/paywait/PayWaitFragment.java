/*
 * Shows orders awaiting payment in a paged pull-to-refresh list and lets the user settle or delete
 * each one. Server pages arrive in setOrderListDetials, build up in dataBeanList and are copied
 * row by row into jsonBeanList, which feeds the adapter, so the two lists stay index-aligned and
 * the position field addresses both. Settling goes through orderSorder: a code-0 reply removes the
 * order at once, while a code-11 reply opens a payment dialog that requests WeChat prepay data,
 * and a successful PAY_RESULT event later finishes the same removal. Deleting, returning from the
 * detail screen with result 2, and the delet_order_chage event all reload from page 1.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.paywait;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.release.bean.PayFaildBean;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeSuccessfulActivity;
import io.dcloud.H5A9C1555.code.shopping.adapter.PaymentAwaitingOrderAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchageBean;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.unpaidtrade.UnpaidTradeDetialsActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWaitFragment extends BaseMvpFragment<PayWaitPresenter, PayWaitModel> implements PayWaitConstract.View, PaymentAwaitingOrderAdapter.ClickReceiveInterFace, OnRefreshListener,
        OnLoadMoreListener,PublickSuggestDailog.setPublickPay,PublickSuggestDailog.cancelButtonClick{

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    Unbinder unbinder;
    private View view;
    private PaymentAwaitingOrderAdapter allOrderAdapter;
    /**
     * These are the adapter rows; the list is handed to the adapter in initRecyclerView and
     * afterwards only cleared and refilled, never reassigned.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Holds the 1-based page of the latest list request. onLoadMore raises it; refresh, delete,
     * item clicks and the delet_order_chage event reset it to 1; the error handlers lower it after
     * a failed load-more.
     */
    private int page = 1;
    /**
     * Status filter sent with every list request; it stays 0 in this class.
     */
    private int status = 0;
    /**
     * Holds every order loaded so far across pages, in server order; a first-page reply replaces
     * its contents.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Row index recorded by the settle and delete clicks, taken from the adapter's id argument,
     * and used to remove a settled order from both lists.
     */
    private int position;
    private CustomDialog customDialog;
    private Dialog dialog;
    private String orderno;
    private static final int REQUEST_CODE = 1;
    /**
     * Passed as the third argument of deletOrder and so posted as the request's type field; it
     * stays 1.
     */
    private int type = 1;
    /**
     * Amount shown in the pay dialog and handed to ExchangeSuccessfulActivity; each settlement
     * reply overwrites it.
     */
    private String payMoney;
    private PublickSuggestDailog suggestDailog;
    private Dialog payDialog;
    /**
     * viaId and viaType hold the payment reference from the last code-11 settlement reply; wxPay
     * sends them to requestWxPay.
     */
    private String viaId;
    private String viaType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first list request goes out before initRecyclerView attaches the adapter. The
        // EventBus registration here is paired with the unregister call in onDestroyView.
        view = View.inflate(activity,R.layout.order_layout,null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mPresenter.requestOrder(activity,page,status);
        initRecyclerView();
        return view;
    }

    @Override
    public View initView() {
        return view;
    }


    private void initRecyclerView() {
        allOrderAdapter = new PaymentAwaitingOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void setOnItemClick(int position, JsonBeanRecycler jsonBeanRecycler, int id) {
        // Resetting page means that when the detail screen returns result 2, onActivityResult
        // reloads page 1 and the reply replaces the whole list.
        page = 1;
        orderno = jsonBeanRecycler.getOrderno();
        Intent  intent = new Intent();
        intent.putExtra("order_id",jsonBeanRecycler.getOrderno());
        intent.setClass(activity,UnpaidTradeDetialsActivity.class);
        startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void setRightClick(int position, JsonBeanRecycler jsb, int id) {
        // The adapter's id argument, not position, is what gets stored as the row index for
        // removal after settling.
        this.position = id;
        String orderno = jsb.getOrderno();
        XLog.i("订单号："+orderno);
        showExchangeDialog(jsb);
    }

    @Override
    public void setLeftClick(int position, JsonBeanRecycler jsb, int id) {
        this.position = id;
        String orderno = jsb.getOrderno();
        showGetDialog("确定删除该订单吗？",getString(R.string.point),orderno,id);
    }
    private void showExchangeDialog(JsonBeanRecycler jsonBeanRecycler) {
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.pay_dialog_layout, null);
        RelativeLayout cancle = (RelativeLayout) inflate.findViewById(R.id.cancle);
        TextView postage = (TextView) inflate.findViewById(R.id.postage);
        TextView goldCoin = (TextView) inflate.findViewById(R.id.gold_coin);
        ImageView pay = (ImageView) inflate.findViewById(R.id.pay);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With bottom gravity, y lifts the sheet 40 pixels above the bottom edge.
        lp.y = 40;
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360);
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228);
        dialogWindow.setAttributes(lp);
        dialog.show();
        if (jsonBeanRecycler != null){
            // Passing the total through Double shows a whole amount such as 12 as 12.0.
            goldCoin.setText(String.valueOf(Double.valueOf(jsonBeanRecycler.getGoodsTotalMoney())));
            postage.setText(String.valueOf(jsonBeanRecycler.getPostage()));
        }
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // This only sends the settlement request; the sheet stays open until
                  // setOrderSorder or dismissDialogView closes it.
                  mPresenter.orderSorder(activity,jsonBeanRecycler.getOrderno());

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    private void showGetDialog(String message, String title, final String orderno, final int position) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("确定取消", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
               // Sends type (1) as the third argument. When the server replies,
               // setDeletOrderListener reloads the list from page 1.
               mPresenter.deletOrder(activity,orderno,type);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener("返回", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }
    //支付成功或者取消返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // The tag must be non-null. delet_order_chage refetches the first page, and PAY_RESULT
        // carries a Boolean outcome.
        String tag = messageEvent.getTag();
        if (tag.equals("delet_order_chage")){
          page = 1;
          mPresenter.requestOrder(activity,page,status);
        }else if (tag.equals("PAY_RESULT")){
            Boolean resultCode = (Boolean) messageEvent.getMessage();
            // On success the pay dialog closes and, 500 ms later, the settled order is removed
            // just as in the code-0 branch of setOrderSorder; a cancel only logs.
            if(resultCode){
                dismissDialogView();
                XLog.i("支付成功，");
            }else {
                XLog.i("取消支付，");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from UnpaidTradeDetialsActivity triggers a reload, and because
        // setOnItemClick set page to 1, the reply replaces the list.
        if(requestCode == REQUEST_CODE && resultCode == 2){
            mPresenter.requestOrder(activity,page,status);
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        // Turns load-more back on after setOrderListDetials switched it off following a short or
        // empty later page.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPresenter.requestOrder(activity,page,status);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and the error handlers step it back
        // when a load-more fails.
        page++;
        mPresenter.requestOrder(activity,page,status);
    }
    @Override
    public void setOrderListDetials(PaymentWaitBean arrayPublicBean) {
        if (swipeToLoadLayout != null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // A first-page reply replaces the accumulated orders; later pages append to them.
        if (page == 1){
            dataBeanList.clear();
        }
        // getData must return a list, because addAll on null throws; an empty list is handled
        // below.
        List<PaymentWaitBean.DataBean> data = arrayPublicBean.getData();
        dataBeanList.addAll(data);
        if (dataBeanList.size() != 0){
            // The threshold compares this page's count, so a short later page ends the list.
            if (data.size()<10){
                // For example, if page 1 returns 4 orders they are shown with no toast; if page 3
                // returns 4, they are appended, the toast appears and load-more is switched off.
                if (page != 1){
                    T.showShort("没有更多数据");
                    // A refresh turns load-more back on.
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
            setJsonBeanData();
        }else{
            // Reached only when no page has produced rows. On page 1 the stale adapter rows are
            // cleared; on a later page the only effect is that paging ends.
            if (page == 1){
                jsonBeanList.clear();
                if (allOrderAdapter != null){
                    allOrderAdapter.notifyDataSetChanged();
                }
            }
            if (page != 1){
                T.showShort("没有更多数据");
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
        // The empty-state view follows the whole accumulated list, not just the latest page.
        if (rlNoComment != null){
            if (dataBeanList.size() == 0){
                rlNoComment.setVisibility(View.VISIBLE);
            }else{
                rlNoComment.setVisibility(View.GONE);
            }
        }
    }
    private void setJsonBeanData() {
        // Rebuilds every row from dataBeanList instead of appending, which keeps row i matched
        // with order i for the removals by position.
        jsonBeanList.clear();
        for(int i = 0;i < dataBeanList.size(); i++){
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGname());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGprice());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBeanRecycler.setPostage(dataBeanList.get(i).getPost_fee());
            // getNumber goes through Integer.valueOf, so a non-numeric count throws
            // NumberFormatException.
            jsonBeanRecycler.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
            jsonBeanRecycler.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBeanRecycler.setGoodsTotalMoney(dataBeanList.get(i).getOrder_total_money());
            jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setAttribute(dataBeanList.get(i).getAttribute());
            jsonBeanList.add(jsonBeanRecycler);
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOrderSorder(String json) {
        // The reply is parsed here from raw JSON; a null parse does nothing, and codes other than
        // 0 and 11 are ignored.
        ExchageBean data = GsonUtils.gsonFrom(json, ExchageBean.class);
        if (data != null) {
            int code = data.getCode();
            switch (code){
                // Code 0 means the order is settled: the success screen opens with pay_money, the
                // row at position is removed from both lists and the exchange sheet closes.
                case 0:
                    ExchageBean.DataBean data1 = data.getData();
                    if (data1 !=null){
                         payMoney = data1.getPay_money();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney",payMoney);
                        intent.putExtras(bundle);
                        intent.setClass(activity,ExchangeSuccessfulActivity.class);
                        startActivity(intent);
                        // The order is removed from both dataBeanList and the adapter rows.
                        dataBeanList.remove(position);
                        jsonBeanList.remove(position);
                        allOrderAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MessageEvents("order", "to_received"));
                        // This dialog is the exchange sheet created by showExchangeDialog.
                        dialog.dismiss();
                    }

                    break;
                case 11:
                    // Code 11 means payment is needed. The same JSON is parsed again as
                    // PayFaildBean to read the payment reference and amount, which showMyDialog
                    // and later wxPay rely on.
                    PayFaildBean payFaildBean = GsonUtils.gsonFrom(json, PayFaildBean.class);
                    if (payFaildBean !=null) {
                        int code1 = payFaildBean.getCode();
                        if (code1 == 11) {
                            PayFaildBean.DataBean data12 = payFaildBean.getData();
                            if (data12 != null) {
                                viaId = data12.getVia_id();
                                viaType = data12.getVia_type();
                                payMoney = data12.getPay_amount();
                                showMyDialog();
                            }else {
                                T.showShort("数据错误");
                            }
                        }

                    }
                    break;
            }

        }

    }
    private void dismissDialogView() {
        dismissLoading();
        if (payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
        // The task runs once, 500 ms later, on the Timer's own thread. cancel ends that thread,
        // and runOnUiThread moves the screen and list changes onto the main thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney",payMoney);
                        intent.putExtras(bundle);
                        intent.setClass(activity,ExchangeSuccessfulActivity.class);
                        startActivity(intent);
                        // Removes the row recorded by setRightClick, in the same way as the code-0
                        // branch of setOrderSorder.
                        dataBeanList.remove(position);
                        jsonBeanList.remove(position);
                        allOrderAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MessageEvents("order", "to_received"));
                        dialog.dismiss();
                    }
                });
            }
        };
        timer.schedule(timerTask,500L);
    }
    private void showMyDialog() {
        // A single PublickSuggestDailog is reused, and its two listeners are set again before each
        // show.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(activity);
        }
        suggestDailog.setPayDialog(this);
        suggestDailog.setCancelButtonClick(this);
        suggestDailog.showBargainDialog(3, payMoney);
    }
    @Override
    public void setDeletOrderListener(ArrayPublicBean ids) {
        if (customDialog != null){
            customDialog.dismiss();
        }
        // Both lists are emptied and page is reset so that the reload's first-page reply rebuilds
        // them from scratch.
        dataBeanList.clear();
        jsonBeanList.clear();
        page = 1;
        mPresenter.requestOrder(activity,page,status);
    }

    @Override
    public void setWxPayResult(String appid, String money, String noncestr, String orderPackage, String partnerid, String prepayid, String sign, String timestamp) {
        WXPayUtils.WXPayBuilder payBuilder = new WXPayUtils.WXPayBuilder();
        // Builds the WeChat pay request from the server's prepay fields and starts it; the outcome
        // is handled when a PAY_RESULT event reaches onMoonEvent.
        payBuilder.setAppId(appid)
                .setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setPackageValue(orderPackage)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign).build().toWXPayNotSign(activity);
    }

    @Override
    public void onInternetError() {
        T.showShort("网络异常！");
        if (swipeToLoadLayout != null){
            // For example, a failed load-more for page 3 leaves page at 2, so the next load-more
            // asks for page 3 again; a failed refresh keeps page at 1.
            if (swipeToLoadLayout.isLoadingMore() && page > 1){
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String msg) {
        if (swipeToLoadLayout != null){
            // Rolls page back in the same way as onInternetError, then logs the server message and
            // shows it.
            if (swipeToLoadLayout.isLoadingMore() && page > 1){
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        XLog.e(msg);
        T.showShort(msg);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void wxPay(Dialog dialog) {
        // The dialog is kept so dismissDialogView can close it after a successful payment.
        payDialog = dialog;
        // Uses viaType and viaId from the last code-11 reply, so a settlement reply must come
        // first.
        mPresenter.requestWxPay(activity,viaType,viaId);
    }

    @Override
    public void setCancelButtonClick(Dialog dialog) {
        // Closing the pay dialog leaves the order in the list, so it can be settled again later.
        dismissLoading();
        payDialog = dialog;
        if (payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
    }
}
