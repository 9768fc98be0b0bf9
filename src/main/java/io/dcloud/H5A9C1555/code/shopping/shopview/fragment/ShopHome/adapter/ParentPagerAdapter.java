/*
 * Supplies the pages of a ViewPager, one per title in status. Position 0 gets an
 * SpSecondHmFragment and every other position gets an SpSecondOtFragment. Each fragment is built
 * on first request and cached in mFragments, so later calls for the same position return the same
 * instance. destroyItem is overridden empty, so pages are never detached once added. Two helpers
 * show and hide one reusable LoadDialog on the activity.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondHm.SpSecondHmFragment;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.SpSecondOtFragment;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

public class ParentPagerAdapter extends FragmentPagerAdapter {
    private Activity mActivity;
    private String[] status;
    /**
     * Indexed by page position and sized to status.length in the constructor; getCount returns
     * that same length, so positions stay within range.
     */
    private Fragment[] mFragments;
    private LoadDialog dialog;

    public ParentPagerAdapter(Activity activiyt, FragmentManager fm, String[] status) {
        super(fm);
        this.status = status;
        mActivity = activiyt;
        mFragments = new Fragment[status.length];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return status[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The first page has its own fragment type; all later positions share SpSecondOtFragment,
        // each with its own instance.
        if (position == 0) {
            if (mFragments[position] == null) {
                mFragments[position] = new SpSecondHmFragment(position);
            }
        } else {
            if (mFragments[position] == null) {
                mFragments[position] = new SpSecondOtFragment(position);
                XLog.i("创建SpSecondOtFragment ： " + position);
            }
        }
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return status.length;
    }

    /**
     * The empty body skips FragmentPagerAdapter's detach, so fragments stay attached as the user
     * pages away.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    protected void showLoading() {
        // Does nothing while the activity is finishing. Any dialog already showing is dismissed
        // first, and then the single cached dialog is shown again.
        if (!mActivity.isFinishing()) {
            dismissLoading();
            if (dialog == null) {
                dialog = new LoadDialog(mActivity);
            }
            dialog.show();
        }
    }

    protected void dismissLoading() {
        // Exceptions thrown while dismissing are caught and printed, so callers of dismissLoading
        // never see them.
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
