/*
 * Connects a MagicIndicator tab strip to a ViewPager. The constructor stores the titles, views,
 * page listener, pager adapter and divider width. initMagicIndicator builds a CommonNavigator
 * whose adapter makes one title view per title, using a layout picked by type. A selected tab
 * shows red text and its underline; the others show dark text and hide it. The indicator is then
 * bound to the pager, and the pager gets its page limit, adapter and listener.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class InitCommonNavigator {

    /**
     * Holds the Application context taken from the activity passed in; it builds the navigator and
     * loads the divider drawable.
     */
    private Context activity;
    private String[] mDataList;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ViewPager.OnPageChangeListener changeListener;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Gap between tabs, returned as the divider drawable's intrinsic width.
     */
    private final int width;

    public InitCommonNavigator(String[] mDataList, Activity activity, ViewPager viewPager, MagicIndicator magicIndicator, ViewPager.OnPageChangeListener changeListener, FragmentPagerAdapter pagerAdapter, int width) {
        this.mDataList = mDataList;
        this.activity = activity.getApplication();
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
        this.changeListener = changeListener;
        this.pagerAdapter = pagerAdapter;
        this.width = width;
    }


    /**
     * type picks the tab layout: 0 home, 1 order, 2 task, 3 collect.
     */
    public void initMagicIndicator(int type) {

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // Reassigned on every getTitleView call; each tab's listeners capture their own final
            // line and title_text, so reusing this field does not mix tabs.
            private View customLayout;

            @Override
            public int getCount() {
                // A null title array yields no tabs.
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // 按类型选择标签布局
                if (type == 0) {
                    customLayout = LayoutInflater.from(context).inflate(R.layout.home_tab, null);
                } else if (type == 1) {
                    customLayout = LayoutInflater.from(context).inflate(R.layout.order_tab, null);
                } else if (type == 2) {
                    customLayout = LayoutInflater.from(context).inflate(R.layout.task_tab, null);
                } else if (type == 3) {
                    customLayout = LayoutInflater.from(context).inflate(R.layout.collect_tab, null);
                }

                // Every tab layout must contain views with the ids line and title_text.
                final ImageView line = customLayout.findViewById(R.id.line);

                final TextView title_text = customLayout.findViewById(R.id.title_text);
                title_text.setText(mDataList[index]);

                commonPagerTitleView.setContentView(customLayout);

                //初始化状态
                if (index == 0) {
                    line.setVisibility(View.VISIBLE);
                }

                //监听切换

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title_text.setTextColor(context.getResources().getColor(R.color.c_red));
                        line.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(context.getResources().getColor(R.color.c_333333));
                        line.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's index, captured from
                        // getTitleView.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so each tab's own line is the only selection marker.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(activity.getResources().getDrawable(R.drawable.simple_splitter));
        // Binding makes the navigator follow pager scrolls and page changes, which fires the
        // onSelected and onDeselected callbacks above.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        // Replaces the divider set just above with a transparent ColorDrawable of the given width;
        // with SHOW_DIVIDER_MIDDLE, a width of 20 puts a 20-pixel gap between tabs and none at the
        // ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return width;
            }
        });

        // The offscreen limit equals the tab count, for example 4 for four titles, so pages are
        // kept once created instead of rebuilt when swiped away.
        viewPager.setOffscreenPageLimit(mDataList.length);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(changeListener);
    }
}
