// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): the picker settings chained by the app; forResult opens PictureSelectorActivity (no camera; a crop takes the picture's centred square).
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chained settings in fields, each setter returning this, and forResult packs them into
 * an Intent for PictureSelectorActivity. openExternalPreview sends a copy of the list to the
 * preview screen, and the preview and egg settings are ignored here.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private boolean crop;
    private int thumbSize;
    private ArrayList<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    // 主题样式（这里不换主题）
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    // PictureConfig.SINGLE 或 PictureConfig.MULTIPLE
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Ignored here, while in the library it decides whether tapping an image opens its preview.
     */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    // 裁剪：选中的图片取居中的正方形（没有裁剪界面），结果在 cutPath，压缩时用裁剪后的图
    public PictureSelectionModel enableCrop(boolean enable) {
        this.crop = enable;
        return this;
    }

    // 拍照按钮（这里没有相机）
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    // 压缩后 getCompressPath() 有值
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    // 列表缩略图的宽高
    public PictureSelectionModel glideOverride(int width, int height) {
        this.thumbSize = Math.max(width, height);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    // 已选的媒体，打开时显示为选中
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selection = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public void forResult(int requestCode) {
        if (selector.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, selectionMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, crop);
        intent.putExtra(PictureSelectorActivity.EXTRA_THUMB_SIZE, thumbSize);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION, selection);
        selector.startActivity(intent, requestCode);
    }

    // 预览已选的图片
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (selector.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(selector.getActivity(), PictureExternalPreviewActivity.class);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, medias == null ? new ArrayList<LocalMedia>() : new ArrayList<>(medias));
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        selector.getActivity().startActivity(intent);
    }
}
