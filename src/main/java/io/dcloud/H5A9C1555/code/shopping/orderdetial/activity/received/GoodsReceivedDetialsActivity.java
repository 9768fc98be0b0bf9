/*
 * Shows one order awaiting receipt and lets the user confirm it. initData reads the order number
 * from the launching intent and asks the presenter for details. The presenter fills the bound
 * views through setOrderDetial and, after a successful confirmation, calls setRecieved. Buttons
 * send the confirmation with the fixed operation type, open the logistics or after-sale screens
 * for the same order, start a chat, or close the page. Every action uses the order number in
 * order_no.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.activity.ChooseAfterSafeTypeActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ViewLogisticsActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 确认收货页面
 */

public class GoodsReceivedDetialsActivity extends BaseMvpActivity<GoodsReceivePresenter, GoodsReceiveModel> implements GoodsReceiveConstract.View, View.OnClickListener{

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tx_wait_pay)
    TextView txWaitPay;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv_trade)
    RelativeLayout ivTrade;
    @BindView(R.id.logistice_name)
    TextView logisticeName;
    @BindView(R.id.logistics_num)
    TextView logisticsNum;
    @BindView(R.id.tx_noPostage)
    LinearLayout txNoPostage;
    @BindView(R.id.line)
    ImageView line;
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
    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.postage1)
    TextView postage1;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.postage2)
    TextView postage2;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;
    @BindView(R.id.apply_refund)
    ImageView applyRefund;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.kf)
    ImageView kf;
    @BindView(R.id.contact_customer_service)
    RelativeLayout contactService;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.pay)
    ImageView pay;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Set once in initData and reused as order_id for every request and launched screen.
     */
    private String order_no;
    /**
     * Keeps the last order shown by setOrderDetial.
     */
    private OrderDetialBean.DataBean.OrderBean order;
    private int position;

    //订单操作类型
    private int type = 2;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The launcher must put order_id as a String extra: missing extras throw a
        // NullPointerException, and a value of another type fails the cast.
        order_no = (String) getIntent().getExtras().get("order_id");
        mPresenter.requestOrderDetial(this, order_no);
    }

    @Override
    public void initListener() {
        pay.setOnClickListener(this);
        left.setOnClickListener(this);
        cancle.setOnClickListener(this);
        applyRefund.setOnClickListener(this);
        contactService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front and filled only by the branches that start another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.pay:
                // Each tap sends a new request; nothing here blocks repeated taps while one is in
                // flight.
                mPresenter.requestToRecieved(this,order_no,type);
                break;
            case R.id.cancle:
                intent.putExtra("order_id", order_no);
                intent.setClass(GoodsReceivedDetialsActivity.this, ViewLogisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.apply_refund:
                // The after-sale screen receives from as 2 plus the order number. This page then
                // finishes, so Back from there does not return here.
                intent.putExtra("from", 2);
                intent.putExtra("order_id", order_no);
                intent.setClass(GoodsReceivedDetialsActivity.this, ChooseAfterSafeTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.contact_customer_service:
                startChatActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOrderDetial(OrderDetialBean.DataBean dataBean) {
        // The content container is made visible here, when details arrive.
        llBg.setVisibility(View.VISIBLE);
        // Current time in seconds, compared directly with getOrder_timeout. Example: a timeout of
        // 1000 at time 400 shows formatTimeS(600). A timeout of 300 at time 400 shows the closed
        // text and hides time. A timeout of 0 leaves both views untouched.
        long currentTime = System.currentTimeMillis() / 1000;
        if (dataBean.getOrder_timeout() != 0) {
            if (dataBean.getOrder_timeout() < currentTime) {
                txWaitPay.setText("订单已关闭");
                time.setVisibility(View.GONE);
            } else {
                String times = MyDateUtils.formatTimeS(dataBean.getOrder_timeout() - currentTime);
                time.setText(times);
            }
        }
        if (!StringUtils.isEmpty(dataBean.getShop_name())) {
            txShopName.setText(dataBean.getShop_name());
        }
        // Each text is set only when its value is present, so absent fields keep the layout's
        // default text.
        if (dataBean.getOrder()!=null){
            order = dataBean.getOrder();
            if (!StringUtils.isEmpty(order.getReceive_username())){
                consignee.setText(order.getReceive_username());
            }
            if (!StringUtils.isEmpty(order.getReceive_mobile())){
                phone.setText(order.getReceive_mobile());
            }
            if (!StringUtils.isEmpty(order.getReceive_address())){
                txLocation.setText(order.getReceive_address());
            }
            if (!StringUtils.isEmpty(order.getGimage())){
                Glide.with(this).load(order.getGimage()).into(shopImage);
            }
            if (!StringUtils.isEmpty(order.getGname())){
                shopName.setText(order.getGname());
            }
            if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))){
                postage1.setText(String.valueOf(order.getPost_fee()));
            }
            if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))){
                postage2.setText(String.valueOf(order.getPost_fee()));
            }
            if (!StringUtils.isEmpty(String.valueOf(order.getNumber()))){
                shopNum.setText(String.valueOf(order.getNumber()));
            }
            if (!StringUtils.isEmpty(order.getGprice())){
                goldCoin.setText(order.getGprice());
            }
            if (!StringUtils.isEmpty(order.getOrder_total_money())){
                allGoldCoin.setText(order.getOrder_total_money());
            }
            // created_at is passed as its decimal string to timeslash and skipped when 0.
            if (order.getCreated_at()!=0){
                createTime.setText(MyDateUtils.timeslash(String.valueOf(order.getCreated_at())));
            }
            if (order.getNumber()!=0){
                // Example: a number of 3 shows as "x 3"; 0 leaves the view as it was.
                selectNum.setText("x "+String.valueOf(order.getNumber()));
            }

            // String.valueOf turns a null company into the text null, so this check treats both a
            // null and the literal string null as no carrier. In that case the no-postage block
            // shows and the postage row hides.
            String express_company = String.valueOf(order.getExpress_company());
            if (!express_company.equals("null")){
                logisticeName.setText(express_company);
            }else {
                txNoPostage.setVisibility(View.VISIBLE);
                llPostage.setVisibility(View.GONE);
            }

            // A null tracking number leaves logisticsNum unchanged and does not affect the
            // visibility toggles above.
            String express_no = String.valueOf(order.getExpress_no());
            if (!express_no.equals("null")){
                logisticsNum.setText(express_no);
            }
        }
    }

    @Override
    public void setRecieved() {
        // The "order"/"to_received" and "order"/"evaluate" events are posted before the screen
        // closes, so both lists reload.
        EventBus.getDefault().post(new MessageEvents("order","to_received"));
        EventBus.getDefault().post(new MessageEvents("order","evaluate"));
        finish();
    }

    @Override
    public int getLayout() {
        // Layout whose view ids the ViewBinding class looks up.
        return R.layout.activity_goods_received_detials;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this bind call, which runs after
        // super.onCreate has finished.
        ButterKnife.bind(this);
    }
}
