/*
 * Builds and sends the POST requests behind the red packet detail screen. Four of the five methods
 * follow one pattern. They put the request fields and the current millisecond timestamp into a
 * map. They turn that map into a sign with MapSortDemo.getMapSortString. Then they copy the same
 * values plus the sign into a RequestParam and post it through the OkHttpHelper singleton, passing
 * the caller's callback through unchanged. requestUserPcgMoney is the exception: it takes its sign
 * from the caller and sends no timestamp. post receives an Activity, postNoLoading does not.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.HashMap;
import java.util.Map;

public class RedPcktDtlModel implements RedPcktDtlContract.Model {

    @Override
    public void requestRedDynamic(Activity context, String redId, int way, BaseCallback baseCallback) {
        long currenTimeStamp = MyDateUtils.getCurrentTimeMillis();//获取当前时间戳（当前时间的毫秒长整型）
        Map<String, Object> map = new HashMap<>();//先将参数以及参数值放入
        map.put("timestamp", currenTimeStamp);
        map.put("id", redId);
        map.put("way", way);
        // Signed fields must match the body fields: a field added to the body but not to the map
        // stays outside the signature.
        String signString = MapSortDemo.getMapSortString(map);
        RequestParam param = new RequestParam();
        param.putInt("timestamp", (int) currenTimeStamp);
        param.putStr("sign", signString);
        param.putStr("id", redId);
        param.putInt("way", way);
        //执行请求 url 是请求的路径  param 是请求的参数
        OkHttpHelper.getInstance().post(context, "/api/m1/new-redbag/user-redbag", param, baseCallback);
    }

    @Override
    public void requestleaveList(int page, String redId,BaseCallback baseCallback) {
        long currentTime = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> hashMap = new HashMap<>();
        // page is signed too, so each page request carries its own sign.
        hashMap.put("timestamp", currentTime);
        hashMap.put("page", page);
        hashMap.put("id", redId);
        String signString = MapSortDemo.getMapSortString(hashMap);//获取签名
        RequestParam params = new RequestParam();
        params.putStr("sign", signString);
        params.putInt("timestamp", (int) currentTime);
        params.putInt("page", page);
        params.putStr("id", redId);
        //执行请求 url 是请求的路径  param 是请求的参数
        OkHttpHelper.getInstance().postNoLoading("/api/m1/new-redbag/leave-list", params,baseCallback);
    }

    /**
     * 添加留言
     *
     * @param activity  上下文
     * @param words     留言
     * @param redId     红包id
     * @param replyId   回复id !为空时回复留言或回复回复
     */
    @Override
    public void addLeaveMethord(Activity activity, String words, String redId, String replyId,BaseCallback baseCallback) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();//获取当前时间戳（当前时间的毫秒长整型）
        Map<String, Object> maps = new HashMap<>();//先将参数以及参数值放入
        // Only from_id, timestamp and words are signed here. pid goes into the body unsigned, and
        // the map key is from_id, the body's name for redId.
        maps.put("from_id", redId);//红包id
        maps.put("timestamp", currentTimeMillis);
        maps.put("words", words);
        String signString = MapSortDemo.getMapSortString(maps);
        RequestParam params = new RequestParam();
        params.putStr("words", words);//留言内容
        params.putStr("from_id", redId);//红包id
        params.putStr("pid", replyId);//回复id，无则为空  给哪一级的回复就是哪一级在评论表的对应id
        params.putStr("sign", signString);
        params.putInt("timestamp", (int) currentTimeMillis);
        //执行请求 url 是请求的路径  param 是请求的参数
        OkHttpHelper.getInstance().post(activity, "/api/m1/redbag/leave-words", params,baseCallback);
    }

    /*
   *领取红包（点击领取红包 使其在列表）
   */
    @Override
    public void requestUserPcgMoney(Activity activity,String sign, String id,BaseCallback baseCallback) {
        // There is no map and no timestamp here: the sign arrives ready-made from the caller and
        // is sent as given.
        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putStr("id", id);
        params.putStr("encrypted","");
        OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-receive", params,baseCallback);
    }

    //用户打赏机会
    @Override
    public void requestRedbagReward(Activity activity,String reward, String id,BaseCallback baseCallback) {
        long currentTime = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> maps = new HashMap<>();
        // reward and id are signed and sent as Strings with putStr, while the timestamp goes in
        // through putInt.
        maps.put("timestamp", currentTime);
        maps.put("reward", reward);
        maps.put("id", id);
        String signString = MapSortDemo.getMapSortString(maps);
        RequestParam params = new RequestParam();
        params.putStr("sign", signString);
        params.putInt("timestamp", (int) currentTime);
        params.putStr("reward", reward);
        params.putStr("id", id);
        //执行请求 url 是请求的路径  param 是请求的参数
        OkHttpHelper.getInstance().post(activity, "/api/m1/new-redbag/redbag-reward", params,baseCallback);
    }
}
