/*
 * Declares the view, model and presenter roles for the goods list fetched by tag id. The presenter
 * drives the model and reports back to the view.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.ShopChildList;

import java.util.List;

public interface SpThirdListContract {

    interface View extends BaseView {
        /**
         * Receives one page of items together with the total and current page numbers the server
         * reported.
         */
        void setShopListDetial(List<ShopChildList.DataBean.ListBean> list, int totalPage, int currentPage);
        void setNoData();
    }

    interface Model extends BaseModel {
        /**
         * isShow selects whether the request runs with the activity-bound loading path or without
         * it.
         */
        void requestShopList(Activity activity, String tagId,int page, boolean isShow, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestShopList(Activity activity,String tagId, int page, boolean isShow);
    }
}
