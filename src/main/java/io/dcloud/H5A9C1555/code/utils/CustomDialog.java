/*
 * A two-button dialog whose texts and listeners can be set before or after show. Each setter
 * stores its value and calls initData, which writes to the views only once onCreate has found
 * them; onCreate calls initData again to apply what was stored earlier. Clicks only forward to the
 * listeners, and the dialog stays open until the caller dismisses it. The cancel button and its
 * divider show only while a cancel listener is set.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * 通用提示框：标题、内容，底部"取消"和"确定"。
 * 文字和监听可以在show()之前设置，弹框创建时才填进布局；按钮点击只回调，关闭由调用方dismiss()。
 * 没有设置取消监听时只显示"确定"一个按钮。
 */
public class CustomDialog extends Dialog {
    private TextView tvTitle;//标题
    private TextView tvMessage;//内容
    private TextView tvYes;//确定
    private TextView tvNo;//取消
    private View viewDivider;//两按钮之间的竖线

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    public CustomDialog(Context context) {
        // Uses the same style as CustomDialogNo and the update dialog.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        //点击空白处不关闭
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        tvYes = findViewById(R.id.tv_dialog_yes);
        tvNo = findViewById(R.id.tv_dialog_no);
        viewDivider = findViewById(R.id.view_dialog_divider);
        // The listener is read when the button is clicked, so one set after show still takes
        // effect.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // Applies values stored by setters that were called before show.
        initData();
    }

    // 把已设置的文字填进布局
    private void initData() {
        // Before onCreate the views are null; values wait in the fields until onCreate calls this
        // again.
        if (tvTitle == null) {
            return;
        }
        // A null value keeps the text from the layout.
        if (titleStr != null) {
            tvTitle.setText(titleStr);
        }
        if (messageStr != null) {
            tvMessage.setText(messageStr);
        }
        if (yesStr != null) {
            tvYes.setText(yesStr);
        }
        if (noStr != null) {
            tvNo.setText(noStr);
        }
        // Example: setNoOnclickListener("取消", null) stores the text but hides both the cancel
        // button and the divider.
        int noVisibility = noOnclickListener != null ? View.VISIBLE : View.GONE;
        tvNo.setVisibility(noVisibility);
        viewDivider.setVisibility(noVisibility);
    }

    // 设置标题
    public void setTitle(String title) {
        // This String overload of Dialog.setTitle fills tvTitle, not the window title; a
        // CharSequence that is not a String goes to Dialog's own version.
        titleStr = title;
        initData();
    }

    // 设置内容
    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    // 设置确定按钮的文字和点击监听
    public void setYesOnclickListener(String text, onYesOnclickListener onYesOnclickListener) {
        // Null text keeps any earlier text, but the listener is replaced even when it is null.
        if (text != null) {
            yesStr = text;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }

    // 设置取消按钮的文字和点击监听
    public void setNoOnclickListener(String text, onNoOnclickListener onNoOnclickListener) {
        if (text != null) {
            noStr = text;
        }
        this.noOnclickListener = onNoOnclickListener;
        initData();
    }

    // 确定按钮点击
    public interface onYesOnclickListener {
        void onYesClick();
    }

    // 取消按钮点击
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
