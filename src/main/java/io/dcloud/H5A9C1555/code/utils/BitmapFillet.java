/*
 * Rounds chosen corners of a bitmap. The image is drawn through a BitmapShader into a rounded-rect
 * path on a new bitmap of the same size and config. drawFillet does the drawing and can also
 * target an existing bitmap. Pixels cut off at the corners are not drawn, so the new bitmap keeps
 * its initial contents there.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片圆角（倒角）工具：按指定的角把图片裁成圆角，返回新图，原图不动。
 * corners是四个角的组合：1左上、2右上、4右下、8左下（3为上面两个角，15为四个角）。
 */
public class BitmapFillet {
    public static final int TOP_LEFT = 1;//左上
    public static final int TOP_RIGHT = 2;//右上
    public static final int BOTTOM_RIGHT = 4;//右下
    public static final int BOTTOM_LEFT = 8;//左下

    // 按corners把bitmap的对应角裁成半径为radius(px)的圆角
    public static Bitmap fillet(Bitmap bitmap, int corners, int radius) {
        if (bitmap == null || bitmap.isRecycled()) {
            // Null or recycled input is returned as is, not copied.
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getConfig can return null for some bitmaps, so ARGB_8888 is used instead.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(width, height, config);
        output.setHasAlpha(true);
        drawFillet(bitmap, output, corners, radius);
        return output;
    }

    // 把src按圆角画到dst上（dst与src同尺寸或已缩放好的目标图）
    static void drawFillet(Bitmap src, Bitmap dst, int corners, int radius) {
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is not scaled, so src is drawn at its own size from the top-left; CLAMP
        // repeats its edge pixels where dst is larger.
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A negative radius counts as 0, which gives square corners.
        float r = Math.max(0, radius);
        // Example: corners 5 (TOP_LEFT|BOTTOM_RIGHT) with radius 20 gives tl=20, tr=0, br=20,
        // bl=0.
        float tl = (corners & TOP_LEFT) != 0 ? r : 0;
        float tr = (corners & TOP_RIGHT) != 0 ? r : 0;
        float br = (corners & BOTTOM_RIGHT) != 0 ? r : 0;
        float bl = (corners & BOTTOM_LEFT) != 0 ? r : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, dst.getWidth(), dst.getHeight()),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Detaches dst from the canvas once drawing is done.
        canvas.setBitmap(null);
    }
}
