// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): its loading dialog, a spinner on a dark rounded box.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import pickers.DevicePictures;

/**
 * Shows a spinner centred in an 80dp dark rounded box on a transparent window, built in code; back
 * cancels it, but a touch outside does not.
 */
public class PictureDialog extends Dialog {

    public PictureDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = DevicePictures.dp(context, 80);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(size / 8f);
        box.setBackground(bg);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
