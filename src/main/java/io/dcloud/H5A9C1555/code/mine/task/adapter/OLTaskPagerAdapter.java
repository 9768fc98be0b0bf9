/*
 * Supplies a ViewPager with one page per entry of status, which also gives each page its title and
 * the page count. Page 0 gets an OLReleaseTaskFragment and every later page an OLBidTaskFragment.
 * Each fragment is built on first request and cached in mFragments, so later getItem calls for
 * that position return the same instance.
 */
package io.dcloud.H5A9C1555.code.mine.task.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.mine.task.fragment.bid.OLBidTaskFragment;
import io.dcloud.H5A9C1555.code.mine.task.fragment.release.OLReleaseTaskFragment;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;

public class OLTaskPagerAdapter extends FragmentPagerAdapter {


    private Fragment[] mFragments;
    private Activity mActivity;
    private LoadDialog dialog;
    private String[] status;


    public OLTaskPagerAdapter(Activity activity, FragmentManager manager, String[] status) {
        super(manager);
        this.status = status;
        mActivity = activity;
        // One cache slot per title, so getItem may index by position for any position below
        // status.length.
        mFragments = new Fragment[status.length];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return status[position];
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            if (mFragments[position] == null) {
                mFragments[position] = new OLReleaseTaskFragment();
            }
        }
        else {
            if (mFragments[position] == null) {
                mFragments[position] = new OLBidTaskFragment();
            }
        }
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return status.length;
    }

    /**
     * The empty body skips FragmentPagerAdapter's own destroyItem, which would detach the
     * fragment, so pages scrolled out of range stay attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }


}
