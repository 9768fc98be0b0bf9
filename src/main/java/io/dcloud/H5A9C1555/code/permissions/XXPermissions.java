/*
 * Runtime permission requests built as with(activity), one or more permission calls, then
 * request(callback). request checks what is still missing; if nothing is, it reports success at
 * once, otherwise it adds a PermissionFragment that asks the system and, in its result handler,
 * splits the requested permissions into granted and denied before calling back. The builder keeps
 * the ordered, duplicate-free list, and the callback lives only in the fragment's field. Static
 * helpers check permissions and open the settings screen.
 */
package io.dcloud.H5A9C1555.code.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态权限申请：XXPermissions.with(activity).permission(...).request(OnPermission)
 * 已全部授予时直接回调；否则通过一个无界面的Fragment向系统申请，并在其onRequestPermissionsResult中回调
 */
public final class XXPermissions {
    private static final String TAG = "XXPermissions";
    /**
     * The fragment is added under this tag; each request adds a new fragment even if one with the
     * tag already exists.
     */
    private static final String FRAGMENT_TAG = "XXPermissions.PermissionFragment";

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    //要申请的权限，可多次调用
    public XXPermissions permission(String... permissions) {
        // Null arrays and null entries are skipped and repeats dropped, keeping first order:
        // permission(A, B) then permission(B, C) leaves [A, B, C].
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    //开始申请
    public void request(OnPermission call) {
        // An ignored request never invokes the callback.
        if (mActivity == null || mActivity.isFinishing()) {
            Log.w(TAG, "activity is null or finishing, request ignored");
            return;
        }
        String[] permissions = mPermissions.toArray(new String[0]);
        List<String> denied = getDeniedPermissions(mActivity, permissions);
        // Also true when no permission was added; the callback then gets an empty list with isAll
        // true.
        if (denied.isEmpty()) {
            //都已授予，不用弹框
            if (call != null) {
                // A new list is passed, so the callback cannot change the builder's list.
                call.hasPermission(new ArrayList<>(mPermissions), true);
            }
            return;
        }
        if (mActivity instanceof FragmentActivity) {
            PermissionFragment fragment = PermissionFragment.newInstance(permissions);
            fragment.setCallBack(call);
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            //不是FragmentActivity时收不到结果，只发起申请
            Log.w(TAG, "activity is not a FragmentActivity, the result is not reported");
            // The system result goes to the activity's own onRequestPermissionsResult with this
            // request code; the callback is never called.
            ActivityCompat.requestPermissions(mActivity, permissions, PermissionFragment.REQUEST_CODE);
        }
    }

    //是否已获得全部权限
    public static boolean isHasPermission(Context context, String... permissions) {
        // With no permissions given, nothing is denied, so this returns true.
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    //跳转到本应用的权限设置界面
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the general settings screen when the app details screen is missing.
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(settings);
        }
    }

    /**
     * Returns the subset not granted, in input order; null input gives an empty list.
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 无界面Fragment：添加后向系统申请权限，收到结果后回调并移除自己
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Also used by the non-fragment path in request.
         */
        static final int REQUEST_CODE = 0x2001;
        private static final String KEY_PERMISSIONS = "permissions";
        private OnPermission mCallBack;
        /**
         * Keeps a repeated onCreate on the same instance from asking twice.
         */
        private boolean mRequested;

        static PermissionFragment newInstance(String[] permissions) {
            PermissionFragment fragment = new PermissionFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray(KEY_PERMISSIONS, permissions);
            fragment.setArguments(bundle);
            return fragment;
        }

        void setCallBack(OnPermission callBack) {
            mCallBack = callBack;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() == null ? null : getArguments().getStringArray(KEY_PERMISSIONS);
            // The callback is a plain field, not saved state, so after recreation it is null and
            // the fragment removes itself without reporting.
            if (savedInstanceState != null || mCallBack == null || permissions == null) {
                //界面重建后回调已丢失，直接移除
                remove();
                return;
            }
            if (!mRequested) {
                mRequested = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            // Classifies the permissions from the arguments rather than the result array, so every
            // requested one is reported even when the system returns fewer entries.
            String[] requested = getArguments() == null ? permissions : getArguments().getStringArray(KEY_PERMISSIONS);
            if (requested == null) {
                requested = permissions;
            }
            List<String> resultList = Arrays.asList(permissions);
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : requested) {
                // A permission missing from the result, or whose index lies beyond grantResults,
                // counts as not granted until the fallback check below.
                int index = resultList.indexOf(permission);
                boolean ok = index >= 0 && index < grantResults.length
                        && grantResults[index] == PackageManager.PERMISSION_GRANTED;
                //结果数组为空（申请被打断）时以当前授予状态为准
                if (!ok && activity != null) {
                    ok = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                }
                if (ok) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            // The callback is cleared and the fragment removed before calling out, so one result
            // reports at most once.
            OnPermission call = mCallBack;
            mCallBack = null;
            remove();
            if (call == null) {
                return;
            }
            if (denied.isEmpty()) {
                call.hasPermission(granted, true);
                return;
            }
            // A partial grant calls both methods: FINE denied and COARSE granted gives
            // hasPermission([COARSE], false), then noPermission([FINE], quick).
            if (!granted.isEmpty()) {
                call.hasPermission(granted, false);
            }
            //拒绝后系统不再提示说明的，视为永久拒绝
            boolean quick = false;
            if (activity != null) {
                for (String permission : denied) {
                    // One denied permission without a rationale prompt is enough to set quick.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        quick = true;
                        break;
                    }
                }
            }
            call.noPermission(denied, quick);
        }

        private void remove() {
            // Skipped when the fragment is no longer attached to a manager.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
