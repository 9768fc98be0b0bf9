// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served here): the picker screen; it lists the device's images (MediaStore and the Pictures folder), lets the user pick up to the limit and returns them as ImagePicker.EXTRA_RESULT_ITEMS with ImagePicker.RESULT_CODE_ITEMS (no camera, no cropping).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends Activity {
    // 是否直接打开相机（这里没有相机，仍然显示相册）
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final String TAG = "ImageGridActivity";
    private static final int COLUMNS = 3;
    static final int BAR_COLOR = Color.parseColor("#393A3F");
    private static final int CHECKED_COLOR = Color.parseColor("#1AAD19");

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbs = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };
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

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        TextView back = new TextView(this);
        TextView title = new TextView(this);
        okButton = new TextView(this);
        root.addView(topBar(this, back, title, okButton));
        back.setText("返回");
        title.setText("图片");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWithResult(selected);
                }
            }
        });

        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setVerticalSpacing(dp(this, 2));
        grid.setHorizontalSpacing(dp(this, 2));
        content.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(this);
        empty.setText("没有找到图片\n（手机的 Pictures 文件夹和相册都是空的）");
        empty.setTextColor(Color.WHITE);
        empty.setGravity(Gravity.CENTER);
        content.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setEmptyView(empty);

        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        setContentView(root);
        updateOkButton();

        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            Toast.makeText(this, "没有可用的相机，请从相册中选择", Toast.LENGTH_SHORT).show();
        }
    }

    private void onImageClick(ImageItem item) {
        if (!picker.isMultiMode()) {
            // 单选：点一张就返回
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            finishWithResult(one);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + Math.max(0, picker.getSelectLimit()) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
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

    private void finishWithResult(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareFrame cell = (SquareFrame) convertView;
            if (cell == null) {
                cell = new SquareFrame(ImageGridActivity.this);
            }
            ImageItem item = images.get(position);
            boolean checked = selected.contains(item);
            showImage(ImageGridActivity.this, thumbs, item.path, cell.image, cellSize, false);
            cell.image.setColorFilter(checked ? 0x66000000 : 0);
            cell.check.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
            cell.check.setText(checked ? "✓" : "");
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(checked ? CHECKED_COLOR : 0x55000000);
            mark.setStroke(dp(ImageGridActivity.this, 1), Color.WHITE);
            cell.check.setBackground(mark);
            return cell;
        }
    }

    /** A grid cell as tall as it is wide: the thumbnail with a check mark in its top right corner. */
    static class SquareFrame extends FrameLayout {
        final ImageView image;
        final TextView check;

        SquareFrame(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.DKGRAY);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            int size = dp(context, 24);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            lp.setMargins(0, dp(context, 6), dp(context, 6), 0);
            addView(check, lp);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    // 顶部栏：左边返回，中间标题，右边按钮
    static LinearLayout topBar(Context context, TextView back, TextView title, TextView action) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(BAR_COLOR);
        int pad = dp(context, 12);
        bar.setPadding(pad, 0, pad, 0);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        for (TextView tv : new TextView[]{back, title, action}) {
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        }
        back.setPadding(0, 0, pad, 0);
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(CHECKED_COLOR);
        bg.setCornerRadius(dp(context, 3));
        action.setBackground(bg);
        action.setPadding(pad, 0, pad, 0);
        bar.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 32)));
        return bar;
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
            bitmap = decode(path, size);
            if (bitmap != null && cache != null) {
                cache.put(path, bitmap);
            }
        }
        view.setImageBitmap(bitmap);
    }

    static Bitmap decode(String path, int reqSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = bounds(path);
        int sample = 1;
        while (reqSize > 0 && options.outWidth / (sample * 2) >= reqSize && options.outHeight / (sample * 2) >= reqSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decodeStream(path, options);
    }

    // 只读宽高
    static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(path, options);
        return options;
    }

    // 文件流由这里打开和关闭
    private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Log.w(TAG, "cannot decode " + path, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The device's images, newest first: what MediaStore knows plus the files in the Pictures folder. */
    static ArrayList<ImageItem> loadImages(Context context) {
        ArrayList<ImageItem> items = new ArrayList<>();
        Set<String> paths = new HashSet<>();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile() || !paths.add(path)) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = path;
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.mimeType = cursor.getString(5);
                item.addTime = cursor.getLong(6);
                items.add(item);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "MediaStore query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 0);
        for (File file : files) {
            if (!paths.add(file.getAbsolutePath())) {
                continue;
            }
            BitmapFactory.Options options = bounds(file.getAbsolutePath());
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            item.size = file.length();
            item.width = Math.max(0, options.outWidth);
            item.height = Math.max(0, options.outHeight);
            item.mimeType = mimeTypeOf(file.getName());
            item.addTime = file.lastModified() / 1000;
            items.add(item);
        }
        Collections.sort(items, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                return Long.compare(b.addTime, a.addTime);
            }
        });
        return items;
    }

    private static void collectImages(File dir, List<File> out, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null || depth > 4) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectImages(child, out, depth + 1);
            } else if (mimeTypeOf(child.getName()) != null) {
                out.add(child);
            }
        }
    }

    static String mimeTypeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        } else if (lower.endsWith(".bmp")) {
            return "image/bmp";
        }
        return null;
    }
}
