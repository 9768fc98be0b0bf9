/*
 * Read-only event object posted through EventBus, where tag says what happened and message carries
 * the main payload. Each constructor chains to a shorter one, so any field not passed stays null.
 * Getters return Object, leaving the receiver to cast to whatever type the sender used.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

/**
 * EventBus通用事件：tag区分事件，message为内容，其余为附带数据
 */
public class MessageEvents {
    private String tag;
    private Object message;
    private Object data;
    private Object dataInfo;
    private Object range;
    private Object longitude;
    private Object latitude;
    private Object address;

    public MessageEvents(String tag, Object message) {
        this.tag = tag;
        this.message = message;
    }

    public MessageEvents(String tag, Object message, Object data) {
        this(tag, message);
        this.data = data;
    }

    public MessageEvents(String tag, Object message, Object data, Object dataInfo) {
        this(tag, message, data);
        this.dataInfo = dataInfo;
    }

    //地图选点：范围、经度、纬度、地址
    public MessageEvents(String tag, Object message, Object range, Object longitude, Object latitude, Object address) {
        this(tag, message);
        this.range = range;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public String getTag() {
        return tag;
    }

    public Object getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public Object getDataInfo() {
        return dataInfo;
    }

    public Object getRange() {
        return range;
    }

    public Object getLongitude() {
        return longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public Object getAddress() {
        return address;
    }
}
