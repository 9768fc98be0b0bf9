// Small replacement for the GSYVideoPlayer library (not served here): the process-wide manager of the
// player that plays now. The replacement player never goes full window, so there is nothing to come back from.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    private GSYVideoManager() {
    }

    /** Called by a player when it starts; the one playing before it is released. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
