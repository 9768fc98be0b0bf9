/*
 * Hosts two tabbed pages, published tasks and bid tasks, in a ViewPager with a MagicIndicator tab
 * strip. initView builds the pager adapter from the tab titles. It then hands the pager,
 * indicator, page listener and adapter to InitCommonNavigator. The inner listener forwards page
 * selection and scroll state back to the indicator so the tabs follow swipes. The left container
 * finishes the activity.
 */
package io.dcloud.H5A9C1555.code.mine.task;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.mine.task.adapter.OLTaskPagerAdapter;
import io.dcloud.H5A9C1555.code.publish.InitCommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnLineTaskActivity extends BaseActivity {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles. The adapter and the navigator get the same array, so their tab order and count
     * always match.
     */
    private String[] mDataList = {"发布的任务", "竞标的任务"};

    @Override
    public void initView() {
        initIndicator();
    }

    private void initIndicator() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        OLTaskPagerAdapter olTaskPagerAdapter = new OLTaskPagerAdapter(this,
                supportFragmentManager, mDataList);
        InitCommonNavigator initCommonNavigator = new InitCommonNavigator(mDataList,
                this, viewPager, magicIndicator,
                new MyOnPageChangeListener(), olTaskPagerAdapter, 100);
        initCommonNavigator.initMagicIndicator(2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_task;
    }


    /**
     * indicator适配ViewPager
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The binding sets this field to null on unbind; the check skips forwarding in that
            // case.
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
}
