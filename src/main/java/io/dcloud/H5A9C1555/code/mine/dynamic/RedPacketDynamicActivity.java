/*
 * Shows two pages of treasures in a ViewPager: received ones at index 0 and sent ones at index 1,
 * with one header TextView for each page. Tapping a header moves the pager to that header's page,
 * and tapping the title bar closes the screen. Whenever the pager reports a newly selected page,
 * from a tap or a swipe, the listener recolors the headers and records the index in position.
 * initData and initListener use the bound view fields, so view binding must have run before either
 * of them.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.mine.dynamic.fragment.EmitTreasureFragment;
import io.dcloud.H5A9C1555.code.mine.dynamic.fragment.ReceiveTreasureFragment;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyFragmentPagerAdapter;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝页面
 */
public class RedPacketDynamicActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.get_red_pcg)
    TextView getRedPcg;
    @BindView(R.id.send_red_pcg)
    TextView sendRedPcg;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Index of the page the pager last reported as selected, written only by
     * MyOnPageChangeListener.
     */
    private int position;
    /**
     * updateTabs compares the page index with this value; any other index, including
     * TABS_ALARM_MESSAGE, counts as the sent page.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_ALARM_MESSAGE = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_red_packet_dynamic;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // The order in which fragments are added fixes the page indices (received is 0, sent is
        // 1), and onClick passes those same indices to switchTabs.
        List<Fragment> fragments = new ArrayList<>();
        ReceiveTreasureFragment getTreasureFragment = new ReceiveTreasureFragment();
        EmitTreasureFragment creatTreasureFragment = new EmitTreasureFragment();
        fragments.add(getTreasureFragment);
        fragments.add(creatTreasureFragment);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragments);
        // The listener is registered before the adapter, so every later page change also recolors
        // the headers.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        tltle1.setOnClickListener(this);
        getRedPcg.setOnClickListener(this);
        sendRedPcg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar works as a back button and closes the activity.
            case R.id.tltle1: {
                finish();
                break;
            }
            case R.id.get_red_pcg: {
                switchTabs(0);
                break;
            }
            case R.id.send_red_pcg: {
                switchTabs(1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 切换tab
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int position) {

        // When the page actually changes, ViewPager calls onPageSelected, so the header colors
        // update through the listener and not here.
        viewPager.setCurrentItem(position);

    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Tab colors follow both header taps and swipes, because both end up here.
            updateTabs(i);
            position = i;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 更新tab 标题显示
     */
    private void updateTabs(int currentPosition) {

        // Index 0 makes the received header red and the sent header grey; every other index
        // reverses the two colors.
        if (currentPosition == TABS_SYSTEM_MESSAGE) {
            getRedPcg.setTextColor(Utils.getColor(R.color.red));
            sendRedPcg.setTextColor(Utils.getColor(R.color.color_text_3));
        } else {
            getRedPcg.setTextColor(Utils.getColor(R.color.color_text_3));
            sendRedPcg.setTextColor(Utils.getColor(R.color.red));
        }
    }
}
