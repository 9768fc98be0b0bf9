/*
 * Pages through a list of image URLs. Each page inflates viewpager_image_item, loads its URL into
 * iv_big_image with Glide and adds itself to the container. The inflated view also serves as the
 * page key. This is why isViewFromObject compares by identity and why destroyItem casts the key
 * back to a View to remove it.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;

import java.util.List;

/**
 * 系统红包广告的大图翻页：每页一张图片，与下方缩略图同序。
 * 图片不可点击，点击由ViewPager自己的触摸监听判断。
 */
public class ViewpagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> list;

    public ViewpagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no pages instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container explicitly below, so the
        // returned key is exactly the view that was placed there.
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_image_item, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_big_image);
        Glide.with(context).load(list.get(position)).into(image);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
