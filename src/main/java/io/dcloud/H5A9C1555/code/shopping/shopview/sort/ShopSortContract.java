/*
 * Declares the three MVP roles for the shopping category screen: the Model sends the request, the
 * Presenter turns the reply into a category list, and the View shows it.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.bean.ShopSortBean;

import java.util.List;

//购物分类
public interface ShopSortContract {
    interface View extends BaseView {
        /**
         * The presenter calls this only with a non-empty list from a reply whose code is 0.
         */
        void setCategoryListDetials(List<ShopSortBean.DataBean> list);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestCategoryList(Activity activity);
    }

    interface Model extends BaseModel {
        /**
         * The outcome is reported only through the callback.
         */
        void requestCategoryList(Activity activity, BaseCallback callback);
    }

}
