/*
 * Shows the user's orders as four swipeable pages, one per order state, with a MagicIndicator tab
 * strip kept in step with a ViewPager. initView builds the pager adapter, hands it with the titles
 * and a page-change listener to InitCommonNavigator, then picks the starting page from the
 * intent's "from" extra. The adapter creates each page's fragment on first request and keeps it in
 * a field for reuse. The back button, or a MessageEvents event tagged "shop_detail_finish", closes
 * the activity.
 */
package io.dcloud.H5A9C1555.code.shopping.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.InitCommonNavigator;
import io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated.ToEvaluatedFragment;
import io.dcloud.H5A9C1555.code.shopping.order.fragment.paywait.PayWaitFragment;
import io.dcloud.H5A9C1555.code.shopping.order.fragment.received.ToReceivedFragment;
import io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped.ToShippedFragment;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类：我的订单
 */


public class MyOrderActivity extends BaseActivity {
  @BindView(R.id.rl_finish)
  RelativeLayout rlFinish;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  /**
   * Tab titles in page order; their count is the page count returned by getCount, and index i here
   * must match case i in getItem.
   */
  private String[] mDataList = {"待付款", "待发货", "待收货", "待评价"};
  /**
   * One cached fragment per page, filled lazily by getItem so each later request for that position
   * gets the same instance back.
   */
  private PayWaitFragment awaitingFragment;
  private ToShippedFragment shippedFragment;
  private ToReceivedFragment receivedFragment;
  private ToEvaluatedFragment evaluatedFragment;
  /**
   * Set from the "from" extra in initView, before the page is picked. It stays 0 when the intent
   * has no extras, which opens the first tab.
   */
  private int fromActivity;
  private int position;

  @Override
  public void initView() {
    tvTitle.setText("我的订单");

    FragmentManager supportFragmentManager = getSupportFragmentManager();
    MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(supportFragmentManager);
    InitCommonNavigator mInitCommonNavigator = new InitCommonNavigator(mDataList,
        this, viewPager, magicIndicator, new MyOnPageChangeListener(), adapter, 60);
    mInitCommonNavigator.initMagicIndicator(1);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The value is cast to int through unboxing, so when extras exist the "from" key must hold
      // an Integer; a missing key gives null and the cast throws. Values outside 0 to 4 match no
      // branch below and the pager stays where setup left it.
      fromActivity = (int) extras.get("from");
    }

    // "from" 值 0、1 为第一页，2~4 依次对应后续页
    if (fromActivity == 0 || fromActivity == 1) {
      viewPager.setCurrentItem(0);
    } else if (fromActivity == 2) {
      viewPager.setCurrentItem(1);
    } else if (fromActivity == 3) {
      viewPager.setCurrentItem(2);
    } else if (fromActivity == 4) {//待评价
      viewPager.setCurrentItem(3);
    }
  }

  /**
   * Forwards selection and scroll-state changes to the indicator so its tab highlight follows
   * swipes; scroll offsets are not forwarded. The null checks cover callbacks that arrive after
   * unbind has cleared the view fields.
   */
  private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      if (magicIndicator != null) magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      if (magicIndicator != null) magicIndicator.onPageScrollStateChanged(state);

    }
  }

  /**
   * Pager adapter over the four cached fragments. getItem returns null for any position other than
   * 0 to 3, and getCount keeps positions in that range because it equals the title count.
   */
  public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    public MyFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int postion) {
      Fragment fragment = null;
      switch (postion) {
        case 0:
          if (awaitingFragment == null) {
            awaitingFragment = new PayWaitFragment();
            XLog.i("创建PaymentAwaitingFragment");
          }
          fragment = awaitingFragment;
          break;
        case 1:
          if (shippedFragment == null) {
            shippedFragment = new ToShippedFragment();
            XLog.i("创建ToShippedFragment");
          }
          fragment = shippedFragment;
          break;
        case 2:
          if (receivedFragment == null) {
            receivedFragment = new ToReceivedFragment();
            XLog.i("创建ToReceivedFragment");
          }
          fragment = receivedFragment;
          break;
        case 3:
          if (evaluatedFragment == null) {
            evaluatedFragment = new ToEvaluatedFragment();
            XLog.i("创建ToEvaluatedFragment");
          }
          fragment = evaluatedFragment;
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return mDataList.length;
    }
  }

  @Override
  public void initData() {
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
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(MessageEvents messageEvent) {
    // String.valueOf turns a null tag into the text "null", so the comparison below cannot throw
    // and simply fails.
    String tag = String.valueOf(messageEvent.getTag());
    if (tag.equals("shop_detail_finish")) {
      XLog.i("销毁Activity---：ConfirmationOrderActivity");
      finish();
    }
  }

  @Override
  public int getLayout() {
    return R.layout.activity_my_order;
  }

}
