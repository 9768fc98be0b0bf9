// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served here): the preview of the picked images with a delete button; going back returns the remaining list as ImagePicker.EXTRA_IMAGE_ITEMS with ImagePicker.RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import pickers.DevicePictures;

/**
 * Shows the picked images in a swipeable pager, with a position counter as its title. It works on
 * a copy of the list passed in, clamped to a valid start position, so a position of 5 with 3 items
 * opens at 2. Delete asks first, then removes the current image and rebuilds every page. Going
 * back, or deleting the last image, returns whatever images remain.
 */
public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int current;
    private ViewPager pager;
    private DevicePictures.Pages adapter;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自带顶部栏，不要窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Object extra = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        items = extra instanceof ArrayList ? new ArrayList<>((ArrayList<ImageItem>) extra) : new ArrayList<ImageItem>();
        current = Math.max(0, Math.min(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), items.size() - 1));

        LinearLayout root = DevicePictures.screen(this);
        TextView back = new TextView(this);
        title = new TextView(this);
        TextView delete = new TextView(this);
        root.addView(ImageGridActivity.topBar(this, back, title, delete));
        back.setText("返回");
        delete.setText("删除");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });

        final int size = DevicePictures.longSide(this);
        adapter = new DevicePictures.Pages() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            protected void show(ImageView image, int position) {
                ImageGridActivity.showImage(ImagePreviewDelActivity.this, null, items.get(position).path, image, size, true);
            }

            @Override
            protected void turnedTo(int position) {
                current = position;
                updateTitle();
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后全部重建
                return POSITION_NONE;
            }
        };
        pager = DevicePictures.pager(this, root, adapter);
        setContentView(root);
        pager.setCurrentItem(current, false);
        updateTitle();
    }

    private void updateTitle() {
        title.setText(DevicePictures.counter(current, items.size()));
    }

    private void confirmDelete() {
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        items.remove(current);
                        if (items.isEmpty()) {
                            onBackPressed();
                            return;
                        }
                        current = Math.min(current, items.size() - 1);
                        adapter.notifyDataSetChanged();
                        pager.setCurrentItem(current, false);
                        updateTitle();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // 返回剩下的图片
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
