/*
 * Turns the two details-screen requests into View updates. Each method hands the Model a callback
 * that logs the raw response, parses it with GsonUtils and acts on the code field. Code 0 forwards
 * the result to mView, and any other code shows the server message as a toast. Server errors are
 * logged and toasted, while transport failures call mView.onInternetError.
 */
package io.dcloud.H5A9C1555.code.shopping.details;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品详情presenter
 */
public class DetailsPresenter extends DetailsContract.Presenter {
    @Override
    public void requestShopInfo(Activity activity, String id) {

        mModel.requestShopInfo(activity, id, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String resultStr) {
                XLog.i("商品详情接口：" + resultStr);
                CommodityBean bean = GsonUtils.gsonFrom(resultStr, CommodityBean.class);
                // A response that parses to null is dropped silently, with no toast and no View
                // call.
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    //设置商品的详情
                    if (bean.getData() == null) {
                        // Code 0 with no data also ends here silently, so setShopDetails is not
                        // called.
                        return;
                    }
                    mView.setShopDetails(bean.getData());
                } else {
                    T.showShort(bean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errormsg) {
                XLog.e(errormsg);
                T.showShort(errormsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.e(String.valueOf(e));
                // No toast here; reporting the network failure is left to the View.
                mView.onInternetError();
            }
        });
    }


    @Override
    public void requestCollect(Activity activity, String id) {
        //收藏
        mModel.requestCollect(activity, id, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String resultStr) {

                XLog.i("收藏接口：" + resultStr);

                // Only the code and msg fields of the collect reply are read.
                ArrayPublicBean bean = GsonUtils.gsonFrom(resultStr, ArrayPublicBean.class);


                if (bean == null) {
                    return;
                }

                if (bean.getCode() == 0) {

                    // Code 0 both notifies the View and toasts the server message, while other
                    // codes only toast.
                    mView.setConllectResult();
                    T.showShort(bean.getMsg());
                } else {
                    T.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errormsg) {
                XLog.e(errormsg);
                T.showShort(errormsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.e(String.valueOf(e));
                mView.onInternetError();
            }
        });
    }
}
