/*
 * Declares the model, view and presenter roles for the broad screen. The Model sends requests for
 * base configuration, saving a label and creating a red packet, and each answers through a
 * BaseCallback. The Presenter takes the same inputs without a callback and hands the results to
 * the View. The View receives the config bean, the save message, the payment bean, or a
 * showMyDialog call.
 */
package io.dcloud.H5A9C1555.code.publish.broad;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;

public interface BroadContract {

    interface View extends BaseView {

        void setBaseConfigResult(BasicConfigBean basicConfigBean);
        void setSaveResult(String info);
        void setSendRedPacg(BalancePayBean balancePayBean);
        void showMyDialog();
    }

    interface Model extends BaseModel {
        void baseConfigData(Activity activity, BaseCallback baseCallback);
        void saveClick(Activity activity, String label, BaseCallback baseCallback);
        void sendRedPacg(Activity activity, String remarks, String total_money, String numbers,
                         int type, int scope, String address, double longitude,
                         double latitude, int encrypted, int targets, String link, String thumb,
                         int pay_type, BaseCallback baseCallback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Declared without public, so only classes in this package can call or override it.
         */
        abstract void baseConfigData(Activity activity);
        public abstract void saveClick(Activity activity, String label);
        public abstract void sendRedPacg(Activity activity,String remarks, String total_money, String numbers,
                                         int type, int scope, String address, double longitude,
                                         double latitude, int encrypted, int targets, String link, String thumb,
                                         int pay_type);

    }

}
