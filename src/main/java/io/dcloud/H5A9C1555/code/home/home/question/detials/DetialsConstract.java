/*
 * Declares the three roles of the question-details screen: a Model that sends requests and reports
 * through a BaseCallback, a View that receives parsed results, and a Presenter that joins them.
 * Presenter methods take the same arguments as the Model ones minus the callback. The Presenter
 * builds that callback itself and turns its outcome into calls on the View.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.AdoptBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.CommentBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.ConmmentListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.DetialsBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.LeaveMessageBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.QsCmtListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.ThumbUpBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface DetialsConstract {

    /**
     * In each method with a load flag, true sends the request through the Activity-taking post
     * call and false through postNoLoading, as DetialsModel shows.
     */
    interface Model extends BaseModel {
        void requestionDetails(Activity mContext, String questionId, BaseCallback baseCallback);

        void requestListAnswer(Activity mContext, String id, int page, boolean load, BaseCallback baseCallback);

        void requestAdopt(Activity mContext, String id, boolean load, BaseCallback baseCallback);

        void requestThumbUp(Activity mContext, String fromId, String type, BaseCallback baseCallback);

        void createComment(Activity mContext, String type, String fromId, String contents, BaseCallback baseCallback);

        void requestCommentList(Activity mContext, String answerId, int commentPage, boolean load, BaseCallback baseCallback);

        void leaveMessage(Activity mContext, String id, String contents, BaseCallback baseCallback);
    }

    /**
     * Only success results arrive through these methods; network failures and error bodies go to
     * onInternetError and onRequestError, which this interface inherits from BaseView.
     */
    interface View extends BaseView {
        void setDetialsResult(DetialsBean.DataBean dataBean);

        /**
         * Despite its comment-list name, this receives the answer list fetched by
         * requestListAnswer.
         */
        void setCommentListResult(ConmmentListBean.DataBean dataBean);

        void setAdoptResult(AdoptBean adoptBean);

        void setThumbUpResult(ThumbUpBean thumbUpBean);

        void createCommentResult(CommentBean.DataBean dataBean);

        /**
         * Fed by requestCommentList; unlike setCommentListResult, it gets the whole response bean
         * and not just its data part.
         */
        void setQsCmtListResult(QsCmtListBean qsCmtListBean);

        /**
         * Called after leaveMessage succeeds with code 0.
         */
        void leaveMessageResult(LeaveMessageBean leaveMessageBean);
    }

    /**
     * BasePresenter's type arguments fix what the implementation's mModel and mView hold; both
     * must be set before any request method runs, or the first model call fails.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestionDetails(Activity mContext, String questionId);

        public abstract void requestListAnswer(Activity mContext, String id, int page, boolean load);

        public abstract void requestAdopt(Activity mContext, String id, boolean load);

        public abstract void requestThumbUp(Activity mContext, String fromId, String type);

        public abstract void createComment(Activity mContext, String type, String fromId, String contents);

        public abstract void requestCommentList(Activity mContext, String answerId, int commentPage, boolean load);

        public abstract void leaveMessage(Activity mContext, String id, String contents);
    }
}
