/*
 * String constants for the two location permissions and a Group array bundling them for the home
 * screen request.
 */
package io.dcloud.H5A9C1555.code.permissions;

/**
 * 危险权限常量及权限组
 */
public final class Permission {

    /**
     * Holds only constants, so no instances are allowed; Group does the same.
     */
    private Permission() {
    }

    //精确定位
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    //大致定位
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    public static final class Group {

        private Group() {
        }

        //首页定位所需权限，精确定位在前
        public static final String[] HOME = new String[]{
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION};
    }
}
