/*
 * Defines the three MVP roles for the mobile screen: the View receives success callbacks, the
 * Model sends the network requests and reports through a BaseCallback, and the Presenter turns
 * view actions into model calls.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.set;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface SettingMobileContract {

    interface View extends BaseView {

        //修改手机号成功
        void changeMobileSucess(String message);
        //验证码发送成功
        void sendSucess();

    }

    interface Model extends BaseModel {

        //修改手机号
        void changeMobile(Activity activity, String mobile, String verifyCode,BaseCallback baseCallback);

        /**
         * mark becomes the request's type field; the activity passes its bindType.
         */
        void sendMessage(Activity activity, String mobile, String mark, BaseCallback baseCallback);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The presenter versions take no callback, because the presenter supplies its own and
         * reports to the View.
         */
        public abstract void changeMobile(Activity activity, String mobile, String verifyCode);

        public abstract void sendMessage(Activity activity, String mobile, String mark);

    }
}
