/*
 * Shares web pages to WeChat through its Open SDK and downloads bitmaps over HttpURLConnection.
 * shareToWeChatWithWebpage makes its own IWXAPI and uses a thumbnail that is either passed in or
 * loaded through MyBitmapUtil from an external-storage cache folder. shareToWeChatWithImageUrl
 * uses the application-wide MyApplication.api; it first downloads the image on a new thread and,
 * once that decodes, sends from the UI thread. In both, scene 1 means timeline and 2 means chat
 * session. The other methods download bitmaps and yield null, or no callback, on failure.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.itfc.HttpCallBackListener;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WeChatShareUtils {


    /**
     * 分享网页到微信
     */
    public static void shareToWeChatWithWebpage(Activity activity, String url, String title, String description, Bitmap thumb, String imageUrl,ImageView imageView,int scene){


        // If WeChat is not installed, a toast is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if(!api.isWXAppInstalled()){

            T.showShort("您还未安装微信客户端");


            return;
        }


        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);


        // Without a thumb, MyBitmapUtil.display loads imageUrl through the cache into imageView,
        // and its return value becomes the thumbnail.
        if (thumb == null) {
            //从缓存下载
            msg.setThumbImage(setShareImageCache(activity, imageUrl, imageView));
        } else {
            msg.setThumbImage(thumb);
        }



        msg.mediaObject=webpageObject;


        msg.title = title;
        msg.description = description;



        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp makes each request's transaction distinct.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The raw value is kept for scenes other than 1 and 2; those two are replaced by the SDK
        // constants.
        req.scene = scene;

        if(scene == 1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        if(scene == 2){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        // 调用api接口发送数据到微信
        api.sendReq(req);


    }

    private static Bitmap setShareImageCache(Context context, final String url,
                                             final ImageView imageView) {


        // Cache folder under the external storage root.
        String cachePath = Environment.getExternalStorageDirectory() + "/apst/ImageView/cache";

        MyBitmapUtil bitmapUtils = new MyBitmapUtil(context, cachePath);
        return bitmapUtils.display(url, imageView);
    }




    public static void shareToWeChatWithImageUrl(final Activity context, final String imageUrl,final String title,
                                                 final String description, final int scene) {




        // Relies on MyApplication having created api before this is called.
        if (!MyApplication.api.isWXAppInstalled()) {

            T.showShort("您还未安装微信客户端");

            return;
        }
        // isEmpty is true for both null and "", so neither reaches the download.
        if (org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
            T.showShort("链接错误，无法分享！");


            return;
        }


        // The share only happens after the image downloads and decodes. If it does not decode,
        // neither callback runs and nothing is sent.
        getImage(imageUrl, new HttpCallBackListener() {
            @Override
            public void onBitMapFinish(Bitmap bp) {
                // onBitMapFinish runs on the download thread, so the send is moved to the UI
                // thread.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();

                        webpage.webpageUrl = imageUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);


                        // The thumbnail is the bundled logo drawable and the link is imageUrl
                        // itself.
                        Bitmap thumb = BitmapFactory.decodeResource(context
                                .getResources(), R.drawable.logo_dian);
                        msg.title = title;
                        msg.description = description;
                        msg.setThumbImage(thumb);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Every request from this path uses the same transaction string.
                        req.transaction = "webpage";
                        req.message = msg;
                        // For other scene values, req.scene keeps its default.
                        if (scene == 1) req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        if (scene == 2)
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                        MyApplication.api.sendReq(req);
                    }
                });

            }

            @Override
            public void onBitMapError(Exception e) {
                e.printStackTrace();
            }
        });




    }



    /**
     * 下载图片
     * 根据Url下载图片
     *
     * @param url
     * @return
     */
    public static Bitmap getbitmap(String url) {
        // Blocks the caller; returns null after an IOException or OutOfMemoryError.
        Bitmap bitmap = null;

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap decoded;
            // finally closes the stream and disconnects even if decoding throws.
            try {
                decoded = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
                conn.disconnect();
            }
            XLog.i("image download finished." + url);
            bitmap = decoded;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            XLog.i("getbitmap bmp fail---");
        }

        return bitmap;
    }






    /**
     * Downloads on a new thread and calls the listener on that thread. onBitMapFinish gets only a
     * non-null 80x80 thumbnail, and onBitMapError gets IOExceptions. A malformed path is logged
     * and calls neither.
     */
    public static void getImage(final String path, final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            public void run() {
                URL url = null;
                try {
                    url = new URL(path);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }
                try {
                    if (url != null) {
                        HttpURLConnection conn = (HttpURLConnection) url
                                .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // 缩放为缩略图
                        if (bitmap != null) {
                            // false keeps the decoded source bitmap alive.
                            bitmap = getThumbnail(bitmap, false);
                            if (listener != null) {
                                listener.onBitMapFinish(bitmap);
                            }
                        }
                        is.close();
                    } else {
                        XLog.e("分享连接为空，异常报错");
                    }

                } catch (IOException e) {

                    if (listener != null) {
                        listener.onBitMapError(e);
                    }

                    e.printStackTrace();
                }

            }


            //缩放为80x80的缩略图
            private Bitmap getThumbnail(Bitmap bitmap, boolean recycleSource) {
                // 得到图片的宽，高
                int ow = bitmap.getWidth();
                int oh = bitmap.getHeight();
                int nw = 80;
                int nh = 80;

                Matrix matrix = new Matrix();
                // The axes scale independently: a 400x200 image scales by 0.2 and 0.4 to 80x80, so
                // the aspect ratio is not kept.
                matrix.postScale((float) nw / ow, (float) nh / oh);

                Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, ow, oh,
                        matrix, true);

                // 按需回收原来的bitmap
                if (recycleSource) {
                    bitmap.recycle();
                }


                return scaled;
            }
        }).start();
    }


    /**
     * Makes a blocking GET with 10-second connect and read timeouts and decodes only on HTTP 200.
     * Any other status or exception returns null.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setReadTimeout(10 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 创建一个输入流
                InputStream inStream = conn.getInputStream();
                // 自定义类的缩放设置
                BitmapFactory.Options options = new BitmapFactory.Options();
                // 设置比例
                options.inSampleSize = 4;
                // inSampleSize 4 decodes at a quarter of the width and height, one sixteenth of
                // the pixels.
                bitmap = BitmapFactory.decodeStream(inStream, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * Expects params[0] to be an ImageView and params[1] a URL, downloads through downloadBitmap
     * off the main thread, and onPostExecute does nothing beyond the superclass.
     */
    private static class BitmapAsyncTask extends AsyncTask<Object, Void, Bitmap> {
        private ImageView ivPhoto;
        private String url;

        @Override
        protected Bitmap doInBackground(Object... params) {
            ivPhoto = (ImageView) params[0];
            url = (String) params[1];

            return downloadBitmap(url);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
        }
    }



}
