/*
 * Runs the order confirmation screen for a product. It fills the product summary and computes the
 * total from the launching Intent, then asks the presenter for the default delivery address. The
 * exchange button commits the order. A code-0 ConfirmationOrderBean in showExchangeDialog opens a
 * bottom pay sheet, and its pay button settles the order number. setOrderSettlement then shows
 * success, or on code 11 switches to WeChat payment through PublickSuggestDailog and requestWxPay.
 * A true PAY_RESULT event or dissmissDialog leads to the success screen, and cancelling the pay
 * dialog leads to the failure screen; fields such as addressId, orderNo, viaType, viaId and
 * payMoney carry state between these steps, so they must be filled in that order.
 */
package io.dcloud.H5A9C1555.code.shopping.confirmorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.release.bean.PayFaildBean;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeFailureActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeSuccessfulActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyAddressActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.AddressBean;
import io.dcloud.H5A9C1555.code.shopping.bean.ConfirmationOrderBean;
import io.dcloud.H5A9C1555.code.shopping.bean.ExchageBean;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品确认下单
 */
public class ConfirmationOrderActivity extends BaseMvpActivity<ConfirmOrderPresenter, ConfirmOrderModel>
        implements ConfirmOrderContract.View, View.OnClickListener, PublickSuggestDailog.setPublickPay, PublickSuggestDailog.cancelButtonClick, PublickSucessDailog.setPublickDialog {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.get_location)
    RelativeLayout getLocation;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.set_location)
    LinearLayout setLocation;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.ix)
    TextView ix;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.is_select)
    CheckBox isSelect;

    private CustomDialog customDialog;
    /**
     * Launch mode read from the Intent: 1 means a CommodityBean.DataBean was passed, 2 a
     * JsonBeanRecycler, and any other value leaves every product field unset.
     */
    private int from;
    //商品
    private int number;
    private CommodityBean.DataBean bean;
    private String imgurl;
    private JsonBeanRecycler jsonBean;
    private ExchageBean exchageBean;
    private PublickSucessDailog pcktDailog;
    /**
     * Product id sent with the commit request; it is only set when from is 1 and a bean was
     * passed.
     */
    private String id;
    /**
     * SKU id from the Intent; when it matches an entry of getAvailSku it replaces the shown name,
     * price, image and total.
     */
    private String availId;
    /**
     * Amount passed to the success screen; it comes from pay_money on settlement code 0 or
     * pay_amount on code 11.
     */
    private String payMoney;
    private PublickSuggestDailog suggestDailog;
    private Dialog dialog;
    /**
     * Filled by showExchangeDialog and read when the pay button is tapped; if the response has no
     * data it keeps its earlier value.
     */
    private String orderNo;
    /**
     * Dialog handed back by PublickSuggestDailog; kept so it can be closed once payment ends or is
     * cancelled.
     */
    private Dialog payDialog;
    private String ad_money;
    private String attributePrice;
    /**
     * Order total as the text of a float, shown on the page, in the pay sheet and in the WeChat
     * pay dialog; it stays null when from is 2.
     */
    private String allMoney;
    /**
     * Null unless the product gave a non-empty postage; that null picks the total formula without
     * postage.
     */
    private String post_fee;
    /**
     * Null until setAddress finds a default address or the address screen returns one; the
     * exchange button refuses to commit while it is null.
     */
    private String addressId;
    private static final int REQUEST_ADDRESS_CODE = 1;
    /**
     * Set from a code-11 settlement response and forwarded unchanged to requestWxPay.
     */
    private String viaType;
    private String viaId;
    /**
     * 1 when the checkbox is checked, 0 otherwise; sent with the commit request.
     */
    private int isDefault = 0;


    @Override
    public void initData() {
        // Without extras nothing is filled in, but the address request at the end still runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            availId = bundle.getString("availId");
            from = bundle.getInt("from");
            if (from == 1) {
                number = bundle.getInt("number");
                bean = (CommodityBean.DataBean) bundle.get("bean");
                if (bean != null) {
                    id = bean.getId();
                    shopName.setText(bean.getGoodsname());
                    txShopName.setText(bean.getShop_name());
                    // Only the first thumbnail is used; an empty list leaves the image view as
                    // laid out.
                    if (bean.getGoodsthumb().size() > 0) {
                        imgurl = bean.getGoodsthumb().get(0).getImgurl();
                        if (!StringUtils.isEmpty(imgurl))
                            Glide.with(this).load(bean.getGoodsthumb().get(0).getImgurl()).into(shopImage);
                    }
                    String getPrice = bean.getDiscount_price();
                    goldCoin.setText(getPrice);
                    selectNum.setText(String.valueOf(number));
                    //邮费
                    if (!StringUtils.isEmpty(bean.getPost_fee())) {
                        post_fee = bean.getPost_fee();
                        tvPostage.setText(post_fee);
                    }

                    // Postage goes through Integer.valueOf, so it must be a whole-number string or
                    // NumberFormatException is thrown. For example, postage "10", price "5.5" and
                    // number 2 give 10 + 11.0 = 21.0, stored as "21.0".
                    if (post_fee != null){
                        allMoney = String.valueOf((float) (Integer.valueOf(bean.getPost_fee()) + Double.valueOf(bean.getDiscount_price()) *number));
                    }else {
                        // With no postage, the product alone is cast to float. For
                        // example, "5.5" × 2 gives "11.0".
                        allMoney = String.valueOf((float) (Double.valueOf(bean.getDiscount_price()) *number));
                    }


                    // The loop does not break, so if several SKUs share the id the last one wins;
                    // its price must parse as a double.
                    if (!StringUtils.isEmpty(availId)) {
                        for (int i = 0; i < bean.getAvailSku().size(); i++) {
                            if (availId.equals(bean.getAvailSku().get(i).getId())) {
                                String name = bean.getAvailSku().get(i).getName();
                                shopName.setText(name);
                                attributePrice = bean.getAvailSku().get(i).getPrice();
                                goldCoin.setText(attributePrice);
                                if (post_fee != null){
                                    allMoney = String.valueOf((float) (Integer.valueOf(bean.getPost_fee()) + Double.valueOf(attributePrice) *number));
                                }else {
                                    allMoney = String.valueOf((float) (Double.valueOf(attributePrice) *number));
                                }

                                String image = bean.getAvailSku().get(i).getImage();
                                if (!StringUtils.isEmpty(image)) {
                                    Glide.with(this).load(image).into(shopImage);
                                }
                            }
                        }
                    }
                    // Set once here, after any SKU override, so the page shows the final total.
                    allGoldCoin.setText(allMoney);
                }
            } else if (from == 2) {
                number = bundle.getInt("number");
                jsonBean = (JsonBeanRecycler) bundle.get("bean");

            }
        }
        // Requests the saved addresses; the list is applied in setAddress.
        mPresenter.requestAdress(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_confirmation_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        exchange.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        setLocation.setOnClickListener(this);
        // Only records the choice; it takes effect when the exchange button sends isDefault.
        isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isDefault = 1;
                    XLog.i("使用差额钻石抵扣");
                }
                else {
                    isDefault = 0;
                    XLog.i("不使用差额钻石抵扣");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // Both address views open MyAddressActivity with from = 1, and the chosen address
            // comes back in onActivityResult under REQUEST_ADDRESS_CODE.
            case R.id.set_location:
            case R.id.get_location:
                intent.putExtra("from", 1);
                intent.setClass(this, MyAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS_CODE);
                break;
            case R.id.exchange:
                // Stops here with a toast so an order is never committed without a delivery
                // address.
                if (addressId == null){
                    T.showShort("请填写收货地址");
                    return;
                }
                mPresenter.requestCommitOrder(this, id, number, addressId,isDefault,availId);

                break;
        }
    }

    /**
     * The distance argument becomes the title and money the message. Yes opens RechargeActivity
     * and closes this screen, while No only closes the dialog.
     */
    private void showGetDialog(final String money, final String distance) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(distance);
        customDialog.setMessage(money);
        customDialog.setYesOnclickListener("前往钻石商城", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setClass(ConfirmationOrderActivity.this, RechargeActivity.class);
                startActivity(intent);
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void showExchangeDialog(ConfirmationOrderBean bean) {
        // A null bean is ignored without a message; a non-zero code only shows the server message.
        if (bean != null) {
            if (bean.getCode() == 0) {
                if (bean.getData() != null) {
                    orderNo = bean.getData().getOrder_no();
                }
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                //加载自定义的View
                View view = LayoutInflater.from(this).inflate(R.layout.pay_dialog_layout, null);
                RelativeLayout cancle = (RelativeLayout) view.findViewById(R.id.cancle);
                TextView postage = (TextView) view.findViewById(R.id.postage);
                TextView goldCoin = (TextView) view.findViewById(R.id.gold_coin);
                ImageView pay = (ImageView) view.findViewById(R.id.pay);
                postage.setText(post_fee);
                dialog.setContentView(view);
                //设置属性
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                // With bottom gravity, y lifts the sheet 40 pixels above the bottom edge; width
                // and height come from dimension resources.
                lp.y = 40;
                lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228);
                window.setAttributes(lp);
                dialog.show();
                // Both launch modes show the same allMoney total in the sheet.
                if (from == 1) {
                    if (this.bean != null) {
                        goldCoin.setText(allMoney);
                    }
                } else if (from == 2) {
                    if (jsonBean != null) {
                        goldCoin.setText(allMoney);
                    }
                }
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the sheet first, then settles the orderNo captured when the sheet
                        // opened.
                        dialog.dismiss();
                        mPresenter.orderSettlement(ConfirmationOrderActivity.this, orderNo);
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                T.showShort(bean.getMsg());
            }
        }
    }

    @Override
    public void setOrderSettlement(String json) {
        // The JSON is read as ExchageBean first; codes other than 0 and 11 show nothing.
        exchageBean = GsonUtils.gsonFrom(json, ExchageBean.class);
        if (exchageBean != null) {
            int code = exchageBean.getCode();
            if (code == 0) {
                ExchageBean.DataBean dataBean = exchageBean.getData();
                if (dataBean != null) {
                    payMoney = dataBean.getPay_money();
                }
                // The success dialog is built once and reused, with this activity set as its
                // listener on each call.
                if (pcktDailog == null) {
                    pcktDailog = new PublickSucessDailog(this);
                }
                pcktDailog.setCancleListener(this);
                pcktDailog.showBargainDialog("购买成功", "您本次购买成功");
            } else if (code == 11) {
                // Code 11 is parsed again as PayFaildBean to read via_id, via_type and pay_amount
                // for the WeChat payment.
                PayFaildBean payFaildBean = GsonUtils.gsonFrom(json, PayFaildBean.class);
                if (payFaildBean != null) {
                    int code1 = payFaildBean.getCode();
                    if (code1 == 11) {
                        PayFaildBean.DataBean data = payFaildBean.getData();
                        if (data != null) {
                            viaId = data.getVia_id();
                            viaType = data.getVia_type();
                            payMoney = data.getPay_amount();
                            // The pay dialog shows allMoney, while payMoney keeps the server
                            // amount for the success screen.
                            showMyDialog();
                        } else {
                            T.showShort("数据错误");
                        }
                    }
                }
            }

        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        // The message must be a Boolean; a false result only logs, and the pay dialog stays open.
        if (event.getTag().equals("PAY_RESULT")) {
            boolean isPay = (boolean) event.getMessage();
            if (isPay) {
                dismissDialogView();
                XLog.i("支付成功，发布成功");
            } else {
                XLog.i("取消支付，停止发布");
            }
        }
    }

    /**
     * 关闭DialogView
     */
    private void dismissDialogView() {
        dismissLoading();
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        // The TimerTask runs on the Timer's own thread after 200 ms. It cancels the Timer so its
        // thread ends after this single run, then moves to the UI thread to start the success
        // screen with payMoney and finish this one.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney",payMoney);
                        intent.putExtras(bundle);
                        intent.setClass(ConfirmationOrderActivity.this, ExchangeSuccessfulActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
            }
        }, 200);
    }

    @Override
    public void setWxPayResult(String appId, String money, String noncestr, String packageOfficial, String partnerid, String prepayid, String sign, String timestamp) {
        // Copies the presenter's payment fields into the WXPayUtils builder and starts payment
        // with toWXPayNotSign.
        new WXPayUtils.WXPayBuilder()
                .setAppId(appId)
                .setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setPackageValue(packageOfficial)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build().toWXPayNotSign(this);


    }

    /**
     * 显示自定义的Dialog
     */
    private void showMyDialog() {
        // The dialog is created once, but both callbacks are registered again on each call; 3 and
        // allMoney are passed through as given.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(this);
        }
        suggestDailog.setPayDialog(this);
        suggestDailog.setCancelButtonClick(this);

        suggestDailog.showBargainDialog(3, allMoney);
    }

    @Override
    public void wxPay(Dialog payDialog) {
        // Keeps the dialog so dismissDialogView can close it later; viaType and viaId come from
        // the code-11 response.
        this.payDialog = payDialog;
        mPresenter.requestWxPay(this, viaType, viaId);

    }

    @Override
    public void setCancelButtonClick(Dialog payDialog) {
        // Cancelling closes the pay dialog, opens ExchangeFailureActivity and finishes this
        // screen.
        dismissLoading();
        this.payDialog = payDialog;
        if (this.payDialog != null && this.payDialog.isShowing()) {
            this.payDialog.dismiss();
        }
        startActivity(new Intent(this, ExchangeFailureActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 from the address request with data is accepted; any other result keeps
        // the current address.
        if (resultCode == 2 && requestCode == REQUEST_ADDRESS_CODE && data != null) {
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                addressId = bundle.getString("id");
                String reciveName = bundle.getString("reciveName"); //收货人
                String reciveMoble = bundle.getString("reciveMoble"); //电话
                String reciveAddress = bundle.getString("reciveAddress"); //收货地址

                // Hides the empty-address prompt and shows the filled address block.
                getLocation.setVisibility(View.GONE);
                setLocation.setVisibility(View.VISIBLE);
                consignee.setText(reciveName);
                phone.setText(reciveMoble);
                txLocation.setText(reciveAddress);
            }
        }
    }

    @Override
    public void setAddress(List<AddressBean.DataBean> addressBeans) {
        // Each entry whose default flag contains "1" overwrites the shown address, so with several
        // the last wins. With none, addressId stays null and the prompt stays visible, and empty
        // text fields keep their old text.
        for (int i = 0; i < addressBeans.size(); i++) {
            if (addressBeans.get(i).getDefaultX().contains("1")) {
                addressId = addressBeans.get(i).getId();
                String receive_name = addressBeans.get(i).getReceive_name();
                String receive_mobile = addressBeans.get(i).getReceive_mobile();
                String receive_address = addressBeans.get(i).getReceive_address();
                if (!StringUtils.isEmpty(receive_name)) {
                    consignee.setText(receive_name);
                }
                if (!StringUtils.isEmpty(receive_mobile)) {
                    phone.setText(receive_mobile);
                }
                if (!StringUtils.isEmpty(receive_address)) {
                    txLocation.setText(receive_address);
                }
                getLocation.setVisibility(View.GONE);
                setLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }

    @Override
    public void onInternetError() {
        T.showShort("网络异常");
    }

    @Override
    public void dissmissDialog() {
        // Takes the same path as a successful payment, ending on the success screen.
        dismissDialogView();
    }
}
