/*
 * Sets Universal Image Loader's default display options to cache in memory and on disk, then
 * initialises the global loader again with them.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * ImageLoader配置：内存和磁盘缓存
 */
public class ImageLoaerUtil {

    public static void initConfig(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();
        // destroy runs first so that a repeated call replaces the existing configuration instead
        // of being ignored by init.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(config);
    }
}
