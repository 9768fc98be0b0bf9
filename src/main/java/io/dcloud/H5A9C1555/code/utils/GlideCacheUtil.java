/*
 * Reports and clears Glide's image cache through a single shared instance. getCacheSize walks
 * Glide's photo cache folder recursively and formats the byte total. clearImageAllCache clears
 * memory on the calling main thread and clears the disk on a new background thread.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：查看大小、清除
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    // 磁盘缓存占用的大小，如 "0.0Byte"、"1.25MB"
    public String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    // 清除内存缓存和磁盘缓存（磁盘缓存只能在子线程清）
    public void clearImageAllCache(final Context context) {
        // Memory is cleared only when this is called on the main thread; from any other thread
        // only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its own length, folders sum their children recursively, and a
            // missing path counts as 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 until the value is below 1 in the next unit, rounding half-up to two
     * decimals: 1310720 bytes -> 1280 KB -> 1.25 -> "1.25MB". Under 1024 bytes the raw double is
     * printed, e.g. "500.0Byte".
     */
    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return size + "Byte";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
