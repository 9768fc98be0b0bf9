// Stand-in for the city-picker library (com.lljjcoder, not served here): what the picker reports.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    // 选定了省、市、区
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
