/*
 * Gson model for the user-address response: a code, a message and a list of DataBean addresses.
 * Gson matches fields by name, except defaultX, which carries the JSON key default because that
 * word cannot be a Java field name. There are no defaults or checks, so absent keys read as null,
 * or 0 for code.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * /api/m1/mall/user-address 的返回：我的收货地址。
 */
public class AddressBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 收货地址列表
    private List<DataBean> data;

    /**
     * Reads 0 when the key is absent, which is the same value as success.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null when the response has no data array, so check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条收货地址；数字也以字符串读取。
     */
    public static class DataBean {

        // 地址id
        private String id;
        // 是否默认地址，"1" 为默认；JSON 键名为 default
        @SerializedName("default")
        private String defaultX;
        // 收货人
        private String receive_name;
        // 收货人手机号
        private String receive_mobile;
        // 详细地址
        private String receive_address;
        // 省市区名称，以 "_" 分隔，如 "省_市_区"
        private String pcd_name;
        // 省id
        private String province;
        // 市id
        private String city;
        // 区id
        private String district;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw string for the JSON key default, with no conversion to boolean.
         */
        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        /**
         * Split on "_" to get the parts; "省_市_区" gives three.
         */
        public String getPcd_name() {
            return pcd_name;
        }

        public void setPcd_name(String pcd_name) {
            this.pcd_name = pcd_name;
        }

        /**
         * province, city and district hold ids while pcd_name holds the names. They are separate
         * fields, and nothing here keeps them consistent.
         */
        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
