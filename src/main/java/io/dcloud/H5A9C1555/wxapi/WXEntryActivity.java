/*
 * Receives WeChat's callbacks for this app. A fresh launch and a relaunch with a new intent both
 * go to the shared API object, which calls back onReq or onResp. Only a successful login
 * authorization is passed on, as an EventBus event carrying the auth code, and every callback then
 * closes the screen.
 */
package io.dcloud.H5A9C1555.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：微信授权登录成功后把授权code发给等待它的页面 (tag为code，message为"WXEntryActivity.class")
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the latest callback after a relaunch.
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        XLog.i("微信回调：" + resp.errCode);
        // Other response types, and cancelled or denied logins, post nothing, so a waiting screen
        // just gets no event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvents(((SendAuth.Resp) resp).code, "WXEntryActivity.class"));
        }
        finish();
    }
}
