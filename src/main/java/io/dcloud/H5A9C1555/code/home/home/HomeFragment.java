/*
 * Hosts the home screen's three tab pages, which are built only after an AMap location fix
 * succeeds. onCreateView checks the HOME permission group first. If it is granted, locating starts
 * at once; otherwise a dialog either finishes the activity or requests the permissions, and the
 * grant callback starts locating for request codes 0 and 2. Each successful fix stores its
 * coordinates in SPUtils and builds the pager with them; the first fix only also posts a
 * "location" event on EventBus. A failed fix shows a retry panel. The location client is stopped
 * and destroyed in onDestroy, and the view bindings are released in onDestroyView.
 */
package io.dcloud.H5A9C1555.code.home.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.home.home.adapter.HomePagerAdapter;
import io.dcloud.H5A9C1555.code.permissions.Permission;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.AgreementDialog;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.publish.InitCommonNavigator;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.ReqestPermissions;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements AMapLocationListener, ReqestPermissions.HasPermissions, AgreementDialog.DialogListener {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_line)
    ImageView viewLine;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Tab titles in page order, handed to both the pager adapter and the indicator.
     */
    private String[] mDataList = {"见者有份", "知识问答", "在线任务"};
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    //声明AMapLocation对象
    private AMapLocation aMapLocation;
    private double latitude;
    private double longitude;
    /**
     * Stays true until the first successful fix posts the location event, then stays false for the
     * rest of this fragment's life.
     */
    private boolean locationSuccess = true;
    private PublickSuggestDailog getSuggestDailog;
    private Unbinder unbinder;
    private PublickSuggestDailog suggestDailog;
    private View view;
    private CustomDialog customDialog;
    private boolean isOpen = false;
    private GuideUtils guideUtils;
    private String mobile;
    /**
     * Requested only after the user accepts the agreement dialog, with request code 0.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE};


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the application context with no parent. initView later returns this
        // same view.
        view = View.inflate(Utils.getContext(), R.layout.home_fragment, null);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Without the HOME group, nothing is located until the user confirms the dialog and a
        // grant reaches hasPermissionSucess.
        if (!ReqestPermissions.checkPermission(activity, Permission.Group.HOME)) {
            getSuggestDailog = new PublickSuggestDailog(getActivity());
            getSuggestDailog.showByquanxian(new PublickSuggestDailog.setonclicklisten() {
                @Override
                public void cannel() {
                    getActivity().finish();
                }

                @Override
                public void sure() {
                    ReqestPermissions.init(activity, Permission.Group.HOME, 1)
                            .setHasPermissions(HomeFragment.this);
                }
            });

        } else {
            // The loading shown here is dismissed by initIndicator on success, or by the failure
            // branch of onLocationChanged.
            showLoading();
            location();
        }


        return view;
    }

    /**
     * Creates a fresh client bound to the application context, with this fragment as its listener.
     * Retries reuse an existing client through startLocation instead of calling this again.
     */
    private void location() {
        //初始化定位
        mLocationClient = new AMapLocationClient(MyApplication.applicationContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    public void showGuideView() {
        if (guideUtils == null) {
            guideUtils = new GuideUtils();
        }
        guideUtils.showGuideView(activity, magicIndicator, "HomeFragment", R.layout.home_view);
    }


    private void initIndicator() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Longitude and latitude are primitives passed by value, so the pages get the coordinates
        // of the fix that built them. Each later successful fix builds a new adapter.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(fragmentManager, mDataList, longitude, latitude);
        new InitCommonNavigator(mDataList, activity, viewPager, magicIndicator, new MyOnPageChangeListener(), pagerAdapter, 25).initMagicIndicator(0);
        viewLine.setVisibility(View.VISIBLE);
        // The guide is shown only while the stored home flag is empty; StringUtils.isEmpty also
        // treats null as empty.
        if (StringUtils.isEmpty(SPUtils.getInstance().getHome())) {

            showGuideView();
        }
        dismissLoading();
    }


    /**
     * Forwards page selection and scroll state to the indicator. The null checks cover callbacks
     * that arrive after onDestroyView has cleared the bound views.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (magicIndicator != null) {
                magicIndicator.onPageSelected(position);

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (magicIndicator != null) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            // Error code 0 means success; any other code takes the retry branch.
            if (aMapLocation.getErrorCode() == 0) {
                rlError.setVisibility(View.GONE);
                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                SPUtils.getInstance().setLongitude(longitude);
                SPUtils.getInstance().setLatitude(latitude);
                Log.e("TAG", "onLocationChanged: success code>>>>" + aMapLocation.getErrorCode());
                // The indicator and its pages are built first, then the location event is posted,
                // only on the first success for this fragment instance.
                initIndicator();
                if (locationSuccess) {
                    EventBus.getDefault().post(new MessageEvents("location", true));
                    locationSuccess = false;//只在第一次定位成功时发送消息
                }
            } else {
                tvError.setText("定位异常请重试");

                dismissLoading();
                rlError.setVisibility(View.VISIBLE);
                // The retry restarts the existing client when there is one, and only builds a new
                // one through location when none exists yet. Each failure sets this listener
                // again, replacing the previous one.
                rlError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

    /*
    开启GPS
     */
    private void initGPS() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否已开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            showOpenGPSDialog("为了更好的为您服务，请您打开您的GPS!", getString(R.string.point));
        }

    }

    private void showOpenGPSDialog(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources()
                .getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //直接跳到GPS的设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location settings with request code 1005, then closes the
                // dialog.
                startActivityForResult(intent, 1005);
                customDialog.dismiss();

            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    @Override
    public void hasPermissionSucess(int requestCode) {
        showLoading();
        // Loading is shown for every code, but locating starts only for codes 0 and 2. An existing
        // client is restarted rather than rebuilt.
        if (requestCode == 0 || requestCode == 2) {
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            } else {
                location();
            }
        }

    }

    @Override
    public void setAgreeListener() {
        //同意 才去看手机权限
        SPUtils.getInstance().setAgreement("1");
        if (!ReqestPermissions.checkPermission(activity, permissions)) {
            ReqestPermissions.init(activity, permissions, 0);
        }
    }

    @Override
    public void setExitListener() {
        //退出不同意
        activity.finish();
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound view fields, which is why the page listener checks
            // magicIndicator for null.
            unbinder.unbind();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only after location has run, so there is nothing to stop if locating
        // never started.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        ReqestPermissions.close();

    }


}
