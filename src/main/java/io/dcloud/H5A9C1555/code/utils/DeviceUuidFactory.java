/*
 * Provides one device UUID per process through a lazily built singleton. The constructor reads a
 * saved UUID from private preferences. When none is stored or the saved text fails to parse, it
 * derives a UUID from ANDROID_ID or makes a random one, then writes it back so later launches
 * reuse it.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存在SharedPreferences，同一次安装内保持不变
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    //部分早期设备共用的错误ANDROID_ID，不能用来区分设备
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DeviceUuidFactory instance;
    private final UUID uuid;

    public static DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceUuidFactory.class) {
                // The application context is used so the singleton holds no reference to an
                // Activity.
                if (instance == null) instance = new DeviceUuidFactory(context.getApplicationContext());
            }
        }
        return instance;
    }

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_DEVICE_ID, null);
        UUID id = null;
        if (saved != null) {
            try {
                // A malformed saved string falls through to regeneration instead of throwing.
                id = UUID.fromString(saved);
            } catch (IllegalArgumentException e) {
                id = null;
            }
        }
        if (id == null) {
            //优先由ANDROID_ID生成，取不到或无效时随机生成
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0 && !BAD_ANDROID_ID.equals(androidId)) {
                // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same ANDROID_ID always
                // yields the same UUID, even after the saved value is cleared.
                id = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
            } else {
                id = UUID.randomUUID();
            }
            // commit writes synchronously, so the value is on disk before the constructor returns.
            prefs.edit().putString(PREFS_DEVICE_ID, id.toString()).commit();
        }
        uuid = id;
    }

    //本机UUID
    public UUID getDeviceUuid() {
        return uuid;
    }
}
