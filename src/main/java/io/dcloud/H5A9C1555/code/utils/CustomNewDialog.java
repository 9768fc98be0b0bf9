/*
 * Subclass of CustomDialog that adds only a constructor, passing the context straight to
 * CustomDialog.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;

/**
 * 只有确定按钮的提示框：即不设取消监听的CustomDialog（标题、内容、确定按钮及其监听接口都同CustomDialog）
 */
public class CustomNewDialog extends CustomDialog {

    public CustomNewDialog(Context context) {
        super(context);
    }
}
