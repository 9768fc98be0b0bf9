/*
 * Declares the model, view and presenter roles for one goods list keyed by a top category id. The
 * presenter takes a page number and an isShow flag and forwards them, with a callback, to the
 * model. The view receives the parsed data bean through setDataDetials.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.bean.OtBean;

public interface SpSecondOtContract {

    interface Model extends BaseModel {
        void requestCategoryId(Activity activity, int page, String topCategoryId, boolean isShow, BaseCallback callback);
    }

    interface View extends BaseView {
        void setDataDetials(OtBean.DataBean dataBeans);
    }


    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestCategoryId(Activity activity, int page, String topCategoryId, boolean isShow);
    }
}
