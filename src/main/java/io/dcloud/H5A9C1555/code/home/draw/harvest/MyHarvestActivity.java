/*
 * Shows two tabs, with UnconvertedFragment and ConvertibilityFragment as pages in a ViewPager and
 * a MagicIndicator title bar above it. initData builds the indicator's navigator from mDataList
 * and binds it to the pager. It then installs the fragment adapter and a page listener that keeps
 * the indicator in step, and opens the tab named by the "from" intent extra. initData dereferences
 * magicIndicator and viewPager, so the ButterKnife fields must be bound before it runs.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.draw.harvest.fragment.ConvertibilityFragment;
import io.dcloud.H5A9C1555.code.home.draw.harvest.fragment.UnconvertedFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.apache.commons.lang3.StringUtils;

public class MyHarvestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private UnconvertedFragment unconvertedFragment;
    private ConvertibilityFragment convertibilityFragment;
    /**
     * Its length sets the tab count for both the navigator and the pager adapter, and indexes 0
     * and 1 must line up with the fragments that getItem returns.
     */
    private String[] mDataList = {"未兑换", "已兑换"};

    @Override
    public void initData() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView =new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c7)); //未选中的颜色
                simplePagerTitleView.setSelectedColor(Color.RED); //选中的颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title scrolls the pager smoothly to that page and also tells
                        // the indicator about the new selection.
                        viewPager.setCurrentItem(index,true);
                        magicIndicator.onPageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
       magicIndicator.setNavigator(commonNavigator);

       // ViewPagerHelper.bind forwards the pager's scroll events to the indicator so the line
       // follows swipes.
       ViewPagerHelper.bind(magicIndicator,viewPager);

        // The title container is created when the navigator is attached, so this setup has to come
        // after setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A transparent ColorDrawable that reports an intrinsic width of 160 pixels acts as an
        // empty gap between adjacent titles; with two titles there is one such gap.
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return 160;
            }
        });
        //初始化fragment
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        //viewpager加载adapter
        viewPager.setAdapter(adapter);
        //viewPager 的监听，切换时同步指示器
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // A "from" of "0" or "1" opens that tab, while a missing, empty or other value leaves the
        // pager on its first page. This runs after setAdapter because the pager ignores
        // setCurrentItem while it has no pages.
        String from = getIntent().getStringExtra("from");
        if (!StringUtils.isEmpty(from)) {
            if (from.equals("0")) {
                viewPager.setCurrentItem(0);
            } else if (from.equals("1")) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Forwards page selection and scroll-state changes to the indicator, with null checks in case
     * the view field has already been unbound.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (magicIndicator != null) {
                // 调用 magicIndicator 改变指示器的线条颜色
                magicIndicator.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (magicIndicator != null) {
                // 调用 magicIndicator 改变指示器的线条颜色
                magicIndicator.onPageScrollStateChanged(state);
            }
        }
    }
    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    /**
     * Only the left back area is registered in initListener; it closes the activity, and any other
     * id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_harvest;
    }

    /**
     * Nothing is needed here because the views come from the ButterKnife bindings and all setup
     * happens in initData.
     */
    @Override
    public void initView() {

    }

    /**
     * 为各页提供对应的fragment
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {



        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for a
         * position, and the activity fields cache one instance per tab for reuse; a position past
         * 1 falls through and returns null.
         */
        @Override
        public Fragment getItem(int position) {

            BaseMvpFragment fragment = null;
            switch (position) {
                case 0:
                    if (unconvertedFragment == null) {

                        unconvertedFragment = new UnconvertedFragment();
                    }
                    fragment = unconvertedFragment;
                    break;
                case 1:
                    if (convertibilityFragment == null) {
                        convertibilityFragment = new ConvertibilityFragment();
                    }
                    fragment = convertibilityFragment;
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Uses the same title array as the navigator, so the number of pages always matches
            // the number of tabs.
            return mDataList.length;
        }
    }
}
