/*
 * Watches the activity window's visible height through a global layout listener on the decor view.
 * The first measurement becomes the baseline. A drop of more than 200 px reports a shown keyboard
 * and a rise of more than 200 px a hidden one, and each report moves the baseline to the new
 * height.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：窗口可见高度变小超过200像素算键盘弹出，回到原来高度算收起，height为键盘高度
 */
public class Softkeyboardlistener {
    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private Softkeyboardlistener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Example: baseline 1920, then 1100, reports keyBoardShow(820), and going back to
                // 1920 reports keyBoardHide(820). Changes of 200 px or less leave the baseline
                // unchanged.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > 200) {
                    if (listener != null) listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // No reference is returned, and the instance stays reachable through the listener it
        // registered. Each call registers one more listener.
        new Softkeyboardlistener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
