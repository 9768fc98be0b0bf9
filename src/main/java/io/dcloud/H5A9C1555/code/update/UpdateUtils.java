/*
 * Finds and installs downloaded APK files in one folder. getApkDir picks apk/ under external
 * files, else apk/ under internal files, and creates it if needed. getLocalApkDownSavePath builds
 * a path in that folder, installNormal hands a file to the system installer, and clearDownload
 * deletes the folder's entries.
 */
package io.dcloud.H5A9C1555.code.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;

/**
 * 安装包下载与安装：安装包放在应用外部文件目录 apk/ 下（同UpdateFragment），7.0以上经FileProvider（包名.fileprovider）交给安装程序
 */
public class UpdateUtils {

    private static File getApkDir() {
        // Reads MyApplication.applicationContext, so that field must be set before any method here
        // runs.
        Context context = MyApplication.applicationContext;
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        if (!dir.exists()) {
            // Created here so callers can write straight into the returned folder.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 安装包的保存路径
     *
     * @param appName 应用名或下载链接的文件名，没有.apk结尾时补上
     */
    public static String getLocalApkDownSavePath(String appName) {
        // Example: "app" becomes "app.apk" and "app.apk" is kept. The check is case-sensitive, so
        // "APP.APK" becomes "APP.APK.apk".
        String name = appName.endsWith(".apk") ? appName : appName + ".apk";
        return new File(getApkDir(), name).getAbsolutePath();
    }

    /**
     * 打开系统安装程序
     *
     * @param apkPath     安装包路径
     * @param packageName 应用包名，FileProvider的authority为 包名.fileprovider
     */
    public static void installNormal(Context context, String apkPath, String packageName) {
        File apkFile = new File(apkPath);
        // A missing file only shows a toast, and nothing is launched.
        if (!apkFile.exists()) {
            T.showShort("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, packageName + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (RuntimeException e) {
            XLog.e("安装失败：" + e.getMessage());
            T.showShort("无法打开安装程序，安装包在：" + apkPath);
        }
    }

    //清除下载的安装包（我的-清除缓存）
    public static void clearDownload() {
        // listFiles returns null when the folder cannot be listed; then nothing is deleted.
        File[] files = getApkDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
