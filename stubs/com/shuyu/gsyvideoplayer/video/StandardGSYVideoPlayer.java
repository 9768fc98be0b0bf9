// Small replacement for the GSYVideoPlayer library's StandardGSYVideoPlayer (not served here): a frame with
// Android's own VideoView, a title and a back button. It plays the URL it is set up with, reports progress
// once a second while playing, and pauses, resumes and releases through GSYVideoManager. It has no full-window
// mode, no cache and no gestures.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final long TICK_MS = 1000;

    private final VideoView videoView;
    private final TextView titleView;
    private final ImageView backButton;
    private String url;
    private boolean autoFullWithSize;
    private GSYVideoProgressListener progressListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                if (progressListener != null && duration > 0) {
                    progressListener.onProgress(position * 100 / duration, videoView.getBufferPercentage(), position, duration);
                }
                postDelayed(this, TICK_MS);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Keeps the URL and title; nothing loads until startPlayLogic. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Only the URL and title are kept here. cacheWithPlay, cachePath and the header map are
        // ignored, whereas the library can cache the video while it plays and sends the given
        // headers with the request.
        this.url = url;
        titleView.setText(title);
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.setCurrent(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        restartTicks();
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        // The flag is only stored and read back. Nothing here acts on it, unlike the library,
        // where it decides whether full screen follows the video's size.
        this.autoFullWithSize = autoFullWithSize;
    }

    public boolean isAutoFullWithSize() {
        return autoFullWithSize;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void onVideoPause() {
        removeCallbacks(tick);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onVideoResume() {
        if (url != null && !videoView.isPlaying()) {
            videoView.start();
            restartTicks();
        }
    }

    public void release() {
        removeCallbacks(tick);
        videoView.stopPlayback();
    }

    private void restartTicks() {
        removeCallbacks(tick);
        postDelayed(tick, TICK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
