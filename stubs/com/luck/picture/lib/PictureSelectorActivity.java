// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): the picker screen; it lists the device's images (or videos) from MediaStore and the Pictures (Movies) folder, lets the user pick between the minimum and the maximum, crops picked images to their centred square when asked (no crop screen), compresses them when asked and returns them with RESULT_OK for PictureSelector.obtainMultipleResult (no camera, no cropping).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pickers.DevicePictures;

/**
 * Reads the settings from the Intent, loads the media list once and keeps picks in selected, whose
 * order gives each cell's number. A tap toggles a pick within maxSelectNum, or returns at once in
 * single mode. On finish each pick is copied, so the cut and compressed paths never touch the
 * listed items, and each written file is named with its result index.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CHOOSE_MODE = "picture_choose_mode";
    static final String EXTRA_MAX = "picture_max_select_num";
    static final String EXTRA_MIN = "picture_min_select_num";
    static final String EXTRA_MODE = "picture_selection_mode";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_CROP = "picture_crop";
    static final String EXTRA_THUMB_SIZE = "picture_thumb_size";
    static final String EXTRA_SELECTION = "picture_selection";

    private static final String TAG = "PictureSelector";
    private static final int COLUMNS = 4;
    // 压缩后长边不超过的像素
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int CHECKED_COLOR = Color.parseColor("#FA632D");

    private final ArrayList<LocalMedia> medias = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbs = DevicePictures.thumbCache();
    private int maxSelectNum;
    private int minSelectNum;
    private boolean single;
    private boolean compress;
    private boolean crop;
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
        crop = intent.getBooleanExtra(EXTRA_CROP, false);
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

        LinearLayout root = DevicePictures.screen(this);
        TextView back = new TextView(this);
        TextView title = new TextView(this);
        okButton = new TextView(this);
        root.addView(topBar(this, back, title, okButton));
        back.setText("取消");
        title.setText(chooseMode == PictureMimeType.ofVideo() ? "视频" : "相机胶卷");
        DevicePictures.cancelOnClick(this, back);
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

        GridView grid = DevicePictures.grid(this, root, COLUMNS,
                chooseMode == PictureMimeType.ofVideo() ? "没有找到视频" : "没有找到图片\n（手机的 Pictures 文件夹和相册都是空的）");
        adapter = new DevicePictures.Cells<LocalMedia>(medias) {
            @Override
            protected DevicePictures.SquareCell newCell(Context context) {
                return new SquareFrame(context);
            }

            @Override
            protected void bind(DevicePictures.SquareCell square, LocalMedia media) {
                SquareFrame cell = (SquareFrame) square;
                int index = selected.indexOf(media);
                cell.image.setImageBitmap(thumbnail(media));
                cell.label.setVisibility(media.getMimeType() == PictureMimeType.ofVideo() ? View.VISIBLE : View.GONE);
                cell.label.setText("视频 " + media.getDuration() / 1000 + "s");
                cell.mark(!single, index >= 0, index >= 0 ? String.valueOf(index + 1) : "", CHECKED_COLOR);
            }
        };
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
            finishWithResult(Collections.singletonList(media));
            return;
        }
        if (!DevicePictures.toggle(selected, media, maxSelectNum)) {
            Toast.makeText(this, "你最多可以选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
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
            String source = media.getPath();
            // The library opens a crop screen here, while this stub cuts the centred square
            // without one, and a failed cut leaves the original as the source for compression.
            if (crop && media.getMimeType() == PictureMimeType.ofImage()) {
                String cut = cropSquare(this, media.getPath(), result.size());
                if (cut != null) {
                    copy.setCutPath(cut);
                    source = cut;
                }
            }
            if (compress && media.getMimeType() == PictureMimeType.ofImage()) {
                copy.setCompressPath(compressImage(this, source, result.size()));
                copy.setCompressed(true);
            }
            result.add(copy);
        }
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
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
                bitmap = DevicePictures.decode(media.getPath(), thumbSize);
            }
            if (bitmap != null) {
                thumbs.put(media.getPath(), bitmap);
            }
        }
        return bitmap;
    }

    /** A grid cell as tall as it is wide: the thumbnail, its selection number and, for a video, its length. */
    static class SquareFrame extends DevicePictures.SquareCell {
        final TextView label;

        SquareFrame(Context context) {
            // 22dp 的序号圈，离角 4dp
            super(context, 22, 4);
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setBackgroundColor(0x66000000);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    // 顶部栏：左边取消/返回，中间标题（居中），右边文字按钮
    static LinearLayout topBar(Context context, TextView back, TextView title, TextView action) {
        return DevicePictures.topBar(context, back, title, action, Gravity.CENTER, 0);
    }

    /** Writes the image's centred square as a JPEG to the cache folder (at most COMPRESS_MAX_SIDE pixels a side); null for a GIF or an image that can't be read. */
    static String cropSquare(Context context, String path, int index) {
        if (path == null || path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return null;
        }
        Bitmap bitmap = DevicePictures.decode(path, COMPRESS_MAX_SIDE);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return writeJpeg(context, square, "picture_crop", "crop_" + System.currentTimeMillis() + "_" + index + ".jpg", 90);
    }

    /** Writes a JPEG copy of the image, at most COMPRESS_MAX_SIDE pixels on its long side, to the cache folder; a GIF or an image that can't be read keeps its own path. */
    static String compressImage(Context context, String path, int index) {
        if (path == null || path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return path;
        }
        Bitmap bitmap = DevicePictures.decode(path, COMPRESS_MAX_SIDE);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > COMPRESS_MAX_SIDE) {
            float scale = COMPRESS_MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        String written = writeJpeg(context, bitmap, "picture_compress", "compress_" + System.currentTimeMillis() + "_" + index + ".jpg", 80);
        return written != null ? written : path;
    }

    /** Writes the bitmap as a JPEG of this quality into the named folder of the cache; its path, or null if it can't be written. */
    private static String writeJpeg(Context context, Bitmap bitmap, String folder, String name, int quality) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, name);
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + name, e);
            return null;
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
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (DevicePictures.Picture picture : DevicePictures.load(context, video)) {
            list.add(new LocalMedia(picture.path, picture.duration, video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                    picture.mimeType != null ? picture.mimeType : DevicePictures.mimeTypeOf(picture.path, video)));
        }
        return list;
    }
}
