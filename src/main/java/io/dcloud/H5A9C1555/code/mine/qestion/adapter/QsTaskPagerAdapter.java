/*
 * Supplies the tabs of a ViewPager, with one title per entry of the status array. It returns a
 * QsReleaseTaskFragment at position 0 and a QsAsTaskFragment at every other position. Each
 * fragment is created once and cached by index. destroyItem is left empty without a superclass
 * call, so pages swiped away stay attached.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.mine.qestion.fragment.bid.QsAsTaskFragment;
import io.dcloud.H5A9C1555.code.mine.qestion.fragment.release.QsReleaseTaskFragment;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;

public class QsTaskPagerAdapter extends FragmentPagerAdapter{

    private String[] status;
    private Activity mActivity;
    private Fragment[] mFragments;
    private LoadDialog dialog;

    public QsTaskPagerAdapter(Activity mActivity, FragmentManager fm, String[] status) {
        super(fm);
        this.status = status;
        this.mActivity = mActivity;
        //缓存已创建的Fragment
        mFragments = new Fragment[status.length];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return status[position];
    }

    @Override
    public Fragment getItem(int position) {
       if (position==0){
           if (mFragments[position]==null){
               mFragments[position] = new QsReleaseTaskFragment();
           }
       }else {
           if (mFragments[position]==null){
               mFragments[position] = new QsAsTaskFragment();
           }
       }
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return status.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
       // 不销毁页面
    }
}
