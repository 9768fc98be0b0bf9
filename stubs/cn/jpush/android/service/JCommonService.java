// Stand-in for the JPush SDK (not served here): the service an app subclasses and declares so that JPush's push core can bind it; no push core runs here, so nothing binds it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class JCommonService extends Service {
    private static final String TAG = "JCommonService";

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "stand-in: bound, no push core to serve");
        return null;
    }
}
