/*
 * Detail screen for a completed trade, whether reviewed or awaiting review. It takes the order
 * number and list position from the launching intent and requests the order through the shared
 * presenter. When setOrderDetial is called back, it fills in the shop, goods, address, prices,
 * courier and timestamps, and keeps the order for later clicks. Its buttons close the screen or
 * open logistics, review posting or the after-sale flow, and each navigation finishes this screen.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import io.dcloud.H5A9C1555.code.shopping.activity.ChooseAfterSafeTypeActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.PublicationEvaluationActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ViewLogisticsActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述： 交易成功的详情（已评价/待评价）
 */

public class SuccessTradeDetialsActivity extends BaseMvpActivity<OrderDetialPresenter, OrderDetialModel> implements OrderDetialConstract.View, View.OnClickListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.kf)
    ImageView kf;
    @BindView(R.id.contact_customer_service)
    RelativeLayout contactCustomerService;

    @BindView(R.id.consignee)//收货人
            TextView consignee;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tx_location)
    TextView txLocation;

    /**
     * txNoPostage and llPostage swap visibility when the order has no courier company.
     */
    @BindView(R.id.tx_noPostage)
    LinearLayout txNoPostage;
    @BindView(R.id.set_location)
    LinearLayout setLocation;

    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.shop_image)//商品图片
            ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_num)
    TextView shopNum;//共几件商品
    @BindView(R.id.appcition_button)
    ImageView appcitionButton;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.postage1)
    TextView postage1;
    @BindView(R.id.postage2)
    TextView postage2;
    @BindView(R.id.logistice_name)
    TextView logisticeName;
    @BindView(R.id.logistics_num)
    TextView logisticsNum;
    @BindView(R.id.iv_trade)
    ImageView ivTrade;
    @BindView(R.id.logistics)
    ImageView logistics;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * Read from the "order_no" extra but forwarded to other screens under the key "order_id".
     */
    private String order_no;
    private int position;
    /**
     * Null until setOrderDetial runs; the review click reads its image URL from this field.
     */
    private OrderDetialBean.DataBean.OrderBean order;

    @Override
    public int getLayout() {
        return R.layout.activity_trade_success_detials;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        order_no = (String) bundle.get("order_no");
        // Both extras must be present; the int cast unboxes position, so a missing value throws
        // here.
        position = (int) bundle.get("position");
        XLog.i("订单号：" + order_no);
        mPresenter.requestOrderDetial(this, order_no);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once super.onCreate returns; the views must already be in the
        // content view, or the required lookups throw.
        ButterKnife.bind(this);

    }

    @Override

    public void initListener() {
        left.setOnClickListener(this);
        logistics.setOnClickListener(this);
        comment.setOnClickListener(this);
        // Unlike in PaidActivity, after-sale is wired here before details load, since it needs
        // only order_no and position.
        appcitionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.logistics:   //查看物流。
                intent.putExtra("order_id", order_no);
                intent.setClass(this, ViewLogisticsActivity.class);
                startActivity(intent);
                // Each navigation branch finishes this screen, so going back from the next screen
                // does not return here.
                finish();
                break;
            case R.id.comment: //晒单
                intent.putExtra("order_id", order_no);
                intent.putExtra("imageUrl", order.getGimage());
                intent.setClass(this, PublicationEvaluationActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.appcition_button://申请售后
                intent.putExtra("order_id", order_no);
                // "from" is 1 here, versus 2 from PaidActivity.
                intent.putExtra("from", 1);
                intent.putExtra("position", position);
                intent.setClass(this, ChooseAfterSafeTypeActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public void setOrderDetial(OrderDetialBean.DataBean bean) {
        llBg.setVisibility(View.VISIBLE);
        // The shop name is set without the empty check that most other fields get.
        txShopName.setText(bean.getShop_name());

        // Kept in the field so onClick can read it later; the presenter only delivers a non-null
        // order.
        order = bean.getOrder();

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
            // String.valueOf is never empty, so the count always shows: for example, 2 becomes
            // 共2件商品.
            shopNum.setText("共" + String.valueOf(order.getNumber()) + "件商品");
        }
        //物流名称
        if (!String.valueOf(order.getExpress_company()).equals("null")) {
            // String.valueOf turns null into "null", so the test above treats a missing company
            // and the literal text "null" alike. In either case the else branch shows the
            // no-courier row and hides the postage row.
            logisticeName.setText(String.valueOf(order.getExpress_company()));
        } else {
            //没有快递信息的时候

            txNoPostage.setVisibility(View.VISIBLE);
            llPostage.setVisibility(View.GONE);
        }
        //物流号
        if (!String.valueOf(order.getExpress_no()).equals("null")) {
            // Checked on its own, so a tracking number is still written even when the branch above
            // has hidden the postage row.
            logisticsNum.setText(String.valueOf(order.getExpress_no()));
        }
        //买家姓名
        if (!TextUtils.isEmpty(order.getReceive_username())) {
            consignee.setText(order.getReceive_username());
        }
        //买家手机号
        if (!TextUtils.isEmpty(order.getReceive_mobile())) {
            phone.setText(order.getReceive_mobile());
        }
        //买家地址
        if (!TextUtils.isEmpty(order.getReceive_address())) {
            txLocation.setText(order.getReceive_address());
        }
        //订单总金额
        if (!StringUtils.isEmpty(order.getOrder_total_money())) {
            allGoldCoin.setText(order.getOrder_total_money());
        }
        //商品金币
        if (!StringUtils.isEmpty(order.getGprice())) {
            goldCoin.setText(order.getGprice());
        }
        //邮费
        if (order.getPost_fee() != null) {
            // Only null is skipped; an empty fee string still clears both postage labels.
            postage1.setText(order.getPost_fee());
            postage2.setText(order.getPost_fee());
        }
        //商品数量
        if (order.getNumber() != 0) {
            // A count of 0 leaves the quantity label as laid out, while shopNum above still shows
            // 共0件商品.
            selectNum.setText(String.valueOf(order.getNumber()));
        }
        //买家收货地址
        if (!TextUtils.isEmpty(order.getReceive_address())) {
            txLocation.setText(order.getReceive_address());
        }
        //创建时间
        int created_at = order.getCreated_at();
        if (created_at != 0) {
            createTime.setText(MyDateUtils.time(String.valueOf(created_at)));
        }
        //付款时间
        int pay_time = order.getPay_time();
        if (pay_time != 0) {
            payTime.setText(MyDateUtils.time(String.valueOf(pay_time)));
        }
        //买家收货地址
        if (!TextUtils.isEmpty(order.getReceive_address())) {
            txLocation.setText(order.getReceive_address());
        }
    }


}
