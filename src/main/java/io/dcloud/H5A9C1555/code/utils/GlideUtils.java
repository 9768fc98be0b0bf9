/*
 * Wraps Glide loads into an ImageView with placeholders, optional full disk caching, circle or
 * rounded-corner transforms, and a load that reports readiness. Every entry point first calls
 * canLoad, so no request starts for a null view or for a finishing or destroyed Activity. Rounded
 * loads convert the dp radius to pixels and use the nested RoundedCornersTransform. That transform
 * center-crops, draws the chosen corners via BitmapFillet, and includes the radius and corners in
 * its cache key.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import io.dcloud.H5A9C1555.R;

/**
 * Glide加载图片的封装：默认图、带磁盘缓存、圆形头像、圆角图
 */
public class GlideUtils {

    // 默认加载：加载中和失败都显示默认图
    public static void intoDefault(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.utils_img_default)
                .error(R.drawable.utils_img_default);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 默认加载，原图和处理后的图都缓存到磁盘（同一张图多次显示时不再下载）
    public static void intoDefaultCache(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.utils_img_default)
                .error(R.drawable.utils_img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 圆形图片（头像）
    public static void intoCircle(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.utils_head_default)
                .error(R.drawable.utils_head_default)
                .transform(new GlideCircleTransform());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片：先居中裁剪再切圆角。radius为圆角半径(dp)，corners为要切的角（见BitmapFillet：3为上面两个角，15为四个角）
     */
    public static void setRoundedImage(String url, int radius, int corners, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The context comes from the view, so the Activity check in canLoad applies only when the
        // view was created with an Activity context.
        Context context = imageView.getContext();
        if (!canLoad(context, imageView)) {
            return;
        }
        // The radius is converted to pixels here, so the transform and its cache key work in
        // pixels.
        int radiusPx = Utils.dipTopx(context, radius);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.utils_img_default)
                .error(R.drawable.utils_img_default)
                .transform(new RoundedCornersTransform(radiusPx, corners));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载整屏广告图，返回图片是否已经加载完成（内存里有缓存时Glide会立即回调，返回true；要下载时返回false）
     */
    public static boolean requestListener(Context context, String url, ImageView imageView) {
        // A one-element array lets the anonymous listener write a result that this method reads,
        // since captured locals must be effectively final.
        final boolean[] ready = {false};
        if (!canLoad(context, imageView)) {
            return false;
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ready[0] = false;
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ready[0] = true;
                return false;
            }
        }).into(imageView);
        // Callbacks that arrive after into() returns update the array but are never seen by the
        // caller.
        return ready[0];
    }

    // 页面已经销毁时Glide会抛异常，这里先判断
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only an Activity context is checked; an Application or other context always passes.
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    // 居中裁剪后切指定的圆角
    private static class RoundedCornersTransform extends BitmapTransformation {
        private static final String ID = "io.dcloud.H5A9C1555.code.utils.GlideUtils.RoundedCornersTransform";
        private final int radius;
        private final int corners;

        RoundedCornersTransform(int radius, int corners) {
            this.radius = radius;
            this.corners = corners;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Crops to the requested target size first, so the corners are cut on the final
            // bitmap.
            Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            BitmapFillet.drawFillet(cropped, result, corners, radius);
            // When centerCrop made a new bitmap, that bitmap is only an intermediate here, so it
            // goes back to the pool; toTransform itself is left to Glide.
            if (cropped != toTransform) {
                pool.put(cropped);
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Equal only with the same radius and corners, so requests rounded differently don't
            // share cached results.
            if (o instanceof RoundedCornersTransform) {
                RoundedCornersTransform other = (RoundedCornersTransform) o;
                return other.radius == radius && other.corners == corners;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 31 + corners;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Key example: radius 12 and corners 3 give ID + "12_3"; the underscore keeps radius 1
            // with corners 23 ("1_23") distinct.
            messageDigest.update((ID + radius + "_" + corners).getBytes(Charset.forName("UTF-8")));
        }
    }
}
