// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served here): the crop view; the app only names its frame shapes (the stand-in picker does not crop).
package com.lzy.imagepicker.view;

import android.content.Context;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    // 裁剪框的形状
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }
}
