/*
 * Shows image URLs as square cells in a grid. setUrlList copies the URLs. bindViews then adds or
 * removes cells to match the show count, loads each image, sets the "+N" badge and click handler,
 * and requests layout. onMeasure sizes each cell from the width and the child count, and onLayout
 * places the cells row by row with mSpacing between them. A click passes a copy of the full URL
 * list either to the callback or to ImageZoom.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;

/**
 * 九宫格图片：1张时显示一张大图（宽度的2/3），4张时2x2，其余每行3张；图片用Glide加载。
 * 不显示全部(setIsShowAll(false))且超过9张时只显示9张，第9张上盖"+N"。
 * 点击图片回调NineGridLayoutCLick.setOnNineGridLayoutClick(第几张, 图片地址, 全部图片, position)：
 * position是setUrlList(list, position)传入的列表行号；用setUrlList(list)时为Integer.MIN_VALUE（表示点的就是图片本身）。
 * 没设回调时直接用ImageZoom放大查看。setEnabled(false)后不拦截点击，点击交给外面的列表项。
 */
public class NineGridTestLayout extends ViewGroup {
    // 最多显示的格数
    private static final int MAX_COUNT = 9;
    // 每行的格数
    private static final int COLUMNS = 3;

    /**
     * Holds every URL, including those past the nine shown, so clicks and the "+N" count see the
     * full list.
     */
    private final List<String> mUrlList = new ArrayList<>();
    // 图片间距(px)
    private float mSpacing = 0;
    // 是否显示全部图片
    private boolean mIsShowAll = false;
    // 所在列表的行号，没有时为Integer.MIN_VALUE
    private int mPosition = Integer.MIN_VALUE;
    private NineGridLayoutCLick nineGridLayoutCLick;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 图片之间的间距(px)
    public void setSpacing(float spacing) {
        this.mSpacing = spacing;
        requestLayout();
    }

    // true：显示全部图片；false：最多9张，多出的在第9张上显示"+N"
    public void setIsShowAll(boolean isShowAll) {
        // Does not rebind, so it must be called before setUrlList to take effect.
        this.mIsShowAll = isShowAll;
    }

    // 设置图片点击的回调
    public void setNineGridLayoutClick(NineGridLayoutCLick nineGridLayoutCLick) {
        this.nineGridLayoutCLick = nineGridLayoutCLick;
    }

    // 设置图片（不在列表里用）
    public void setUrlList(List<String> urlList) {
        setUrlList(urlList, Integer.MIN_VALUE);
    }

    // 设置图片，position为所在列表的行号，点击时原样回传
    public void setUrlList(List<String> urlList, int position) {
        this.mPosition = position;
        mUrlList.clear();
        // A null list empties the grid.
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        bindViews();
    }

    // 按图片数量增减格子并加载图片
    private void bindViews() {
        int count = getShowCount();
        // Surplus cells are removed from the end, and the rest are reused, so a rebind inflates
        // only the missing cells.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        while (getChildCount() < count) {
            // Inflated without attaching, so each call yields exactly one cell, which is then
            // added.
            View cell = inflater.inflate(R.layout.nine_grid_test_layout, this, false);
            addView(cell);
        }
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // Final copies for the listener; every rebind replaces the listener, so it always
            // holds the current URL.
            final int index = i;
            final String url = mUrlList.get(i);
            ImageView image = cell.findViewById(R.id.nine_grid_image);
            TextView more = cell.findViewById(R.id.nine_grid_more);
            GlideUtils.intoDefault(getContext(), url, image);
            // Example: 12 URLs with show-all off give count 9 and left 3, so the ninth cell shows
            // "+3". With show-all on, left is 0 and no badge shows.
            int left = mUrlList.size() - count;
            if (!mIsShowAll && i == count - 1 && left > 0) {
                more.setText("+" + left);
                more.setVisibility(VISIBLE);
            } else {
                more.setVisibility(GONE);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(index, url);
                }
            });
        }
        requestLayout();
    }

    // 点击第index张图片
    private void onClickImage(int index, String url) {
        // Passes a copy, so the receiver cannot change mUrlList.
        List<String> urls = new ArrayList<>(mUrlList);
        if (nineGridLayoutCLick != null) {
            nineGridLayoutCLick.setOnNineGridLayoutClick(index, url, urls, mPosition);
        } else {
            ImageZoom.show(getContext(), index, urls);
        }
    }

    // 要显示的格数
    private int getShowCount() {
        int size = mUrlList.size();
        if (!mIsShowAll && size > MAX_COUNT) {
            return MAX_COUNT;
        }
        return size;
    }

    // 每行格数：4张时每行2张
    private int getColumns(int count) {
        return count == 4 ? 2 : COLUMNS;
    }

    // 一格的边长
    private int getCellSize(int width, int count) {
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        if (count == 1) {
            // A single image is a square two thirds of the inner width.
            return contentWidth * 2 / 3;
        }
        // Otherwise the three-column width sets the size, also for four images in two columns.
        // Example: inner width 330 and spacing 15 give (330-30)/3 = 100.
        return (int) ((contentWidth - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width is replaced by the screen width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Counts children, not URLs, so it depends on bindViews having run.
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int cell = Math.max(getCellSize(width, count), 0);
            int columns = getColumns(count);
            // Ceiling division. Example: 7 cells in 3 columns give 3 rows; 4 cells in 2 columns
            // give 2.
            int rows = (count + columns - 1) / columns;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Example: 3 rows of 100 px with 15 px spacing give 300 + 30 = 330, plus padding.
            height += (int) (rows * cell + (rows - 1) * mSpacing);
        }
        // resolveSize respects an exact or at-most height from the parent.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = getColumns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Reads the size set in onMeasure, so every cell has the same size. Example: i 4 with
            // 3 columns is row 1, column 1.
            int cell = child.getMeasuredWidth();
            int row = i / columns;
            int column = i % columns;
            int left = (int) (getPaddingLeft() + column * (cell + mSpacing));
            int top = (int) (getPaddingTop() + row * (cell + mSpacing));
            child.layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不可用时拦下来不给图片，事件交给外层（列表项的点击）
        if (!isEnabled()) {
            // Returning true keeps every touch from the cells; unless this layout is clickable,
            // the touch then goes back up unhandled to the outer view.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 九宫格图片点击回调
     */
    public interface NineGridLayoutCLick {
        /**
         * position is the image index in the full list; itemPosition is the row passed to
         * setUrlList.
         */
        void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition);
    }
}
