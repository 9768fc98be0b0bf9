// Stand-in for the city-picker library (com.lljjcoder, not served here): a city (市) of the bundled data file with its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    private final String id;
    private final String name;
    private final ArrayList<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // 下属的区/县
    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
