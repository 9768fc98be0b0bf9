/*
 * Screen for an order that is paid but not yet finished. It reads the order number and list
 * position from the launching intent, asks the presenter for details, and fills the layout when
 * setOrderDetial is called back. Its buttons close the screen, open customer chat, or show a
 * one-time reminder toast. Once details arrive, a further button opens the after-sale flow with
 * the order number and position.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ChooseAfterSafeTypeActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述： 我的订单------已支付订单详情（待发货/待收货）
 */

public class PaidActivity extends BaseMvpActivity<OrderDetialPresenter, OrderDetialModel> implements OrderDetialConstract.View, View.OnClickListener {


    /**
     * These fields are filled by PaidActivity_ViewBinding, whose required lookups throw if an id
     * is missing from the layout or has another view type.
     */
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.contact_customer_service)
    RelativeLayout customerService;


    @BindView(R.id.consignee)
    TextView consignee;//收货人
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.tx_shop_name)
    TextView txShopName;//店铺名
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;//商品名称
    @BindView(R.id.gold_coin)
    TextView goldCoin;

    @BindView(R.id.postage1)
    TextView postage1;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.shop_num)
    TextView shopNum;//商品数量
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.postage2)
    TextView postage2;

    @BindView(R.id.apply_refund)
    ImageView applyRefund;//申请售后
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.closing_time)
    TextView closingTime;

    @BindView(R.id.rl_send)
    RelativeLayout rlSend;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * orderId is both the request key and the value forwarded to the after-sale screen; position
     * is only forwarded.
     */
    private String orderId;
    private int position;
    /**
     * Cleared after the first reminder tap, so the toast shows once per screen instance; nothing
     * sets it back.
     */
    private boolean isClick = true;

    @Override
    public int getLayout() {
        return R.layout.activity_paid;
    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry "order_id" and an int "position"; the cast on position
        // unboxes, so a missing extra throws here.
        orderId = (String) bundle.get("order_id");
        position = (int) bundle.get("position");
        mPresenter.requestOrderDetial(this, orderId);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        customerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.contact_customer_service:
                // This screen finishes right after the chat starts, so going back does not return
                // to this order.
                startChatActivity();
                finish();
                break;
            case R.id.rl_send://提醒发货
                // This branch only shows a toast; it sends no request.
                if (isClick) {
                    T.showShort("提醒卖家发货消息已成功发送！");
                    isClick = false;
                }

                break;

            // Reachable only after setOrderDetial attaches this listener, so after-sale cannot
            // start before the details have loaded.
            case R.id.apply_refund: //申请售后
                // "from" is 2 here, while SuccessTradeDetialsActivity sends 1 to the same screen.
                intent.putExtra("from", 2);
                intent.putExtra("order_id", orderId);
                intent.putExtra("position", position);
                intent.setClass(this, ChooseAfterSafeTypeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void setOrderDetial(OrderDetialBean.DataBean bean) {

        // The content container is made visible only when a loaded order arrives; until then it
        // keeps whatever visibility the layout gives it.
        llBg.setVisibility(View.VISIBLE);

        // The presenter calls this only with a non-null order, so order is used without a check.
        OrderDetialBean.DataBean.OrderBean order = bean.getOrder();
        //收货人
        if (!StringUtils.isEmpty(order.getReceive_username())) {
            consignee.setText(order.getReceive_username());
        }
        //收货人电话
        if (!StringUtils.isEmpty(order.getReceive_mobile())) {
            phone.setText(order.getReceive_mobile());
        }
        //收货人地址
        if (!StringUtils.isEmpty(order.getReceive_address())) {
            txLocation.setText(order.getReceive_address());
        }
        //邮费
        if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
            // String.valueOf never returns an empty string (a null fee becomes "null"), so both
            // postage labels are always set.
            postage1.setText(String.valueOf(order.getPost_fee()));
            postage2.setText(String.valueOf(order.getPost_fee()));
        }
        //商品金币
        if (!StringUtils.isEmpty(order.getGprice())) {
            goldCoin.setText(order.getGprice());
        }
        //订单总金额
        if (!StringUtils.isEmpty(order.getOrder_total_money())) {
            allGoldCoin.setText(order.getOrder_total_money());
        }
        //商品数量
        String number = String.valueOf(order.getNumber());
        if (!StringUtils.isEmpty(number)) {
            selectNum.setText("x " + number);
        }

        //创建时间
        if (order.getCreated_at() != 0) {
            // A zero timestamp counts as unset and leaves the label as laid out.
            createTime.setText(MyDateUtils.timeslash(String.valueOf(order.getCreated_at())));
        }
        //付款时间
        if (order.getPay_time() != 0) {
            closingTime.setText(MyDateUtils.timeslash(String.valueOf(order.getPay_time())));
        }
        //商品图
        if (!StringUtils.isEmpty(order.getGimage())) {
            Glide.with(this).load(order.getGimage()).into(shopImage);
        }
        //商品名称
        if (!StringUtils.isEmpty(order.getGname())) {
            shopName.setText(order.getGname());
        }
        //合计商品
        if (!StringUtils.isEmpty(String.valueOf(order.getNumber()))) {
            shopNum.setText(String.valueOf(order.getNumber()));
        }
        //店铺名
        if (!StringUtils.isEmpty(bean.getShop_name())) {
            txShopName.setText(bean.getShop_name());
        }

        applyRefund.setOnClickListener(this);
    }

    /**
     * Shows the server's error message as a short toast; the layout is left as it was.
     */
    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }
}
