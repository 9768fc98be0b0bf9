/*
 * Builds the request parameters for each video-screen call and posts them through the shared
 * OkHttpHelper instance. Five of the eight calls first put a millisecond timestamp and the request
 * fields into a map and derive a sign from it with MapSortDemo.getMapSortString. Those five then
 * send the fields, the sign and the timestamp together. The share, red-packet and comment-posting
 * requests send their fields without that step. Only the detail request uses post with the
 * Activity; the others use postNoLoading, which takes no context. No state is kept between calls,
 * so one instance can serve any number of requests.
 */
package io.dcloud.H5A9C1555.code.home.video;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoModel implements VideoContract.Model {

    public VideoModel() {
    }

    /**
     * 视频详情
     *
     * @param context
     * @param id
     * @param way
     * @param callback
     */
    @Override
    public void requestVideoDetial(Activity context, String id, String way, BaseCallback callback) {
        // One clock reading feeds both the signed map and the sent parameters; reading the clock
        // twice could make the two differ.
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("id", id);
        map.put("way", way);
        // The sign covers the same keys that are sent below: for id "7" and way "a" the map holds
        // timestamp, id and way, and the request carries those three plus sign.
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        param.putStr("way", way);
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(context, "/api/m1/new-redbag/video-redbag", param, callback);
    }

    /**
     * 视频点赞
     *
     * @param context
     * @param id
     * @param callback
     */
    @Override
    public void videoLike(Activity context, String id, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("id", id);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        // Unlike requestVideoDetial, this call does not use the context argument.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/new-redbag/video-redbag-like", param, callback);
    }

    /**
     * 分享
     *
     * @param context
     * @param id
     * @param callback
     */
    @Override
    public void videoShare(Activity context, String id, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        // No timestamp or sign is attached here; only the id is posted.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/new-redbag/video-redbag-share", param, callback);
    }

    /**
     * 视频评论列表
     *
     * @param context
     * @param id
     * @param callback
     */
    @Override
    public void videoLeaveList(Activity context, String id, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("id", id);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/new-redbag/video-leave-list-out", param, callback);
    }

    /**
     * 拆红包
     *
     * @param context
     * @param sign
     * @param id
     * @param callback
     */
    @Override
    public void requestUserPcgMoney(Activity context, String sign, String id,
                                    BaseCallback callback) {
        RequestParam param = new RequestParam();
        // The caller supplies the sign here instead of having it derived from a map.
        param.putStr("sign", sign);
        param.putStr("id", id);
        param.putStr("encrypted", "");
        OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-receive",
                param, callback);
    }

    /**
     * 视频评论的子评论
     *
     * @param context
     * @param pid
     * @param id
     * @param callback
     */
    @Override
    public void requestChildList(Activity context, int pid, String id, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("id", id);
        // The int pid is signed and sent under the key page; for pid 2, the map holds timestamp,
        // id and page 2.
        map.put("page", pid);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        param.putInt("page", pid);
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/new-redbag/video-leave-list-in", param, callback);
    }

    /**
     * 视频评论点赞
     *
     * @param id
     * @param position
     * @param callback
     */
    @Override
    public void requestVideoLike(String id, int position, BaseCallback callback) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("id", id);
        // Only id and the timestamp are signed, so the comment being liked is identified by id
        // alone.
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        param.putStr("sign", sign);
        param.putInt("timestamp", (int)timestamp);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/new-redbag/video-leave-like", param, callback);
    }

    /**
     * 视频评论讨论
     *
     * @param leaveId
     * @param leaveVideoId
     * @param words
     * @param position
     * @param callback
     */
    @Override
    public void requestVideoWords(String leaveId, String leaveVideoId, String words, int position, BaseCallback callback) {
        // No sign or timestamp is attached, and words is posted exactly as given.
        RequestParam param = new RequestParam();
        param.putStr("from_id", leaveId); // 评论来源id
        param.putStr("pid", leaveVideoId); // 父级
        param.putStr("words", words);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/leave-video-words", param, callback);
    }
}
