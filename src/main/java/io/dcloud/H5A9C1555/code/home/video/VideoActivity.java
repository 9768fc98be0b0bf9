/*
 * Shows one video screen that plays the URL passed in the intent extra "src". The overrides supply
 * the layout, set the title, start playback, and wire the back arrow to close the screen. Playback
 * starts only when the URL is non-empty. A back press first gives the player a chance to handle
 * it, and onPause releases every Jzvd player so sound stops once the screen is covered.
 */
package io.dcloud.H5A9C1555.code.home.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.library.CustomJzvd.MyJzvdStd;
import io.dcloud.H5A9C1555.code.utils.T;

import org.apache.commons.lang3.StringUtils;

/**
 * 视频广告页：播放传入的视频地址（extra "src"），进入即开始播放
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.finish)
    ImageView finish;

    @Override
    public int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        title.setText("视频");
    }

    @Override
    public void initData() {
        String src = getIntent().getStringExtra("src");
        // StringUtils.isEmpty is true both for a missing extra (null) and for "", so the player is
        // never set up without a URL; the screen stays open with only a toast.
        if (StringUtils.isEmpty(src)) {
            T.showShort("视频地址为空");
            return;
        }
        // The empty second argument is the title the standard player shows over the video.
        jzVideo.setUp(src, "");
        jzVideo.startVideo();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (Jzvd.backPress()) {
            // A true result means the player consumed the press, so the activity must not finish
            // yet.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause rather than later stops audio as soon as another screen covers this
        // one.
        Jzvd.releaseAllVideos();
    }
}
