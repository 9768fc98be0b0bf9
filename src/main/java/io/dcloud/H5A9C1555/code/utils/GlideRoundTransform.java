/*
 * Glide transformation that rounds all four corners by a fixed pixel radius, with a constant cache
 * key so every instance is interchangeable.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角图片（商品图）：圆角半径4dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "io.dcloud.H5A9C1555.code.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * Computed once at class load from the system display density and truncated: density 3 gives
     * 12 px, and density 2.625 gives 10 (10.5 truncated).
     */
    private static final int RADIUS = (int) (4 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its size and only the corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, RADIUS);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
