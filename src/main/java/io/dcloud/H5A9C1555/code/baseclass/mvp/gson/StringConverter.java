/*
 * Gson adapter that turns any JSON value into a String for String fields.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String字段：服务器返回null时转为""，数字等原样转为字符串。
 * 是TypeAdapter而不是JsonDeserializer：Gson遇到null不会调用JsonDeserializer，直接给null
 */
public class StringConverter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String src) throws IOException {
        // A null String is written as an empty string, not as JSON null.
        out.value(src == null ? "" : src);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        // Reads the whole value, of any type, so the reader ends up just after it.
        JsonElement json = new JsonParser().parse(in);
        if (json == null || json instanceof JsonNull) return "";
        // Example: 12 gives "12", true gives "true", null gives "", and an object {"a":1} gives
        // its JSON text.
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
