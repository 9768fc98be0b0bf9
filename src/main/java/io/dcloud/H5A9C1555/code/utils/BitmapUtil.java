/*
 * Shrinks an image file for upload. compressImage reads the image subsampled by getSmallBitmap and
 * turns it upright using the EXIF angle from readPictureDegree and rotateBitmap. It then
 * re-encodes it as JPEG at falling quality until it is at most MAX_SIZE_KB or quality reaches
 * MIN_QUALITY. The bytes go to a new file under getCompressDir; if any step fails, the input path
 * is returned instead.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩：按尺寸采样、按拍摄方向摆正、再按质量压到大约MAX_SIZE_KB以内，
 * 存成缓存目录(compress_image)里的jpg，返回新文件的路径；压缩不了时原样返回原路径
 */
public class BitmapUtil {
    //采样后长边、短边的上限（像素）
    private static final int MAX_LONG_SIDE = 1280;
    private static final int MAX_SHORT_SIDE = 720;
    //压缩后的目标大小（KB）
    private static final int MAX_SIZE_KB = 200;
    //质量压缩的下限
    private static final int MIN_QUALITY = 30;

    // 压缩filePath指向的图片，返回压缩后文件的路径（失败时返回filePath）
    public static String compressImage(String filePath) {
        // A null path, or one that is not a regular file, is returned unchanged.
        if (filePath == null || !new File(filePath).isFile()) {
            return filePath;
        }
        Bitmap bitmap = getSmallBitmap(filePath);
        // Null when the file cannot be decoded as an image or decoding ran out of memory.
        if (bitmap == null) {
            return filePath;
        }
        int degree = readPictureDegree(filePath);
        if (degree != 0) {
            bitmap = rotateBitmap(bitmap, degree);
        }

        //质量压缩：从90开始每次降10，直到小于MAX_SIZE_KB或到下限
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // size/1024 is whole KB, so anything up to 200 KB plus 1023 bytes passes. Example: 500 KB
        // at 90, then 320 at 80, then 190 at 70, so the loop stops at 70. If the image is still
        // too large, the loop stops at quality 30 whatever the size.
        while (baos.size() / 1024 > MAX_SIZE_KB && quality > MIN_QUALITY) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // From here on baos holds the result, so the bitmap is no longer needed.
        bitmap.recycle();

        // The timestamp plus the hash of the source path makes names differ between calls.
        File outFile = new File(getCompressDir(), "compress_" + System.currentTimeMillis() + "_"
                + Math.abs(filePath.hashCode()) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            baos.writeTo(fos);
            fos.flush();
            return outFile.getPath();
        } catch (IOException e) {
            XLog.e("图片压缩保存失败：" + e.getMessage());
            // If saving fails, the caller gets the original path.
            return filePath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // 按尺寸采样读图，长边不超过MAX_LONG_SIDE、短边不超过MAX_SHORT_SIDE
    private static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels, to choose the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubling keeps the sample a power of two. Example: 4000x3000 at sample 2 is 2000/1500,
        // at 4 is 1000/750 (short side still over 720), and at 8 is 500/375, so the sample is 8.
        while (longSide / sample > MAX_LONG_SIDE || shortSide / sample > MAX_SHORT_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    // 读取照片的旋转角度（0、90、180、270）
    private static int readPictureDegree(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    // 旋转图片，旋转成功时回收原图
    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The original is recycled only when createBitmap made a new object.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            // On out of memory the unrotated bitmap is kept and compressed as it is.
            return bitmap;
        }
    }

    // 压缩图的存放目录：应用缓存目录下的compress_image
    private static File getCompressDir() {
        Context context = Utils.getContext();
        // Without a context from Utils, uses the JVM temp directory.
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "compress_image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
