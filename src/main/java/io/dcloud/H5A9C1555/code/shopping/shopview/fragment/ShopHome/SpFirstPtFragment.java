/*
 * Runs the shop home tab: it gets a one-time location fix, asks the presenter for shop home data
 * at those coordinates, and builds one ViewPager page and tab per returned category. The flow runs
 * from initData, which checks permissions, to location(), then onLocationChanged and
 * mPresenter.requestShopHome, whose result returns through setShopHomeDetials into initDetials.
 * EventBus events drive the two-step beginner guide and a network-error layout whose retry repeats
 * the matching request. onDestroyView stops the location client, releases the view bindings and
 * unregisters from EventBus, undoing what onCreateView and location set up.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.permissions.Permission;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.publish.ReqestPermissions;
import io.dcloud.H5A9C1555.code.shopping.activity.MyGoldCoinActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.SearchListActivity;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.adapter.ParentPagerAdapter;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.listener.PageChangeListener;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.ShopSortActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpFirstPtFragment extends BaseMvpFragment<SpFirstPtPresenter, SpFirstPtModel>
        implements SpFirstPtConstract.View, View.OnClickListener, AMapLocationListener, ReqestPermissions.HasPermissions {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;

    @BindView(R.id.coordinator_layout)
    LinearLayout coordinatorLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.iv_category)
    ImageView ivCategory;

    @BindView(R.id.search)
    RelativeLayout search;

    @BindView(R.id.editSearch)
    EditText editSearch;

    @BindView(R.id.gold_coin)
    LinearLayout goldCoin;

    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    @BindView(R.id.tv_error)
    TextView tvError;

    Unbinder unbinder;
    private View view;
    private List<String> titles = new ArrayList<>();
    /**
     * Categories from the latest home data; tab positions index into this list. It stays null
     * until the first data arrives.
     */
    private List<NewShopHomeBean.DataBean.CategorysBean> categorys;
    private GuideUtils guideUtils;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Last successful fix, also reused when retrying the home request; both stay 0.0 until a fix
     * succeeds.
     */
    private double longitude, latitude;
    private AMapLocation aMapLocation;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Lets only the first successful fix trigger the home request; nothing in this class sets it
     * back to true, so later fixes only update the stored coordinates.
     */
    private boolean locationSuccess = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView; events arrive in onMoonEvent.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.parent_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Listeners are attached only after ButterKnife.bind, since the bound view fields are null
        // before it.
        initListener();
        return view;
    }

    /**
     * 定位
     */
    private void location() {
        // Stops and destroys any earlier client before making a new one, so a retry through the
        // error layout does not leave the old client running.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(MyApplication.applicationContext);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void initListener() {
        search.setOnClickListener(this);
        ivCategory.setOnClickListener(this);
        goldCoin.setOnClickListener(this);

        //监听EditView键盘
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击键盘搜索键开始查询
                    XLog.i("开始搜索");
                    startSearchActivity();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 开始搜索
     */
    private void startSearchActivity() {
        Intent intent = new Intent();
        String content = editSearch.getText().toString().trim();
        // Trimmed input that is empty, such as "   ", shows a toast and starts nothing.
        if (StringUtils.isEmpty(content)) {
            T.showShort("请输入需要搜索的商品");
            return;
        }
        intent.putExtra("keywords", content);
        intent.setClass(activity, SearchListActivity.class);
        startActivity(intent);
        // The field is cleared only after a search has been launched.
        editSearch.setText("");
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void initData() {

        // Without the HOME permission group, a request starts with request code 1 and location()
        // later runs from hasPermissionSucess; with the permission, location starts at once.
        if (!ReqestPermissions.checkPermission(activity, Permission.Group.HOME)) {
            ReqestPermissions.init(activity, Permission.Group.HOME, 1).setHasPermissions(this);
        } else {
            //启动定位
            location();
        }
    }



    @Override
    public void onDestroyView() {
        // The client is nulled so that a later retry builds a fresh one through location() instead
        // of touching a destroyed client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
        // Unbinding nulls the bound views, so no view access may happen after this point; a second
        // unbind throws IllegalStateException.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestError(String data) {
        T.showShort(data);
    }

    /**
     * 设置页面的初始化
     */
    @Override
    public void setShopHomeDetials(NewShopHomeBean.DataBean dataBean) {
        initDetials(dataBean);
    }

    /**
     * 显示新手引导
     */
    public void showGuideView(String guideName) {

        if (guideUtils == null) {
            guideUtils = new GuideUtils();
        }

        // Guide names other than these two show nothing; the second step is anchored on the
        // category icon and saved under the name sign_in.
        if (guideName.equals("SpFirstPtFragment")) {

            guideUtils.showGuideView(activity, goldCoin, guideName, R.layout.home_view5);

        } else if (guideName.equals("SpSecondHmFragment")) {

            guideUtils.showGuideView(activity, ivCategory, "sign_in", R.layout.home_view6);
        }
    }

    /**
     * 初始店铺数据
     */
    @SuppressLint("LongLogTag")
    public void initDetials(NewShopHomeBean.DataBean dataBean) {

        // Titles are cleared first so that reloading the data does not duplicate tabs.
        titles.clear();

        categorys = dataBean.getCategorys();

        //首页数据整个缓存
        ShopCacheUtils.setData(activity, dataBean, 0, "shop_home");

        if (categorys != null && categorys.size() != 0) {
            for (int i = 0; i < categorys.size(); i++) {
                titles.add(categorys.get(i).getName());
            }

            String[] strings = new String[titles.size()];

            // A response with three categories gives a three-element title array, three pages and
            // an offscreen limit of 3, so every page stays alive while the user switches tabs.
            strings = titles.toArray(strings);
            FragmentManager childFragmentManager = getChildFragmentManager();
            //初始化ViewPager+Fragment的适配器
            ParentPagerAdapter adapter = new ParentPagerAdapter(activity, childFragmentManager, strings);
            //给ViewPager设置适配器
            viewPager.setAdapter(adapter);
            //将TabLayout和ViewPager关联起来
            tabLayout.setupWithViewPager(viewPager);
            //设置可缓存页面个数
            viewPager.setOffscreenPageLimit(titles.size());

            // The previous listener is removed before a new one is added, so repeated loads do not
            // stack listeners that all react to page changes.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new PageChangeListener(categorys);
            viewPager.addOnPageChangeListener(pageChangeListener);

            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {

                    int position = tab.getPosition();

                    // Selecting a tab posts a chage_page event with that category's id before
                    // moving the pager, so subscribers get the id for the page being shown.
                    if (categorys != null && categorys.size() != 0) {
                        String id = categorys.get(position).getId();
                        MessageEvents messageEvent = new MessageEvents("chage_page", id);
                        EventBus.getDefault().post(messageEvent);
                    }
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }

        // The content layout is shown once data has arrived, whether or not it had categories.
        if (coordinatorLayout.getVisibility() == View.GONE) {
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        //判断新手指导
        String sign_in = SPUtils.getInstance().getSignIn();

        // The beginner guide starts only when SPUtils holds no sign-in value.
        if (StringUtils.isEmpty(sign_in)) {
            showGuideView("SpFirstPtFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {

        // String.valueOf turns a null tag into "null", so the equals checks below do not throw.
        String tag = String.valueOf(messageEvent.getTag());

        if (messageEvent.getMessage() instanceof String) {
            final String message = (String) messageEvent.getMessage();

            // A guide event for the first step shows the second step, chaining the guide from the
            // gold-coin button to the category icon.
            if (tag.equals("guide")) {

                if (message.equals("SpFirstPtFragment")) {
                    showGuideView("SpSecondHmFragment");
                }
            } else if (tag.equals("net_work_error")) {

                // The data must be a Boolean: true hides the error layout, and false shows it with
                // a retry whose action depends on the message.
                if ((Boolean) messageEvent.getData()) {
                    rlError.setVisibility(View.GONE);
                } else {
                    rlError.setVisibility(View.VISIBLE);
                    rlError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (message.equals("title")) {

                                // A "title" retry repeats the home request with the last stored
                                // coordinates, which are 0.0 if no fix has succeeded; a "list"
                                // retry posts Refresh_Net_Work for its subscribers.
                                mPresenter.requestShopHome(activity, longitude, latitude);

                            } else if (message.equals("list")) {

                                EventBus.getDefault().post(new MessageEvents("Refresh_Net_Work", "list"));
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_category) {
            Intent intent = new Intent();
            // Before categories arrive, the category button does nothing; afterwards it opens the
            // sort screen at page 0 with the first category's id.
            if (categorys != null && categorys.size() != 0) {
                String id = categorys.get(0).getId();
                intent.putExtra("pagePosition", 0);
                intent.putExtra("topCategoryId", id);
                intent.setClass(activity, ShopSortActivity.class);
                startActivity(intent);
            }
        } else if (viewId == R.id.search) {
            startSearchActivity();
        } else if (viewId == R.id.gold_coin) {
            startActivity(new Intent(activity, MyGoldCoinActivity.class));
        }
    }

    //定位监听
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            // An error code of 0 marks a good fix; any other code shows the error layout below.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                rlError.setVisibility(View.GONE);
                dismissLoading();
                //获取纬度
                double latitude = aMapLocation.getLatitude();
                //获取经度
                double longitude = aMapLocation.getLongitude();
                this.latitude = latitude;
                this.longitude = longitude;

                // The coordinates are also stored through SPUtils, outside this fragment.
                SPUtils.getInstance().setLongitude(longitude);
                SPUtils.getInstance().setLatitude(latitude);

                if (locationSuccess) {
                    mPresenter.requestShopHome(activity, longitude, latitude);
                    locationSuccess = false;
                }
            } else {
                tvError.setText("定位异常请重试");
                dismissLoading();
                //定位错误时页面显示错误布局
                rlError.setVisibility(View.VISIBLE);
                rlError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Retry restarts the existing client with a loading indicator, or builds a
                        // new client through location() if onDestroyView has already cleared it.
                        if (mLocationClient != null) {
                            showLoading();
                            mLocationClient.startLocation();
                        } else {
                            location();
                        }
                    }
                });
                XLog.e("定位失败");
            }
        }
    }



    @Override
    public void hasPermissionSucess(int requestcode) {
        // Called once the permission request grants access, and starts the same location flow as
        // initData.
        location();
    }
}
