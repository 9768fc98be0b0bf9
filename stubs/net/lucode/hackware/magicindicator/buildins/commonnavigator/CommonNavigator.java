// Stand-in for CommonNavigator (net.lucode.hackware.magicindicator, not served here): a horizontal, scrollable row of
// title views from a CommonNavigatorAdapter with the adapter's indicator drawn over it. It selects titles
// (onSelected/onDeselected, onEnter/onLeave) from the pager events MagicIndicator hands on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's CommonNavigator also has adjust mode, scroll pivot, follow-touch and smooth-scroll
 * settings. This stub has none of them: titles always sit in a scrollable row sized to their
 * content, and a selected title is scrolled towards the centre.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> positions = new ArrayList<>();

    // 当前选中的下标，-1 表示还没有选中过
    private int selectedIndex = -1;
    // 每个标题是否已收到 onDeselected
    private boolean[] deselected = new boolean[0];
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The library registers a data-set observer on the adapter and rebuilds the titles when
        // notifyDataSetChanged is called. This stub adapter has no observer, so a changed title
        // count shows only when setAdapter is called again after the navigator is attached.
        this.adapter = adapter;
        if (attached) {
            init();
        }
    }

    // 标题栏（setNavigator 之后才有）
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    // MagicIndicator.setNavigator 时调用：建好标题栏与指示器
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    private void init() {
        removeAllViews();
        titles.clear();
        positions.clear();
        selectedIndex = -1;
        indicator = null;

        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout content = new FrameLayout(getContext());
        scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 指示器盖在标题栏上，随标题一起横向滚动
        indicatorContainer = new FrameLayout(getContext());
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int count = adapter == null ? 0 : adapter.getCount();
        deselected = new boolean[count];
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        // 标题布局好后把位置交给指示器
        titleContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                collectPositions();
            }
        });
    }

    private void collectPositions() {
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            positions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (selectedIndex >= 0) {
            scrollToTitle(selectedIndex, false);
        }
    }

    // ---------------- 页面事件 ----------------

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        float sum = position + positionOffset;
        boolean leftToRight = sum >= lastPositionSum;
        lastPositionSum = sum;
        if (count == 0) {
            return;
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // 静止时的滚动回报（首次布局、无动画切页）：直接选中该页
            if (positionOffset == 0f) {
                select(position);
            }
            return;
        }
        // 拖动中：当前页在离开，下一页在进入
        if (position >= 0 && position < count && position + 1 < count) {
            titles.get(position).onLeave(position, count, positionOffset, leftToRight);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        select(position);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE && selectedIndex >= 0) {
            // 停下后把拖动中的渐变收尾
            select(selectedIndex);
        }
    }

    // 选中 index：其它标题离开并取消选中，index 进入并选中（onSelected/onDeselected 各只回调一次）
    private void select(int index) {
        int count = titles.size();
        if (index < 0 || index >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == index) {
                continue;
            }
            IPagerTitleView title = titles.get(i);
            title.onLeave(i, count, 1f, index > i);
            if (!deselected[i]) {
                deselected[i] = true;
                title.onDeselected(i, count);
            }
        }
        IPagerTitleView current = titles.get(index);
        current.onEnter(index, count, 1f, index > selectedIndex);
        if (selectedIndex != index || deselected[index]) {
            selectedIndex = index;
            deselected[index] = false;
            current.onSelected(index, count);
        }
        scrollToTitle(index, true);
    }

    // 让选中的标题尽量居中可见
    private void scrollToTitle(int index, boolean smooth) {
        if (scrollView == null || index >= positions.size() || scrollView.getWidth() == 0) {
            return;
        }
        Rect r = positions.get(index);
        int x = r.centerX() - scrollView.getWidth() / 2;
        if (smooth) {
            scrollView.smoothScrollTo(Math.max(0, x), 0);
        } else {
            scrollView.scrollTo(Math.max(0, x), 0);
        }
    }
}
