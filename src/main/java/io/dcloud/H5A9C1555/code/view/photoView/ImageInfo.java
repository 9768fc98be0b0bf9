/*
 * Serializable holder for one viewable image's URL and pixel size, so it can be put whole into a
 * Bundle or Intent extra.
 */
package io.dcloud.H5A9C1555.code.view.photoView;

import java.io.Serializable;

/**
 * 大图查看的一张图片：地址和原始宽高
 */
public class ImageInfo implements Serializable {
    // 图片地址
    private String url;
    // 图片宽高（px）
    private int width;
    private int height;

    public ImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
