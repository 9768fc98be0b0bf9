// Stand-in for the JPush Meizu plugin (not served here): the receiver that hands Meizu push callbacks to JPush; no push arrives here, so each callback is only logged.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
    private static final String TAG = "PluginMeizuPlatforms";

    /**
     * This only logs the action and never calls the callbacks below. Meizu's
     * MzPushMessageReceiver.onReceive parses the incoming intent and passes it on to onRegister,
     * onMessage, the notification callbacks and the status callbacks, so under this stub none of
     * them is reached from a broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "stand-in: " + (intent == null ? null : intent.getAction()));
    }

    @Override
    public void onRegister(Context context, String pushId) {
        Log.i(TAG, "stand-in: onRegister " + pushId);
    }

    @Override
    public void onMessage(Context context, String message) {
        Log.i(TAG, "stand-in: onMessage " + message);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        Log.i(TAG, "stand-in: onNotificationArrived");
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
        Log.i(TAG, "stand-in: onNotificationClicked");
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        Log.i(TAG, "stand-in: onUnRegister " + success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        Log.i(TAG, "stand-in: onPushStatus");
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        Log.i(TAG, "stand-in: onRegisterStatus");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        Log.i(TAG, "stand-in: onUnRegisterStatus");
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        Log.i(TAG, "stand-in: onSubTagsStatus");
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        Log.i(TAG, "stand-in: onSubAliasStatus");
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }
}
