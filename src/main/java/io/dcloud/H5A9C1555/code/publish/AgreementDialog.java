/*
 * Builds three modal dialogs on a given Activity and reports the user's choice through callbacks.
 * The consent and cancellation-confirm dialogs share the DialogListener set by setDialogListener,
 * so without one a tap only closes the dialog; the phone-and-code dialog takes its DailogOver per
 * call. The dialog field and the countdown timer are shared by all show methods, and the timer's
 * life is tied to the code dialog through its dismiss listener.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.login.activity.AgreementActivity;
import io.dcloud.H5A9C1555.code.utils.T;

/**
 * 协议和注销账号的弹框。
 * showAgreementDialog：首次进入时的用户协议和隐私政策，同意/不同意回调DialogListener；
 * showFinishAppDialog：注销账号确认，继续注销回调setAgreeListener，取消回调setExitListener；
 * showOverAppDialog：注销账号输入手机号和验证码，获取验证码和确认注销回调DailogOver。
 */
public class AgreementDialog {
    //获取验证码后的倒计时（毫秒）
    private static final long CODE_COUNT_DOWN = 60 * 1000;

    private DialogListener dialogListener;
    /**
     * Click handlers call dismiss on this field, not on a local, so they close whichever dialog
     * any show method created last.
     */
    private Dialog dialog;
    /**
     * At most one countdown runs at a time, because startTimer cancels the previous one before
     * creating a new timer.
     */
    private CountDownTimer timer;

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    // 用户协议和隐私政策弹框，不能用返回键关闭，只能点同意或不同意
    public void showAgreementDialog(final Activity activity) {
        // Returns without showing anything when the activity is gone or finishing, so no callback
        // fires in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.dialog_agreement);
        // With both kinds of cancel off, exactly one of setAgreeListener or setExitListener runs
        // when the dialog closes, provided a listener is set.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //查看用户协议
        dialog.findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAgreement(activity, "user");
            }
        });
        //查看隐私政策
        dialog.findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAgreement(activity, "privacy");
            }
        });
        //不同意
        dialog.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.setExitListener();
                }
            }
        });
        //同意
        dialog.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener show another dialog or finish the activity
                // without this one still on screen.
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.setAgreeListener();
                }
            }
        });
        dialog.show();
    }

    // 打开协议页，type为"user"（用户协议）或"privacy"（隐私政策）
    private void startAgreement(Activity activity, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(activity, AgreementActivity.class);
        activity.startActivity(intent);
    }

    // 注销账号确认弹框
    public void showFinishAppDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.CustomDialogStyle);
        // The generic dialog_custom layout is reused, and its title, message and confirm label are
        // overwritten with the cancellation strings.
        dialog.setContentView(R.layout.dialog_custom);
        // Unlike the consent dialog, cancelable stays on, so the back key can close it without
        // calling either listener method.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.finish_app_title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.finish_app_message);
        ((TextView) dialog.findViewById(R.id.tv_dialog_yes)).setText(R.string.finish_app_sure);
        //取消
        dialog.findViewById(R.id.tv_dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.setExitListener();
                }
            }
        });
        //继续注销
        dialog.findViewById(R.id.tv_dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.setAgreeListener();
                }
            }
        });
        dialog.show();
    }

    // 注销账号：输入手机号和验证码
    public void showOverAppDialog(Activity activity, final DailogOver dailogOver) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.dialog_over_app);
        // Cancelable stays on here too, but back-key closing still runs the dismiss listener, so
        // the countdown stops however the dialog closes.
        dialog.setCanceledOnTouchOutside(false);
        final EditText etMobile = dialog.findViewById(R.id.et_over_mobile);
        final EditText etCode = dialog.findViewById(R.id.et_over_code);
        final TextView tvGetCode = dialog.findViewById(R.id.tv_over_get_code);
        //关闭时停止倒计时
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cancelTimer();
            }
        });
        //获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                // Only emptiness is checked, after trimming outer spaces; the text goes to setCode
                // with no format check.
                if (mobile.isEmpty()) {
                    T.showShort("请输入手机号");
                    return;
                }
                if (dailogOver != null) {
                    dailogOver.setCode(mobile);
                }
                // The countdown starts as soon as the callback returns, whatever happens to the
                // code request, because setCode gives the dialog no result.
                startTimer(tvGetCode);
            }
        });
        //取消
        dialog.findViewById(R.id.tv_over_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认注销
        dialog.findViewById(R.id.tv_over_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Mobile is checked before code, and the first empty field stops the tap with a
                // toast while the dialog stays open.
                if (mobile.isEmpty()) {
                    T.showShort("请输入手机号");
                    return;
                }
                if (code.isEmpty()) {
                    T.showShort("请输入验证码");
                    return;
                }
                // The dialog closes before setSureOver runs, which also stops the countdown
                // through the dismiss listener.
                dialog.dismiss();
                if (dailogOver != null) {
                    dailogOver.setSureOver(mobile, code);
                }
            }
        });
        dialog.show();
    }

    // 验证码按钮倒计时，倒计时期间不可点击
    private void startTimer(final TextView tvGetCode) {
        // Cancelling first keeps an older timer from later re-enabling the button or overwriting
        // its text mid-count.
        cancelTimer();
        tvGetCode.setEnabled(false);
        // Ticks every second for 60 seconds, and the label shows whole seconds left by integer
        // division, so 59999 ms left shows 59s.
        timer = new CountDownTimer(CODE_COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.over_app_get_code);
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference makes a later call, such as from dismiss after the countdown
            // ended, a no-op instead of acting on a stale timer.
            timer = null;
        }
    }

    // 同意/不同意（继续注销/取消）的回调
    public interface DialogListener {
        void setAgreeListener();

        void setExitListener();
    }

    // 注销账号弹框的回调
    public interface DailogOver {
        // 确认注销
        void setSureOver(String mobile, String code);

        // 获取验证码
        void setCode(String mobile);
    }
}
