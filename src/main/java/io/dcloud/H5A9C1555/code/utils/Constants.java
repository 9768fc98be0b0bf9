/*
 * Two mutable static fields shared across screens; nothing here resets them.
 */
package io.dcloud.H5A9C1555.code.utils;

/**
 * 页面间共享的红包状态
 */
public class Constants {
    public static int Red_User;
    public static boolean Red_User_type;
}
