/*
 * Declares the MVP contract for the mobile-code screen. The model sends requests into a
 * BaseCallback, the presenter turns responses into view calls, and the view receives the captcha
 * image string and the token-check results.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.login.bean.CheckTocken;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface MobileCodeContract {

    interface Model extends BaseModel {

        void requestImgCode(BaseCallback baseCallback);
        void checktTocken(Activity activity, BaseCallback baseCallback);

    }

    interface View extends BaseView {
        void setImgCodeResult(String result);
        void checkTockenResult(CheckTocken tocken);
        void onCheckTockenError(String msg);
    }

    /**
     * Presenter base typed on this contract's Model and View; BasePresenter supplies the mModel
     * and mView fields that the implementation uses.
     */
    abstract class Persenter extends BasePresenter<Model, View> {
        public abstract void requestImgCode();
        public abstract void checktTocken(Activity activity);

    }

}
