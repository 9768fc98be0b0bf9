/*
 * Declares the MVP contract for the fans list. View receives a page of follower rows and the
 * result of a follow request. Model issues the two network calls and reports back through a
 * BaseCallback. The abstract Presenter, typed over Model and View, declares the same two calls
 * without the callback parameter.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.bean.CollectListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface FollowMeContract {


    interface View extends BaseView {

        /**
         * Called after a follow request returns; the bean is passed through.
         */
        void setConcernResult(ConcernBean bean);

        void followMeResult(CollectListBean bean);


    }
    interface Model extends BaseModel {


        /**
         * The model sends otherUid as the uid of the user to follow.
         */
        void requestConcern(Activity activity, String otherUid, BaseCallback requestListener);

        /**
         * page is 1-based in the caller; isLoading chooses between FollowMeModel's two posting
         * paths.
         */
        void requestFollowMe(Activity activity, String uid, int page, String keywords, boolean isLoading, BaseCallback requestListener);


    }


    abstract class Presenter extends BasePresenter<FollowMeContract.Model,FollowMeContract.View> {

        public abstract void  requestFollowMe(Activity activity, String uid, int page, String keywords, boolean isLoading);
        public abstract void  requestConcern(Activity activity, String otherUid);


    }
}
