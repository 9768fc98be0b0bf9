/*
 * Parses JSON into a given class with one shared Gson that sends String fields through
 * StringConverter.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * json解析，格式不对时返回null
 */
public class GsonUtils {
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter()).create();

    public static <T> T gsonFrom(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return null;
        }
    }
}
