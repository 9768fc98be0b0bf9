/*
 * Glide transformation that crops a bitmap to its centred square and draws it as a circle with
 * transparent corners. All instances are equal and share one cache key built from the class ID, so
 * Glide can reuse cached results across requests.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆形图片（头像）：取图片中间的正方形，裁成圆形
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "io.dcloud.H5A9C1555.code.utils.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output side is the shorter source side, whatever outWidth and outHeight are. For a
        // 200x100 source, size is 100, x is 50 and y is 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha is enabled so the area outside the circle stays transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // 只取中间的正方形
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Shifting the shader by -x, -y maps source column x to output column 0, so the
            // 200x100 example draws source columns 50 to 149.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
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
