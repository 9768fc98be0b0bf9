/*
 * Sends three server requests through mModel (publishing a task, fetching WxPayBean payment fields
 * and deleting a task by id), each with its own BaseCallback that reports back to mView. In all
 * three callbacks, onFailure calls mView.onInternetError and onError passes the message to
 * mView.onRequestError. They differ only in onSuccess: the release result goes to the view as raw
 * JSON, the pay result is parsed and split into fields, and the delete result is only logged or
 * shown. mModel and mView come from BroadTaskContract.Presenter and must be set before any request
 * runs.
 */
package io.dcloud.H5A9C1555.code.publish.release.task;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publish.release.bean.DeletQuestionBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.WxPayBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class BroadTaskPresenter extends BroadTaskContract.Presenter {
    @Override
    public void requestReleaseTask(Activity activity, String task_title, String task_content, String task_images, String task_require, String require_images, String unit_price, int award_num
            , String total_price, int limited_num, long end_time, double longitude, double latitude, String address, String links, String overtime, String audit_time) {

        // All seventeen form values are forwarded unchanged; no checks on price, counts or times
        // happen here.
        mModel.requestReleaseTask(activity, task_title, task_content, task_images, task_require, require_images, unit_price, award_num, total_price, limited_num, end_time, longitude, latitude, address, links, overtime, audit_time, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Transport-level failure: the exception is dropped, so the view learns only that
                // the network call failed, not why.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String data_json) {
                // No parsing or code check here, so setTaskResult gets the response body as it is,
                // whatever its code field says.
                mView.setTaskResult(data_json);
            }

            @Override
            public void onError(Response response, String error_msg) {
                XLog.e(error_msg);
                mView.onRequestError(error_msg);
            }
        });
    }


    @Override
    public void requestWxPay(Activity activity, String viaType, String viaId) {
        mModel.requestWxPay(activity, viaType, viaId, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String data_json) {
                // A null bean or null data ends the callback silently, so the view gets neither a
                // result nor an error in those cases.
                WxPayBean wxPayBean = GsonUtils.gsonFrom(data_json, WxPayBean.class);
                if (wxPayBean == null) {
                    return;
                }
                // Only code 0 reaches setWxPayResult; any other code shows the server's msg
                // through T.showShort and the view is not called.
                if (wxPayBean.getCode() == 0) {
                    WxPayBean.DataBean data = wxPayBean.getData();
                    if (data == null) {
                        return;
                    }
                    String appid = data.getAppid();
                    // 支付金额
                    String money = data.getMoney();
                    String noncestr = data.getNoncestr();
                    String packageX = data.getPackageX();
                    String partnerid = data.getPartnerid();
                    //签名
                    String sign = data.getSign();
                    //时间戳
                    String timestamp = data.getTimestamp();
                    String prepayid = data.getPrepayid();
                    // Argument order is appid, money, noncestr, packageX, partnerid, prepayid,
                    // sign, timestamp, which differs from the getter order above, so keep it
                    // matched to the view's signature.
                    mView.setWxPayResult(appid, money, noncestr, packageX, partnerid, prepayid, sign, timestamp);
                } else {
                    T.showShort(wxPayBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String error_msg) {
                XLog.e(error_msg);
                mView.onRequestError(error_msg);
            }
        });
    }

    @Override
    public void requestDeletTask(Activity activity, String id) {
        mModel.requestDeletTask(activity, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String data_json) {
                DeletQuestionBean deleteTaskBean = GsonUtils.gsonFrom(data_json, DeletQuestionBean.class);
                if (deleteTaskBean == null) {
                    return;
                }
                // On success the view is not notified; only a log line is written.
                if (deleteTaskBean.getCode() == 0) {
                    XLog.i("删除任务成功");
                } else {
                    T.showShort(deleteTaskBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String error_msg) {
                mView.onRequestError(error_msg);
                XLog.e(error_msg);
            }
        });
    }


}
