/*
 * Passes the ViewPager's page-selected and scroll-state events on to a MagicIndicator so the tab
 * indicator follows the pager. Scroll offsets are not passed on, and a null indicator turns every
 * callback into a no-op.
 */
package io.dcloud.H5A9C1555.code.shopping.details.adapter;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MagicIndicator magicIndicator;

    public MyOnPageChangeListener(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    /**
     * Scroll offsets are ignored, so the indicator changes only on page selection and scroll-state
     * changes, not during the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (magicIndicator != null) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }
}
