/*
 * Groups the MVP contracts for the brand hall. The Model runs the paged request and reports
 * through a BaseCallback. The Presenter, typed on Model and View, exposes requestRecord, and the
 * View receives the parsed brand groups.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.brandhall.bean.BrandHallBean;

import java.util.List;

public interface BrandHallConstract {

    interface Model extends BaseModel {
        /**
         * page is passed straight into the request body, and results arrive only through callback.
         */
        void requestRecord(Activity context, int page, BaseCallback callback);
    }

    interface View extends BaseView {
        /**
         * The presenter calls this with code 0; a null or empty data is passed as an empty list.
         */
        void setBrandHallDetials(List<BrandHallBean.DataBean> list);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
         public abstract void requestRecord(Activity activity , int page);
    }


}
