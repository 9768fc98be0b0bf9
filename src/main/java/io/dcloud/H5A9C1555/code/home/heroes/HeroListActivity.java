/*
 * Runs a screen of three fragment pages in a NoScrollViewPager, with three clickable tab rows and
 * a popup menu on rl_all that switches a type value between 1 and 2. A tab click, a page selection
 * by the pager and a menu pick all post a MessageEvents on the default EventBus. Each event
 * carries the tab index as a string and the current type. The fields position and type hold the
 * selected page and the menu choice, shared by the click handler, the menu listener and the page
 * listener. Label colours and the header text change only in updateTabs, which only the page
 * listener calls.
 */
package io.dcloud.H5A9C1555.code.home.heroes;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.IncomeStatementFragment;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.InvitationListFragment;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.RedEnvelopeListFragment;
import io.dcloud.H5A9C1555.code.publicBean.adapter.MyFragmentPagerAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.NoScrollViewPager;
import io.dcloud.H5A9C1555.code.view.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeroListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.two)
    ImageView two;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.name_win3)
    TextView nameWin3;
    @BindView(R.id.finish)
    LinearLayout finish;
    @BindView(R.id.one)
    ImageView one;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.name_win1)
    TextView nameWin1;
    @BindView(R.id.three)
    ImageView three;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.name_win2)
    TextView nameWin2;
    @BindView(R.id.get_text)
    TextView getText;
    @BindView(R.id.rl_click1)
    RelativeLayout rlClick1;
    @BindView(R.id.red_text)
    TextView redText;
    @BindView(R.id.rl_click2)
    RelativeLayout rlClick2;
    @BindView(R.id.invitation_text)
    TextView invitationText;
    @BindView(R.id.rl_click3)
    RelativeLayout rlClick3;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.texts)
    TextView texts;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    /**
     * Ranking type sent in every MessageEvents: menu item 0 sets 1 and menu item 1 sets 2, so the
     * default of 2 matches the second item before any pick.
     */
    private int type=2;
    /**
     * Anchor for the popup; it is looked up by R.id.rl_all, the same view bound to rlAll.
     */
    private View menu;
    private PopupMenu mPopupMenu;
    /**
     * Both offsets are set to 0 in initView and never changed here, so they drop out of the popup
     * position sum in onClick.
     */
    private float offsetX;
    private float offsetY;
    private float menuWidth;
    private View menuLayout;

    /**
     * Index of the selected tab, written by onClick, switchTabs and onPageSelected; the menu
     * listener reads it to repost the event for the page already shown.
     */
    private int position;
    /**
     * These indices match the order the fragments are added in initData: 0 income statement, 1 red
     * envelope list, 2 invitation list.
     */
    public static final int TABS_SYSTEM_MESSAGE = 0;
    public static final int TABS_TWO_MESSAGE = 1;
    public static final int TABS_THREE_MESSAGE = 2;

    @Override
    public void initView() {
        rlOne.setAlpha(0.2f);
        rlTwo.setAlpha(0.2f);
        rlThree.setAlpha(0.2f);
        rlAll.setOnClickListener(this);
        finish.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
        // The menu is inflated with no parent, and measure(0,0) passes UNSPECIFIED specs, so
        // getMeasuredWidth returns the layout's natural width before the popup has ever been
        // shown.
        menuLayout = getLayoutInflater().inflate(R.layout.toolbar_menu, null);
        menuLayout.measure(0,0);
        mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
        mPopupMenu.setMenuItemBackgroundColor(Color.WHITE);
        mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
        offsetX = 0;
        offsetY = 0;
        menuWidth = menuLayout.getMeasuredWidth();
        menu = findViewById(R.id.rl_all);
        // An index other than 0 or 1 keeps the previous type but still posts. After the post,
        // switchTabs posts a second event for the same position.
        mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(int index, View view) {
                if (index==0){
                    allText.setText("总榜");
                    type=1;
                }
                if (index==1){
                    type=2;
                    allText.setText("周榜");
                }
                EventBus.getDefault().post(new MessageEvents(String.valueOf(position), type));
                switchTabs(position);
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        List<Fragment> list = new ArrayList<>();
        IncomeStatementFragment incomeStatementFragment = new IncomeStatementFragment();
        RedEnvelopeListFragment redEnvelopeListFragment = new RedEnvelopeListFragment();
        InvitationListFragment invitationListFragment = new InvitationListFragment();
        list.add(incomeStatementFragment);
        list.add(redEnvelopeListFragment);
        list.add(invitationListFragment);
        // The list order fixes which fragment sits at each tab index, so the TABS_* constants
        // depend on it.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 covers every neighbour of any page, so no fragment
        // is destroyed when the tabs switch.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.setNoScroll(true);
        hideBottomUIMenu();
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    @Override
    protected void hideBottomUIMenu() {
        // Below API 12, nothing is hidden. From 12 to 18, the hide-navigation and full-screen flags
        // are passed as the visibility flags. From 19 on, immersive full-screen flags and a
        // translucent navigation bar are used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // IMMERSIVE keeps the bars hidden while the user touches the screen. They return only
            // on an edge swipe, whereas without it any touch would bring them back.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.rl_click1:
                position=TABS_SYSTEM_MESSAGE;
                switchTabs(TABS_SYSTEM_MESSAGE);
                break;
            case R.id.rl_click2:
                position=TABS_TWO_MESSAGE;
                switchTabs(TABS_TWO_MESSAGE);
                break;
            case R.id.rl_click3:
                position=TABS_THREE_MESSAGE;
                switchTabs(TABS_THREE_MESSAGE);
                break;
            case R.id.rl_all:
                // A second tap on the same anchor closes the open menu instead of showing it
                // again.
                if (mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                } else {
                    // The x value is the anchor width minus the measured menu width. For example,
                    // a 300 px anchor and a 120 px menu give 300 - 0 - 120 = 180. The y value is
                    // 0.
                    mPopupMenu.show(menu, (int) (menu.getWidth() - offsetX - menuWidth),(int) offsetY);
                }
                break;
            default:
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int position) {
        // Writing the field here keeps it current for the menu listener even when the caller
        // already set it.
        this.position = position;
        // When the page actually changes, ViewPager calls onPageSelected, which recolours the
        // labels and posts its own event. Reselecting the current page triggers no such call.
        viewPager.setCurrentItem(position);
        // Indices 0 and 1 post their own value, and any other value is sent as tab 2.
        if (this.position == TABS_SYSTEM_MESSAGE) {
            EventBus.getDefault().post(new MessageEvents(String.valueOf(TABS_SYSTEM_MESSAGE),type));
        } else if (this.position == TABS_TWO_MESSAGE) {
            EventBus.getDefault().post(new MessageEvents(String.valueOf(TABS_TWO_MESSAGE),type));
        } else {
            EventBus.getDefault().post(new MessageEvents(String.valueOf(TABS_THREE_MESSAGE),type));
        }
    }

    /**
     * The chosen tab's label turns red and the other two turn color_text_3. The menu label allText
     * is reset to color_text_3 in every case. The texts header is swapped to the column caption of
     * that page.
     */
    private void updateTabs(int position) {
        if (position==TABS_SYSTEM_MESSAGE){
            texts.setText("累计收益");
            getText.setTextColor(Utils.getColor(R.color.red));
            allText.setTextColor(Utils.getColor(R.color.color_text_3));
            redText.setTextColor(Utils.getColor(R.color.color_text_3));
            invitationText.setTextColor(Utils.getColor(R.color.color_text_3));
        }else if (position==TABS_TWO_MESSAGE){
            texts.setText("收到红包个数");
            redText.setTextColor(Utils.getColor(R.color.red));
            allText.setTextColor(Utils.getColor(R.color.color_text_3));
            getText.setTextColor(Utils.getColor(R.color.color_text_3));
            invitationText.setTextColor(Utils.getColor(R.color.color_text_3));
        }else {
            texts.setText("累计邀请人个数");
            invitationText.setTextColor(Utils.getColor(R.color.red));
            allText.setTextColor(Utils.getColor(R.color.color_text_3));
            getText.setTextColor(Utils.getColor(R.color.color_text_3));
            redText.setTextColor(Utils.getColor(R.color.color_text_3));
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_hero_list;
    }

    /**
     * Listens to the pager; only page selection does any work, and scroll callbacks are left
     * empty.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) { }
        @Override
        public void onPageScrollStateChanged(int position) { }

        @Override
        public void onPageSelected(int position) {
            XLog.i("选中的item是"+position);
            updateTabs(position);
            HeroListActivity.this.position = position;
            if (position == TABS_SYSTEM_MESSAGE) {
                EventBus.getDefault().post(new MessageEvents(String.valueOf(TABS_SYSTEM_MESSAGE),type));
            } else if (position == TABS_TWO_MESSAGE) {
                EventBus.getDefault().post(new MessageEvents(String.valueOf(TABS_TWO_MESSAGE),type));
            } else {
                EventBus.getDefault().post(new MessageEvents(String.valueOf(TABS_THREE_MESSAGE),type));
            }
        }
    }
}
