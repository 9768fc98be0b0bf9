/*
 * Asks the model for one page of goods and turns the reply into view calls. A non-empty list is
 * cached per tag, and the items plus page numbers are passed to setShopListDetial. An empty list
 * on page 1 reports no data. Transport failures map to onInternetError, and server errors or a
 * non-zero code map to onRequestError.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.ShopChildList;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SpThirdListPresenter extends SpThirdListContract.Presenter {


    @Override
    public void requestShopList(Activity activity,String tagId,int page,boolean isShow) {
        mModel.requestShopList(activity, tagId,page,isShow, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
               // The view treats this as a connection problem: it shows the empty view and marks
               // later pages for retry.
               mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("通过标签id获取商品列表" + result);
                ShopChildList shopChildList = GsonUtils.gsonFrom(result, ShopChildList.class);
                // A body that fails to parse, or a non-zero code, goes to the view as a request error.
                if (shopChildList != null) {
                    if (shopChildList.getCode() == 0) {
                        if (shopChildList.getData() != null && shopChildList.getData().getList().size()!= 0) {
                            // Each reply is stored in cache slot 2 under "shop_child" plus the tag
                            // id, so every tag keeps its own last page.
                            ShopCacheUtils.setData(activity, shopChildList, 2, "shop_child"+tagId);
                            List<ShopChildList.DataBean.ListBean> list = shopChildList.getData().getList();
                            int totalPage = shopChildList.getData().getTotal_page();
                            int currentPage = shopChildList.getData().getCurrent_page();
                            mView.setShopListDetial(list, totalPage,currentPage);
                        }else {
                            // An empty reply on a later page makes no view call at all.
                            if (page == 1){
                                mView.setNoData();
                            }
                        }
                    } else {
                        mView.onRequestError(shopChildList.getMsg());
                    }
                } else {
                    // When parsing fails, the raw body is passed as the error text.
                    mView.onRequestError(result);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The view receives the error text and a toast is also shown from here.
                mView.onRequestError(errorMsg);
                T.showShort(errorMsg);
            }
        });
    }
}
