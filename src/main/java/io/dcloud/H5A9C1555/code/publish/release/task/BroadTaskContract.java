/*
 * Declares the MVP contract for the task-release screen. The model sends each request with a
 * BaseCallback, the presenter exposes the same requests without that callback and supplies its
 * own, and the view receives a task result string and the WeChat payment fields.
 */
package io.dcloud.H5A9C1555.code.publish.release.task;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface BroadTaskContract {

  /**
   * setTaskResult receives a plain string rather than a parsed bean.
   */
  interface View extends BaseView{
    void setTaskResult(String result);
    /**
     * prepayid comes before sign and timestamp; this is the same order that BroadSeePresenter uses
     * when it calls its own view's setWxPayResult.
     */
    void setWxPayResult(String appid,String money,String noncestr,String packageX,
                        String partnerid,String prepayid,String sign,String timestamp);
  }

  interface Model extends BaseModel {
    /**
     * end_time is a long and the coordinates are doubles; apart from award_num and limited_num,
     * which are ints, every other field is a String.
     */
    void requestReleaseTask(Activity activity, String task_title, String task_content, String task_images,
                                      String task_require, String require_images, String unit_price,
                                      int award_num, String total_price, int limited_num,
                                      long end_time, double longitude, double latitude, String address,
                                      String links,String overtime,String audit_time, BaseCallback callback);
    void requestWxPay(Activity activity, String viaType, String viaId, BaseCallback callback);
    void requestDeletTask(Activity activity, String id, BaseCallback callback);
  }


  /**
   * Tied to this contract's Model and View through BasePresenter's type parameters.
   */
  abstract class Presenter extends BasePresenter<Model, View>{
    /**
     * Mirrors the model method minus the callback; an implementation builds the callback itself
     * and routes the results to the view.
     */
    public abstract void requestReleaseTask(Activity activity, String task_title, String task_content, String task_images,
                                      String task_require, String require_images, String unit_price,
                                      int award_num, String total_price, int limited_num,
                                      long end_time, double longitude, double latitude, String address,
                                      String links,String overtime,String audit_time);
    public abstract void requestWxPay(Activity activity, String viaType, String viaId);
    public abstract void requestDeletTask(Activity activity, String id);
  }

}
