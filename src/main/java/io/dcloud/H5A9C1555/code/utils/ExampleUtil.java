/*
 * Checks a push tag or alias against a fixed character whitelist.
 */
package io.dcloud.H5A9C1555.code.utils;

import java.util.regex.Pattern;

/**
 * 极光推送辅助方法
 */
public class ExampleUtil {
    //标签、别名只允许字母、数字、下划线、汉字及@!#$&*+=.|
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    //校验标签或别名是否合法
    public static boolean isValidTagAndAlias(String s) {
        if (s == null) {
            return false;
        }
        // matches needs the whole string to fit and + needs at least one character, so "user_01"
        // passes while "" or "a b" fails.
        return TAG_ALIAS.matcher(s).matches();
    }
}
