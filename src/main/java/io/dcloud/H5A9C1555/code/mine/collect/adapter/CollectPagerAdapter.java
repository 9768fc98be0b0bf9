/*
 * Supplies the two fragments behind the collect screen's pager, titled from the status array.
 * getItem creates each page's fragment on first request and caches it in mFragments by position,
 * so later calls return the same instance.
 */
package io.dcloud.H5A9C1555.code.mine.collect.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.mine.collect.fragment.followme.FollowMeFragment;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.MyCollectFragment;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;

public class CollectPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] mFragments;
    private String[] status;
    private LoadDialog dialog;

    private Activity mActivity;

    public CollectPagerAdapter(Activity mActivity, FragmentManager fm, String[] status) {
        super(fm);
        this.status = status;
        this.mActivity = mActivity;
        // One cache slot per title, null until getItem fills it.
        mFragments = new Fragment[this.status.length];
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return status[position];
    }

    @Override
    public Fragment getItem(int position) {
            // Position 0 gets MyCollectFragment and every other position gets FollowMeFragment.
            // For example, with the two titles, page 1 is a FollowMeFragment.
            if (position == 0){
                if (mFragments[position] == null) {
                    mFragments[position] = new MyCollectFragment();
                }
            }else {
                if (mFragments[position] == null) {
                    mFragments[position] = new FollowMeFragment();
                }
            }

            return mFragments[position];

    }

    @Override
    public int getCount() {
        return status.length;
    }

    /**
     * The body is empty and the base-class destroyItem is not called, so nothing is detached when
     * a page leaves the pager's range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {

    }
}
