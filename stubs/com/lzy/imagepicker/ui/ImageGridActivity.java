// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served here): the picker screen; it lists the device's images (MediaStore and the Pictures folder), lets the user pick up to the limit and returns them as ImagePicker.EXTRA_RESULT_ITEMS with ImagePicker.RESULT_CODE_ITEMS (no camera, no cropping).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pickers.DevicePictures;

public class ImageGridActivity extends Activity {
    // 是否直接打开相机（这里没有相机，仍然显示相册）
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int COLUMNS = 3;
    private static final int CHECKED_COLOR = Color.parseColor("#1AAD19");

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbs = DevicePictures.thumbCache();
    private ImagePicker picker;
    private TextView okButton;
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自带顶部栏，不要窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker = ImagePicker.getInstance();
        images.addAll(loadImages(this));
        cellSize = Math.max(1, getResources().getDisplayMetrics().widthPixels / COLUMNS);

        LinearLayout root = DevicePictures.screen(this);
        TextView back = new TextView(this);
        TextView title = new TextView(this);
        okButton = new TextView(this);
        root.addView(topBar(this, back, title, okButton));
        back.setText("返回");
        title.setText("图片");
        DevicePictures.cancelOnClick(this, back);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWithResult(selected);
                }
            }
        });

        GridView grid = DevicePictures.grid(this, root, COLUMNS, "没有找到图片\n（手机的 Pictures 文件夹和相册都是空的）");
        adapter = new DevicePictures.Cells<ImageItem>(images) {
            @Override
            protected DevicePictures.SquareCell newCell(Context context) {
                // 24dp 的勾选圈，离角 6dp
                return new DevicePictures.SquareCell(context, 24, 6);
            }

            @Override
            protected void bind(DevicePictures.SquareCell cell, ImageItem item) {
                boolean checked = selected.contains(item);
                showImage(ImageGridActivity.this, thumbs, item.path, cell.image, cellSize, false);
                cell.mark(picker.isMultiMode(), checked, checked ? "✓" : "", CHECKED_COLOR);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        setContentView(root);
        updateOkButton();

        // The library opens the camera when this extra is true; this stub has no camera, so it
        // only shows a toast and keeps the album grid.
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            Toast.makeText(this, "没有可用的相机，请从相册中选择", Toast.LENGTH_SHORT).show();
        }
    }

    private void onImageClick(ImageItem item) {
        // In single mode the tapped image is returned at once, with no crop step even when crop is
        // set, whereas the library crops first when crop is enabled.
        if (!picker.isMultiMode()) {
            // 单选：点一张就返回
            finishWithResult(Collections.singletonList(item));
            return;
        }
        // A tap toggles the selection here; the library's grid opens a preview on a tap in multi
        // mode and selects through the check box instead.
        if (!DevicePictures.toggle(selected, item, picker.getSelectLimit())) {
            Toast.makeText(this, "最多选择" + Math.max(0, picker.getSelectLimit()) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        if (picker.isMultiMode()) {
            okButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
            okButton.setEnabled(!selected.isEmpty());
            okButton.setAlpha(selected.isEmpty() ? 0.5f : 1f);
        } else {
            okButton.setVisibility(View.INVISIBLE);
        }
    }

    private void finishWithResult(List<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    // 顶部栏：左边返回，中间标题（靠左），右边绿色圆角按钮
    static LinearLayout topBar(Context context, TextView back, TextView title, TextView action) {
        return DevicePictures.topBar(context, back, title, action, Gravity.CENTER_VERTICAL, CHECKED_COLOR);
    }

    // 有 ImageLoader 时交给它加载，否则自己按尺寸解码
    static void showImage(Activity activity, LruCache<String, Bitmap> cache, String path, ImageView view, int size, boolean preview) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            if (preview) {
                loader.displayImagePreview(activity, path, view, size, size);
            } else {
                loader.displayImage(activity, path, view, size, size);
            }
            return;
        }
        Bitmap bitmap = cache == null ? null : cache.get(path);
        if (bitmap == null) {
            bitmap = DevicePictures.decode(path, size);
            if (bitmap != null && cache != null) {
                cache.put(path, bitmap);
            }
        }
        view.setImageBitmap(bitmap);
    }

    /** The device's images, newest first: what MediaStore knows plus the files in the Pictures folder. */
    static ArrayList<ImageItem> loadImages(Context context) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (DevicePictures.Picture picture : DevicePictures.load(context, false)) {
            ImageItem item = new ImageItem();
            item.path = picture.path;
            item.name = picture.name;
            item.size = picture.size;
            item.width = picture.width;
            item.height = picture.height;
            item.mimeType = picture.mimeType;
            item.addTime = picture.addTime;
            items.add(item);
        }
        return items;
    }
}
