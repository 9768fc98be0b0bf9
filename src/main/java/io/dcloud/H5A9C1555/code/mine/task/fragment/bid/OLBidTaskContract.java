/*
 * Declares the three-part contract for a paged list of the user's bid tasks with a cancel action.
 * The fragment implements View to receive a parsed list page or cancel result. Model issues the
 * two HTTP requests with a callback. Presenter gets mModel and mView from BasePresenter and links
 * them, so the view never handles a callback itself.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bid;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.CancelTaskBean;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.OLBidTaskBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface OLBidTaskContract {

    interface View extends BaseView {
        void setMyTaskAcceptResult(OLBidTaskBean bean);
        void setCancelTaskResult(CancelTaskBean bean);
    }

    interface Model extends BaseModel {
        void requestMyAcceptTask(Activity activity, int page, BaseCallback callback);
        void requestCancelTask(Activity activity, String reply_id, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestMyAcceptTask(Activity activity, int page);
        public abstract void requestCancelTask(Activity activity, String reply_id);
    }
}
