// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served here): one picked image; two items are equal when their paths are.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;       // 图片的名字
    public String path;       // 图片的路径
    public long size;         // 图片的大小
    public int width;         // 图片的宽度
    public int height;        // 图片的高度
    public String mimeType;   // 图片的类型
    public long addTime;      // 图片的创建时间

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem item = (ImageItem) o;
        return path == null ? item.path == null : path.equals(item.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
