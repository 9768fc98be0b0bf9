/*
 * Meizu push receiver that hands each callback, with its arguments unchanged, to one
 * PluginMeizuPlatformsReceiver from JPush. Meizu's messages, notification events and register,
 * unregister, switch, tag and alias status reports therefore reach JPush's own handling. This
 * class adds no logic, filtering or state of its own.
 */
package io.dcloud.H5A9C1555.code.Receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MyMZPushReceiver extends MzPushMessageReceiver {
    /**
     * One delegate per receiver object, created when the receiver is constructed and shared by all
     * the callbacks below.
     */
    final PluginMeizuPlatformsReceiver receiver = new PluginMeizuPlatformsReceiver();
    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive is not called, so the delegate alone decides how the incoming intent is
        // handled.
        receiver.onReceive(context, intent);
    }

    @Override
    public void onRegister(Context context, String pushId) {
        receiver.onRegister(context, pushId);
    }

    @Override
    public void onMessage(Context context, String message) {
        receiver.onMessage(context, message);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        receiver.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        receiver.onNotificationClicked(context, mzPushMessage);
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
        // The unregister result flag is passed on as is, with no check here.
        receiver.onUnRegister(context, b);

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        receiver.onPushStatus(context, pushSwitchStatus);

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        receiver.onRegisterStatus(context, registerStatus);

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        receiver.onUnRegisterStatus(context, unRegisterStatus);

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        receiver.onSubTagsStatus(context, subTagsStatus);

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        receiver.onSubAliasStatus(context, subAliasStatus);

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // The builder Meizu supplies goes unchanged to the delegate, and this method adds no
        // notification settings of its own.
        receiver.onUpdateNotificationBuilder(pushNotificationBuilder);

    }
}
