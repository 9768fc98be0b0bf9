/*
 * Hosts a three-page ViewPager whose pages are built only after the base configuration arrives.
 * onCreateView inflates and binds the layout, then asks the presenter for the config. The
 * presenter's success path calls setBaseConfigResult, which installs the adapter, links the radio
 * group to the pager and may show a first-run guide. The adapter creates each page fragment once
 * and caches it in this fragment's fields, and only the first page receives the config.
 */
package io.dcloud.H5A9C1555.code.publish.release;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.publish.release.question.BroadQSFragment;
import io.dcloud.H5A9C1555.code.publish.release.see.BroadSeeFragment;
import io.dcloud.H5A9C1555.code.publish.release.task.BroadTaskFragment;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.view.wechatradiobar.WeChatRadioGroup;

import org.apache.commons.lang3.StringUtils;

public class ReleaseFragment extends BaseMvpFragment<ReleasePresenter, ReleaseModel> implements ReleaseConstract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.radiogroup)
    WeChatRadioGroup radiogroup;
    private View view;
    private Unbinder unbinder;
    /**
     * Drives both getCount and the offscreen limit, so the three cases in getItem must stay in
     * step with it.
     */
    private int pageCount = 3;

    private BroadSeeFragment broadSeeFragment;
    private BroadQSFragment broadQSFragment;
    private BroadTaskFragment broadTaskFragment;



    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = android.view.View.inflate(Utils.getContext(), R.layout.release_fragment, null);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The pager has no adapter until setBaseConfigResult runs, so if the request fails or
        // returns a non-zero code, no pages appear.
        mPresenter.baseConfigData(activity);
        return view;
    }

    private void initViewPager(BasicConfigBean configBean) {
        // With pageCount at 3 and only 3 pages, every page stays retained, so switching tabs never
        // destroys one.
        viewpager.setOffscreenPageLimit(pageCount);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),configBean));
        radiogroup.setViewPager(viewpager);
    }

    @Override
    public android.view.View initView() {
        // Returns the view inflated in onCreateView, or null before that has run.
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A non-static inner class, so getItem can read pageCount and store pages in the fragment's
     * fields; a later adapter would reuse those pages, including the first page's original config
     * arguments.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private final BasicConfigBean configBean;

        public MyFragmentPagerAdapter(FragmentManager fm, BasicConfigBean result) {
            super(fm);
            configBean = result;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 return a cached or new page, and any other position leaves this
            // null; getCount of 3 keeps such positions from being requested. For example, position
            // 1 builds BroadQSFragment on its first call and returns that same instance
            // afterwards.
            Fragment fragment = null;
            switch (position) {
                //看广播
                case 0:
                    if (broadSeeFragment == null) {
                        broadSeeFragment = new BroadSeeFragment();
                        Bundle bundle = new Bundle();
                        // The whole config bean goes in as a Serializable under the key info,
                        // while the other two pages get no arguments.
                        bundle.putSerializable("info", configBean);
                        broadSeeFragment.setArguments(bundle);
                    }
                    fragment = broadSeeFragment;
                    break;

                //发广播
                case 1:
                    if (broadQSFragment == null) {
                        broadQSFragment = new BroadQSFragment();
                    }
                    fragment = broadQSFragment;
                    break;
                //赚赏金
                case 2:
                    if (broadTaskFragment == null) {
                        broadTaskFragment = new BroadTaskFragment();
                    }
                    fragment = broadTaskFragment;
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    @Override
    public void setBaseConfigResult(BasicConfigBean result) {
        initViewPager(result);
        // The guide shows whenever the stored broad value is null or empty, and it runs after
        // initViewPager, so the radio group it anchors on is already tied to the pager.
        if(StringUtils.isEmpty(SPUtils.getInstance().getBroad())){
            showGuideView();
        }
    }

    private GuideUtils guideUtils;
    public void showGuideView(){
        // One GuideUtils is created on first use and reused on later calls.
        if(guideUtils==null){
            guideUtils=new GuideUtils();
        }
        guideUtils.showGuideView(activity,radiogroup,"ReleaseFragment",R.layout.home_view3);
    }
}
