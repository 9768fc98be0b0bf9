// Stand-in for the Shumei anti-fraud SDK (not served here): no risk check; the device id is the
// device's own Android id.
package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class SmAntiFraud {
    private static volatile Context context;

    private SmAntiFraud() {
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String ainfoKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }
    }

    /** Keeps the (application) context so getDeviceId can read the Android id. */
    public static void create(Context ctx, SmOption option) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        Log.i("SmAntiFraud", "stand-in: create, device id is the Android id");
    }

    /** The device's Settings.Secure.ANDROID_ID; an empty string before create() or when unset. */
    public static String getDeviceId() {
        Context ctx = context;
        if (ctx == null) {
            return "";
        }
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
