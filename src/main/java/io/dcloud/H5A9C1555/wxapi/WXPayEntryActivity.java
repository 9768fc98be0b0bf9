/*
 * Receives WeChat's payment callback through the shared API object and turns a pay response into a
 * "PAY_RESULT" event whose flag is true only for ERR_OK. The screen finishes after every request
 * or response, so it never stays open.
 */
package io.dcloud.H5A9C1555.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：把支付结果发给等待它的页面 ("PAY_RESULT", 是否支付成功)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        XLog.i("微信支付回调：" + resp.errCode);
        // Responses of other types are ignored. A pay response with any error code, a cancel
        // included, still posts, with false.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new MessageEvents("PAY_RESULT", resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
