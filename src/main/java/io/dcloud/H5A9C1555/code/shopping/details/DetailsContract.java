/*
 * Ties the product details screen together: the Model sends the details and collect requests and
 * reports back through a callback, the Presenter offers the same two calls without a callback, and
 * the View is told the outcome.
 */
package io.dcloud.H5A9C1555.code.shopping.details;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;

/**
 * 商品详情契约类
 */
public interface DetailsContract {
    interface Model extends BaseModel {
        void requestShopInfo(Activity activity, String id, BaseCallback callback);

        void requestCollect(Activity activity, String id, BaseCallback callback);
    }

    interface View extends BaseView {
        void setShopDetails(CommodityBean.DataBean bean);

        /**
         * Takes no argument; in the presenter shown it is called only after the collect request
         * returns code 0.
         */
        void setConllectResult();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestShopInfo(Activity activity, String id);

        public abstract void requestCollect(Activity activity, String id);//收藏
    }
}
