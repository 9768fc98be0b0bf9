/*
 * Shows a two-tab screen that pairs a ViewPager with a MagicIndicator, with one tab per entry of
 * mDataList. initView builds a CollectPagerAdapter over that same title array. It then hands the
 * pager, indicator, adapter and a page listener to InitCommonNavigator to wire them together. The
 * listener passes page selection and scroll-state changes back to the indicator. The view fields
 * are filled by CollectFriendActivity_ViewBinding, and the back control only finishes the
 * activity.
 */
package io.dcloud.H5A9C1555.code.mine.collect;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.mine.collect.adapter.CollectPagerAdapter;
import io.dcloud.H5A9C1555.code.publish.InitCommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectFriendActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.left)
    LinearLayout left;

    /**
     * Tab titles; the array length also sets the adapter's page count, so adding an entry adds a
     * page.
     */
    private String[] mDataList = {"我关注的", "关注我的"};

    @Override
    public void initView() {
        initIndicator();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();

            }
        });
    }

    private void initIndicator() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        CollectPagerAdapter collectPagerAdapter = new CollectPagerAdapter(this, supportFragmentManager, mDataList);
        // The adapter and the navigator must get the same title array, or the indicator tabs and
        // the pager pages fall out of step.
        new InitCommonNavigator(mDataList, this, viewPager, magicIndicator,
                new MyOnPageChangeListener(), collectPagerAdapter, 60).initMagicIndicator(3);
    }

    /**
     * Passes pager events on to the indicator so its tab highlight follows swipes as well as taps.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // magicIndicator is null once the bindings are cleared, so a late pager event is
            // dropped instead of throwing.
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

    @Override
    public int getLayout() {
        return R.layout.activity_attention_friend;
    }

    @Override
    public void initData() {

    }

}
