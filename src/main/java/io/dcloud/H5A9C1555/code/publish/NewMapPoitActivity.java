/*
 * Lets the user pick a point on an AMap 2D map, name it and choose a range, then returns those
 * four values to the caller. A one-shot location request seeds the point if the user has not
 * tapped yet, and map taps replace it. setPoint keeps a single marker in step with the point
 * field. The confirm button checks point, name and range in that order before building the result,
 * and the activity forwards its lifecycle calls to the MapView.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.utils.T;

/**
 * 选择发布的位置和范围：先定位到当前位置，点地图可改选位置，填写位置名称，选一个范围（公里）。
 * 确定后以 resultCode 8 返回 range、longitude、latitude、address（由 startActivityForResult(…, 9) 的页面读取）。
 */
public class NewMapPoitActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMapClickListener {

    private MapView mapView;
    private AMap aMap;
    private Marker marker;
    private AMapLocationClient locationClient;
    private EditText etAddress;
    private RadioGroup rgRange;
    //选中的位置，定位或点选后才有
    private LatLng point;

    @Override
    public int getLayout() {
        return R.layout.activity_new_map_poit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is read right after super.onCreate returns, and in this class only initView
        // assigns it, so initView must have run by then.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        locationClient = new AMapLocationClient(this);
        // setOnceLocation(true) asks for a single fix, so onLocationChanged is expected once per
        // start rather than continuously.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void initView() {
        mapView = findViewById(R.id.map_poit);
        etAddress = findViewById(R.id.et_poit_address);
        rgRange = findViewById(R.id.rg_poit_range);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_poit_back).setOnClickListener(this);
        findViewById(R.id.tv_poit_ok).setOnClickListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null or failed fix leaves any point already chosen untouched, and the user can still
        // tap one.
        if (location == null || location.getErrorCode() != 0) {
            T.showShort("定位失败，请在地图上点选位置");
            return;
        }
        //还没点选时，用当前位置
        if (point == null) {
            setPoint(new LatLng(location.getLatitude(), location.getLongitude()));
            // The camera moves only in this branch, so a point the user already tapped never
            // causes a jump to the fix.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        setPoint(latLng);
    }

    private void setPoint(LatLng latLng) {
        point = latLng;
        // Removing the old marker first keeps at most one marker on the map.
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(new MarkerOptions().position(latLng));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_poit_back:
                finish();
                break;
            case R.id.tv_poit_ok:
                String address = etAddress.getText().toString().trim();
                // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1)
                // gives null, which the range check below catches.
                View checked = rgRange.findViewById(rgRange.getCheckedRadioButtonId());
                if (point == null) {
                    T.showShort("请在地图上选择位置");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    T.showShort("请填写位置名称");
                    return;
                }
                if (checked == null) {
                    T.showShort("请选择范围");
                    return;
                }
                Bundle bundle = new Bundle();
                // The range comes from the checked button's tag, which must be a numeric String,
                // so tag "5" is stored as int 5.
                bundle.putInt("range", Integer.parseInt((String) checked.getTag()));
                bundle.putDouble("longitude", point.longitude);
                bundle.putDouble("latitude", point.latitude);
                bundle.putString("address", address);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The caller looks for result code 8, while the back button finishes without
                // setResult and leaves the default canceled result.
                setResult(8, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it so it can draw and release its
        // resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client and releases it, along with the map view, when the page
        // closes.
        locationClient.stopLocation();
        locationClient.onDestroy();
        mapView.onDestroy();
    }
}
