/*
 * Maps a keyword-suggestion reply onto a status code and a list of places, each with a title, an
 * address, an area code and coordinates. Every class has only getters, so values come in by
 * reflection. Nothing here supplies a default for a missing list or location.
 */
package io.dcloud.H5A9C1555.code.publish.bean;

import java.util.List;

/**
 * 腾讯地图关键词提示（ws/place/v1/suggestion）的返回：status 为 0 时 data 是提示的地点列表
 */
public class SearchLocationBean {
    // 0 为成功
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个地点：名称、地址、行政区划代码和经纬度
     */
    public static class DataBean {
        private String title;
        private String address;
        private int adcode;
        private LocationBean location;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getAdcode() {
            return adcode;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            /**
             * Latitude and longitude are held as doubles. They are 0.0 when never filled.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
