// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): one picked file with its original, cropped and compressed paths.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;          // 原图路径
    private String compressPath;  // 压缩后路径
    private String cutPath;       // 裁剪后路径（居中的正方形）
    private long duration;        // 视频时长，毫秒
    private int mimeType;         // PictureMimeType.ofImage() / ofVideo()
    private String pictureType;   // 文件类型，如 image/jpeg
    private boolean compressed;
    private boolean cut;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    // 设置裁剪后的路径，同时标记为已裁剪
    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
        // Unlike PictureSelector, where the cut flag is set on its own through setCut, here a
        // non-null cut path marks the item as cut and null clears it.
        this.cut = cutPath != null;
    }

    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }
}
