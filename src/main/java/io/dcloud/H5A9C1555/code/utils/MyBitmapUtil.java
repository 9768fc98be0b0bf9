/*
 * Shows remote images through a three-level lookup: a static LruCache, then a PNG file named by
 * the URL's MD5, then an HTTP download on a 3-thread pool. display tags the ImageView with the URL
 * before any lookup. setImage applies a bitmap only while that tag still matches, so a recycled
 * view never shows an older request's image. display must run on the main thread because it sets
 * images directly.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

/**
 * 图片三级缓存：内存 -> 本地文件(缓存目录) -> 网络。
 * display()在内存或本地有图时直接设给ImageView并返回这张图；都没有时后台下载，
 * 下载完存到本地和内存再设给ImageView（此时ImageView还要显示同一个url），这次调用返回null。
 */
public class MyBitmapUtil {
    // 内存缓存（所有实例共用），用可用内存的1/8
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                // Sizes are in bytes, matching the byte limit: a 256 MB maxMemory gives a 32 MB
                // cache, and a 100x100 ARGB_8888 bitmap counts 400 x 100 = 40000.
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final File cacheDir;//本地缓存目录

    public MyBitmapUtil(Context context, String cachePath) {
        // An empty path falls back to the app cache directory itself.
        this.cacheDir = TextUtils.isEmpty(cachePath) ? context.getCacheDir() : new File(cachePath);
    }

    // 显示url对应的图片，内存或本地有缓存时返回这张图，否则返回null并在后台下载
    public Bitmap display(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageView != null) {
            // Tagged before the lookups so that any earlier pending download for this view sees a
            // different URL and skips the view.
            imageView.setTag(R.id.utils_bitmap_url_tag, url);
        }
        // 内存
        Bitmap bitmap = MEMORY_CACHE.get(url);
        if (bitmap != null) {
            setImage(imageView, url, bitmap);
            return bitmap;
        }
        // 本地
        bitmap = readLocal(url);
        if (bitmap != null) {
            MEMORY_CACHE.put(url, bitmap);
            setImage(imageView, url, bitmap);
            return bitmap;
        }
        // 网络：下载完之前先显示默认图（列表复用时不留上一条的图）
        if (imageView != null) {
            imageView.setImageResource(R.drawable.utils_img_default);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; a failed download leaves the default image and caches
                // nothing.
                final Bitmap downloaded = download(url);
                if (downloaded == null) {
                    return;
                }
                // Saved to disk and memory before posting, so the next display of this URL hits
                // the cache even if the view has moved on.
                writeLocal(url, downloaded);
                MEMORY_CACHE.put(url, downloaded);
                // ImageView must be updated on the main thread, hence the post.
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        setImage(imageView, url, downloaded);
                    }
                });
            }
        });
        return null;
    }

    // ImageView已经换成别的url（列表复用）时不再设置
    private void setImage(ImageView imageView, String url, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        Object tag = imageView.getTag(R.id.utils_bitmap_url_tag);
        if (tag == null || url.equals(tag)) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private Bitmap readLocal(String url) {
        File file = new File(cacheDir, fileName(url));
        if (!file.exists()) {
            return null;
        }
        // decodeFile returns null for an unreadable file, so display then downloads the image
        // again.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    // 先写临时文件再改名，读缓存时不会读到写了一半的文件
    private void writeLocal(String url, Bitmap bitmap) {
        OutputStream out = null;
        try {
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return;
            }
            File tmp = new File(cacheDir, fileName(url) + ".tmp");
            out = new FileOutputStream(tmp);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            out = null;
            // The rename makes the file visible under its final name only after it is fully
            // written and closed.
            tmp.renameTo(new File(cacheDir, fileName(url)));
        } catch (Exception e) {
            XLog.i("图片缓存写入失败：" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 5-second connect and read limits keep a stalled server from holding one of the three
            // pool threads for long.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            XLog.i("图片下载失败：" + url);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // 用url的MD5作文件名
    private static String fileName(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so each byte is two hex digits and
                // the name is 32 characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
