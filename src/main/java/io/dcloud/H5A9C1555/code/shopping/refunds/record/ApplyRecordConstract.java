/*
 * Declares the model, view and presenter pieces of the after-sale record list. The presenter
 * requests a page for a status, the model sends the request and reports through a BaseCallback,
 * and the view receives the parsed record bean.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.bean.ApplyRecordBean;

public interface ApplyRecordConstract {

    interface Model extends BaseModel {
        /**
         * The page starts at 1. The result arrives only through okHttpCallback.
         */
        void requestApplySaleAfterList(Activity activity, int page, int status, BaseCallback okHttpCallback);

    }

    interface View extends BaseView {
        /**
         * Called only with a bean whose code is 0.
         */
        void setApplyDetials(ApplyRecordBean bean);
    }

    /**
     * MVP模式中，P持有BaseView和BaseModel,充当一个中间人角色
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestApplySaleAfterList(Activity activity, int page, int status);


    }
}
