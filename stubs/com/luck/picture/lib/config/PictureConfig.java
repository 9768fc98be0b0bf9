// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): request code, selection modes and the result key.
package com.luck.picture.lib.config;

public final class PictureConfig {
    // 选择结果回调的 requestCode
    public static final int CHOOSE_REQUEST = 188;
    // 单选
    public static final int SINGLE = 1;
    // 多选
    public static final int MULTIPLE = 2;
    // 结果 Intent 中已选媒体列表的键
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
