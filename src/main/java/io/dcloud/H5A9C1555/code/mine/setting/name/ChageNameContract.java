/*
 * Declares the roles for the nickname-change screen. The activity implements View.
 * ChageNamePresenter extends Presenter and calls a Model that posts the edit. The presenter
 * reports the outcome through the two View callbacks.
 */
package io.dcloud.H5A9C1555.code.mine.setting.name;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface ChageNameContract {

    interface Model extends BaseModel {

        /**
         * The outcome reaches the presenter only through the supplied callback; the method itself
         * returns nothing.
         */
        void chagePersionInfo(Activity activity, String nickname, BaseCallback callback);
    }

    interface View extends BaseView {

        void updateHeadError();

        void updateHeadSucess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void chagePersionInfo(Activity activity, String nickname);
    }
}
