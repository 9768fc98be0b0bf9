package io.dcloud.H5A9C1555.code.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * 只有一个按钮的提示框（到账提示、等级提示等）：标题、内容，底部一个"知道了"。
 * 文字和监听可以在show()之前设置，弹框创建时才填进布局；按钮点击只回调，关闭由调用方dismiss()。
 */
public class CustomNewDialog extends Dialog {
    private TextView tvTitle;//标题
    private TextView tvMessage;//内容
    private TextView tvYes;//确定

    private String titleStr;
    private String messageStr;
    private String yesStr;

    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public CustomNewDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_new);
        //点击空白处不关闭
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_new_dialog_title);
        tvMessage = findViewById(R.id.tv_new_dialog_message);
        tvYes = findViewById(R.id.tv_new_dialog_yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        initData();
    }

    // 把已设置的文字填进布局
    private void initData() {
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
        titleStr = title;
        initData();
    }

    // 设置内容
    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    // 设置确定按钮的文字和点击监听
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }

    // 确定按钮点击
    public interface onYesOnclickListener {
        void onYesClick();
    }
}
