/*
 * Keeps only code from the upload reply; there is no field for msg or data, so nothing else can be
 * read back.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/user/collect-device-info 的返回：上传设备信息，只看 code。
 */
public class DeviceBean {

    // 0 为成功，其他值时提示 msg
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
