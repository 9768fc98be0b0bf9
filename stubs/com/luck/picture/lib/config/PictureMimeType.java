// Stand-in for the PictureSelector library (com.luck.picture.lib, not served here): the media kinds to pick and how a picked file's type maps to one.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    // 图片
    public static int ofImage() {
        return 1;
    }

    // 视频
    public static int ofVideo() {
        return 2;
    }

    /** The media kind of a picked file's type ("image/jpeg", "video/mp4"...): 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return 2;
            }
            if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }
}
