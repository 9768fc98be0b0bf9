// Stand-in for the city-picker library (com.lljjcoder, not served here): a province (省) of the bundled data file with its cities.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {
    private final String id;
    private final String name;
    private final ArrayList<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // 下属的市
    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
