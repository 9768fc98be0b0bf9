/*
 * Uploads local files to the "redbag-imgs" OSS bucket under keys built from a date folder and the
 * file's MD5, and hands back public presigned URLs. The static helpers upload synchronously and
 * return one URL or null. ossUpload chains asynchronous uploads over pathList, using this
 * instance's number index and saveUrlList, then delivers the joined result through EventBus or a
 * registered listener. The static type field is shared by every instance and is rewritten by the
 * constructors and the key builders; it decides whether ossUpload builds video or image keys and
 * whether it forwards progress. Set the listener for codes 4 to 6 before calling ossUpload,
 * because those codes call it without a null check.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.net.BackendHost;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadHelper {

    /**
     * Holds the presigned URLs of the chained uploads in list order; it is cleared once joined, so
     * the next chain starts empty.
     */
    private List<String> saveUrlList = new ArrayList<>();
    List<String> failure = new ArrayList<>();
    private final Context context;
    private final List<String> pathList;
    private UploadSucess uploadSucess;
    /**
     * Index into pathList of the file being uploaded. It starts at 0 and is only incremented, in
     * ossUpload's callbacks.
     */
    private int number;
    /**
     * Static, so a constructor or key builder on any instance changes the value every other
     * instance reads.
     */
    private static String type = "images";// 默认图片
    private UploadMoreSucess uploadMoreSucess;
    private UploadProgress progress;
    // OSS 的回调在后台线程，回调 4–6 转到主线程
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 接口模式
     */
    public interface UploadSucess{
        void onUploadSucess(String urls);

        void onUploadFiald();
    }

    public interface UploadMoreSucess{
        void onUploadSucess(String urls,int type);

        void onUploadFiald();
    }

    public  interface UploadProgress{
         void onProgress(long currentSize, long totalSize);
    }


    /**
     * Resets the shared type to images, so ossUpload builds .jpg keys until a key builder or the
     * other constructor changes it.
     */
    public UploadHelper(Context context, List<String> list){
        type = "images";
        this.context = context;
        this.pathList = list;
    }

    /**
     * key replaces the shared type; only "video" makes ossUpload use .mp4 keys and forward
     * progress.
     */
    public UploadHelper(Context context, List<String> list, String key){
        this.context = context;
        this.pathList = list;
        type = key;
    }

    /**
     * Builds a fresh client on every call from the application context, fixed access-key
     * credentials and the endpoint BackendHost resolves for the Beijing host.
     */
    private static OSS getOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID","YOUR_ACCESS_KEY_SECRET");
        return new OSSClient(MyApplication.getInstances().getApplicationContext(), BackendHost.endpoint("oss-cn-beijing.aliyuncs.com"), credentialProvider);
    }

    /**
     * putObject blocks the calling thread until the upload ends. Any exception is printed and
     * gives null. With crateTag 1 the URL is also posted as a PERSIONALINFORMSTION event before it
     * is returned.
     */
    private static String upload(final String objectKey,final String uploadFilePath,final int crateTag) {
    String bucket = "redbag-imgs";
    PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        try {
            OSS oss = getOSSClient();
            oss.putObject(put);
            if(crateTag ==1) EventBus.getDefault().post(new MessageEvents("PERSIONALINFORMSTION",oss.presignPublicObjectURL(bucket,objectKey)));
            return oss.presignPublicObjectURL(bucket,objectKey);//返回授权地址
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
}

/**
 * The key takes the form images/<year>/<MMdd>/<md5>.jpg, and building it sets the shared type to
 * images.
 */
public static String uploadImage(final String uploadFilePath,final int crate){
     return upload(getObjectImageKey(uploadFilePath),uploadFilePath,crate);
}

public String uploadPortrait(final String uploadFilePath,final int crate){

        return upload(getObjectPortraitKey(uploadFilePath),uploadFilePath,crate);
}

/**
 * Builds a .mp4 key under a video folder, which also sets the shared type to "video" for later
 * ossUpload calls.
 */
public static String uploadAudio(final String uploadFilePath,final int crateTag){
    return upload(getObjectAudioKey(uploadFilePath),uploadFilePath,crateTag);
}

private static String getDateString() {
    return DateFormat.format("yyyyMM", new Date()).toString();
}

    /**
     * Returns "<type>/<year>/<MMdd>", where typeTag 0 sets the shared type to images and any other
     * value sets it to video.
     */
    private static String getDateStringTWO(int typeTag) {
        if(typeTag==0){
            type = "images";
        }else {
            type="video";
        }
        Calendar calendar=Calendar.getInstance();
        int year= calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int day =calendar.get(Calendar.DAY_OF_MONTH);
        String paddedMonth;
        String monthDay;
        // Each branch pads a month or day below 10 with a leading zero, so monthDay is always four
        // digits: month 3 and day 5 give "0305", and month 11 and day 12 give "1112".
        if (month<10){
            if(day<10){
                paddedMonth = "0"+month;
                monthDay=paddedMonth+"0"+day;
            }else {
                paddedMonth = "0"+month;
                monthDay=paddedMonth+day;
            }
        }else {
            paddedMonth = String.valueOf(month);
            if(day<10){
                monthDay=paddedMonth+"0"+day;
            }else {
                monthDay=paddedMonth+day;
            }
        }
       return type+"/"+year+"/"+monthDay;
}

    /**
     * Uploads pathList one file at a time, starting at index number, and each success starts the
     * next upload, so files go up in list order. When the last one succeeds, the URLs are joined
     * with ";" and delivered by numberCode: 1 to 3 post EventBus events, 4 calls uploadSucess, and
     * 5 and 6 call uploadMoreSucess with 1 and 2, both on the main thread. Other codes deliver nothing.
     */
    public void ossUpload(final int numberCode){
    OSS oss = getOSSClient();
        // An empty list only shows a toast; no event or listener is called.
        if(pathList.size() == 0){
            T.showShort("图片为空");
            return;
        }
    // The shared type picks the key builder: "video" gives an .mp4 key, anything else a .jpg key.
    // Each builder rewrites type to the value that selected it.
    final String key = type.equals("video")?getObjectAudioKey(pathList.get(number)):getObjectPortraitKey(pathList.get(number));
final PutObjectRequest put = new PutObjectRequest("redbag-imgs", key,pathList.get(number));
    XLog.i("图片路径------>"+pathList.get(number));

    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            // Progress is only forwarded for video, once setUploadProgress has been called.
            if(type.equals("video") && progress != null){
                progress.onProgress(currentSize,totalSize);
            }
    XLog.d("PutObject ====> " + "currentSize: " + currentSize + " totalSize: " + totalSize);
        }
    });

    // Completion callbacks arrive on an SDK background thread, which is why codes 4 to 6 post to
    // MAIN.
    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
    // The URL is presigned for the same key the upload used.
    String url = oss.presignPublicObjectURL("redbag-imgs",key);
            saveUrlList.add(url);
            // Only the last index joins and delivers, so two files give "urlA;urlB".
            if(number == pathList.size() -1){

                String urlStr = org.apache.commons.lang3.StringUtils.join(saveUrlList, ";");
                saveUrlList.clear();
                if(numberCode == 1)  EventBus.getDefault().post(new MessageEvents("uploadOSS",urlStr));
                else if(numberCode == 2) EventBus.getDefault().post(new MessageEvents("return_upload_OSS",urlStr));
                 else if(numberCode == 3) EventBus.getDefault().post(new MessageEvents("BROADFRAGMENT_SEND",urlStr));
                else if(numberCode == 4) MAIN.post(() -> uploadSucess.onUploadSucess(urlStr));
                else if(numberCode == 5)  MAIN.post(() -> uploadMoreSucess.onUploadSucess(urlStr,1));
                else if(numberCode == 6)  MAIN.post(() -> uploadMoreSucess.onUploadSucess(urlStr,2));
            }else if(number <= pathList.size()-1){
            // number is advanced before the recursive call, so the next call reads the next path;
            // each upload starts from the previous one's callback.
            number++;
            ossUpload(numberCode);
            }
            }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                   // A failure ends the chain, so later files are not uploaded. Codes 3 to 6
                   // report it (4 to 6 on the main thread).
                   number++;
                   // Codes 1 and 2 report no failure at all.
                   if(numberCode == 3){
                       EventBus.getDefault().post(new MessageEvents("BROADFRAGMENT_onFailure", "==ServiceException_clientException_request"));
                   }
                   else if(numberCode == 4) MAIN.post(() -> uploadSucess.onUploadFiald());
                   else if(numberCode == 5 || numberCode == 6) MAIN.post(() -> uploadMoreSucess.onUploadFiald());
                }
    });
}

/**
 * The name comes from the MD5 of the file's content, so the same content uploaded twice on one day
 * maps to the same key.
 */
private static String getObjectImageKey(String filename){
    String md5 = HashUtil.getMD5String(new File(filename));
    return String.format("%s/%s.jpg",getDateStringTWO(0),md5);// 图片后缀

}

private static String getObjectPortraitKey(String filename){
    String md5 = HashUtil.getMD5String(new File(filename));
    return String.format("%s/%s.jpg",getDateStringTWO(0),md5);// 图片后缀

}

/**
 * Public because ossUpload also calls it for video; the key takes the form
 * video/<year>/<MMdd>/<md5>.mp4.
 */
public static String getObjectAudioKey(String filename)
{
    String md5 = HashUtil.getMD5String(new File(filename));

    return String.format("%s/%s.mp4",getDateStringTWO(1),md5);// 视频后缀

}

/**
 * Required before ossUpload(4).
 */
public void setUploadSucess(UploadSucess uploadSucess) {
    this.uploadSucess =uploadSucess;
}
/**
 * Required before ossUpload(5) or ossUpload(6).
 */
public void setMoreUploadSucess(UploadMoreSucess uploadMoreSucess) {
    this.uploadMoreSucess =uploadMoreSucess;
}

/**
 * Only consulted while the shared type is "video".
 */
public void setUploadProgress(UploadProgress uploadProgress) {
    this.progress =uploadProgress;
}

}
