// Stand-in for the JPush SDK (not served here): initialisation and tag/alias calls only, no push.
// Tag/alias calls are only logged; the results the SDK would report to a JPushMessageReceiver never come.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /**
     * Does nothing in this stub. In the JPush SDK it switches the SDK's own debug logging on or
     * off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Log.i(TAG, "stand-in: init, no push messages are received");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "stand-in: setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "stand-in: deleteAlias sequence=" + sequence);
    }

    public static void getAlias(Context context, int sequence) {
        Log.i(TAG, "stand-in: getAlias sequence=" + sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "stand-in: setTags sequence=" + sequence + " tags=" + tags);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "stand-in: addTags sequence=" + sequence + " tags=" + tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "stand-in: deleteTags sequence=" + sequence + " tags=" + tags);
    }

    public static void cleanTags(Context context, int sequence) {
        Log.i(TAG, "stand-in: cleanTags sequence=" + sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        Log.i(TAG, "stand-in: getAllTags sequence=" + sequence);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        Log.i(TAG, "stand-in: checkTagBindState sequence=" + sequence + " tag=" + tag);
    }
}
