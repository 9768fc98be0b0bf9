/*
 * Shows a success dialog that cannot be cancelled, with a title and message from the caller and
 * one OK button. Each show call creates a new dialog and stores it in the field without closing
 * any earlier one, and isShowing and setDismiss act only on that latest dialog. The OK button
 * closes the dialog it was built with and then notifies the listener. setDismiss closes the dialog
 * without notifying anyone.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * 操作成功（发布成功、设置成功、提交成功等）的提示框，只有一个"知道了"按钮。
 * 弹框不能用返回键关闭；点击按钮关闭后回调setPublickDialog.dissmissDialog()（设置了监听时）。
 */
public class PublickSucessDailog {
    private final Activity mActivity;
    private Dialog dialog;
    private setPublickDialog cancleListener;//关闭弹框的监听

    public PublickSucessDailog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    // 显示标题和内容
    public void showBargainDialog(String title, String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Kept in a final local so the button closes this dialog, not whichever dialog the field
        // points to later.
        final Dialog current = new Dialog(mActivity, R.style.CustomDialogStyle);
        dialog = current;
        dialog.setContentView(R.layout.dialog_publick_sucess);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = dialog.findViewById(R.id.tv_sucess_title);
        TextView tvMsg = dialog.findViewById(R.id.tv_sucess_msg);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        dialog.findViewById(R.id.tv_sucess_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
                if (cancleListener != null) {
                    cancleListener.dissmissDialog();
                }
            }
        });
        dialog.show();
    }

    public void setCancleListener(setPublickDialog cancleListener) {
        this.cancleListener = cancleListener;
    }

    /**
     * False before the first show and after the latest dialog is closed.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    // 关闭弹框（不回调监听）
    public void setDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 弹框关闭的回调
    public interface setPublickDialog {
        void dissmissDialog();
    }
}
