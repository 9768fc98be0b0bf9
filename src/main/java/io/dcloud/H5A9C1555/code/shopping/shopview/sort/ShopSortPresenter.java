/*
 * Requests the category list through the model and passes the outcome to the view. A transport
 * failure calls onInternetError, and an error response passes its message to onRequestError. A
 * successful reply is parsed with Gson, and only code 0 with a non-empty data list reaches
 * setCategoryListDetials.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.bean.ShopSortBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

//购物分类
public class ShopSortPresenter extends ShopSortContract.Presenter {
    @Override
    public void requestCategoryList(Activity activity) {
        mModel.requestCategoryList(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ShopSortBean sortBean = GsonUtils.gsonFrom(result, ShopSortBean.class);
                // A reply that does not parse returns without telling the view anything.
                if (sortBean == null) {
                    return;
                }
                int code = sortBean.getCode();
                // A reply with any code other than 0 is dropped without telling the view.
                if (code == 0) {
                    List<ShopSortBean.DataBean> list = sortBean.getData();
                    // An empty or missing list returns early, so the view keeps the categories it
                    // already shows.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    mView.setCategoryListDetials(list);
                }
            }

            @Override
            public void onError(Response response, String msg) {
                XLog.i(msg);
                mView.onRequestError(msg);
            }
        });
    }
}
