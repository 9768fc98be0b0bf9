/*
 * Declares the wallet screen's MVP roles. The View receives a MyMoneyBean, the Model fetches money
 * data for an Activity and reports through a BaseCallback, and the Presenter, typed over both,
 * exposes the fetch to the View.
 */
package io.dcloud.H5A9C1555.code.wallet;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

public interface WalletContract {
    interface View extends BaseView {
        void setMoneyDetials(MyMoneyBean myMoneyBean);
    }

    interface Model extends BaseModel {
        void moneyMethord(Activity activity, BaseCallback baseCallback);
    }

    abstract class Presenter extends BasePresenter<Model, WalletContract.View> {
        public abstract void moneyMethord(Activity activity);
    }
}
