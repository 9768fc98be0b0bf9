/*
 * Sends the task-release screen's three requests: release a task, fetch WeChat payment parameters
 * and delete a task. Each method builds a RequestParam from its arguments and posts it through the
 * OkHttpHelper instance. The callback is passed on unchanged, so parsing of the reply stays with
 * the presenter.
 */
package io.dcloud.H5A9C1555.code.publish.release.task;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class BroadTaskModel implements BroadTaskContract.Model {

  @Override
  public void requestReleaseTask(Activity activity, String task_title, String task_content,
                                 String task_images, String task_require, String require_images,
                                 String unit_price, int award_num, String total_price, int limited_num,
                                 long end_time, double longitude, double latitude, String address,
                                 String links,String overtime,String audit_time, BaseCallback callback) {
    // Every argument is added unconditionally, so null or empty strings such as links are sent as
    // given. The see screen's model, by contrast, leaves out an empty link or thumb.
    RequestParam params = new RequestParam();
    params.putStr("task_title",task_title);
    params.putStr("task_content",task_content);
    params.putStr("task_images",task_images);
    params.putStr("task_require",task_require);
    params.putStr("require_images",require_images);
    params.putStr("unit_price",unit_price);
    params.putInt("award_num",award_num);
    params.putStr("total_price",total_price);
    params.putInt("limited_num",limited_num);
    // end_time goes through putObject, so the long is autoboxed to a Long, while the other numbers
    // use the typed putInt and putDouble.
    params.putObject("end_time",end_time);
    params.putDouble("longitude",longitude);
    params.putDouble("latitude",latitude);
    params.putStr("address",address);
    params.putStr("links",links);
    params.putStr("overtime",overtime);
    params.putStr("audit_time",audit_time);
    // Uses the post variant that takes the Activity, as the payment request does; only the delete
    // request below omits it.
    OkHttpHelper.getInstance().post(activity,"/api/m1/task-online/release-task",params,callback);

  }

  @Override
  public void requestWxPay(Activity activity, String viaType, String viaId, BaseCallback callback) {
    RequestParam params = new RequestParam();
    params.putStr("via_type",viaType);
    params.putStr("via_id",viaId);
    OkHttpHelper.getInstance().post(activity,"/api/m1/main/wx-pay",params,callback);
  }

  @Override
  public void requestDeletTask(Activity activity, String id, BaseCallback callback) {
    RequestParam params = new RequestParam();
    // The key here is task_id, not the "id" used by the see screen's delete request, even though
    // the parameter is named id.
    params.putStr("task_id",id);
    // postNoLoading takes no Activity, so the activity argument is not used.
    OkHttpHelper.getInstance().postNoLoading("/api/m1/task-online/del-task",params,callback);
  }
}
