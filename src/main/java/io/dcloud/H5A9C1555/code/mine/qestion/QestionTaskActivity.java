/*
 * Shows two tabbed pages, one per title in mDataList, with a MagicIndicator tab strip kept in step
 * with a ViewPager. initView builds the pager adapter and navigator, then jumps to the tab named
 * by the from extra if one is given. The back area closes the activity.
 */
package io.dcloud.H5A9C1555.code.mine.qestion;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.mine.qestion.adapter.QsTaskPagerAdapter;
import io.dcloud.H5A9C1555.code.publish.InitCommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QestionTaskActivity extends BaseActivity {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The same array is passed to both the adapter and the navigator, so both receive the same
     * titles.
     */
    private String[] mDataList = {"发布的问答","参与的问答"};


    @Override
    public int getLayout() {
        return R.layout.qstion_my_task;
    }

    @Override
    public void initView() {
        initIndicator();
    }

    /**
     * 设置指示器
     */
    private void initIndicator(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        QsTaskPagerAdapter adapter = new QsTaskPagerAdapter(this,fragmentManager,mDataList);
        // MyOnPageChangeListener is handed in here so that page changes in the pager reach the
        // indicator.
        InitCommonNavigator navigator = new InitCommonNavigator(mDataList, this,
                viewPager, magicIndicator,
                new MyOnPageChangeListener(), adapter,100);
        navigator.initMagicIndicator(2);

        // With no extras, the pager stays on its initial page. When extras exist, from must be
        // present and must be an Integer, because the Object result is unboxed to int. A value of
        // 0 selects the first tab, 1 selects the second, and any other value changes nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            int flag = (int) bundle.get("from");
            if (flag==0){
                viewPager.setCurrentItem(0);
            }else if (flag==1){
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Forwards selection and scroll-state changes to the indicator, but not per-frame scroll
     * offsets, since onPageScrolled is empty. The null checks skip forwarding once magicIndicator
     * has been cleared.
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

    @Override
    public void initListener() {
        // The back area's only action is finishing the activity.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }});
    }

    @Override
    public void initData() {

    }

}
