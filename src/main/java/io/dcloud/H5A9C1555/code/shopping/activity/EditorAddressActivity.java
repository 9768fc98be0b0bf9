/*
 * Edit-address screen with a city picker that writes the chosen province, city and district into
 * the area field. initData builds and initializes the picker and registers its selection listener.
 * initListener wires the back control, the save image and the location row. Tapping the location
 * row opens the picker; back and save both close the screen.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

public class EditorAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.set_location)
    RelativeLayout setLocation;
    @BindView(R.id.delete)
    RelativeLayout delete;
    @BindView(R.id.save)
    ImageView save;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    /**
     * Created in initData; a tap on set_location dereferences it, so initData must run before that
     * tap.
     */
    private JDCityPicker cityPicker;
    /**
     * Empty until the user makes a first choice in the picker.
     */
    private String detailedLocation = "";

    /**
     * 获得布局
     */
    @Override
    public int getLayout() {
        return R.layout.activity_editor_address;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {


        //展示地址选择器
        cityPicker = new JDCityPicker("address");
        cityPicker.init(this);

        //地址选择结果回调监听
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceName = province.getName();
                String cityName = city.getName();
                String districtName = district.getName();
                // The three names are joined with no separator; for example, names A, B and C give
                // "ABC", which replaces the area text.
                detailedLocation = provinceName + cityName + districtName;
                area.setText(detailedLocation);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void initListener() {
        //左上角返回
        left.setOnClickListener(this);
        //保存点击
        save.setOnClickListener(this);

        setLocation.setOnClickListener(this);


    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                finish();
                break;
            case R.id.left:
                finish();
                break;
            case R.id.set_location:
                // Opens the picker; the chosen result comes back through onSelected above.
                cityPicker.showCityPicker();
                break;
            default:
                break;
        }

    }
}
