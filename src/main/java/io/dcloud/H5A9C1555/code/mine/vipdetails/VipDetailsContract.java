/*
 * The contract for the member-center data. The model posts a request with no parameters, the
 * presenter takes the same request without a callback, and the view receives a wallet bean.
 */
package io.dcloud.H5A9C1555.code.mine.vipdetails;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

public interface VipDetailsContract {
    interface Model extends BaseModel {
        void vipDetails(Activity activity, BaseCallback back);
    }

    interface View extends BaseView {
        /**
         * This receives the parsed bean only when its code is 0.
         */
        void setDetials(MyMoneyBean myMoneyBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void vipDetails(Activity activity);
    }

}
