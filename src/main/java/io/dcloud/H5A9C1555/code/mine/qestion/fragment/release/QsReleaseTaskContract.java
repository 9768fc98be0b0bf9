/*
 * Declares the three roles of the posted-questions screen: the view takes one page of results
 * through setReleaseResult, the model sends the page request and reports to a callback, and the
 * presenter, bound to both, starts the request for a given page number.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.qestion.bean.ReleaseBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface QsReleaseTaskContract {
    public interface View extends BaseView {
        void setReleaseResult(ReleaseBean.DataBean result);
    }

    public interface Model extends BaseModel {
        void requestQueestion(Activity activity, int page, BaseCallback callback);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestQueestion(Activity activity, int page);
    }
}
