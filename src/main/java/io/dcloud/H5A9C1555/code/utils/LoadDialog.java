/*
 * Dialog whose whole content is a bare indeterminate ProgressBar, built when the dialog is first
 * created.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside don't dismiss it; cancelability is unchanged, so the back key still can.
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(getContext()));
    }
}
