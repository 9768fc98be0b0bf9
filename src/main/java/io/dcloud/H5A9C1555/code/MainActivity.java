/*
 * Hosts the bottom navigation: initView pairs six radio buttons with fragments in two parallel
 * lists, and initListener wires the RadioGroup so a checked id maps back by index to its fragment.
 * showFragment keeps every added fragment alive and only hides or shows it, adding it on first use
 * under its class name as tag. addTab looks up that same tag, so after the activity is recreated
 * it reuses the instance the FragmentManager already holds. The activity also handles TokenEvent
 * on the main thread, logging out and restarting at the phone-code page, and passes activity
 * results on to each added fragment.
 */
package io.dcloud.H5A9C1555.code;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.home.home.HomeFragment;
import io.dcloud.H5A9C1555.code.home.map.RedPcktFragment;
import io.dcloud.H5A9C1555.code.mine.MineFragment;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.news.IMBaseActivity;
import io.dcloud.H5A9C1555.code.news.NoticeFragment;
import io.dcloud.H5A9C1555.code.publish.IMLogin;
import io.dcloud.H5A9C1555.code.publish.release.ReleaseFragment;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.SpFirstPtFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部导航切换各Tab的Fragment（show/hide），处理token失效并把页面结果转给各Fragment
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tabs)
    RadioGroup mainTabs;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_release)
    RadioButton rbRelease;
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rb_map)
    RadioButton rbMap;

    /**
     * tabs and fragments are parallel: entry i of one belongs to entry i of the other, which
     * onCheckedChanged relies on, and addTab is the only place that appends to both.
     */
    private final List<RadioButton> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Fragment now on screen; null until the first showFragment, so that first call never returns
     * early.
     */
    private Fragment current;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        //手机号登录不经过开屏页，首次登录后在此初始化各SDK（已初始化则直接返回）
        MyApplication.getInstances().create();
        //登录后加入IM（未登录时取签名登录），之后改昵称、头像和私信都用本用户的IM帐号
        IMLogin.getInstance().initPendency(this, 0);
        //Tab顺序：首页、发布、商城、消息、我的、地图
        addTab(rbHome, new HomeFragment());
        addTab(rbRelease, new ReleaseFragment());
        addTab(rbShop, new SpFirstPtFragment());
        addTab(rbNews, new NoticeFragment());
        addTab(rbMine, new MineFragment());
        // The call order fixes each tab's index in both lists; a new tab must go through addTab so
        // the two lists stay aligned.
        addTab(rbMap, new RedPcktFragment());
    }

    //注册一个Tab及其Fragment
    private void addTab(RadioButton tab, Fragment fragment) {
        // An instance found under the class-name tag was added by an earlier showFragment, so
        // reusing it keeps the tab pointing at that fragment instead of a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        tabs.add(tab);
        fragments.add(restored != null ? restored : fragment);
    }

    @Override
    public void initData() {
        // BaseActivity runs initData before initListener, so this check reaches no listener and
        // only marks the button.
        if (!tabs.isEmpty()) tabs.get(0).setChecked(true);
    }

    @Override
    public void initListener() {
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Linear scan of six tabs; an id matching none of them shows nothing.
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getId() == checkedId) showFragment(fragments.get(i));
                }
            }
        });
        // The checked state set in initData fired no listener, so the first fragment is shown
        // directly here.
        if (!tabs.isEmpty()) showFragment(fragments.get(0));
    }

    private void showFragment(Fragment fragment) {
        // Re-selecting the visible tab commits no transaction.
        if (fragment == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding all other added fragments in the same transaction leaves exactly one visible;
        // fragments not yet added have nothing to hide.
        for (Fragment f : fragments) {
            if (f != fragment && f.isAdded()) transaction.hide(f);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // First visit to this tab: the tag is the class name that addTab searches for after
            // recreation.
            transaction.add(R.id.main_container, fragment, fragment.getClass().getName());
        }
        // commitAllowingStateLoss lets a tab switch commit even after state is saved, at the cost
        // that this change may be missing if the activity is restored from that saved state.
        transaction.commitAllowingStateLoss();
        // current changes right away, although the transaction itself runs later on the main
        // thread.
        current = fragment;
    }

    /**
     * token失效：退出登录，关闭所有页面，回到手机号登录页（同一批被拒的请求只处理第一个）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(TokenEvent event) {
        // Events not flagged to show are ignored, and once finish() has run isFinishing() is true,
        // so later events from the same burst do nothing.
        if (!event.getShow() || isFinishing()) return;
        IMBaseActivity.logout(this, false);
        // Each still-registered BaseActivity gets this on the main thread and finishes itself.
        EventBus.getDefault().post(new MessageEvents("baseActivity", "finish_all"));
        // NEW_TASK with CLEAR_TASK starts the login page as the root of a fresh task, dropping any
        // activity left in the old one.
        startActivity(new Intent(this, MobileCodeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Fragment自己发起的请求（高16位为Fragment序号）已由父类分发
        if ((requestCode & 0xffff0000) != 0) return;
        // Example: a code of 0x00010005 stops at the check above and is left to its fragment,
        // while a plain 5 reaches every added fragment, so each fragment also sees codes it did
        // not send and has to filter them.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
