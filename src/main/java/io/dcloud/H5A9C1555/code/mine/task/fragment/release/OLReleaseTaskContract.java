/*
 * Defines the contract for the list of tasks the user has published. The model fetches one
 * numbered page and reports through a callback. The presenter takes the same request without a
 * callback, and the view receives the parsed bean.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.OLReleaseBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

/**
 * @描述 我发布的任务
 */
public interface OLReleaseTaskContract {
    interface Model extends BaseModel {
        /**
         * The callback receives the raw response, and parsing is left to the presenter.
         */
        void requestMyTask(Activity activity, int page, BaseCallback back);
    }

    interface View extends BaseView {
        /**
         * This is called only with a bean whose code is 0.
         */
        void setMyTaskResult(OLReleaseBean olReleaseBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestMyTask(Activity activity, int page);
    }

}
