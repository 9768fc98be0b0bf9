package io.dcloud.H5A9C1555.code.net;

import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestParam {
    private HashMap<String, Object> param;

    public RequestParam() {
        param = new HashMap<>();
    }

    /**
     * 装填String参数
     *
     * @param key   key
     * @param value value
     */
    public Map putStr(String key, String value) {
        param.put(key, value);
        return param;
    }

    /**
     * 装填JSONArray参数
     *
     * @param key   key
     * @param value value
     */
    public Map putArray(String key, JSONArray value) {
        param.put(key, value);
        return param;
    }

    /**
     * 装填int参数
     *
     * @param key   key
     * @param value value
     */
    public Map putInt(String key, int value) {
        param.put(key, value);
        return param;
    }

    /**
     * 装填Double参数
     *
     * @param key   key
     * @param value value
     */
    public Map putDouble(String key, Double value) {
        param.put(key, value);
        return param;
    }

    /**
     * 装填Object参数
     *
     * @param key   key
     * @param value value
     */
    public Map putObject(String key, Object value) {
        param.put(key, value);
        return param;
    }

    /**
     * 将HashMap类型的参数提供出去，以便OkHttpHelper进行post
     *
     * @return HashMap
     */
    public HashMap<String, Object> getMap() {
        return param;
    }

    @Override
    public String toString() {
        return param.toString();
    }

    public String toStr() {
        XLog.i("requestParam----" + param.toString());
        SPUtils.getInstance().getLoginToken();

        return new JSONObject(param).toString();
    }

    String dataString;

    public String toEncryptStr(String key) {
        XLog.i("requestParam----" + param.toString());

        JSONObject jsonObject = new JSONObject(param);

        return dataString;
    }
}
