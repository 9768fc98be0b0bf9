/*
 * Declares three roles for this list. The Model fetches a page of after-sale records through a
 * callback, the Presenter turns the outcome into calls on the View, and the View receives the
 * parsed ApplyRecordBean.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.processing;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.record.bean.ApplyRecordBean;

/**
 * 描述：处理中的契约类
 */
public interface ProcessingConstract {
    interface Model extends BaseModel {
        void requestApplySaleAfterList(Activity activity,int page,int status,BaseCallback callback);
    }

    interface View extends BaseView {
        void setProcessingDetial(ApplyRecordBean bean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestApplySaleAfterList(Activity activity,int page,int status);
    }
}
