/*
 * A RadioGroup kept in step with a ViewPager by position, so that child button i stands for page
 * i. setViewPager installs a listener in each direction and then checks the button for the current
 * page.
 */
package io.dcloud.H5A9C1555.code.view.wechatradiobar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 发布页顶部的单选标签栏：第i个按钮对应ViewPager的第i页，点按钮翻页，翻页时选中对应按钮
 */
public class WeChatRadioGroup extends RadioGroup {

    public WeChatRadioGroup(Context context) {
        super(context);
    }

    public WeChatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //把标签和ViewPager的页码绑在一起，并选中当前页的标签
    public void setViewPager(final ViewPager viewPager) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id into a child position. This is -1 when the id is not a
                // direct child, and that case is skipped.
                int index = indexOfChild(findViewById(checkedId));
                // Skipping when the pager is already on that page stops a swipe-triggered check
                // from setting the page a second time.
                if (index >= 0 && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages beyond the number of buttons leave the current selection unchanged.
                if (position < getChildCount()) check(getChildAt(position).getId());
            }
        });
        // Each call adds one more page listener to the ViewPager but replaces the checked-change
        // listener.
        if (viewPager.getCurrentItem() < getChildCount()) check(getChildAt(viewPager.getCurrentItem()).getId());
    }
}
