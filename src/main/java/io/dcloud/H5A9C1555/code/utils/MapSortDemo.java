/*
 * Builds a request signature: it sorts parameters by key, joins them as key=value pairs with &,
 * and returns the MD5 of that text as lowercase hex.
 */
package io.dcloud.H5A9C1555.code.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按key升序排列拼成 key1=value1&key2=value2，再取MD5（32位小写）
 */
public class MapSortDemo {

    public static String getMapSortString(Map<String, Object> map) {
        StringBuilder buffer = new StringBuilder();
        // TreeMap orders keys by String.compareTo, so uppercase sorts before lowercase: {sign,
        // Token, appid} -> Token, appid, sign. A null key throws here.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (buffer.length() > 0) buffer.append('&');
            // Values go through String.valueOf, so a null value appears as "null"; {b=2, a=1} ->
            // "a=1&b=2".
            buffer.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required platform algorithm, so this is only a rethrow as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
