/*
 * Full-screen dialog that pages through images by URL. onCreate builds the pager with an inner
 * adapter over the imageInfos field, opens at the given position clamped into range, and keeps the
 * "n/total" label in sync through a page change listener. Tapping an image dismisses the dialog.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.photoView.ImageInfo;

/**
 * 全屏看大图：ViewPager 左右切换，顶部显示“当前/总数”，点图片关闭
 */
public class PicShowDialog extends Dialog {
    // 图片列表
    private final List<ImageInfo> imageInfos;
    // 打开时显示第几张
    private final int position;

    public PicShowDialog(Context context, List<ImageInfo> imageInfos, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A null list becomes an empty one, so the size() calls below never meet null.
        this.imageInfos = imageInfos == null ? new ArrayList<ImageInfo>() : imageInfos;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_show);
        setCanceledOnTouchOutside(true);

        ViewPager vpPicShow = findViewById(R.id.vp_pic_show);
        final TextView tvPicIndex = findViewById(R.id.tv_pic_index);
        vpPicShow.setAdapter(new PicAdapter());
        vpPicShow.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages count from 0 while the label counts from 1.
                tvPicIndex.setText((i + 1) + "/" + imageInfos.size());
            }
        });
        // Clamped: position 5 with 3 images gives 2, and a negative position gives 0. An empty
        // list gives min -1, which max lifts to 0.
        int current = Math.max(0, Math.min(position, imageInfos.size() - 1));
        // false jumps straight to the page without the slide animation.
        vpPicShow.setCurrentItem(current, false);
        // Set here because selecting page 0, already current, does not fire onPageSelected. An
        // empty list leaves the label blank.
        tvPicIndex.setText(imageInfos.isEmpty() ? "" : (current + 1) + "/" + imageInfos.size());
    }

    // 每页一张图片
    private class PicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageInfos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int i) {
            // A new ImageView per page; destroyItem removes it again, so only pages near the
            // current one stay in the container.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Glide is bound to the container's context, so the load follows that context's
            // lifecycle.
            Glide.with(container.getContext()).load(imageInfos.get(i).getUrl()).into(imageView);
            // Added to the container before it is returned, as PagerAdapter requires.
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
