// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): entry point of the picker (PictureSelectorActivity) and of the preview (PictureExternalPreviewActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an Activity or a Fragment. openGallery starts a settings chain whose forResult launches
 * through the Fragment when one is set, else through the Activity, and obtainMultipleResult reads
 * the returned list.
 */
public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    // 打开相册，mimeType 见 PictureMimeType
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    // 预览时的主题（这里不换主题）
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0);
    }

    // 播放视频：交给系统里能播放的应用
    public void externalPictureVideo(String path) {
        // The library plays the file in its own screen, while this stub hands it to another app.
        viewExternally(path, "video/*", "没有可以播放视频的应用");
    }

    // 播放音频：交给系统里能播放的应用
    public void externalPictureAudio(String path) {
        viewExternally(path, "audio/*", "没有可以播放音频的应用");
    }

    /** The media picked in PictureSelectorActivity, read from its result Intent (empty if there is none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable extra = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return extra instanceof List ? (List<LocalMedia>) extra : new ArrayList<LocalMedia>();
    }

    Activity getActivity() {
        return activity;
    }

    void startActivity(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void viewExternally(String path, String type, String failMessage) {
        if (activity == null || path == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), type);
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // 没有能打开的应用，或 Android 7 起不允许把 file:// 地址交给别的应用
            Toast.makeText(activity, failMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
