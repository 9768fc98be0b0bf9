/*
 * Shows one order's goods and lets the user pick an after-sale type, then hands off to
 * ReturnRefundActivity. initData reads the extras, leaves only one type row visible and clickable
 * according to "from", and posts a signed request for the order's details. A successful response
 * fills in the name, total, quantity and image, and is kept in order. onClick forwards the chosen
 * type (1 for return and refund, 2 for refund only), the list position and that order bean to
 * ReturnRefundActivity, then closes this screen. A type row tapped before the response arrives
 * hands on a null bean.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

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
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class ChooseAfterSafeTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.appcition_num)
    TextView appcitionNum;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_refund_only)
    RelativeLayout rlRefundOnly;
    @BindView(R.id.rl_return_refund)
    RelativeLayout rlReturnRefund;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Order number read from the extras and sent as order_no.
     */
    private String orderId;

    private int position;
    private static final int REQUEST_RETURNCODE = 0X01;
    public static final int RESULT_RETURNCODE = 0X02;
    /**
     * Set only by a successful detail response and null until then; both type rows pass it on as
     * the "bean" extra.
     */
    private OrderDetialBean.DataBean.OrderBean order;

    @Override
    public int getLayout() {
        return R.layout.activity_choose_after_safe_type;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //获取传递进来的id

        Bundle extras = getIntent().getExtras();
        // With no extras, no request is made, both type rows stay visible, and neither gets a
        // click listener.
        if (extras != null) {
            // A "from" of 1 offers only return-and-refund. Any other value offers only refund,
            // including a missing key, which getInt reads as 0. Only the row left visible is
            // clickable.
            // The applying list's row, handed on so it can drop that row once the request is made.
            position = extras.getInt("position");
            if (extras.getInt("from") == 1) {
                rlReturnRefund.setOnClickListener(this);
                rlRefundOnly.setVisibility(View.GONE);
            } else {
                rlRefundOnly.setOnClickListener(this);
                rlReturnRefund.setVisibility(View.GONE);
            }

            // getString yields null when the key is missing, and that null is then sent as
            // order_no.
            orderId = extras.getString("order_id");
            requestOrderDetial(orderId);

        }
    }

    private void requestOrderDetial(String orderNo) {
        // The same timestamp and order number go into the signed map and into the request, because
        // the sign is computed over exactly those two map entries.
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("order_no", orderNo);
        String sign = MapSortDemo.getMapSortString(params);
        // The base URL is read from SPUtils settings, and the order-info path is appended to it.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/order-info";
        RequestParam requestParam = new RequestParam();
        // The request carries the sign alongside the two values it was computed from.
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putStr("order_no", orderNo);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String resultJson) {
                XLog.i(resultJson);
                OrderDetialBean orderDetialBean = GsonUtils.gsonFrom(resultJson, OrderDetialBean.class);
                // Code 0 counts as success. Any other code toasts the server's msg. A body that
                // parses to null shows nothing at all.
                if (orderDetialBean != null && orderDetialBean.getCode() == 0) {
                    if (orderDetialBean.getData() != null) {
                        // The content container is shown as soon as data is present, even when
                        // data holds no order.
                        llBg.setVisibility(View.VISIBLE);
                        OrderDetialBean.DataBean data = orderDetialBean.getData();
                        if (data.getOrder() != null) {
                            order = data.getOrder();
                            // Each field is written only when present, so an empty name, an empty
                            // total or a quantity of 0 leaves whatever the layout already shows.
                            if (!StringUtils.isEmpty(order.getGname())) {
                                shopName.setText(order.getGname());
                            }
                            if (!StringUtils.isEmpty(order.getOrder_total_money())) {
                                goldCoin.setText(order.getOrder_total_money());
                            }
                            if (order.getNumber() != 0) {
                                selectNum.setText(String.valueOf(order.getNumber()));
                            }
                            if (!StringUtils.isEmpty(String.valueOf(order.getGimage()))) {
                                Glide.with(ChooseAfterSafeTypeActivity.this)
                                        .load(order.getGimage())
                                        .into(shopImage);
                            }
                        }
                    }
                } else if (orderDetialBean != null) {
                    T.showShort(orderDetialBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Toasts the error text; the log call alone is guarded against null.
                T.showShort(errorMsg);
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure toasts only the exception's message.
                T.showShort(e.getMessage());
            }

        });
    }

    @Override
    public void initListener() {
        //左上角返回
        left.setOnClickListener(this);
        // Both the back control and rl_finish close the screen without returning a result.
        rlFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh intent and bundle are built per click; only the two type rows use them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            //左上角返回
            case R.id.left:
                finish();
                break;
            case R.id.rl_finish:
                finish();
                break;

            case R.id.rl_return_refund:
                // The outgoing "from" is 1 for return and refund and 2 for refund only.
                intent.putExtra("from", 1);
                intent.putExtra("position", position);
                bundle.putSerializable("bean", order);
                intent.putExtras(bundle);
                intent.setClass(ChooseAfterSafeTypeActivity.this, ReturnRefundActivity.class);
                startActivity(intent);
                // Finishing after the start means going back from the next screen skips this one.
                finish();
                break;

            case R.id.rl_refund_only:
                intent.putExtra("from", 2);
                intent.putExtra("position", position);
                bundle.putSerializable("bean", order);
                intent.putExtras(bundle);
                intent.setClass(ChooseAfterSafeTypeActivity.this, ReturnRefundActivity.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }
}
