/*
 * Defines the MVP contract for the shop home screen. The presenter takes a longitude and latitude,
 * the model performs the request and answers through a BaseCallback, and the view receives the
 * resulting NewShopHomeBean.DataBean.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;

public interface SpFirstPtConstract {
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Coordinates are passed as plain doubles, longitude first.
         */
        public abstract void requestShopHome(Activity activity,double longitude,double latitude);

    }

    interface View extends BaseView {
        public void setShopHomeDetials(NewShopHomeBean.DataBean dataBean);

    }

    interface Model extends BaseModel{
        public void requestShopHome(Activity activity,double longitude,double latitude,BaseCallback baseCallback);

    }
}
