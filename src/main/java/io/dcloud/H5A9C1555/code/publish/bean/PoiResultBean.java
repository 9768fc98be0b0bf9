/*
 * Pair of a place name and an address. It has no setters, so both stay null unless something fills
 * them by reflection.
 */
package io.dcloud.H5A9C1555.code.publish.bean;

/**
 * 一条地点搜索结果：名称和地址（PoiSearchAdapter 的列表项）
 */
public class PoiResultBean {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
