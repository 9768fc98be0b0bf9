/*
 * Computes a file's MD5 as lowercase hex.
 */
package io.dcloud.H5A9C1555.code.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件摘要：上传到OSS时用文件内容的MD5作对象名
 */
public class HashUtil {

    //文件内容的MD5（32位小写），读取失败时返回""
    public static String getMD5String(File file) {
        // Reads in 8 KB chunks so the whole file is never held in memory; try-with-resources
        // closes the stream on every path.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits, with negative bytes printed as
            // their unsigned value, giving 32 characters.
            for (byte b : md5.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file ends up here.
            return "";
        }
    }
}
