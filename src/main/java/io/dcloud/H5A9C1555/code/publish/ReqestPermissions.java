/*
 * Requests a set of runtime permissions through XXPermissions as soon as an instance is built and
 * reports the outcome to an optional HasPermissions callback. A full grant passes 2 to the
 * callback. A partial grant passes 0, but only when the first granted entry is fine location. A
 * denial with quick set shows a shared suggestion dialog: one button opens the system permission
 * settings and the other asks again. Any other denial only shows a short toast. showRequestDialog
 * offers an explanation dialog whose dissmissDialog callback runs the request again.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.permissions.OnPermission;
import io.dcloud.H5A9C1555.code.permissions.XXPermissions;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

public class ReqestPermissions implements PublickSucessDailog.setPublickDialog,
        PublickSuggestDailog.setPublickDialog,
        PublickSuggestDailog.setOkDialog {
    private Activity mActivity;
    private PublickSucessDailog pcktDailog;
    /**
     * This is static, so one suggestion dialog is shared by every instance. It is rebuilt when a
     * different instance needs it, and its listener is bound to the instance that created it.
     */
    public static PublickSuggestDailog suggestDailog;
    /**
     * Instance whose listener is bound to the current suggestDailog. It is compared by identity.
     */
    private static ReqestPermissions suggestOwner;
    private HasPermissions hasPermission;
    private String[] permissions;

    /**
     * Does nothing when no suggestion dialog has been built yet.
     */
    public static void close() {
        if (suggestDailog != null) {
            suggestDailog.setDismiss();
        }
    }

    /**
     * type is accepted but not stored. The request starts inside the constructor, so the activity
     * must be able to show system dialogs at that moment.
     */
    private ReqestPermissions(Activity activity, String[] permissions, int type) {
        this.mActivity = activity;
        this.permissions = permissions;
        // hasPermission is read only when the result arrives, not when the request starts. A
        // callback set right after init therefore still takes effect if it is set before the
        // result comes back.
        requestPermission();
    }

    public static ReqestPermissions init(Activity activity, String[] permissions, int type) {
        return new ReqestPermissions(activity, permissions, type);
    }

    /**
     * Returns XXPermissions.isHasPermission's answer unchanged and shows no dialogs.
     */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        if (XXPermissions.isHasPermission(activity, permissions)) {
            return true;
        }
        return false;
    }

    /**
     * Reuses one PublickSucessDailog per instance and registers this instance as its listener
     * again before every show.
     */
    public void showRequestDialog() {
        if (pcktDailog == null) {
            pcktDailog = new PublickSucessDailog(mActivity);
        }
        pcktDailog.setCancleListener(this);
        pcktDailog.showBargainDialog("用户权限","授予权限，我们为您提供更好的服务" );
    }

    @Override
    public void dissmissDialog() {
        requestPermission();
    }
    public void requestPermission(){
        XXPermissions.with(mActivity)
                .permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    if (hasPermission != null) {
                        hasPermission.hasPermissionSucess(2);
                    }
                    XLog.i("权限获取成功");
                } else {
                    // Example: granted = [ACCESS_FINE_LOCATION, CAMERA] with isAll false gives
                    // type 0. If fine location is granted but listed second, no callback fires at
                    // all.
                    if (granted.size() != 0) {
                        if (granted.get(0).equals("android.permission.ACCESS_FINE_LOCATION")) {
                            if (hasPermission != null) {
                                hasPermission.hasPermissionSucess(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    // The dialog is rebuilt for a new instance so that its button callbacks reach
                    // the instance that made the request, not an older one.
                    if (suggestDailog == null || suggestOwner != ReqestPermissions.this) {
                        suggestDailog = new PublickSuggestDailog(mActivity);
                        suggestDailog.setRequestAdListener(ReqestPermissions.this);
                        suggestOwner = ReqestPermissions.this;
                    }
                    // Passes 16 as the dialog type with an empty message.
                    suggestDailog.showBargainDialog(16, "");
                } else {
                    T.showShort("获取失败");
                }
            }
        });
    }
    /**
     * 点击跳转到手机默认的权限设置界面
     */
    @Override
    public void publickDilaogCLick() {
        // Leaves the app for the settings screen. Nothing here requests the permissions again on
        // return.
        XXPermissions.gotoPermissionSettings(mActivity);
    }

    @Override
    public void okDilaogCLick(int type) {
        // The type argument is ignored, and the same permissions are requested again.
        requestPermission();
    }

    public interface HasPermissions {
        void hasPermissionSucess(int type);
    }

    public void setHasPermissions(HasPermissions hasPermission) {
        this.hasPermission = hasPermission;
    }

}
