/*
 * Shows a guide one page at a time as full-window overlays added to the activity's decor view.
 * Each overlay darkens the screen, cuts rounded holes at the page's highlights and can carry an
 * inflated hint layout. The showing flag guards show, showNextPage and remove, so calls made
 * before show or after removal do nothing. Whether a labeled guide has been seen is stored in a
 * private SharedPreferences file, keyed by its label.
 */
package io.dcloud.H5A9C1555.code.view.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import io.dcloud.H5A9C1555.code.view.guide.model.GuidePage;
import io.dcloud.H5A9C1555.code.view.guide.model.HighLight;

/**
 * 引导的控制器：在 Activity 最上层盖一层半透明蒙版，挖出高亮控件，放上说明布局；
 * 点击蒙版或说明布局里指定的控件进入下一页，最后一页关闭后移除
 */
public class Controller {
    // 记录引导是否显示过
    private static final String SP_NAME = "NewbieGuide";
    // 蒙版颜色
    private static final int BACKGROUND_COLOR = 0xB2000000;

    private final Builder builder;
    private final Activity activity;
    // 当前显示的页和蒙版
    private int current = -1;
    private GuideLayout currentLayout;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
    }

    // 显示引导；不是每次都显示且已经显示过的不再显示
    public void show() {
        // Also returns when the builder has no pages, so showPage(0) always has a page to show.
        if (showing || activity == null || activity.isFinishing() || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && !TextUtils.isEmpty(builder.label) && sp.getBoolean(builder.label, false)) {
            return;
        }
        if (!TextUtils.isEmpty(builder.label)) {
            // The label is marked as seen when the guide first appears, not when it finishes, so a
            // guide left halfway is not shown again. With alwaysShow set, the mark is still
            // written but ignored.
            sp.edit().putBoolean(builder.label, true).apply();
        }
        showing = true;
        showPage(0);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    // 显示下一页，没有下一页时移除引导
    public void showNextPage() {
        if (!showing) {
            return;
        }
        // With three pages, a tap on page index 2 finds no next page and removes the guide
        // instead.
        if (current + 1 < builder.guidePages.size()) {
            removeCurrentLayout();
            showPage(current + 1);
        } else {
            remove();
        }
    }

    // 移除引导
    public void remove() {
        if (!showing) {
            return;
        }
        // The flag is cleared first, so a second remove, or a tap that arrives after this, does
        // nothing.
        showing = false;
        removeCurrentLayout();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void showPage(int index) {
        current = index;
        GuidePage page = builder.guidePages.get(index);
        GuideLayout layout = new GuideLayout(activity, page);
        // The overlay itself is clickable, so a tap anywhere on it, inside a hole or not, moves
        // the guide on.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layout, false);
            layout.addView(content);
            int[] ids = page.getClickToDismissIds();
            if (ids != null) {
                for (int id : ids) {
                    View view = content.findViewById(id);
                    // Ids not found in the hint layout are skipped; the views that are found move
                    // the guide on, just like a tap on the mask.
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showNextPage();
                            }
                        });
                    }
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                // The listener gets both the inflated view and this controller, so it can wire its
                // own buttons to showNextPage or remove.
                page.getOnLayoutInflatedListener().onLayoutInflated(content, this);
            }
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view is the window's top view, so the overlay covers everything the activity's
        // window draws.
        decor.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
    }

    private void removeCurrentLayout() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }

    // 蒙版：整屏半透明，高亮区域挖空
    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float radius;
        // 高亮控件布局变化后重画挖空位置
        private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                invalidate();
            }
        };

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            // FrameLayout skips onDraw unless this flag is turned off, and the mask is drawn in
            // onDraw.
            setWillNotDraw(false);
            // Clickable, so the mask takes touches instead of letting them reach the activity
            // below.
            setClickable(true);
            paint.setColor(BACKGROUND_COLOR);
            paint.setStyle(Paint.Style.FILL);
            radius = 8 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Registered only while the overlay is attached and removed on detach, so a removed
            // overlay stops reacting to layout changes.
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            path.reset();
            // With even-odd filling, each highlight rectangle inside the full-screen rectangle is
            // covered twice and so left unpainted, which cuts the hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.getHighLights()) {
                RectF rectF = highLight.getRectF(this);
                // Only round-rectangle highlights with a known rectangle are cut out; other shapes
                // leave the mask whole at that spot.
                if (rectF != null && highLight.getShape() == HighLight.Shape.ROUND_RECTANGLE) {
                    path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
