/*
 * Lists the user's saved delivery addresses from the server and lets the user add, edit, delete,
 * or (when opened for picking) choose one to return to the caller. Adding and editing both open
 * AddAddressActivity under REQUESTCODE, and the list is reloaded when that screen finishes with
 * result code 2. Deleting asks for confirmation in a dialog, posts the id, and on success drops
 * the matching row locally. Every server response rewrites jsonBeanList, which the adapter shares
 * by reference, and then calls notifyDataSetChanged so the rows redraw.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nanchen.compresshelper.StringUtil;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.adapter.MyAddressAdapter;
import io.dcloud.H5A9C1555.code.shopping.address.AddAddressActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.AddressBean;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的收货地址
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener, MyAddressAdapter.OnItemLongCilckListener, MyAddressAdapter.OnItemClickListener {
    /**
     * Bound from the layout when the activity's bindings are set up; left closes the screen and
     * addLocation opens the add-address screen.
     */
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_location)
    RelativeLayout addLocation;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the dialog that is showing so its button callbacks can dismiss it; each long press
     * replaces it with a new one.
     */
    private CustomDialog customDialog;
    /**
     * Owned by the activity and handed to the adapter as the same list object, so any change here
     * only shows on screen after a notify call.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyAddressAdapter addressAdapter;
    /**
     * Read from the "from" extra in initData; only the value 1 makes a row tap return the address
     * to the caller.
     */
    private int fromNum;
    /**
     * Shared by the add and edit launches so onActivityResult treats both returns the same way.
     */
    private static final int REQUESTCODE = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_my_address;
    }


    /**
     * Sets the click listeners, starts the asynchronous address request, then builds the list; the
     * rows are filled later from the request callback.
     */
    @Override
    public void initView() {
        left.setOnClickListener(this);
        addLocation.setOnClickListener(this);
        requestAddress();
        initRecyclerView();
    }

    /**
     * 收货地址列表接口
     */
    private void requestAddress() {
        Calendar calendar = Calendar.getInstance();
        // Whole seconds since the epoch, so 1234567 ms becomes 1234; the same value goes into both
        // the signature map and the posted field.
        long time = calendar.getTimeInMillis() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", time);
        // The map holds exactly the posted fields other than sign (here only timestamp), so any
        // new posted parameter must also go into the map or the signature will not cover it.
        String sign = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/user-address";
        RequestParam postParam = new RequestParam();
        postParam.putStr("sign", sign);
        postParam.putInt("timestamp", (int) time);
        OkHttpHelper.getInstance().post(this, url, postParam, new BaseCallback() {
            // A network failure is ignored and whatever list is already showing stays unchanged.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, final String result) {
                XLog.i("收货地址接口：" + result);
                // A response that does not parse, or one with a code other than 0, leaves the
                // current list untouched.
                AddressBean bean = GsonUtils.gsonFrom(result, AddressBean.class);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 0) {
                        // Clearing first makes a reload replace the rows instead of appending to
                        // them; when data is null the list ends up empty.
                        jsonBeanList.clear();
                        List<AddressBean.DataBean> data = bean.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                JsonBeanRecycler recycler = new JsonBeanRecycler();
                                recycler.setId(bean.getData().get(i).getId());
                                recycler.setReceiveName(bean.getData().get(i).getReceive_name());
                                recycler.setReceiveMobile(bean.getData().get(i).getReceive_mobile());
                                recycler.setIsDefault(bean.getData().get(i).getDefaultX());
                                recycler.setReceiveAddress(bean.getData().get(i).getReceive_address());
                                // The region name has its underscores removed and is put in front
                                // of the street address, for example "P_C_D" and "No.1 Road" give
                                // pcdName "PCD" and address "PCDNo.1 Road"; when pcd_name is null
                                // or empty, neither pcdName nor address is set.
                                String pcd_name = bean.getData().get(i).getPcd_name();
                                if (!StringUtil.isEmpty(pcd_name)){
                                    if (pcd_name.contains("_")){
                                        String regionName = pcd_name.replace("_", "");
                                        recycler.setPcdName( regionName);
                                        recycler.setAddress(regionName+ bean.getData().get(i).getReceive_address());
                                    }else {
                                        recycler.setPcdName( pcd_name);
                                        recycler.setAddress( bean.getData().get(i).getPcd_name()+ bean.getData().get(i).getReceive_address());
                                    }
                                }
                                // The region ids are kept so the edit screen can receive them
                                // together with the text fields.
                                recycler.setProvinceId(bean.getData().get(i).getProvince());
                                recycler.setCityId(bean.getData().get(i).getCity());
                                recycler.setDistrictId(bean.getData().get(i).getDistrict());
                                jsonBeanList.add(recycler);
                            }
                        }
                        // Called once after the whole list is rebuilt, and also when the list came
                        // back empty, so old rows disappear.
                        addressAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                XLog.i(result);
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * The caller must put an Integer under "from", because the extra is cast straight to int; the
     * String "from" values this class sends are meant for AddAddressActivity, not for this screen.
     */
    @Override
    public void initData() {
        fromNum = (int) getIntent().getExtras().get("from");
    }


    /**
     * The adapter receives jsonBeanList itself, which is why the request callbacks can change the
     * list and only need to notify.
     */
    private void initRecyclerView() {
        addressAdapter = new MyAddressAdapter(this, jsonBeanList, R.layout.address_item_layout);
        recyclerview.setAdapter(addressAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        addressAdapter.addOnItemClickListener(this);
        addressAdapter.addItemLongClickListener(this);
    }

    /**
     * The add button sends "from" as the String "1" and waits for a result; the back button just
     * finishes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_location:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("from", "1");
                intent.putExtras(bundle);
                intent.setClass(this, AddAddressActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.left:
                this.finish();
                break;
        }
    }

    /**
     * Reloads only when this screen's own request finishes with result code 2; any other result,
     * such as leaving the add screen with back, keeps the current list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            requestAddress();
        }
    }

    /**
     * A long press only asks for confirmation; nothing is deleted until the dialog's delete button
     * is pressed.
     */
    @Override
    public void onLongClick(int position, final String id) {
        showGetDialog("确定删除该地址吗？", getString(R.string.point), id);
    }

    /**
     * Builds a fresh dialog on each call. Its delete button starts the delete request and then
     * closes the dialog, and its cancel button only closes it.
     */
    private void showGetDialog(String message, String title, final String id) {
        customDialog = new CustomDialog(MyAddressActivity.this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("删除", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deletAddress(id);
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

    /**
     * The signature covers timestamp and id, the same two values posted next to sign.
     */
    private void deletAddress(final String id) {
        long time = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("id", id);
        String sign = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/del-user-address";
        RequestParam postParam = new RequestParam();
        postParam.putStr("sign", sign);
        postParam.putStr("id", id);
        postParam.putInt("timestamp", (int) time);
        OkHttpHelper.getInstance().post(this, url, postParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, final String result) {
                XLog.i("删除收货地址接口：" + result);
                // When the code is 0, the row whose id matches the deleted one is removed from the
                // local list and no reload is made; any other outcome keeps the row.
                ArrayPublicBean bean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 0) {
                        T.showShort(bean.getMsg());
                        for (int i = 0; i < jsonBeanList.size(); i++) {
                            if (jsonBeanList.get(i).getId().equals(id)) {
                                jsonBeanList.remove(i);
                                addressAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                XLog.i(result);
            }
        });
    }


    /**
     * Acts only when the screen was opened for picking (fromNum 1). It returns the id, name,
     * mobile and combined region-plus-street address under the keys the caller must read, with
     * result code 2, and then closes.
     */
    @Override
    public void setOnItemClickListener(int position, JsonBeanRecycler model) {
        if (fromNum == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", model.getId());
            bundle.putString("reciveName", model.getReceiveName());
            bundle.putString("reciveMoble", model.getReceiveMobile());
            bundle.putString("reciveAddress", model.getAddress());
            intent.putExtras(bundle);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Sends every field, including the region ids and "from" set to "2", under the same
     * REQUESTCODE, so a save that returns code 2 reloads the list. The keys here are spelled
     * "receive…", unlike the "recive…" keys used for the pick result.
     */
    @Override
    public void setEditorClickListener(int position, JsonBeanRecycler jsonBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String reciveName = jsonBean.getReceiveName();
        String reciveMoble = jsonBean.getReceiveMobile();
        String isDefault = jsonBean.getIsDefault();
        String id = jsonBean.getId();
        String reciveAddress = jsonBean.getReceiveAddress();
        String provinceId = jsonBean.getProvinceId();
        String cityId = jsonBean.getCityId();
        String districtId = jsonBean.getDistrictId();
        bundle.putString("receiveName", reciveName);
        bundle.putString("receiveMoble", reciveMoble);
        bundle.putString("pcdName", jsonBean.getPcdName());
        bundle.putString("receiveAddress", reciveAddress);
        bundle.putString("isDefault", isDefault);
        bundle.putString("provinceId", provinceId);
        bundle.putString("cityId", cityId);
        bundle.putString("districtId", districtId);
        bundle.putString("id", id);
        bundle.putString("from", "2");
        intent.putExtras(bundle);
        intent.setClass(this, AddAddressActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }
}
