/*
 * Shows an unpaid order and lets the user pay for it, delete it or contact customer service.
 * initData reads "order_id" from the intent and asks the presenter for the detail. setOrderDetial
 * fills the views and keeps the order and its total for the pay sheet. The pay button opens a
 * bottom sheet whose own button calls orderSorder. A code 0 reply opens the success screen at
 * once. A code 11 reply stores the payment id, type and amount and opens a payment dialog; its
 * wxPay callback asks for WeChat parameters and launches the SDK. A PAY_RESULT event then closes
 * the dialogs and opens the success screen after a short delay.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.unpaidtrade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.release.bean.PayFaildBean;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeSuccessfulActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchageBean;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class UnpaidTradeDetialsActivity extends BaseMvpActivity<UnpaidTradePresenter, UnpaidTradeModel>
        implements UnpaidTradeConstract.View,
        View.OnClickListener, PublickSuggestDailog.setPublickPay, PublickSuggestDailog.cancelButtonClick {
    @BindView(R.id.left)
    LinearLayout left;

    @BindView(R.id.cancle)
    ImageView cancle;

    @BindView(R.id.iv_trade)
    RelativeLayout ivTrade;

    @BindView(R.id.consignee)
    TextView consignee;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.tx_location)
    TextView txLocation;

    @BindView(R.id.set_location)
    LinearLayout setLocation;

    @BindView(R.id.iv_shop)
    ImageView ivShop;

    @BindView(R.id.shop_name)
    TextView shopName;

    @BindView(R.id.gold_coin)
    TextView goldCoin;

    @BindView(R.id.postage1)
    TextView postage1;

    @BindView(R.id.select_num)
    TextView selectNum;

    @BindView(R.id.shop_num)
    TextView shopNum;

    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;

    @BindView(R.id.postage2)
    TextView postage2;

    @BindView(R.id.line)
    ImageView line;

    @BindView(R.id.pay)
    ImageView pay;

    @BindView(R.id.create_time)
    TextView createTime;

    @BindView(R.id.tx_wait_pay)
    TextView txWaitPay;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.contact_customer_service)
    RelativeLayout contactService;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.kf)
    ImageView kf;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;


    /**
     * Read from the launching intent's extras; every detail, pay and delete request for this
     * screen uses it.
     */
    private String orderId;
    private PublickSuggestDailog suggestDailog;
    /**
     * Null until setOrderDetial runs, so a pay sheet opened before the detail arrives shows the
     * layout's default amounts.
     */
    private OrderDetialBean.DataBean.OrderBean order;
    /**
     * dialog is the pay sheet built in showExchangeDialog; payDialog is the dialog handed back by
     * the PublickSuggestDailog callbacks. dismissDialogView closes both.
     */
    private Dialog dialog,payDialog;
    private String orderTotalMoney;
    /**
     * Nothing in this code changes it, so every delete request sends 1.
     */
    private int type=1;
    private CustomDialog customDialog;
    /**
     * viaId and viaType come only from a code 11 reply and are later sent by wxPay to request
     * WeChat parameters.
     */
    private String viaId;
    private String viaType;
    /**
     * Set from a code 0 or code 11 reply and forwarded as the "payMoney" extra to
     * ExchangeSuccessfulActivity.
     */
    private String payMoney;
    private String goodsTotalMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's content view, so that view must already
        // be set by the time super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_unpaid_trade_detials;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        orderId = (String) bundle.get("order_id");
        XLog.i("orderId为：" + orderId);
        // The reply comes back through setOrderDetial.
        mPresenter.requestOrderDetial(this, orderId);

    }

    @Override
    public void initView() {

    }
    @Override
    public void initListener() {
        pay.setOnClickListener(this);
        left.setOnClickListener(this);
        cancle.setOnClickListener(this);
        contactService.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.pay://确认付款
                // Opens the bottom pay sheet; no request is sent until the sheet's own pay button
                // is tapped.
                showExchangeDialog(orderId);
                break;
            case R.id.cancle://删除订单
                // Asks for confirmation first; the delete request is sent only from the dialog's
                // confirm button.
                showGetDialog("确定删除该订单吗？", getString(R.string.point), orderId);
                break;
            case R.id.contact_customer_service:
                  startChatActivity();
                break;
        }
    }
    /**
     * Builds a fresh CustomDialog on each call and keeps it in customDialog, so setDeletOrder can
     * close it once the delete reply arrives.
     */
    private void showGetDialog(String message, String title, String orderNo) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("确定取消", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The dialog is closed here right after sending, and setDeletOrder closes it again
                // only if it is still showing.
                mPresenter.deletOrder(UnpaidTradeDetialsActivity.this, orderNo,type);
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        // Only PAY_RESULT events are handled, and their message is cast to Boolean, so those
        // events must carry one. A failed payment only logs, which leaves every dialog open.
        if (event.getTag().equals("PAY_RESULT")) {
            boolean isSucce=(Boolean)event.getMessage();
            if (isSucce){
                dismissDialogView();
                XLog.i("支付成功，发布成功");
            }else{
                XLog.i("取消支付，停止发布");

            }
        }

    }
    /**
     * Closes the loading indicator and both dialogs, then waits 300 ms before opening the success
     * screen with payMoney, setting result 2 and finishing.
     */
    private void dismissDialogView() {
        dismissLoading();
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        if (payDialog!=null&&payDialog.isShowing()){
            payDialog.dismiss();
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the single run stops the Timer's background thread once the
                // delayed task has fired.
                timer.cancel();
                // The TimerTask runs on the Timer's own thread, so starting the next screen and
                // finishing must be posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", payMoney);
                        intent.putExtras(bundle);
                        intent.setClass(UnpaidTradeDetialsActivity.this, ExchangeSuccessfulActivity.class);
                        startActivity(intent);
                        // 2 tells the pending list that opened this screen to reload
                        setResult(2);
                        finish();
                    }
                });
            }
        }, 300);

    }

    /**
     * Builds a new sheet each time and overwrites the dialog field, so setOrderSorder's dismiss
     * targets the newest sheet. The local pay view is the sheet's button, not the screen's pay
     * field.
     */
    private void showExchangeDialog(String orderNo) {
        dialog = new android.app.Dialog ( this, R.style.ActionSheetDialogStyle );
        LayoutInflater inflater;
        inflater = LayoutInflater.from(this);

        View viewDialog = inflater.inflate(R.layout.pay_dialog_layout, null);

        RelativeLayout cancel = (RelativeLayout) viewDialog.findViewById(R.id.cancle);
        TextView postage = (TextView) viewDialog.findViewById(R.id.postage);
        TextView gold = (TextView) viewDialog.findViewById(R.id.gold_coin);
        ImageView pay = (ImageView) viewDialog.findViewById(R.id.pay);
        dialog.setContentView ( viewDialog );
        Window dialogWindow = dialog.getWindow ();
        dialogWindow.setGravity ( Gravity.BOTTOM );
        WindowManager.LayoutParams lp = dialogWindow.getAttributes ();
        // The sheet sits at the bottom, raised 40 px, and its size comes from the dp_360 and
        // dp_228 dimensions.
        lp.y = 40;
        lp.width = getResources ().getDimensionPixelOffset ( R.dimen.dp_360 );
        lp.height = getResources ().getDimensionPixelOffset ( R.dimen.dp_228 );
        dialogWindow.setAttributes ( lp );
        dialog.show ();
        // The amounts are filled in only after setOrderDetial has stored the order; before that
        // the sheet shows what the layout holds.
        if (order!=null){
            gold.setText(orderTotalMoney);
            postage.setText(String.valueOf(order.getPost_fee()));
        }
        pay.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The server's reply arrives in setOrderSorder, which chooses between finishing at
                // once and the WeChat payment path.
                mPresenter.orderSorder(UnpaidTradeDetialsActivity.this, orderNo);
            }
        });
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void setOrderDetial(OrderDetialBean.DataBean bean) {
        // The main container is shown only once detail data arrives.
        llBg.setVisibility(android.view.View.VISIBLE);
        // order_timeout is compared with the current time in Unix seconds, and 0 means no
        // countdown text is set. The text is computed once here and does not tick afterwards.
        // Example: a timeout 5400 s in the future gives formatTimeS(5400), which returns
        // "剩01小时30分自动关闭".
        if (bean.getOrder_timeout() != 0) {
            long now = System.currentTimeMillis() / 1000;
            long timeOut = bean.getOrder_timeout();

            if (timeOut < now) {
                time.setText("订单已关闭");
            } else {
                String time1 = formatTimeS(timeOut - now);
                time.setText(time1);
            }
        }
        if (!StringUtils.isEmpty(bean.getShop_name())) {
            txShopName.setText(bean.getShop_name());
        }

        // Each field is written only when its value is non-empty, so missing values leave the
        // layout's own text in place.
        if (bean.getOrder() != null) {
            order = bean.getOrder();
            if (order != null) {
                if (!StringUtils.isEmpty(order.getOrder_total_money())) {
                    orderTotalMoney = order.getOrder_total_money();
                    allGoldCoin.setText(order.getOrder_total_money());
                }
                if (!StringUtils.isEmpty(order.getReceive_username())) {
                    consignee.setText(order.getReceive_username());
                }
                if (!StringUtils.isEmpty(order.getReceive_mobile())) {
                    phone.setText(order.getReceive_mobile());
                }
                if (!StringUtils.isEmpty(order.getReceive_address())) {
                    txLocation.setText(order.getReceive_address());
                }
                if (!StringUtils.isEmpty(order.getGimage())) {
                    Glide.with(this).load(order.getGimage()).into(shopImage);
                }
                if (!StringUtils.isEmpty(order.getGname())) {
                    shopName.setText(order.getGname());
                }
                // Postage is shown twice, in the item row and in the totals row.
                if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                    postage1.setText(String.valueOf(order.getPost_fee()));
                }
                if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                    postage2.setText(String.valueOf(order.getPost_fee()));
                }
                if (!StringUtils.isEmpty(String.valueOf(order.getNumber()))) {
                    shopNum.setText(String.valueOf(order.getNumber()));
                }
                if (!StringUtils.isEmpty(order.getGprice())) {
                    goldCoin.setText(order.getGprice());
                }
                // The quantity appears in both the item row (shopNum) and the selection row
                // (selectNum).
                selectNum.setText(String.valueOf(order.getNumber()));

                createTime.setText(MyDateUtils.timeslash(String.valueOf(order.getCreated_at())));
            }
        }
    }

    /**
     * Turns a count of remaining seconds into hours and minutes text. Above 3600 s the hours are
     * added, with "剩0" before a one-digit hour. Example: 7260 gives hour 2 and minute 1, so the
     * result is "剩02小时01分自动关闭". At exactly 3600 the else branch runs, where minute is 0, so the
     * result is empty, as it is for any value under 60.
     */
    public static String formatTimeS(long time) {
        StringBuffer sb = new StringBuffer();
        if (time > 3600) {
            long hour = time / 3600;
            sb.append(hour < 10 ? "剩0" + (int) hour : String.valueOf((int) hour)).append("小时");
            int minute = (int) ((time % 3600) / 60);
            changeSeconds(time, minute, sb);

        } else {
            int minute = (int) ((time % 3600) / 60);

            changeSeconds(time, minute, sb);
        }
        return sb.toString();
    }

    /**
     * Adds the minutes as two digits followed by the auto-close suffix, or nothing when minute is
     * 0; seconds never reach the output.
     */
    private static void changeSeconds(long time, int minute, StringBuffer sb) {
        if (minute == 0) {
            sb.append("");
        } else {
            sb.append(minute < 10 ? "0" + minute : String.valueOf(minute)).append("分自动关闭");

        }
        long second = (time % 3600) % 60;
    }

    @Override
    public void setOrderSorder(String json) {

        // The reply is parsed as an ExchageBean first, and its code picks the path. Codes other
        // than 0 and 11, or a reply that fails to parse, change nothing on screen.
        ExchageBean exchageBean = GsonUtils.gsonFrom(json, ExchageBean.class);
        if (exchageBean != null) {
            int code = exchageBean.getCode();
            switch (code) {
                case 0:
                    ExchageBean.DataBean data = exchageBean.getData();
                    if (data != null) {
                        // Code 0: the success screen opens straight away and result 2 is set, but
                        // this activity is not finished on this path.
                        payMoney=data.getPay_money();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", payMoney );
                        intent.putExtras(bundle);
                        intent.setClass(this, ExchangeSuccessfulActivity.class);
                        startActivity(intent);
                        setResult(2);
                        // Posts the "order"/"to_received" event for EventBus subscribers elsewhere
                        // in the app.
                        EventBus.getDefault().post(new MessageEvents("order", "to_received"));
                        // dialog is the pay sheet from showExchangeDialog; orderSorder is only
                        // sent from that sheet, so it exists by the time this runs.
                        dialog.dismiss();
                    }
                    break;
                case 11:

                    // The same JSON is parsed again as PayFaildBean to reach the code 11 data
                    // fields: via id, via type and pay amount.
                    PayFaildBean payFaildBean = GsonUtils.gsonFrom(json, PayFaildBean.class);
                    if (payFaildBean != null && payFaildBean.getCode() == 11) {
                        PayFaildBean.DataBean pdata = payFaildBean.getData();
                        if (pdata != null) {
                            viaId = pdata.getVia_id();
                            viaType = pdata.getVia_type();
                            payMoney=pdata.getPay_amount();
                            showMyDialog();

                        } else {
                            T.showShort("数据错误");
                        }
                    }
                    break;
            }


        }
    }

    private void showMyDialog() {
        // One PublickSuggestDailog is created lazily and reused. Both callbacks are registered
        // again before every show, and the amount stored from the code 11 reply is passed in.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(this);
        }
        suggestDailog.setPayDialog(this);
        suggestDailog.setCancelButtonClick(this);
        suggestDailog.showBargainDialog(3,payMoney);

    }


    @Override
    public void setDeletOrder(String message) {
        // Closes the confirm dialog if it is still up, shows the server message, posts
        // "delet_order_chage" for subscribers, and closes this screen.
        if (customDialog != null) {
            if (customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }
        T.showShort(message);
        EventBus.getDefault().post(new MessageEvents("delet_order_chage", "delet_order_chage"));
        finish();
    }

    @Override
    public void setWxPayResult(String appid, String money, String noncestr, String packages, String partnerid, String prepayId, String sign, String timestamp) {
        // Builds the WeChat pay request from the fields the server returned, passing them through
        // as received; money is not used.
        new WXPayUtils.WXPayBuilder()
                .setAppId(appid)
                .setPartnerId(partnerid)
                .setPrepayId(prepayId)
                .setPackageValue(packages)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build()
                .toWXPayNotSign(this);
    }

    @Override
    public void wxPay(Dialog dialog) {
        // Keeps the dialog so that dismissDialogView can close it after payment. The request uses
        // viaType and viaId from the code 11 reply, and its reply arrives in setWxPayResult.
        this.payDialog=dialog;
        mPresenter.requestWxPay(this,viaType,viaId);

    }

    @Override
    public void setCancelButtonClick(Dialog dialog) {
        // Cancelling stops the loading indicator and closes only the payment dialog; the pay sheet
        // stays open and the order stays unpaid.
        dismissLoading();
        this.payDialog=dialog;
        if (payDialog!=null&&payDialog.isShowing()){
            payDialog.dismiss();
        }
    }
}
