/*
 * Builds a short Snackbar and recolours it by type. The type picks one of four colour resources
 * for the background, and the message text is set to white. The caller still has to call show().
 */
package io.dcloud.H5A9C1555.code.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * Snackbar提示：按类型给不同的背景色（1提示、2确认、3警告、4错误）
 */
public class SnackbarUtil {
    public static final int Info = 1;//提示
    public static final int Confirm = 2;//确认
    public static final int Warning = 3;//警告
    public static final int Alert = 4;//错误

    // 短时间显示的Snackbar，调用方再show()
    public static Snackbar ShortSnackbar(View view, String message, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        setSnackbarColor(snackbar, type);
        return snackbar;
    }

    // 按类型设置背景色，文字为白色
    private static void setSnackbarColor(Snackbar snackbar, int type) {
        View snackbarView = snackbar.getView();
        // Holds a colour resource id, not a colour value. It is resolved through the view's
        // resources at the end.
        int color;
        switch (type) {
            case Confirm:
                color = R.color.snackbar_confirm;
                break;
            case Warning:
                color = R.color.snackbar_warning;
                break;
            case Alert:
                color = R.color.snackbar_alert;
                break;
            // Type 1 and any value outside 1 to 4, such as 0 or 7, get the info colour.
            case Info:
            default:
                color = R.color.snackbar_info;
                break;
        }
        snackbarView.setBackgroundColor(snackbarView.getResources().getColor(color));
        // The message view is found by the design library's own id. If it is not found, the text
        // keeps its default colour.
        TextView textView = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(snackbarView.getResources().getColor(R.color.white));
        }
    }
}
