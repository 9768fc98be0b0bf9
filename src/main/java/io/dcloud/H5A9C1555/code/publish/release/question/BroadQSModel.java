/*
 * Builds a form of named parameters for each question-related server endpoint and posts it through
 * the shared OkHttpHelper instance. Results come back only through the BaseCallback passed in. The
 * class keeps no state, so the methods can be called in any order. Three methods post with the
 * activity; the delete request goes through postNoLoading, which is not given the activity.
 */
package io.dcloud.H5A9C1555.code.publish.release.question;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class BroadQSModel implements BroadQSContract.Model {

    /**
     * 发布提问
     *
     * @param activity       上下文
     * @param category_id    分类id
     * @param title          标题
     * @param contents       内容
     * @param each_reward    单个赏金
     * @param adopter_quantity 采纳者数量
     * @param deadline_time  截止时间
     * @param total_reward   总赏金
     * @param longitude      经度
     * @param latitude       纬度
     * @param image          图片
     */
    @Override
    public void requestCreateQuestion(Activity activity, String category_id, String title,
                                      String contents, String each_reward, int adopter_quantity,
                                      long deadline_time, String total_reward, String longitude,
                                      String latitude, String image, BaseCallback callback) {
        // All values are added as strings except adopter_quantity, which goes in through putInt.
        RequestParam param = new RequestParam();
        param.putStr("category_id", category_id);
        param.putStr("title", title);
        param.putStr("contents", contents);
        param.putStr("each_reward", each_reward);
        param.putInt("adopter_quantity", adopter_quantity);
        // The long deadline is sent as its decimal text, so 1500 becomes "1500".
        param.putStr("deadline_time", String.valueOf(deadline_time));
        param.putStr("total_reward", total_reward);
        param.putStr("longitude", longitude);
        param.putStr("latitude", latitude);
        param.putStr("image", image);
        OkHttpHelper.getInstance().post(activity, "/api/m1/question/create-question", param, callback);

    }


    /**
     * 获取分类
     */
    @Override
    public void requestCategories(Activity activity, BaseCallback callback) {
        // The categories endpoint takes no parameters, but the request is still a POST with an
        // empty parameter set.
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/question/get-categories", param, callback);
    }

    /**
     * 唤起微信支付
     *
     * @param activity 上下文
     * @param via_type 支付类型
     * @param via_id   支付ID
     */
    @Override
    public void requestWxPay(Activity activity, String via_type, String via_id, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("via_type", via_type);
        param.putStr("via_id", via_id);
        OkHttpHelper.getInstance().post(activity, "/api/m1/main/wx-pay", param, callback);
    }


    /**
     * 删除问题
     */
    @Override
    public void requestDeletQuestion(Activity context, String id, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("id", id);
        // Unlike the other requests, this one calls postNoLoading and does not pass the context
        // parameter on.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/question/erase-question", param, callback);

    }

}
