/*
 * Opens a banner link in an external app after checking that it looks like a web address.
 */
package io.dcloud.H5A9C1555.code.publicBean;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

import io.dcloud.H5A9C1555.code.utils.T;

import org.apache.commons.lang3.StringUtils;

/**
 * 轮播图/广告链接的点击：链接是网址时用浏览器打开，空链接不处理，其它链接提示配置错误
 */
public class BannerListener {

    // 打开轮播图配置的链接
    public void startActivity(Context context, String link) {
        if (context == null || StringUtils.isEmpty(link)) {
            return;
        }
        String url = link.trim();
        // Either test is enough; a bare host name passes the pattern and then gets a scheme added
        // below.
        if (!(Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url))) {
            T.showShort("请配置正确链接");
            return;
        }
        // 没有协议头的网址补上http://
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the view intent.
            T.showShort("没有可以打开链接的应用");
        }
    }
}
