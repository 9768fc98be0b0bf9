/*
 * Declares the three roles of the system-message screen. The View receives parsed SysAnnoBean or
 * NoticeBean results. The Presenter starts either request with an activity and a page number, and
 * the Model performs the same two requests and reports through a BaseCallback. The Presenter is
 * typed on these Model and View interfaces, which is how SystemMsgPresenter reaches them as mModel
 * and mView.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.NoticeBean;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.SysAnnoBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface SystemMsgContract {
    interface View extends BaseView {
        void setMsgResult(SysAnnoBean bean);
        void setNoticeResult(NoticeBean bean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /*获取系统消息*/
        public abstract void getSystemMsg(Activity mContext, int page);
        /*获取个人消息个人通知*/
        public abstract void getSelfInform(Activity mContext, int page);
    }

    /**
     * Both calls take the page number as given; the paging state itself is kept by the view.
     */
    interface Model extends BaseModel {
        /*获取系统消息*/
        void getSystemMsg(Activity mContext, int page, BaseCallback baseCallback);
        /*获取个人消息个人通知*/
        void getSelfInform(Activity mContext, int page, BaseCallback baseCallback);

    }
}
