// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): the full-screen preview of picked images, swiped left and right.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import pickers.DevicePictures;

/**
 * Shows the given media one per ViewPager page, opened at the requested position clamped to the
 * list, with a top-bar counter that follows page turns; the back button and a tap on any page
 * close it.
 */
public class PictureExternalPreviewActivity extends Activity {
    static final String EXTRA_MEDIAS = "picture_preview_medias";
    static final String EXTRA_POSITION = "picture_preview_position";

    private final List<LocalMedia> medias = new ArrayList<>();
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自带顶部栏，不要窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Object extra = getIntent().getSerializableExtra(EXTRA_MEDIAS);
        if (extra instanceof List) {
            medias.addAll((List<LocalMedia>) extra);
        }
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), medias.size() - 1));

        LinearLayout root = DevicePictures.screen(this);
        TextView back = new TextView(this);
        title = new TextView(this);
        root.addView(PictureSelectorActivity.topBar(this, back, title, new TextView(this)));
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final int size = DevicePictures.longSide(this);
        ViewPager pager = DevicePictures.pager(this, root, new DevicePictures.Pages() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            protected void show(ImageView image, int position) {
                // Only a local file is decoded here, at most the screen's long side, while the
                // library also loads images from web addresses.
                image.setImageBitmap(DevicePictures.decode(shownPath(medias.get(position)), size));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            protected void turnedTo(int position) {
                updateTitle(position);
            }
        });
        setContentView(root);
        pager.setCurrentItem(position, false);
        updateTitle(position);
    }

    private void updateTitle(int position) {
        title.setText(DevicePictures.counter(position, medias.size()));
    }

    // 压缩过的显示压缩图，裁剪过的显示裁剪图，否则显示原图
    private static String shownPath(LocalMedia media) {
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        if (media.isCut() && media.getCutPath() != null) {
            return media.getCutPath();
        }
        return media.getPath();
    }
}
