/*
 * Shows the diamond balance and a two-page pager of recharge fragments, and can pop up a rules
 * dialog whose HTML is fetched from the server. initData posts to the wallet endpoint. Only a
 * code-0 response that has data fills the balance text and builds the pager, so until then the
 * pager has no adapter. Tab label colours follow the pager through MyOnPageChangeListener, and the
 * two labels only move the pager. The rules dialog is built anew on each click, and getTitleRule
 * fills its WebView when the response arrives.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.MemberRechargeFragment;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.TitleRechargeFragment;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyFragmentPagerAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.RuleBean;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DiamondMallActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager index of the title-recharge page; it is also the starting page when the launching
     * intent carries no "num" extra.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;//充值
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.zuanshi)
    TextView zuanshi;
    @BindView(R.id.rule)
    RelativeLayout rule;
    @BindView(R.id.title_recharge)
    TextView titleRecharge;
    @BindView(R.id.member_trasure)
    TextView memberTrasure;
    @BindView(R.id.rl_zs)
    RelativeLayout rlZs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Pager index of the member page, chosen by the member_trasure label.
     */
    public static final int TABS_ALARM_MESSAGE = 1;//藏宝库

    private Dialog ruleDailog;
    private WebView webView;
    private WebSettings settings;
    /**
     * Mirrors the pager's selected page and is updated in onPageSelected.
     */
    private int position;

    @Override
    public int getLayout() {
        return R.layout.activity_diamond_mall;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getAdMoneyOrUserNums();
    }

    private void getAdMoneyOrUserNums() {
        // The full URL is the base kept in SPUtils plus the wallet path; the request body carries
        // no parameters.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/wallet/new-index";
        RequestParam requestParam = new RequestParam();
        OkHttpHelper.getInstance().post(DiamondMallActivity.this, url, requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                MyMoneyBean moneyBean = GsonUtils.gsonFrom(result, MyMoneyBean.class);
                if (moneyBean != null && moneyBean.getCode() == 0) {
                    MyMoneyBean.DataBean moneyBeanData = moneyBean.getData();
                    if (moneyBeanData != null) {
                        String base_money = moneyBeanData.getBase_money();
                        // base_money is shown as-is and is also passed as z_num to both fragments.
                        zuanshi.setText(base_money);
                        List<Fragment> fragments = new ArrayList<Fragment>();
                        TitleRechargeFragment titleFragment = new TitleRechargeFragment();
                        Bundle titleBundle = new Bundle();
                        // The title page also gets the title level from the same response.
                        titleBundle.putInt("titleLevel", moneyBeanData.getTitle_level());
                        titleBundle.putString("z_num", base_money);
                        titleFragment.setArguments(titleBundle);
                        fragments.add(titleFragment);

                        MemberRechargeFragment rechargeFragment = new MemberRechargeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("z_num", base_money);
                        rechargeFragment.setArguments(bundle);
                        // The title page is at position 0 and the member page at position 1.
                        fragments.add(rechargeFragment);

                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(supportFragmentManager, fragments);
                        // setOnPageChangeListener replaces any earlier listener; this one keeps
                        // the tab colours in step with the page.
                        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
                        viewPager.setAdapter(adapter);
                        // The intent extra "num" picks the starting page, for example num=1 opens
                        // the member page; without it page 0 is shown.
                        viewPager.setCurrentItem(getIntent().getIntExtra("num", TABS_SYSTEM_MESSAGE));
                    }
                }
            }

            // Error and failure responses are ignored, which leaves the balance text and the pager
            // unset.
            @Override
            public void onError(Response response, String result) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    @Override
    public void initListener() {
        rule.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        titleRecharge.setOnClickListener(this);
        memberTrasure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.title_recharge:
                switchTabs(DiamondMallActivity.TABS_SYSTEM_MESSAGE);
                break;
            case R.id.member_trasure:
                switchTabs(DiamondMallActivity.TABS_ALARM_MESSAGE);
                break;
            case R.id.rule:
                showRuleDialog();
                break;

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int tab) {
        // Only moves the pager; the colours change through onPageSelected when the page actually
        // changes.
        viewPager.setCurrentItem(tab);
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
            // Qualified with the outer class because the parameter hides the field of the same
            // name.
            DiamondMallActivity.this.position = position;
        }
    }

    private void updateTabs(int tab) {
        // Any index other than 0 is treated as the member page.
        if (tab == DiamondMallActivity.TABS_SYSTEM_MESSAGE) {
            titleRecharge.setTextColor(Utils.getColor(R.color.red));
            memberTrasure.setTextColor(Utils.getColor(R.color.color_text_6));
        } else {
            titleRecharge.setTextColor(Utils.getColor(R.color.color_text_6));
            memberTrasure.setTextColor(Utils.getColor(R.color.red));
        }
    }

    private void showRuleDialog() {
        // A new Dialog is created on every rule click, and ruleDailog and webView then point at
        // the newest one.
        ruleDailog = new Dialog(DiamondMallActivity.this, R.style.Dialog_FullScreen);
        ruleDailog.setContentView(R.layout.red_rain_dialog);
        // Touches outside the dialog do not close it, but the back key does.
        ruleDailog.setCanceledOnTouchOutside(false);
        ruleDailog.setCancelable(true);
        WindowManager.LayoutParams lp = ruleDailog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        ruleDailog.getWindow().setAttributes(lp);
        // The dialog is shown before its WebView is looked up and configured, so it appears empty
        // until the rule text arrives.
        ruleDailog.show();
        webView = (WebView) ruleDailog.getWindow().findViewById(R.id.texts);
        webView.setBackgroundColor(Color.TRANSPARENT);
        settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.SMALLEST);
        getTitleRule();
        ruleDailog.getWindow().findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDailog.dismiss();
            }
        });
    }

    private void getTitleRule() {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/message/get-rule";
        RequestParam requestParam = new RequestParam();
        // The type value selects which rule text the server returns for this screen.
        requestParam.putStr("type", "diamond_mall");
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            private String title;
            private String content;

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                RuleBean ruleBean = GsonUtils.gsonFrom(result, RuleBean.class);
                if (ruleBean != null && ruleBean.getCode() == 0 && ruleBean.getData() != null) {
                    RuleBean.DataBean data = ruleBean.getData();
                    title = data.getTitle();
                    content = data.getContent();
                    // With a null base URL and the text/html type, the server's HTML string is
                    // rendered directly; the webView field targets the most recently opened
                    // dialog.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError(Response response, String result) {
                // Error bodies are only logged, and the dialog stays empty.
                XLog.i(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

}
