/*
 * Groups the view, model and presenter types for a paged, searchable user list. Through
 * BasePresenter the presenter holds a Model and a View. It asks the model for a page or for a
 * follow toggle, passing a BaseCallback, and reports back through myCollectResult or
 * setConcernResult.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.bean.CollectListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface MyCollectContract {

    interface View extends BaseView{

        void myCollectResult(CollectListBean bean);
        void setConcernResult(ConcernBean.DataBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Note the order: page comes before uid, and uid is passed as a String.
         */
        void requestMyCollect(Activity activity, int page, String uid, String keywords,boolean showLoading, BaseCallback callback);
        void requestConcern(Activity activity, String otherUid, BaseCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void requestMyCollect(Activity activity, int page, String uid, String keywords,boolean showLoading);
        public abstract void requestConcern(Activity activity,String otherUid);
    }
}
