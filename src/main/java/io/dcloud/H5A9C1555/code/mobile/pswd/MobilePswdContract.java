/*
 * Declares the three roles of the password login screen. The view receives the parsed response on
 * success, the model sends the request and reports through a callback, and the presenter connects
 * the two, passing along the device model and UUID.
 */
package io.dcloud.H5A9C1555.code.mobile.pswd;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.login.bean.PassWordLoginBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

/**
 *
 *  手机号密码登录
 */
public interface MobilePswdContract {

    interface View extends BaseView {
        /**
         * 密码登录
         */
        void pswdLoginSucess(PassWordLoginBean mBean);
    }


    interface  Model extends BaseModel{
        /**
         *  手机号密码登录
         */
        void pswdLogin(Activity mActivity, String mobile, String password, String device_version, String device_uuid, BaseCallback callback);
    }


    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * 密码登录
         */
        public abstract void pswdLogin(Activity mActivity, String mobile, String password, String device_version, String device_uuid);
    }
}
