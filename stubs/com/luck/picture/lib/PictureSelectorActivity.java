// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): the picker screen; it lists the device's images (or videos) from MediaStore and the Pictures (Movies) folder, lets the user pick between the minimum and the maximum, compresses picked images when asked and returns them with RESULT_OK for PictureSelector.obtainMultipleResult (no camera, no cropping).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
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

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CHOOSE_MODE = "picture_choose_mode";
    static final String EXTRA_MAX = "picture_max_select_num";
    static final String EXTRA_MIN = "picture_min_select_num";
    static final String EXTRA_MODE = "picture_selection_mode";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_THUMB_SIZE = "picture_thumb_size";
    static final String EXTRA_SELECTION = "picture_selection";

    private static final String TAG = "PictureSelector";
    private static final int COLUMNS = 4;
    // 压缩后长边不超过的像素
    private static final int COMPRESS_MAX_SIDE = 1280;
    static final int BAR_COLOR = Color.parseColor("#393A3F");
    private static final int CHECKED_COLOR = Color.parseColor("#FA632D");

    private final ArrayList<LocalMedia> medias = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbs = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };
    private int maxSelectNum;
    private int minSelectNum;
    private boolean single;
    private boolean compress;
    private int thumbSize;
    private TextView okButton;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自带顶部栏，不要窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        int chooseMode = intent.getIntExtra(EXTRA_CHOOSE_MODE, PictureMimeType.ofImage());
        maxSelectNum = intent.getIntExtra(EXTRA_MAX, 9);
        minSelectNum = intent.getIntExtra(EXTRA_MIN, 0);
        single = intent.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        int cell = Math.max(1, getResources().getDisplayMetrics().widthPixels / COLUMNS);
        thumbSize = intent.getIntExtra(EXTRA_THUMB_SIZE, 0) > 0 ? Math.min(cell, intent.getIntExtra(EXTRA_THUMB_SIZE, 0)) : cell;

        medias.addAll(loadMedia(this, chooseMode));
        // 之前已选的，按路径对上后显示为选中
        Object extra = intent.getSerializableExtra(EXTRA_SELECTION);
        if (extra instanceof List) {
            for (LocalMedia old : (List<LocalMedia>) extra) {
                for (LocalMedia media : medias) {
                    if (media.getPath() != null && media.getPath().equals(old.getPath()) && !selected.contains(media)) {
                        selected.add(media);
                    }
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        TextView back = new TextView(this);
        TextView title = new TextView(this);
        okButton = new TextView(this);
        root.addView(topBar(this, back, title, okButton));
        back.setText("取消");
        title.setText(chooseMode == PictureMimeType.ofVideo() ? "视频" : "相机胶卷");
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
                if (selected.size() < Math.max(1, minSelectNum)) {
                    Toast.makeText(PictureSelectorActivity.this, "最少选择" + Math.max(1, minSelectNum) + "个", Toast.LENGTH_SHORT).show();
                    return;
                }
                finishWithResult(selected);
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
        empty.setText(chooseMode == PictureMimeType.ofVideo() ? "没有找到视频" : "没有找到图片\n（手机的 Pictures 文件夹和相册都是空的）");
        empty.setTextColor(Color.WHITE);
        empty.setGravity(Gravity.CENTER);
        content.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setEmptyView(empty);

        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMediaClick(medias.get(position));
            }
        });
        setContentView(root);
        updateOkButton();
    }

    private void onMediaClick(LocalMedia media) {
        if (single) {
            // 单选：点一个就返回
            ArrayList<LocalMedia> one = new ArrayList<>();
            one.add(media);
            finishWithResult(one);
            return;
        }
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (selected.size() >= maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        if (single) {
            okButton.setVisibility(View.INVISIBLE);
            return;
        }
        okButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxSelectNum + ")");
        okButton.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void finishWithResult(List<LocalMedia> picked) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (LocalMedia media : picked) {
            LocalMedia copy = new LocalMedia(media.getPath(), media.getDuration(), media.getMimeType(), media.getPictureType());
            if (compress && media.getMimeType() == PictureMimeType.ofImage()) {
                copy.setCompressPath(compressImage(this, media.getPath(), result.size()));
                copy.setCompressed(true);
            }
            result.add(copy);
        }
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public LocalMedia getItem(int position) {
            return medias.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareFrame cell = (SquareFrame) convertView;
            if (cell == null) {
                cell = new SquareFrame(PictureSelectorActivity.this);
            }
            LocalMedia media = medias.get(position);
            int index = selected.indexOf(media);
            cell.image.setImageBitmap(thumbnail(media));
            cell.image.setColorFilter(index >= 0 ? 0x66000000 : 0);
            cell.label.setVisibility(media.getMimeType() == PictureMimeType.ofVideo() ? View.VISIBLE : View.GONE);
            cell.label.setText("视频 " + media.getDuration() / 1000 + "s");
            cell.check.setVisibility(single ? View.GONE : View.VISIBLE);
            cell.check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(index >= 0 ? CHECKED_COLOR : 0x55000000);
            mark.setStroke(dp(PictureSelectorActivity.this, 1), Color.WHITE);
            cell.check.setBackground(mark);
            return cell;
        }
    }

    private Bitmap thumbnail(LocalMedia media) {
        Bitmap bitmap = thumbs.get(media.getPath());
        if (bitmap == null) {
            if (media.getMimeType() == PictureMimeType.ofVideo()) {
                try {
                    bitmap = ThumbnailUtils.createVideoThumbnail(media.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                } catch (RuntimeException e) {
                    bitmap = null;
                }
            } else {
                bitmap = decode(media.getPath(), thumbSize);
            }
            if (bitmap != null) {
                thumbs.put(media.getPath(), bitmap);
            }
        }
        return bitmap;
    }

    /** A grid cell as tall as it is wide: the thumbnail, its selection number and, for a video, its length. */
    static class SquareFrame extends FrameLayout {
        final ImageView image;
        final TextView check;
        final TextView label;

        SquareFrame(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.DKGRAY);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            int size = dp(context, 22);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            lp.setMargins(0, dp(context, 4), dp(context, 4), 0);
            addView(check, lp);
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setBackgroundColor(0x66000000);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    // 顶部栏：左边取消/返回，中间标题，右边按钮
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
            tv.setGravity(Gravity.CENTER);
        }
        back.setPadding(0, 0, pad, 0);
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        action.setPadding(pad, 0, 0, 0);
        bar.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bar;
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

    /** Writes a JPEG copy of the image, at most COMPRESS_MAX_SIDE pixels on its long side, to the cache folder; a GIF or an image that can't be read keeps its own path. */
    static String compressImage(Context context, String path, int index) {
        if (path == null || path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return path;
        }
        Bitmap bitmap = decode(path, COMPRESS_MAX_SIDE);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > COMPRESS_MAX_SIDE) {
            float scale = COMPRESS_MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "picture_compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return path;
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                return path;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot compress " + path, e);
            return path;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The device's images or videos, newest first: what MediaStore knows plus the files in the Pictures or Movies folder. */
    static ArrayList<LocalMedia> loadMedia(Context context, int chooseMode) {
        boolean video = chooseMode == PictureMimeType.ofVideo();
        Map<String, Long> times = new HashMap<>();
        ArrayList<LocalMedia> list = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile() || times.containsKey(path)) {
                    continue;
                }
                String type = cursor.getString(1);
                long duration = video ? cursor.getLong(3) : 0;
                times.put(path, cursor.getLong(2));
                list.add(new LocalMedia(path, duration, video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                        type != null ? type : mimeTypeOf(path, video)));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "MediaStore query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), files, video, 0);
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (times.containsKey(path)) {
                continue;
            }
            times.put(path, file.lastModified() / 1000);
            list.add(new LocalMedia(path, 0, video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(), mimeTypeOf(path, video)));
        }
        final Map<String, Long> added = times;
        Collections.sort(list, new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia a, LocalMedia b) {
                return Long.compare(added.get(b.getPath()), added.get(a.getPath()));
            }
        });
        return list;
    }

    private static void collect(File dir, List<File> out, boolean video, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null || depth > 4) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out, video, depth + 1);
            } else if (mimeTypeOf(child.getName(), video) != null) {
                out.add(child);
            }
        }
    }

    static String mimeTypeOf(String name, boolean video) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (video) {
            if (lower.endsWith(".mp4")) {
                return "video/mp4";
            } else if (lower.endsWith(".3gp")) {
                return "video/3gp";
            } else if (lower.endsWith(".webm")) {
                return "video/webm";
            }
            return null;
        }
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
