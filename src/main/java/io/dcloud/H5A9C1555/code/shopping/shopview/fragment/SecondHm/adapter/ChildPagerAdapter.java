/*
 * Supplies a ViewPager with one SpThirdListFragment per title in status, each title also serving
 * as its tab label. getItem builds a page on its first request and keeps it in mFragments for
 * later requests. destroyItem skips the superclass, so the pager never removes a page it has
 * built.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondHm.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList.SpThirdListFragment;

public class ChildPagerAdapter extends FragmentPagerAdapter {
    private String[] status;
    private Fragment[] mFragments;

    public ChildPagerAdapter(FragmentManager fm, String[] status) {
        super(fm);
        this.status = status;
        // One slot per title, so the cache always matches getCount; a null slot means that page
        // has not been built yet.
        mFragments = new Fragment[status.length];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return status[position];
    }

    /**
     * 得到每个item
     *
     * @param position
     * @return
     */
    @Override
    public Fragment getItem(int position) {
        if (mFragments[position] == null) {
            // The tab index becomes the page's constructor argument.
            mFragments[position] = new SpThirdListFragment(position);
        }
        return mFragments[position];
    }

    /**
     * 得到item的总数
     *
     * @return
     */
    @Override
    public int getCount() {
        return status.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }


}
