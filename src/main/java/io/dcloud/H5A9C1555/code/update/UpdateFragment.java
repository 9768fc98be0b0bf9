/*
 * A dialog fragment that offers an app update. showFragment adds it once as a child of the given
 * fragment, with its arguments in a Bundle. onCreate reads the force flag, URL and package name,
 * and onCreateView fills in the text and wires the buttons. The OK button has three states, kept
 * in downloading and apkFile: start a download, ignore taps while one runs, and install once a
 * file is present. The download callback updates the progress views and then calls installApk,
 * which may first send the user to the unknown-sources setting.
 */
package io.dcloud.H5A9C1555.code.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.net.DownLoadCallBack;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.utils.T;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * 版本更新弹框：显示新版本号和更新说明；“立即更新”下载安装包并显示进度，下载完成后安装。
 * 强制更新时没有“以后再说”，返回键也关不掉。
 */
public class UpdateFragment extends DialogFragment {
    /**
     * Used both as the tag when adding the dialog and to detect one that is already showing.
     */
    private static final String TAG = "UpdateFragment";
    private static final String KEY_FORCE = "isForceUpdate";
    private static final String KEY_URL = "downloadUrl";
    private static final String KEY_VERSION = "versionName";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_PACKAGE = "packageName";

    /**
     * Read from the arguments in onCreate; when true the dialog cannot be cancelled and the cancel
     * button is hidden.
     */
    private boolean isForceUpdate;
    private String downloadUrl;
    private String packageName;
    private TextView tvOk;
    private ProgressBar pbUpdate;
    private TextView tvProgress;
    /**
     * True from the start of a download until success, failure or an IOException, so extra taps on
     * OK do not start a second download.
     */
    private boolean downloading;
    /**
     * Set when a download succeeds; from then on OK installs this file and further progress
     * updates are ignored.
     */
    private File apkFile;

    /**
     * 在 fragment 上弹出更新框；已弹出时不再重复弹
     *
     * @param isForceUpdate 是否强制更新
     * @param downloadUrl   安装包地址
     * @param versionName   新版本名称
     * @param content       更新说明
     * @param packageName   应用包名（打开“安装未知应用”设置时用）
     */
    public static void showFragment(Fragment fragment, boolean isForceUpdate, String downloadUrl, String versionName,
                                    String content, String packageName) {
        // Returns early for a null fragment or one that is not attached, because a detached
        // fragment's child fragment manager cannot be used.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        // If a dialog is already added under TAG, no second one is added, so repeated update
        // checks show a single dialog.
        if (manager.findFragmentByTag(TAG) != null) {
            return;
        }
        UpdateFragment updateFragment = new UpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FORCE, isForceUpdate);
        bundle.putString(KEY_URL, downloadUrl);
        bundle.putString(KEY_VERSION, versionName);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_PACKAGE, packageName);
        updateFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw after the host's state has been saved, but the
        // dialog may then be lost when the state is restored.
        manager.beginTransaction().add(updateFragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialogStyle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isForceUpdate = bundle.getBoolean(KEY_FORCE);
            downloadUrl = bundle.getString(KEY_URL);
            packageName = bundle.getString(KEY_PACKAGE);
        }
        // Not cancelable means the back button and outside taps do nothing. Together with the
        // hidden cancel button, a forced update cannot be closed.
        setCancelable(!isForceUpdate);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_update_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_update_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_update_cancel);
        tvOk = (TextView) view.findViewById(R.id.tv_update_ok);
        pbUpdate = (ProgressBar) view.findViewById(R.id.pb_update);
        tvProgress = (TextView) view.findViewById(R.id.tv_update_progress);

        Bundle bundle = getArguments();
        // Missing arguments produce the bare title and empty content.
        String versionName = bundle == null ? null : bundle.getString(KEY_VERSION);
        String content = bundle == null ? null : bundle.getString(KEY_CONTENT);
        // A non-empty versionName is appended after a space; null or "" gives the title alone.
        tvTitle.setText(StringUtils.isEmpty(versionName) ? "发现新版本" : "发现新版本 " + versionName);
        tvContent.setText(content == null ? "" : content);
        //强制更新不能取消
        tvCancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished file is always installed first. Otherwise a tap starts a download
                // only when none is running.
                if (apkFile != null) {
                    installApk(apkFile);
                } else if (!downloading) {
                    downLoadApk();
                }
            }
        });
        return view;
    }

    /**
     * 下载安装包到应用的外部文件目录 apk/ 下
     */
    private void downLoadApk() {
        // An empty URL only shows a toast. downloading stays false, so the next tap tries again.
        if (StringUtils.isEmpty(downloadUrl)) {
            T.showShort("下载地址为空");
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Same folder choice as UpdateUtils.getApkDir: apk/ under the external files directory, or
        // apk/ under the internal files directory when getExternalFilesDir returns null.
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        // The flag and progress views are set before the request, so taps during the download are
        // ignored and progress starts at 0%.
        downloading = true;
        tvOk.setText("下载中…");
        pbUpdate.setProgress(0);
        pbUpdate.setVisibility(View.VISIBLE);
        tvProgress.setText("0%");
        tvProgress.setVisibility(View.VISIBLE);
        try {
            OkHttpHelper.getInstance().downLoad(downloadUrl, dir.getPath(), new DownLoadCallBack() {
                @Override
                public void onDownloading(int progress) {
                    // Skips the update when the fragment is no longer added, or when a file has
                    // already arrived, so a late progress value cannot overwrite the 100% state.
                    if (!isAdded() || apkFile != null) {
                        return;
                    }
                    pbUpdate.setProgress(progress);
                    tvProgress.setText(progress + "%");
                }

                @Override
                public void onDownloadSuccess(File file) {
                    // The flags are updated even when the fragment is detached; only the view work
                    // below is skipped.
                    downloading = false;
                    apkFile = file;
                    if (!isAdded()) {
                        return;
                    }
                    pbUpdate.setProgress(100);
                    tvProgress.setText("100%");
                    tvOk.setText("立即安装");
                    T.showShort("下载成功");
                    // Installs straight away. If the user backs out, the button now reads "立即安装",
                    // and a tap reuses apkFile.
                    installApk(file);
                }

                @Override
                public void onDownloadFailed() {
                    downloading = false;
                    if (!isAdded()) {
                        return;
                    }
                    tvOk.setText("重新下载");
                    T.showShort("下载失败");
                }
            });
        } catch (IOException e) {
            // An IOException thrown while starting the download is handled like onDownloadFailed:
            // downloading is reset so OK can retry.
            downloading = false;
            tvOk.setText("重新下载");
            T.showShort("下载失败");
        }
    }

    /**
     * 安装：8.0以上未允许安装未知应用时，先打开该设置
     */
    private void installApk(File file) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // From Android 8.0 the app needs permission to install unknown apps. Without it, the
        // settings page for the package opens and the method returns. The user's next tap on OK
        // comes back here through apkFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // Uses the package name from the arguments, or the app's own package name when that is
            // empty.
            String pkg = StringUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + pkg));
            T.showShort("请允许安装未知应用后再点“立即安装”");
            startActivity(intent);
            return;
        }
        //7.0以上 file:// 地址不能交给别的应用，经FileProvider交给安装程序
        UpdateUtils.installNormal(context, file.getPath(), context.getPackageName());
    }
}
