/*
 * Connects the question-publishing screen to its model. Each method forwards its arguments to
 * mModel together with a BaseCallback, and that callback turns onSuccess, onError and onFailure
 * into calls on mView, short toasts or log lines. mModel and mView are inherited from
 * BroadQSContract.Presenter and must be set before any request is made. The create request hands
 * the raw response text to the view. The categories, pay and delete requests first parse the JSON
 * with GsonUtils.
 */
package io.dcloud.H5A9C1555.code.publish.release.question;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publish.release.bean.DeletQuestionBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.TabQsBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.WxPayBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs each request through mModel and passes results to mView. Some onFailure bodies are empty, so
 * those transport failures reach neither the view nor the log.
 */
public class BroadQSPresenter extends BroadQSContract.Presenter {

    /**
     * The response is not parsed here; the view gets the raw result string and has to interpret it
     * itself.
     */
    @Override
    public void requestCreateQuestion(Activity activity, String category_id, String title,
                                      String contents, String each_reward, int adopter_quantity,
                                      long deadline_time, String total_reward, String longitude,
                                      String latitude, String image) {
        mModel.requestCreateQuestion(activity, category_id, title, contents, each_reward, adopter_quantity, deadline_time, total_reward, longitude, latitude, image, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                mView.onCreateQuestionDetials(result);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.e(String.valueOf(e));
                // String.valueOf turns a missing exception message into the text "null", so
                // onRequestError never receives a null argument.
                mView.onRequestError(String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * 获取分类
     */
    @Override
    public void requestCategories(Activity activity) {
        mModel.requestCategories(activity, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                // If parsing yields null, or the bean holds null data, the response is dropped
                // without any message.
                TabQsBean tabQsBean = GsonUtils.gsonFrom(result, TabQsBean.class);
                if (tabQsBean != null) {
                    List<TabQsBean.DataBean> data = tabQsBean.getData();
                    if (data != null) {
                        // Only a non-empty category list reaches the view; an empty list shows the
                        // server's msg as a toast instead. For example, data of size 0 with msg
                        // "none" displays "none".
                        if (data.size() != 0) {
                            mView.onCategoriesDetials(data);
                        } else {
                            T.showShort(tabQsBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e(errorMsg);
                mView.onRequestError(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * 发起微信支付
     */
    @Override
    public void requestWxPay(Activity activity, String via_type, final String via_id) {
        mModel.requestWxPay(activity, via_type, via_id, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                WxPayBean wxPayBean = GsonUtils.gsonFrom(result, WxPayBean.class);
                if (wxPayBean != null) {
                    int code = wxPayBean.getCode();
                    // Code 0 is treated as success; any other code shows the server's msg. With
                    // code 0 but null data, nothing is shown at all.
                    if (code == 0) {
                        WxPayBean.DataBean data = wxPayBean.getData();
                        if (data != null) {
                            String appid = data.getAppid();
                            String money = data.getMoney();
                            String noncestr = data.getNoncestr();
                            String packageX = data.getPackageX();
                            String partnerid = data.getPartnerid();
                            String sign = data.getSign();
                            String timestamp = data.getTimestamp();
                            String prepayid = data.getPrepayid();
                            // The argument order here differs from the order of the getters above:
                            // prepayid comes before sign and timestamp. It must match the
                            // parameter order of setWxPayResult.
                            mView.setWxPayResult(appid,money,noncestr,packageX,partnerid,prepayid,sign,timestamp);
                        }
                    } else {
                        T.showShort(wxPayBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e(errorMsg);
                mView.onRequestError(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.e(String.valueOf(e));
                mView.onRequestError(String.valueOf(e.getMessage()));
            }
        });

    }


    /**
     * 删除问题
     *
     * @param activity 上下文
     * @param id       问题ID
     */
    @Override
    public void requestDeletQuestion(Activity activity, String id) {
        mModel.requestDeletQuestion(activity, id, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                DeletQuestionBean deletQuestionBean = GsonUtils.gsonFrom(result, DeletQuestionBean.class);
                if (deletQuestionBean != null) {
                    int code = deletQuestionBean.getCode();
                    if (code == 0) {
                        // On success the deletion is only logged, and the view is not notified.
                        XLog.i("删除问题成功");
                    } else {
                        T.showShort(deletQuestionBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
                XLog.e(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.e(String.valueOf(e));
                mView.onRequestError(String.valueOf(e.getMessage()));
            }
        });

    }
}
