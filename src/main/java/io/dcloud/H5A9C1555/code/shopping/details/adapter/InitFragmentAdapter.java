/*
 * Supplies the fragments for a tabbed pager: one page per entry in the status array, which also
 * gives the tab titles. Page 0 is a ShopDetailFragment and every later page is a
 * GoodsConfigFragment. Each is created on first request and then reused from an array.
 */
package io.dcloud.H5A9C1555.code.shopping.details.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.GoodsConfigFragment;
import io.dcloud.H5A9C1555.code.shopping.details.fragment.details.ShopDetailFragment;

public class InitFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Tab titles; its length fixes the page count and the size of the fragment cache.
     */
    private String[] status;
    private Fragment[] mFragments ;

    public InitFragmentAdapter(FragmentManager fm, String[] status) {
        super(fm);
        this.status=status;
        // Cache slots start as null and are filled lazily by getItem.
        mFragments = new Fragment[status.length];
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return status[position];
    }
    @Override
    public void destroyItem(@NonNull ViewGroup group, int position, @NonNull Object object) {
        // Pages are kept alive and never destroyed
    }
    @Override
    public Fragment getItem(int position) {
        // Only position 0 gets the detail fragment; for example, three titles give one detail page
        // and two config pages.
        if(position == 0){
            if(mFragments[position] == null){
                mFragments[position] = new ShopDetailFragment(position);
            }
        }else {
            if(mFragments[position] == null){
                mFragments[position] = new GoodsConfigFragment(position);
            }
        }
        // The cached instance is returned on later calls, so each position maps to one fragment
        // object.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The page count is always the same as the number of titles.
        return status.length;
    }
}
