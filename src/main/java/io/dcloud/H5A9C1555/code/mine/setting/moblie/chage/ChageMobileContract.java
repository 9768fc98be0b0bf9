/*
 * Declares the three roles of the change-mobile screen. The view reacts to results, the model
 * sends the two requests with a callback supplied by the caller, and the presenter links the two.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.chage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface ChageMobileContract {

    interface View extends BaseView {

        //跳转到设置页面
        void startSetActivity();

        /**
         * Called by the presenter when the send-code reply has code 0.
         */
        void setSendSucess();
    }

    interface Model extends BaseModel {

        void checkMobile(Activity activity, String mobile, String code, BaseCallback callback);

        void sendMessage(Activity activity, String mobile, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {


        public abstract void checkMobile(Activity activity, String mobile, String code);

        public abstract void sendMessage(Activity activity, String mobile);
    }
}
