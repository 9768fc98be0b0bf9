/*
 * Shows a red-packet rain screen driven by data passed in the starting intent, with a countdown
 * from a bound service that ends it. initData reads the serialized packet data, starts the rain
 * with the packet ids and binds RainTimeService, whose binder receives the countdown and done text
 * views. EventBus messages drive the rest: a packet click from a level-0 user opens a VIP offer
 * dialog that leads to the diamond mall, while visible-rain or vip_yes stop the rain and close the
 * screen. getVipMethord buys a monthly VIP from the account balance and, if the balance is short
 * and the user agrees, retries through WeChat Pay.
 */
package io.dcloud.H5A9C1555.code.home.rain;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.rain.bean.GetVipBean;
import io.dcloud.H5A9C1555.code.home.rain.view.bezier.RedPacketsLayout;
import io.dcloud.H5A9C1555.code.home.service.RainTimeService;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.bean.GetVipMoneyBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:  红包雨
 */
public class RedEnvelopedRainActivity extends BaseActivity {
    /**
     * Set when the service connects and cleared on disconnect.
     */
    private RainTimeService.MyBinder service;
    // 绑上倒计时服务后开始60秒倒计时，结束时服务发 visible-rain
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (RainTimeService.MyBinder) binder;
            service.rainTime(RedEnvelopedRainActivity.this, (TextView) findViewById(R.id.rain_countdown), (TextView) findViewById(R.id.rain_done));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private double latitude;
    private double longitude;

    private String id;
    private RedPacketListBean listBean;
    private RedPacketsLayout redPacketsLayout;

    /**
     * Ids of every packet in dataBean's list, in list order; handed to startRain.
     */
    private List<Integer> rainList = new ArrayList<>();
    private RedPacketListBean.DataBean dataBean;
    private ImageView open;
    private String titleLevel;

    /**
     * The tag goes through String.valueOf, so a null tag becomes "null" and matches no branch. The
     * click tag must match exactly, while the other two only need to be contained in the tag.
     * dataBean must already be set by initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents event) {
        String tag = String.valueOf(event.getTag());
        if (tag.equals("REDENVELOPED_CLICK")) {
            // The event message must be a String or this cast throws.
            redId = (String) event.getMessage();
            if (dataBean.getLevel() == 0) {//等级为0时提示开通会员
                showGetVip();
            }
        } else if (tag.contains("visible-rain")) {//结束红包雨并关闭该页面
            redPacketsLayout.stopRain();
            finish();
        } else if (tag.contains("vip_yes")) {
            redPacketsLayout.stopRain();
            finish();
        }
    }

    private String redId;
    private CustomDialog customDialog;
    private Dialog dialog;
    private Dialog vipDialog;


    /**
     * Builds a new dialog on each call and keeps only the latest in vipDialog.
     */
    private void showGetVip() {
        vipDialog = new Dialog(this, R.style.Dialog_FullScreen);
        vipDialog.setContentView(R.layout.popup_vip_layout);
        vipDialog.setCanceledOnTouchOutside(false);
        vipDialog.setCancelable(true);
        WindowManager.LayoutParams params = vipDialog.getWindow().getAttributes();
        // Full width, height fits the content. Touching outside does not close it, but back does.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        vipDialog.getWindow().setAttributes(params);
        vipDialog.show();
        // The button is looked up after show, from the layout set by setContentView.
        ImageView getVip = vipDialog.getWindow().findViewById(R.id.get_vip);
        getVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到钻石商城
                vipDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("z_num", dataBean.getAd_money());
                intent.putExtra("num", 1);
                // titleLevel holds the packet data's title, so a non-numeric title makes this tap
                // throw NumberFormatException.
                intent.putExtra("titleLevel", Integer.parseInt(titleLevel));
                intent.setClass(RedEnvelopedRainActivity.this, DiamondMallActivity.class);
                startActivity(intent);
            }
        });
    }


    private GetVipMoneyBean vipMoneyBean;
    private GetVipBean vipWXBean;

    /**
     * Posts a monthly VIP purchase and handles the reply by payment type. With balance payment
     * (1), code 11 offers a WeChat retry through showMyDialog, and any other code only toasts the
     * server message. With WeChat payment (2), code 0 hands the returned order fields to pay.
     */
    private void getVipMethord(final int pay_type) {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/vip/buy-vip";
        RequestParam param = new RequestParam();
        param.putInt("pay_type", pay_type);//1表示余额，2表示微信
        param.putStr("vip_type", "month");
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                XLog.i(body);
                Gson gson = new Gson();
                if (pay_type == 1) {
                    vipMoneyBean = GsonUtils.gsonFrom(body, GetVipMoneyBean.class);
                    if (vipMoneyBean.getCode() == 11) {//表示余额不足
                        // The dialog's confirm button calls this method again with 2, so a balance
                        // purchase switches to WeChat only after the user agrees.
                        showMyDialog("您的账户余额不足，是否使用微信支付？", getString(R.string.point));
                    } else {
                        T.showShort(vipMoneyBean.getMsg());
                    }
                } else {
                    vipWXBean = GsonUtils.gsonFrom(body, GetVipBean.class);
                    if (vipWXBean.getCode() == 0) {
                        if (vipWXBean != null && vipWXBean.getCode() == 0) {
                            GetVipBean.DataBean pay_data = vipWXBean.getData();
                            XLog.i(pay_data.getAppid());
                            XLog.i(pay_data.getPartnerid());
                            XLog.i(pay_data.getPrepayid());
                            XLog.i(pay_data.getNoncestr());
                            XLog.i(String.valueOf(pay_data.getTimestamp()));
                            XLog.i(pay_data.getSign());
                            XLog.i(pay_data.getPackageX());
                            // The timestamp comes as an int and pay turns it into a String for the
                            // builder.
                            pay(pay_data.getAppid(), pay_data.getPartnerid(), pay_data.getPrepayid(),
                                    pay_data.getNoncestr(), pay_data.getTimestamp(),
                                    pay_data.getSign(), pay_data.getPackageX());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // The null check guards only the log; the toast receives msg whatever its value.
                if (msg != null) {
                    XLog.i(msg);
                }
                T.showShort(msg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络连接失败，请稍后重试");
            }
        });

    }

    /**
     * Kept in a field so both button listeners can dismiss the same dialog instance.
     */
    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(RedEnvelopedRainActivity.this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                T.showShort("正在发起微信支付，请稍等！");
                getVipMethord(2);
                customDialog.dismiss();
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

    /**
     * Copies the server's prepay fields unchanged into a WXPayUtils request and starts it with
     * toWXPayNotSign, using this activity.
     */
    private void pay(String appId, String partnerId, String prepayId, String nonceStr, int timeTamp, String paySign, String package2) {
        new WXPayUtils.WXPayBuilder()
                .setAppId(appId)
                .setPartnerId(partnerId)
                .setPrepayId(prepayId)
                .setPackageValue(package2)
                .setNonceStr(nonceStr)
                .setTimeStamp(String.valueOf(timeTamp))
                .setSign(paySign)
                .build()
                .toWXPayNotSign(this);
    }

    @Override
    public void initData() {
        // The intent must carry extras with a serializable "redbag_rain" entry, or the following
        // reads fail with a null reference.
        Bundle bundle = getIntent().getExtras();
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");
        dataBean = (RedPacketListBean.DataBean) bundle.getSerializable("redbag_rain");
        // Kept for the VIP dialog, which parses it as an int.
        titleLevel = dataBean.getTitle();
        redPacketsLayout = findViewById(R.id.packets_layout);
        for (RedPacketListBean.DataBean.ListBean bean : dataBean.getList()) {
            rainList.add(bean.getId());
        }
        // The rain starts before binding, and the countdown begins only when onServiceConnected
        // runs later.
        redPacketsLayout.startRain(rainList);
        // BIND_AUTO_CREATE creates the service if needed; the matching unbind is in onDestroy.
        bindService(new Intent(this, RainTimeService.class), connection, BIND_AUTO_CREATE);

    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_red_enveloped_rain;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initData and then stops EventBus delivery, so onMoonEvent
        // no longer runs after destroy.
        unbindService(connection);
        EventBus.getDefault().unregister(this);
    }
}
