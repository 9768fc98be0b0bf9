/*
 * Declares the three roles of the red packet detail screen. The Model issues the network requests
 * and reports through a BaseCallback. The Presenter exposes the same five operations without the
 * callback, and the View receives the parsed reply beans. Each Presenter method has the same
 * parameters as the Model method of the same name, minus the callback, which the Presenter
 * supplies itself.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.LeaveSuccessBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.NewsLeaveListBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.RedbagRewardBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface RedPcktDtlContract {
    interface View extends BaseView {
        void setRequestRedDynamic(OpenRedPacketBean openRedPacketBean);

        void setRequestLeaveList(NewsLeaveListBean newsLeaveListBean);

        void setAddLeaveMethord(LeaveSuccessBean leaveSuccessBean);

        void setUserPcktSucess(UserRedBean userRedBean);
        /**
         * Takes no bean, so the view can undo its waiting state whether the claim was refused or
         * never reached the server.
         */
        void setUserPPcktFaild();

        void setRewardDetials(RedbagRewardBean redbagRewardBean);//打赏红包
    }

    interface Model extends BaseModel{
        /**
         * way is passed through unchanged into the request.
         */
        void requestRedDynamic(Activity context, String redId, int way, BaseCallback baseCallback);

        void requestleaveList(int page, String redId, BaseCallback baseCallback);

        void addLeaveMethord(Activity activity, String words, String redId, String replyId,  BaseCallback baseCallback);

        /**
         * sign is supplied by the caller rather than computed from the other arguments.
         */
        void requestUserPcgMoney(Activity activity,String sign, String id, BaseCallback baseCallback);

        void requestRedbagReward(Activity activity,String reward, String id, BaseCallback baseCallback);
    }

    /**
     * The type arguments fix the types of the inherited mModel and mView fields, which the
     * implementation uses to call the model and to report to the view.
     */
    abstract class Presenter extends BasePresenter<Model, RedPcktDtlContract.View> {

        //首页红包动态
        public abstract  void requestRedDynamic(Activity activity,String redId,int way);

        public abstract void requestleaveList(int page, String redId);

        public abstract void addLeaveMethord(Activity activity, String words, String redId, String replyId);

        public abstract void requestUserPcgMoney(Activity activity,String sign, String id);

        //打赏红包
        public abstract void requestRedbagReward(Activity activity,String reward, String id);


    }
}
