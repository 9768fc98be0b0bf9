/*
 * A one-button dialog that neither the back button nor an outside tap can close. Its setters work
 * like CustomDialog's: values are stored and applied once onCreate has found the views. Tapping
 * the button dismisses the dialog first and then calls the listener.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * 只有一个"确定"按钮的提示框，返回键和点击空白处都不能关闭，只能点确定。
 * 点击确定先关闭弹框再回调（监听沿用CustomDialog.onYesOnclickListener）。
 */
public class CustomDialogNo extends Dialog {
    private TextView tvTitle;//标题
    private TextView tvMessage;//内容
    private TextView tvYes;//确定

    private String titleStr;
    private String messageStr;
    private String yesStr;

    private CustomDialog.onYesOnclickListener yesOnclickListener;

    public CustomDialogNo(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_no);
        // Blocks the back button; the next line also blocks outside taps, so only the button
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        tvYes = findViewById(R.id.tv_dialog_yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener can open another dialog or
                // finish the activity while this one is already gone.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        initData();
    }

    // 把已设置的文字填进布局
    private void initData() {
        // Views are null before onCreate; stored values are applied when onCreate calls this.
        if (tvTitle == null) {
            return;
        }
        if (titleStr != null) {
            tvTitle.setText(titleStr);
        }
        if (messageStr != null) {
            tvMessage.setText(messageStr);
        }
        if (yesStr != null) {
            tvYes.setText(yesStr);
        }
    }

    // 设置标题
    public void setTitle(String title) {
        // String overload of Dialog.setTitle that fills tvTitle rather than the window title.
        titleStr = title;
        initData();
    }

    // 设置内容
    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    // 设置确定按钮的文字和点击监听
    public void setYesOnclickListener(String text, CustomDialog.onYesOnclickListener onYesOnclickListener) {
        // Null text keeps the earlier text. A null listener leaves a button that only closes the
        // dialog.
        if (text != null) {
            yesStr = text;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }
}
