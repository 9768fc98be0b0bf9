// Stand-in for XTabLayout (com.androidkun.xtablayout, not served here): a scrollable row of text tabs with a line
// under the selected one, filled from a ViewPager's page titles and kept in step with it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    /**
     * Colours are fixed here. The library's XTabLayout takes its text, selected-text and indicator
     * colours from xml attributes, which this stub never reads.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");

    private final TabStrip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver adapterObserver;
    private ViewPager.OnPageChangeListener pageListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // 标签不够宽时平分整行
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // 选中监听（只有一个，后设的替换先设的）
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    // 按 ViewPager 的页标题建标签，并与它同步
    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null && pageListener != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null && adapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        this.viewPager = viewPager;
        this.pagerAdapter = null;
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                strip.setIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (selectedTab == null || selectedTab.position != position) {
                    if (position >= 0 && position < tabs.size()) {
                        selectTab(tabs.get(position), true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && selectedTab != null) {
                    strip.setIndicator(selectedTab.position, 0f);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            adapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPager();
                }

                @Override
                public void onInvalidated() {
                    populateFromPager();
                }
            };
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(pagerAdapter.getPageTitle(i));
        }
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        if (current >= 0 && current < tabs.size()) {
            // 建标签时的默认选中不回调监听
            selectTab(tabs.get(current), false);
        }
    }

    private void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    private void addTab(CharSequence text) {
        final Tab tab = new Tab(tabs.size());
        TextView view = new TextView(getContext());
        // This stub fixes the padding, the text size and the 2dp line height, where the library
        // reads them from its attributes. Every tab also gets weight 1 in a scroll view that fills
        // its viewport, so there is no fixed or scrollable tab mode to pick.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(COLOR_NORMAL);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab, true);
            }
        });
        tab.view = view;
        tabs.add(tab);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        strip.addView(view, lp);
    }

    // 选中标签：改颜色、移动下划线、切 ViewPager，dispatch 为 true 时回调监听
    private void selectTab(Tab tab, boolean dispatch) {
        Tab old = selectedTab;
        if (old == tab) {
            if (dispatch && listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (old != null && old.view != null) {
            old.view.setTextColor(COLOR_NORMAL);
        }
        if (tab.view != null) {
            tab.view.setTextColor(COLOR_SELECTED);
        }
        strip.setIndicator(tab.position, 0f);
        scrollToTab(tab);
        if (dispatch && listener != null) {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void scrollToTab(Tab tab) {
        if (tab.view == null || getWidth() == 0) {
            return;
        }
        int x = tab.view.getLeft() + tab.view.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, x), 0);
    }

    public static final class Tab {
        private final int position;
        private TextView view;

        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    // 标签行，选中标签下画一条线
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float lineHeight;
        private int position = -1;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(COLOR_SELECTED);
            lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics());
        }

        void setIndicator(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (position < 0 || position >= getChildCount()) {
                return;
            }
            View current = getChildAt(position);
            View next = position + 1 < getChildCount() ? getChildAt(position + 1) : current;
            float left = current.getLeft() + (next.getLeft() - current.getLeft()) * offset;
            float right = current.getRight() + (next.getRight() - current.getRight()) * offset;
            canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
        }
    }
}
