/*
 * Defines the view, presenter and model roles for setting a password, so the activity, presenter
 * and model depend only on these signatures.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.set;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface SettingPswdContract {
    interface View extends BaseView{

        void showSettingSucess(String msg);
    }

    abstract class Presenter extends BasePresenter<Model ,View>{
        public abstract void settingPswd(Activity activity,String newPswd,String newPswdAgain);
    }

    interface Model extends BaseModel{
        /**
         * Gets the outcome through the callback instead of a return value.
         */
        void settingPswd(Activity activity,String newPswd,String newPswdAgain,BaseCallback baseCallback);
    }
}
