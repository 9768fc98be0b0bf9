// Stand-in for StringUtil of CompressHelper (com.nanchen.compresshelper, not served here): the string check the app calls.
package com.nanchen.compresshelper;

public class StringUtil {
    private StringUtil() {
    }

    // null 或 "" 为空（只有空格不算空）
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
