/*
 * Defines the model-view-presenter contract for the task-detail screen. The view calls Presenter
 * methods. Each Presenter method hands the same arguments, plus a BaseCallback, to the matching
 * Model method, which performs the request without returning anything. Parsed results come back
 * through the View setters. The presenter implementation uses mModel and mView without declaring
 * them, so both come from BasePresenter through the type parameters given here.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CmtListBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CommentBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.LikeBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskDetialBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface TaskDetialContract {

    /**
     * The type arguments tie the inherited model and view references to this contract's Model and
     * View, so a presenter can call only the methods declared below.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestTaskDetail(Activity c, String taskId, int page);
        public abstract void requestComment(Activity c, String taskId, int type, String cont, String commentId,
                                   String parentId);
        public abstract void requestAccetpTask(Activity c,String taskId);
        public abstract void requestLike(Activity c,String commentId);

        /**
         * isShowLoading is passed on to the model, which uses it to choose between two request
         * helpers.
         */
        public abstract void requestCommentList(Activity c,String commentId,int page,boolean isShowLoading);
        public abstract void requestConcern(Activity c,String uid);
    }


    /**
     * Every method here is asynchronous: the result arrives only through the supplied callback,
     * never as a return value.
     */
    interface Model extends BaseModel {
        void requestTaskDetail(Activity c, String taskId, int page,BaseCallback call);
        void requestComment(Activity c, String taskId,int type, String cont,String commentId,
                                   String parentId,BaseCallback call);

        void requestAccetpTask(Activity c,String taskId,BaseCallback call);
        void requestLike(Activity c,String commentId,BaseCallback call);

        void requestCommentList(Activity c,String commentId,int page,boolean isShowLoading,BaseCallback call);
        void requestConcern(Activity c,String uid,BaseCallback call);

    }


    /**
     * The View receives only successful, parsed results; failures reach it through onRequestError,
     * which the presenter calls but this interface does not declare.
     */
    interface View extends BaseView {
        void setTaskDetail(TaskDetialBean.DataBean data);
        void setCommentResult(CommentBean data);
        /**
         * The accept-task result is delivered as a CommentBean, the same type used for posting a
         * comment.
         */
        void setAccetpTaskResult(CommentBean data);
        void setLikeResult(LikeBean data);
        void setCommentListResult(CmtListBean.DataBean data);
        void setConcernResult(ConcernBean.DataBean data);


    }
}
