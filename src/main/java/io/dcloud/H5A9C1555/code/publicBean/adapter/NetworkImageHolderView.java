/*
 * One page of a ConvenientBanner. createView builds a full-size ImageView and stores it in a
 * field, and UpdateUI loads the page's image URL into that stored view with Glide. createView must
 * therefore run before UpdateUI.
 */
package io.dcloud.H5A9C1555.code.publicBean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H5A9C1555.R;

/**
 * 轮播图的一页：一张铺满的网络图片
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The same default drawable shows while the image loads and replaces it when the load
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.utils_img_default)
                .error(R.drawable.utils_img_default);
        Glide.with(context).load(data).apply(options).into(imageView);
    }
}
