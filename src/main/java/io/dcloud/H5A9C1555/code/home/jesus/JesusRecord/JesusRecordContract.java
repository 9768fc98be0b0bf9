/*
 * Defines the view, model and presenter roles for the lottery-history screen. The presenter takes
 * a page request from the view and passes it with a callback to the model. It then delivers a
 * parsed JesusRecordBean back through setHistory.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusRecord;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.jesus.bean.JesusRecordBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface JesusRecordContract {
    interface View extends BaseView {
        void setHistory(JesusRecordBean jesusRecordBean);
    }

    interface Model extends BaseModel {
        void RequestHistory(Activity activity, int page, int pagesize, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void RequestHistory(Activity activity, int page, int pagesize);
    }
}
