/*
 * Groups the Model, View and Presenter contracts used together for red packet requests. The Model
 * issues network calls and reports through a BaseCallback; the Presenter exposes the same requests
 * without the callback and turns responses into calls on the View. The View receives a claimed
 * packet, a failure, or the packet's detail.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.GetRedPacgBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.ReceiveSystemClickBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface RedPcktSysContract {

    /**
     * Each method sends one request; requestSystemNtw chooses between the gold and money requests.
     */
    interface Model extends BaseModel {

        void requestRedDynamic(Activity mContext,String id,String type,int way,BaseCallback baseCallback);
        // 金币余额没有encrypted
        void requestSystemNtw(Activity mContext, String location, String id,String token,String flag,String type,String encrypted,BaseCallback baseCallback);
        void requestGoldMoney(Activity mContext, String id, String token, BaseCallback baseCallback);
        void  requestSystemMoney(Activity mContext, String location, String id,String token,String flag,String type,String encrypted,BaseCallback baseCallback);

    }

    interface View extends BaseView {
        void setSysPcktSucess(GetRedPacgBean object);

        void setSysPcktFaild();
        void receiveSysDetials(ReceiveSystemClickBean object);

    }
    /**
     * Extends BasePresenter typed on this Model and View, which supplies the mModel and mView the
     * subclass uses.
     */
    abstract class Presenter extends BasePresenter<Model, RedPcktSysContract.View> {

        public abstract void requestRedDynamic(Activity mContext, String id, String type, int way);
        public abstract void requestSystemNtw(Activity mContext, String location, String id,String token,String flag,String type,String encrypted);
        public abstract void requestGoldMoney(Activity mContext, String id, String token);
        public abstract void  requestSystemMoney(Activity mContext, String location, String id,String token,String flag,String type,String encrypted);
    }


}
