/*
 * Builds and shows a modal dialog that cannot be cancelled, for either a red-packet result or a
 * withdrawal result, and picks the title, message and button texts from the type string. Each call
 * to showBargainDialog first closes any dialog still showing and then inflates a fresh one, so the
 * dialog field holds only the latest. The OK button closes its own dialog and then passes that
 * dialog to the listener set through setRequestAdListener. The close button only closes the
 * dialog. The isBack flag is set on every call, even when the activity is gone and nothing is
 * shown.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import io.dcloud.H5A9C1555.R;

/**
 * 领红包结果、提现申请结果的公共弹框（一个页面复用一个实例，每次show重新建弹框）。
 * type为"get_red_pckt"：code 0领取成功显示金额，其他为没抢到；按钮"知道了"。
 * type为"withdraw"：提现申请已提交，按钮"看视频领奖励"，右上角可关闭；code大于0时写出看视频能再领的金币数。
 * type为"withdraw_new"：提现申请已提交，只有"确定"按钮。
 * 点按钮先关闭弹框，再回调setPublickDialog.publickDilaogCLick(弹框)（设置了监听时）。
 * 弹框不能用返回键关闭；显示过之后getIsBack为true，表示页面可以返回了。
 */
public class PublickDailog {
    /**
     * Host for the dialog. If it is null or finishing, showBargainDialog returns without showing
     * anything.
     */
    private final Activity mActivity;
    private Dialog dialog;
    /**
     * Set to true by the first showBargainDialog call. No code in this class sets it back to
     * false.
     */
    private boolean isBack = false;
    private setPublickDialog publickDialog;

    public PublickDailog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 显示弹框
     *
     * @param type "get_red_pckt"、"withdraw"、"withdraw_new"
     * @param code 领红包时0为成功、其他为失败；提现时为看视频能再领的金币数(0为不显示)
     * @param text 领红包时为金额；提现时为提示文字（空时用默认文字）
     */
    public void showBargainDialog(String type, int code, String text) {
        // 结果已经出来，页面可以返回
        isBack = true;
        // This check comes after isBack is set, so getIsBack becomes true even when no dialog can
        // be shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // At most one dialog per instance stays on screen, because an earlier dialog that is still
        // showing is closed before the field is overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(mActivity, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.publick_dailog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = dialog.findViewById(R.id.tv_publick_title);
        TextView tvMsg = dialog.findViewById(R.id.tv_publick_msg);
        TextView tvOk = dialog.findViewById(R.id.tv_publick_ok);
        TextView tvClose = dialog.findViewById(R.id.tv_publick_close);
        // Hidden by default. Only the withdraw branch makes the close button visible.
        tvClose.setVisibility(View.GONE);
        // Any type other than the two withdraw strings, including null, falls through to the
        // red-packet branch.
        if ("withdraw".equals(type)) {
            tvTitle.setText(R.string.publick_withdraw_title);
            tvMsg.setText(withdrawMsg(code, text));
            tvOk.setText(R.string.publick_withdraw_video);
            tvClose.setVisibility(View.VISIBLE);
        } else if ("withdraw_new".equals(type)) {
            tvTitle.setText(R.string.publick_withdraw_title);
            tvMsg.setText(withdrawMsg(code, text));
            tvOk.setText(R.string.ok);
        } else {
            // 领红包
            if (code == 0) {
                tvTitle.setText(R.string.publick_red_get_title);
                // A null or empty text is shown as nothing. For example, text "5" puts 5 between
                // the two fixed parts of the sentence, while null leaves the sentence with no
                // number.
                tvMsg.setText("您已成功领取" + (StringUtils.isEmpty(text) ? "" : text) + "金币");
            } else {
                tvTitle.setText(R.string.publick_red_faild_title);
                tvMsg.setText(R.string.publick_red_faild_msg);
            }
            tvOk.setText(R.string.publick_sucess_ok);
        }
        // A final local copy, so each listener closes the dialog it was created with even after a
        // later call has replaced the field.
        final Dialog showDialog = dialog;
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the listener always receives
                // an already closed dialog.
                showDialog.dismiss();
                if (publickDialog != null) {
                    publickDialog.publickDilaogCLick(showDialog);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });
        dialog.show();
    }

    // 提现弹框的提示文字
    private String withdrawMsg(int award, String text) {
        String msg = StringUtils.isEmpty(text) ? mActivity.getString(R.string.publick_withdraw_msg) : text;
        // For example, award 50 appends a new line offering 50 more coins for watching a video.
        // Award 0 or a negative value leaves the message unchanged.
        if (award > 0) {
            msg = msg + "\n看视频可再领" + award + "金币";
        }
        return msg;
    }

    /**
     * 获取是否可以点返回键（弹框显示过之后为true）
     */
    public boolean getIsBack() {
        return isBack;
    }

    /**
     * 注册按钮的监听
     */
    public void setRequestAdListener(setPublickDialog requestAdListener) {
        // The field is read at click time, so a listener set after the dialog is shown still gets
        // the callback.
        this.publickDialog = requestAdListener;
    }

    /**
     * 点弹框按钮的回调，dialog为已关闭的弹框
     */
    public interface setPublickDialog {
        void publickDilaogCLick(Dialog dialog);
    }
}
