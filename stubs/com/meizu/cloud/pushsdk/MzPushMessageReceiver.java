// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served here): the receiver base class; no Meizu push service runs here, so no intent reaches it and nothing is decoded.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MzPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Meizu SDK decodes the push intent here and dispatches it to the callbacks below;
        // this stub only logs the action, so none of those callbacks is ever called from it.
        Log.i(TAG, "stand-in: " + (intent == null ? null : intent.getAction()) + " is not decoded");
    }

    public abstract void onRegister(Context context, String pushId);

    public abstract void onMessage(Context context, String message);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    // 通知栏消息到达
    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    // 通知栏消息被点击
    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    // 设置通知栏样式
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }
}
