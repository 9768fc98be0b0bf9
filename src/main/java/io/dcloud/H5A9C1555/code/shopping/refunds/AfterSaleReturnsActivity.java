/*
 * Shows the returns/after-sale screen: a title bar over a ViewPager with three tabs, linked to a
 * MagicIndicator tab strip. initView builds the pager adapter from mDataList and passes the same
 * array to InitCommonNavigator, which sets up the indicator and pager together. Because both use
 * one array, the number of tab titles and the number of pages match. The inner listener forwards
 * the pager's selection and scroll-state changes to the indicator, so the highlighted tab follows
 * swipes. Tapping the back area finishes the activity.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.publish.InitCommonNavigator;
import io.dcloud.H5A9C1555.code.shopping.refunds.adapter.MyFragmentPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AfterSaleReturnsActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles in page order. MyFragmentPagerAdapter takes its page count from this array's
     * length, so a title added here needs a matching case in the adapter's getItem.
     */
    private String[] mDataList = {"售后申请", "处理中", "申请记录"};


    @Override
    public int getLayout() {
        return R.layout.activity_after_sale_returns;
    }

    @Override
    public void initView() {
        tvTitle.setText("退货/售后");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(supportFragmentManager, mDataList);
        // The adapter and the listener are created here and handed over together, so the navigator
        // can wire pager and indicator in one call.
        new InitCommonNavigator(mDataList, this, viewPager, magicIndicator, new MyOnPageChangeListener(), myFragmentPagerAdapter, 99).initMagicIndicator(1);
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Keeps the tab strip in step with the pager. Each forward checks magicIndicator for null,
     * because unbind sets that field to null.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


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
}
