/*
 * Declares the lottery screen's MVP parts. The View receives the lottery result, the detail data
 * and the sign-up message. The Model takes an Activity and reports through a BaseCallback. The
 * Presenter mirrors the Model's three request methods without the callback parameter.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusNew;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.jesus.bean.JesusChristBean;
import io.dcloud.H5A9C1555.code.home.jesus.bean.OpenResultBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface JesusNewContract {


    interface View extends BaseView {
        void setLotteryResult(OpenResultBean openResultBean);

        void setJesusDetial(JesusChristBean resultBean);

        void setJesusApply(String data);
    }

    interface Model extends BaseModel {
        void getLotteryResult(Activity activity, BaseCallback listener);

        void applyIndex(Activity activity, BaseCallback listener);

        void requestJesusApply(Activity activity, BaseCallback listener);
    }

    /**
     * Is an abstract class rather than an interface so it can extend BasePresenter, which is typed
     * on this Model and View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getLotteryResult(Activity activity);

        public abstract void applyIndex(Activity activity);

        public abstract void requestJesusApply(Activity activity);
    }

}
