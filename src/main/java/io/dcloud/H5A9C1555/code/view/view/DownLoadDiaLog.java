/*
 * Keeps one download progress dialog in static fields that every caller shares. show closes any
 * earlier dialog, builds a non-cancelable one on the given activity and starts it at 0%.
 * setInterpolator clamps the progress into 0..max and updates the bar and the percent text. dimiss
 * closes the dialog and clears every field, so any update after that is ignored.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * 下载新版本安装包时的进度弹框（同一时间只有一个）：show打开，setInterpolator更新进度，dimiss关闭。
 * 下载中不能用返回键或点外面关闭。
 */
public class DownLoadDiaLog {
    private static Dialog dialog;
    private static ProgressBar progressBar;
    private static TextView tvProgress;
    // 进度的最大值
    private static int maxProgress = 100;

    /**
     * 显示进度弹框
     *
     * @param activity 所在页面，已经关闭时不显示
     * @param max      进度的最大值（下载按百分比时为100）
     */
    public static void show(Activity activity, int max) {
        // Closing first keeps a single dialog even if show is called twice.
        dimiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Zero or negative max falls back to 100, which also keeps the percent division below from
        // dividing by zero.
        maxProgress = max > 0 ? max : 100;
        dialog = new Dialog(activity, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.down_load_dia_log);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        progressBar = dialog.findViewById(R.id.down_load_progress);
        tvProgress = dialog.findViewById(R.id.down_load_percent);
        progressBar.setMax(maxProgress);
        // The type argument is not read by setInterpolator.
        setInterpolator(1, 0);
        dialog.show();
    }

    /**
     * 更新进度
     *
     * @param type     1：下载进度（目前只有这一种）
     * @param progress 当前进度，0到show时给的最大值
     */
    public static void setInterpolator(int type, int progress) {
        if (dialog == null || progressBar == null) {
            return;
        }
        int value = Math.max(0, Math.min(progress, maxProgress));
        progressBar.setProgress(value);
        // Example: max 2048 and progress 1024 give 1024*100/2048 = 50%. Integer math truncates, so
        // 99.9% shows as 99%.
        tvProgress.setText(value * 100 / maxProgress + "%");
    }

    // 关闭进度弹框
    public static void dimiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // 页面已经销毁时dismiss会抛异常，忽略
                e.printStackTrace();
            }
        }
        // Cleared even when dismiss threw, so the next show starts from nothing.
        dialog = null;
        progressBar = null;
        tvProgress = null;
    }
}
