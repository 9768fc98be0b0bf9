/*
 * Shows the after-sale refund details of one order. On start it reads the order id from the
 * launching intent and sends a signed POST for the details. The success callback copies each
 * non-empty field onto the bound views and then reveals the content container. Clicks on the back
 * area, the negotiation history row and the customer service row close the screen, open the
 * history screen or start a chat.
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
import io.dcloud.H5A9C1555.code.shopping.bean.ApplySateDetailsBean;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class RefundDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.return_gold_coin)
    TextView returnGoldCoin;
    @BindView(R.id.consulative_history)
    RelativeLayout consulativeHistory;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.application_num)
    TextView applicationNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.return_reason)
    TextView returnReason;
    @BindView(R.id.tx_gold_coin)
    TextView txGoldCoin;
    @BindView(R.id.application_time)
    TextView applicationTime;
    @BindView(R.id.kf)
    ImageView kf;
    @BindView(R.id.contact_customer_service)
    RelativeLayout contactCustomerService;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Order number read from the intent extra keyed order_id; it is both signed and sent under the
     * name order_no.
     */
    private String order_no;

    @Override
    public int getLayout() {
        return R.layout.activity_refund_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //接受传递过来的值
        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras with a String under order_id, and order_no
        // must be set before the request below is built.
        order_no = (String) bundle.get("order_id");
        // This is the only place the details request is issued, so the screen loads once per
        // initData call and offers no refresh.
        requestApplySaleInfo();
    }
    @Override
    public void initListener() {
        left.setOnClickListener(this);
        consulativeHistory.setOnClickListener(this);
        contactCustomerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh intent is built on every click, but only the history branch uses it, and that
        // branch adds no extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.consulative_history:
                intent.setClass(RefundDetailsActivity.this, ConsultativeHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_customer_service://联系客服
                // startChatActivity is not defined in this class, so it comes from a superclass.
                startChatActivity();
                break;
        }
    }
    /**
     * 售后详情
     */
    private void requestApplySaleInfo() {
        // One timestamp is read and reused, so the signed map and the sent parameters carry the
        // same order_no and timestamp.
        long milis = MyDateUtils.getCurrentTimeMillis();
        //sign的数据
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", order_no);
        params.put("timestamp", milis);
        // The sign is computed from a map holding only order_no and timestamp, and it is sent
        // beside them as a third parameter.
        String sign = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("order_no", order_no);
        param.putInt("timestamp", (int) milis);
        OkHttpHelper.getInstance().post(RefundDetailsActivity.this, "/api/m1/mall/apply-sale-info", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String responseStr) {
                XLog.i("售后详情接口：" + responseStr);
                ApplySateDetailsBean applySateDetailsBean = GsonUtils.gsonFrom(responseStr, ApplySateDetailsBean.class);
                // A null bean or a nonzero code leaves the views as they are and shows no message.
                if (applySateDetailsBean != null && applySateDetailsBean.getCode() == 0) {
                    if (applySateDetailsBean.getData() != null) {
                        ApplySateDetailsBean.DataBean data = applySateDetailsBean.getData();
                        // Each field is applied only when non-empty, so a blank value keeps
                        // whatever that view already shows.
                        if (!StringUtils.isEmpty(data.getGname())) {
                            shopName.setText(data.getGname());
                        }
                        if (!StringUtils.isEmpty(data.getGimage())) {
                            Glide.with(RefundDetailsActivity.this).load(data.getGimage()).into(shopImage);
                        }
                        if (!StringUtils.isEmpty(data.getRefund_reason())) {
                            returnReason.setText(data.getRefund_reason());
                        }
                        // The total amount fills two views: the header figure and the detail row.
                        if (!StringUtils.isEmpty(data.getTotal_money())) {
                            returnGoldCoin.setText(data.getTotal_money());
                            txGoldCoin.setText(data.getTotal_money());
                        }
                        if (!StringUtils.isEmpty(data.getCreated_at())) {
                            // created_at is passed through MyDateUtils.time before it is
                            // displayed, instead of being shown raw.
                            applicationTime.setText(MyDateUtils.time(data.getCreated_at()));
                        }
                        if (!StringUtils.isEmpty(data.getGnumber())) {
                            applicationNum.setText(data.getGnumber());
                        }
                        if (!StringUtils.isEmpty(data.getGprice())) {
                            goldCoin.setText(data.getGprice());
                        }
                        // The container becomes visible only after a code-0 response that has
                        // data, even if every field in it was empty.
                        llBg.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, String responseStr) {
                // Error responses are shown as a toast and logged, and the views stay unchanged.
                T.showShort(responseStr);
                XLog.i(responseStr);
            }

            @Override
            public void onFailure(Request request, Exception ex) {

            }
        });
    }

}
