/*
 * Bridges JavaScript in a WebView to the Activity passed to the constructor. Through it the page
 * can close that Activity with result code 3, share an image to WeChat, end the session, or start
 * WeChat authorization.
 */
package io.dcloud.H5A9C1555.code.mine.money;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.WeChatShareUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptinterface {

    Activity context;

    /**
     * 初始化
     */
    public JavaScriptinterface(Activity context) {
        this.context = context;
    }

    /**
     * JS调用Android 方法(关闭)
     */
    @JavascriptInterface
    public void finish() {
        Intent intent = new Intent();
        // Result code 3 matches the one MoneyWebActivity sets on back press, so the caller sees
        // the same result whichever way the page is closed.
        context.setResult(3, intent);
        context.finish();
    }

    @JavascriptInterface
    public void weChatShare(String imgUrl, int type) {
        WeChatShareUtils.shareToWeChatWithImageUrl(context, imgUrl, "乐购星-用户能赚钱，购物才轻松", "红包时时有，一元可提现", type);
    }


    /**
     * 授权实效重新登录
     */
    @JavascriptInterface
    public void logout() {
        XLog.i("授权实效，重新登录：logout");
        context.finish();
        // MoneyWebActivity subscribes to TokenEvent, and a true flag makes it clear the login,
        // post EnterAgian and close.
        EventBus.getDefault().post(new TokenEvent(true));
    }

    /**
     * 授权微信
     */
    @JavascriptInterface
    public void weChatAuthorized() {
        if (!MyApplication.api.isWXAppInstalled()) {
            T.showShort("未安装微信客户端，请先下载");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_oauth_authorization_state";
        MyApplication.api.sendReq(req);
    }
}
