/*
 * Thin wrapper that gives MyBitmapUtil a fixed disk folder under the app cache directory and
 * forwards display calls with the arguments swapped.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * 带缓存的图片显示：图片缓存在应用的缓存目录(image_cache)里，先内存、再本地、最后下载（见MyBitmapUtil）
 */
public class ImageCacheUtils {
    private final MyBitmapUtil bitmapUtil;

    public ImageCacheUtils(Context context) {
        String cachePath = new File(context.getCacheDir(), "image_cache").getAbsolutePath();
        // Each instance gets its own MyBitmapUtil, but the memory cache and thread pool inside it
        // are static and shared.
        bitmapUtil = new MyBitmapUtil(context, cachePath);
    }

    // 把url的图片显示到imageView上
    public void display(ImageView imageView, String url) {
        bitmapUtil.display(url, imageView);
    }
}
