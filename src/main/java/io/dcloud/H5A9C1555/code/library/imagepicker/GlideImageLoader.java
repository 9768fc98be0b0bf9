/*
 * Adapts Glide to the image picker's ImageLoader interface so the picker can show local files by
 * path. Grid thumbnails are center-cropped, with the default drawable shown while loading and on
 * failure. Preview images get only a disk cache setting, so their scaling is left to the
 * ImageView.
 */
package io.dcloud.H5A9C1555.code.library.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import io.dcloud.H5A9C1555.R;

/**
 * ImagePicker用Glide加载本地图片（path为文件路径）：列表缩略图居中裁剪，预览大图按原比例
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // DiskCacheStrategy.ALL keeps both the original data and the resized result on disk, so a
        // thumbnail scrolled back into view need not be decoded from the file again.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.utils_img_default)
                .error(R.drawable.utils_img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(path).apply(options).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // No crop, placeholder or error drawable here, so the preview keeps the picture's own
        // aspect ratio and shows nothing until the load completes.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(path).apply(options).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide按页面生命周期自己管理内存缓存，这里不用处理
    }
}
