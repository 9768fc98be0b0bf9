/*
 * Declares the MVP pieces of the audit screen. The Model makes the three network calls and reports
 * through a BaseCallback, the Presenter offers the same calls without a callback and reports to
 * the View, and the View receives the list, accept and reject results. The Presenter is typed over
 * Model and View through BasePresenter, which holds the mModel and mView used by its
 * implementation.
 */
package io.dcloud.H5A9C1555.code.mine.audit;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AuditListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface AuditListContract {

    interface Model extends BaseModel {
        /**
         * 用户审核接口
         */
        void requestReplyList(Activity context, String task_id, int page, BaseCallback callback);

        /**
         * 审核接口
         */
        void requestAccept(Activity context,String reply_id,BaseCallback callback);

        /**
         * 驳回接口
         */
        void requestDisallow(Activity context, String reply_id,String reason, BaseCallback callback);
    }

    interface View extends BaseView {
        /**
         * AuditListPresenter calls this only for a parsed response whose code is 0.
         */
        void ReplyListResult(AuditListBean auditListBean);

        void AcceptResult();

        void DisallowResult();

    }
    /**
     * Each method mirrors the Model method of the same name, minus the callback that the
     * implementation supplies.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 用户审核接口
         */
        public abstract void requestReplyList(Activity context, String task_id, int page);

        /**
         * 审核接口
         */
        public abstract void requestAccept(Activity context, String reply_id);

        /**
         * 驳回接口
         */
        public abstract void requestDisallow(Activity context, String reply_id,String reason);

    }
}
