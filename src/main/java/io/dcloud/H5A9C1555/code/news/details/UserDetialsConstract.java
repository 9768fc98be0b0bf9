/*
 * Declares the three roles of the user details screen: the view callbacks that receive parsed
 * results, the model requests that take a BaseCallback, and the presenter entry points that take
 * the same arguments without a callback.
 */
package io.dcloud.H5A9C1555.code.news.details;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.news.details.bean.UserDetailsBean;

public interface UserDetialsConstract {

    interface View extends BaseView {

        /**
         * Receives only the data part of a successful follow result.
         */
        void setConcernResult(ConcernBean.DataBean bean);
        /**
         * Receives the whole parsed bean, not just its data.
         */
        void setUserDetailsRsult(UserDetailsBean bean);

    }

    interface Model extends BaseModel {

        void requestConcern(Activity activity, String relation, BaseCallback callback);
        /**
         * cur is handed to the model unchanged.
         */
        void requestMyDetails(Activity activity, String userId, int cur, BaseCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestConcern(Activity activity, String relation);
        /**
         * The presenter forwards these arguments unchanged to the matching model request and
         * supplies the callback itself.
         */
        public abstract void requestMyDetails(Activity activity, String userId, int cur);

    }

}
