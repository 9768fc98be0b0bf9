// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served here): the image loader the app hands to ImagePicker.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    // 列表里的缩略图
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    // 预览的大图
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
