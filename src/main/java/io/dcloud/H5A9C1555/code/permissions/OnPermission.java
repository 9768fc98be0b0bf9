package io.dcloud.H5A9C1555.code.permissions;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface OnPermission {

    /**
     * 有权限被授予
     *
     * @param granted 已授予的权限
     * @param isAll   是否全部授予
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 有权限被拒绝
     *
     * @param denied 被拒绝的权限
     * @param quick  是否有权限被永久拒绝（不再询问），需要到设置界面手动开启
     */
    void noPermission(List<String> denied, boolean quick);
}
