/*
 * On any broadcast it receives, the receiver calls LongRunningService.startActionTimer with the
 * given context, ignoring the intent's action and extras.
 */
package io.dcloud.H5A9C1555.code.home.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActiveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LongRunningService.startActionTimer(context);

    }
}
