/*
 * Fixes the password-check exchange. The activity, as View, calls Presenter.checkPwd, and the
 * presenter hands the password and a callback to Model.checkPwd. The parsed PublicBean comes back
 * through View.checkPwdResult, and the view interprets its code.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.chage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface ChagePswdContract {

    interface Model extends BaseModel {

        void checkPwd(Activity activity, String password, BaseCallback callback);
    }

    interface View extends BaseView {

        void checkPwdResult(PublicBean publicBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void checkPwd(Activity activity, String password);
    }
}
