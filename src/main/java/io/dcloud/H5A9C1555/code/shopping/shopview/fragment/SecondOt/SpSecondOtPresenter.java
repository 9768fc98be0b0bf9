/*
 * Runs the category goods request through the model and routes each outcome to the view. A
 * transport failure reaches onInternetError, an error response reaches onRequestError with its
 * message, and a successful body is parsed with Gson into OtBean. A code 0 reply is written to the
 * shop cache under a key built from the top category id before its data bean goes to
 * setDataDetials.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.bean.OtBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class SpSecondOtPresenter extends SpSecondOtContract.Presenter {
    @Override
    public void requestCategoryId(Activity activity, int page, String topCategoryId, boolean isShow) {
        mModel.requestCategoryId(activity, page, topCategoryId, isShow, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // No message is passed; the fragment's own onInternetError handles the page
                // rollback for a failed load-more.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                OtBean otBean = GsonUtils.gsonFrom(result, OtBean.class);
                // Only code 0 counts as success. Other codes pass the server's msg to the view as a
                // request error; text that does not parse passes the raw body.
                if (otBean != null && otBean.getCode() == 0) {
                    //缓存数据
                    ShopCacheUtils.setData(activity, otBean, 1, "shop_other" + topCategoryId);
                    // The cache write happens before the null check, so a code 0 reply is cached
                    // even when it carries no data bean.
                    OtBean.DataBean dataBean = otBean.getData();
                    // With no data bean the view gets a request error.
                    if (dataBean != null) {
                        mView.setDataDetials(dataBean);
                    } else {
                        mView.onRequestError(otBean.getMsg());
                    }
                } else {
                    mView.onRequestError(otBean != null ? otBean.getMsg() : result);
                }
            }

            @Override
            public void onError(Response response, String message) {
                // Logged as an error, then shown to the user through onRequestError.
                XLog.e(message);
                mView.onRequestError(message);
            }
        });

    }

}
