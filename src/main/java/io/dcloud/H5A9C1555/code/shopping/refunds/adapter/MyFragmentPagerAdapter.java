/*
 * Supplies the three after-sale pages to a ViewPager. Position 0 is the application list, 1 is the
 * in-progress list and 2 is the record list. Each fragment is created the first time its position
 * is asked for and is then kept in a field, so later getItem calls for that position return the
 * same instance. The page count is the length of the title array passed in, so it has to agree
 * with the three cases.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.ApplyForFragment;
import io.dcloud.H5A9C1555.code.shopping.refunds.processing.InProcessingFragment;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.ApplyRecordFragment;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mDataList;
    private ApplyForFragment applicationFragment;
    private InProcessingFragment processingFragment;
    private ApplyRecordFragment recordFragment;


    public MyFragmentPagerAdapter(FragmentManager fm, String[] dataList) {
        super(fm);
        this.mDataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 falls to the default branch and returns null. That happens
        // when the title array has more than three entries.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (applicationFragment == null) {
                    applicationFragment = new ApplyForFragment();
                    XLog.i("fragment创建：1");

                }
                fragment = applicationFragment;
                break;
            case 1:
                if (processingFragment == null) {
                    processingFragment = new InProcessingFragment();
                    XLog.i("fragment创建：2");

                }
                fragment = processingFragment;
                break;
            case 2:
                if (recordFragment == null) {
                    recordFragment = new ApplyRecordFragment();
                    XLog.i("fragment创建：3");

                }
                fragment = recordFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the titles rather than the switch: with the three titles the activity
        // passes, this gives 3.
        return mDataList.length;
    }

}
