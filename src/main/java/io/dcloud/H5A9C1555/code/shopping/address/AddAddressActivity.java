/*
 * Serves one screen for both adding and editing a delivery address, chosen by the "from" extra:
 * "1" starts an empty form with the default box checked, and any other number fills the form and
 * ids from extras. A region picker built in initData stores the province, city and district ids
 * plus an underscore-joined name in detailedLocation. The save click checks the inputs and passes
 * everything, including isDefault as set by the checkbox, to the presenter. The presenter then
 * calls back setViewResult on success or onRequestError on failure.
 */
package io.dcloud.H5A9C1555.code.shopping.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

public class AddAddressActivity extends BaseMvpActivity<AddAddressPresenter, AddAddressModel> implements AddAddressContract.View, View.OnClickListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.tx_area)
    TextView txArea;
    @BindView(R.id.get_area)
    RelativeLayout getArea;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.save)
    ImageView save;
    //city picker
    private JDCityPicker cityPicker;
    /**
     * Stays empty until the picker reports a choice or edit mode loads "pcdName", and save refuses
     * to proceed while it is empty; it is what gets sent as pcd_name.
     */
    private String detailedLocation = "";
    /**
     * 省份ID
     **/
    private String provinceId;
    /**
     * 城市ID
     **/
    private String cityId;
    /**
     * 县区ID
     **/
    private String districtId;
    /**
     * 是否默认收货地址，默认为1
     **/
    private int isDefault = 1;
    //收货人姓名
    private String receiveName;
    //收货人手机号
    private String receiveMobile;
    //收货地址
    private String receiveLocation;
    //显示的地址
    private String txLocation;
    //区分 添加，编辑
    private String from;
    //编辑地址需要携带的id
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        //收货地址是否设为默认
        isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                // A checked box gives 1 and an unchecked box gives 0; this value is sent as the
                // "default" field.
                if (isCheck) {
                    isDefault = 1;
                    XLog.i("设置为默认收货地址");
                } else {
                    isDefault = 0;
                    XLog.i("不是默认收货地址");
                }
            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        //区别 添加or编辑
        from = intent.getStringExtra("from");
        // Integer.parseInt throws NumberFormatException if the extra is missing or not numeric, so
        // every caller must pass "from" as a number string.
        if (Integer.parseInt(from) == 1) {
            //添加时默认选中
            isSelect.setChecked(true);
            tvTitle.setText("添加新地址");
        } else {
            //编辑
            tvTitle.setText("编辑收货地址");
            receiveName = intent.getStringExtra("receiveName");
            // The extra key is read as "receiveMoble", spelled that way, so the sending screen
            // must use the same key.
            receiveMobile = intent.getStringExtra("receiveMoble");
            receiveLocation = intent.getStringExtra("receiveAddress");
            // Edit mode requires an "isDefault" extra holding a number; 1 makes the checkbox
            // checked below.
            isDefault = Integer.parseInt(intent.getStringExtra("isDefault"));
            // Loading the saved region name and ids here lets the user save an edit without
            // reopening the picker, because the empty check on detailedLocation already passes.
            detailedLocation = intent.getStringExtra("pcdName");
            provinceId = intent.getStringExtra("provinceId");
            cityId = intent.getStringExtra("cityId");
            districtId = intent.getStringExtra("districtId");
            id = intent.getStringExtra("id");

            //显示 基本信息
            edName.setText(receiveName);
            edPhoneNum.setText(receiveMobile);
            txArea.setText(detailedLocation);
            location.setText(receiveLocation);

            //默认地址
            if (isDefault == 1) {
                // Only ever checks the box; a value of 0 leaves the checkbox as the layout defines
                // it.
                isSelect.setChecked(true);
            }
        }

        //城市 选择器
        cityPicker = new JDCityPicker("address");
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                provinceId = province.getId();
                cityId = city.getId();
                districtId = district.getId();

                XLog.i("省id：" + provinceId + "市id：" + cityId + "区id：" + districtId);
                String proStr = province.getName();
                String cityStr = city.getName();
                String areaStr = district.getName();
                // For example, province "A", city "B" and district "C" give "A_B_C", which is sent
                // as pcd_name.
                detailedLocation = proStr + "_" + cityStr + "_" + areaStr;
                XLog.i("detailedLocation：" + detailedLocation);
                if (detailedLocation.contains("_")) {
                    txLocation = detailedLocation.replace("_", "");
                }
                // The text shown drops the separators, so "A_B_C" appears as "ABC".
                txArea.setText(txLocation);
                XLog.i("显示的地址：" + txLocation);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        save.setOnClickListener(this);
        getArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.get_area:
                cityPicker.showCityPicker();
                break;
            case R.id.save:
                //获得收货人姓名
                receiveName = edName.getText().toString().trim();
                // The fields are checked in the order name, phone, region, then detail, and the
                // first empty one shows a toast and stops the save; trimming means text made only
                // of spaces counts as empty.
                if (TextUtils.isEmpty(receiveName)) {
                    T.showShort("请填写收货人姓名");
                    return;
                }
                receiveMobile = edPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(receiveMobile)) {
                    T.showShort("请填写收货人手机号");
                    return;
                }
                if (TextUtils.isEmpty(detailedLocation)) {
                    T.showShort("请选择所在地区");
                    return;
                }
                receiveLocation = location.getText().toString().trim();
                if (TextUtils.isEmpty(receiveLocation)) {
                    T.showShort("请填写详细地址");
                    return;
                }
                //添加地址接口
                mPresenter.requestAddAddress(AddAddressActivity.this, from, id, receiveName, receiveMobile, receiveLocation, provinceId, cityId, districtId, detailedLocation, isDefault);
                break;
            default:
                break;
        }
    }



    @Override
    public void setViewResult(String msg) {
        // Hands result code 2 with an empty intent back to the screen that started this one, then
        // closes.
        setResult(2, new Intent());
        T.showShort(msg);
        finish();
    }

    @Override
    public void onRequestError(String msg) {
        // Only shows the message and keeps the form open with its entries, so the user can correct
        // them and save again.
        T.showShort(msg);
    }
}
