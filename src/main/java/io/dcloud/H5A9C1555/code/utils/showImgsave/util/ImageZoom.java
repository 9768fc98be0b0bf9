/*
 * Opens a full-screen dialog that pages through image URLs with a ViewPager, plus a position label
 * and a save button. Each page is a zoomable view loaded by Glide. Saving loads the current page's
 * URL again as a bitmap, writes it as a JPEG under the public Pictures/apst folder and asks the
 * media scanner to index it. Inside each page, a fitted base matrix and a user zoom/pan matrix are
 * combined and clamped again after every gesture, so the image stays centered or edge-to-edge.
 */
package io.dcloud.H5A9C1555.code.utils.showImgsave.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.T;

/**
 * 多图放大查看：全屏黑底弹框，左右滑动切换，双指/双击缩放，单击关闭；"保存"把当前图片存到相册(Pictures/apst)
 */
public class ImageZoom {

    // 从第position张开始显示urls里的图片；列表为空时不显示
    public static void show(Context context, int position, List<String> urls) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        // A finishing activity gets no dialog, because its window is about to go away.
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        // Copies the list so later changes by the caller cannot change the page count the adapter
        // reports.
        final List<String> list = new ArrayList<>(urls);
        // A start position out of range falls back to the first image: position 5 with three URLs
        // opens image 1.
        int start = position < 0 || position >= list.size() ? 0 : position;

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.image_zoom);
        final ViewPager viewPager = dialog.findViewById(R.id.image_zoom_pager);
        final TextView tvIndex = dialog.findViewById(R.id.image_zoom_index);
        TextView tvSave = dialog.findViewById(R.id.image_zoom_save);

        viewPager.setAdapter(new ZoomPagerAdapter(list, dialog));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + list.size());
            }
        });
        // setCurrentItem without animation may not fire onPageSelected, for example when start is
        // 0, so the label is set directly on the next line.
        viewPager.setCurrentItem(start, false);
        tvIndex.setText((start + 1) + "/" + list.size());
        tvIndex.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);

        // The application context ties the save request to the app rather than to the dialog's
        // activity, so the save can finish after the dialog closes.
        final Context appContext = context.getApplicationContext();
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current item is read when the button is clicked, so the image on screen is
                // the one that gets saved.
                saveImage(appContext, list.get(viewPager.getCurrentItem()));
            }
        });
        dialog.show();
    }

    // 下载图片并存到相册
    private static void saveImage(final Context context, final String url) {
        // Loads the URL again as a Bitmap rather than reusing the page's drawable; Glide reports
        // the result or the failure through these callbacks.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                File file = writeToAlbum(context, resource);
                if (file != null) {
                    T.showShort("图片已保存到相册");
                } else {
                    T.showShort("图片保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                T.showShort("图片保存失败");
            }
        });
    }

    private static File writeToAlbum(Context context, Bitmap bitmap) {
        // The folder is created on first use; if it cannot be created, nothing is written and null
        // is returned.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "apst");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // File names use the current millisecond, as in IMG_<millis>.jpg, so saves made at
        // different moments get separate files.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            // The finally block still closes the stream before this null is returned.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        // 通知相册刷新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    // 每页一张可缩放的图片
    private static class ZoomPagerAdapter extends PagerAdapter {
        /**
         * The dialog is kept so that a single tap on any page can dismiss it.
         */
        private final List<String> urls;
        private final Dialog dialog;

        ZoomPagerAdapter(List<String> urls, Dialog dialog) {
            this.urls = urls;
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new zoom view, so zoom state does not carry over once ViewPager
            // destroys and rebuilds a page.
            ZoomImageView imageView = new ZoomImageView(container.getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click comes from ZoomImageView's confirmed single tap, so a double tap
                    // zooms instead of closing the dialog.
                    dialog.dismiss();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 可缩放的ImageView：图片先按比例居中放满，再可以双指缩放(1~4倍)、拖动，双击在1倍和2倍之间切换
     */
    private static class ZoomImageView extends ImageView {
        /**
         * Zoom is capped at four times the fitted size; the lower limit is 1, the fitted size
         * itself.
         */
        private static final float MAX_SCALE = 4f;
        private final Matrix baseMatrix = new Matrix();//居中放满
        private final Matrix suppMatrix = new Matrix();//用户的缩放和拖动
        private final Matrix drawMatrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = getScale();
                    float factor = detector.getScaleFactor();
                    // Clamps the step so the result stays between 1 and 4: at scale 3 a factor of
                    // 1.5 becomes 4/3, and at scale 1.2 a factor of 0.5 becomes 1/1.2.
                    if (scale * factor > MAX_SCALE) {
                        factor = MAX_SCALE / scale;
                    } else if (scale * factor < 1f) {
                        factor = 1f / scale;
                    }
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return performClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Toggles between fitted size and 2x around the tapped point: from scale 1 the
                    // factor is 2, and from 2.5 it is 0.4.
                    float target = getScale() > 1f ? 1f : 2f;
                    float factor = target / getScale();
                    suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                    applyMatrix();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // At fitted size the drag is left unhandled, and onTouchEvent lets the
                    // ViewPager take it as a page swipe.
                    if (getScale() <= 1f) {
                        return false;
                    }
                    // Scroll distances are the old position minus the new one, so they are negated
                    // to move the image with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
            });
        }

        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            super.setImageDrawable(drawable);
            if (suppMatrix == null) {
                // 父类构造时调用，此时还没初始化
                return;
            }
            suppMatrix.reset();
            updateBaseMatrix();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            updateBaseMatrix();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event, so pinches, taps and drags are all tracked from the
            // same stream.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // 放大后拖动图片，不让ViewPager翻页
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
            }
            return true;
        }

        private float getScale() {
            // Reads only the X scale of the user matrix. That matrix is scaled uniformly and never
            // rotated, so this value is the zoom relative to the fitted image.
            float[] values = new float[9];
            suppMatrix.getValues(values);
            return values[Matrix.MSCALE_X];
        }

        private void updateBaseMatrix() {
            Drawable d = getDrawable();
            int w = getWidth();
            int h = getHeight();
            // Skips until the view has a size and the drawable reports a positive intrinsic size;
            // onSizeChanged or setImageDrawable calls this again later.
            if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
                return;
            }
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, w, h);
            // CENTER fits the whole image and centers it: a 1000×500 image in a 500×800 view is
            // scaled by 0.5 to 500×250 and moved down 275 px.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            applyMatrix();
        }

        // 合成矩阵并把图片限制在可见范围内
        private void applyMatrix() {
            // Combines the two matrices first, then maps the image's own bounds through the result
            // to find where the image lands on screen.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            Drawable d = getDrawable();
            if (d != null) {
                RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                drawMatrix.mapRect(rect);
                float dx = 0;
                float dy = 0;
                int w = getWidth();
                int h = getHeight();
                // A side narrower than the view is centered, and a wider side is pulled back so no
                // gap shows at an edge: left at 20 with width 1000 in a 500-wide view gives dx
                // -20.
                if (rect.width() <= w) {
                    dx = (w - rect.width()) / 2 - rect.left;
                } else if (rect.left > 0) {
                    dx = -rect.left;
                } else if (rect.right < w) {
                    dx = w - rect.right;
                }
                if (rect.height() <= h) {
                    dy = (h - rect.height()) / 2 - rect.top;
                } else if (rect.top > 0) {
                    dy = -rect.top;
                } else if (rect.bottom < h) {
                    dy = h - rect.bottom;
                }
                // The correction is stored in suppMatrix so it carries into the next gesture, and
                // the draw matrix is then rebuilt from it.
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(suppMatrix);
            }
            setImageMatrix(drawMatrix);
        }
    }
}
