/*
 * Defines the three roles of the verification-code screen. The activity calls Presenter methods;
 * each Model method does one request and reports to a callback; the presenter then calls View
 * methods on the activity. Presenter extends BasePresenter typed on this Model and View, which
 * links the three. Every Model method except getUserInfo takes a BaseCallback.
 */
package io.dcloud.H5A9C1555.code.mobile.code.code;

import android.app.Activity;

import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.login.bean.LoginBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface CodeContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * var is the screen's mode string; imgcode is null in every mode except login.
         */
        public abstract void sendMessage(Activity activity, String mobile, String var, String imgcode);

        public abstract void checkVerifyCode(Activity activity, String mobile, String vcCode);

        public abstract void codeLogin(Activity activity, String pcode, String mobile, String vcCode);

        public abstract void login(Activity activity, String nickname, String headimgurl, int sex, String city, String country, String province, String deviceVersion, String deviceUuid);

        public abstract void bindMobile(Activity activity, String mobile, String code);

        /**
         * Takes pcode as well as mobile and code, unlike bindMobile.
         */
        public abstract void bindPhoneNum(Activity activity, String pcode, String mobile, String code);

        /**
         * isBindCode is the bind type from bindMobileSucess, which the activity passes through
         * unchanged.
         */
        public abstract void getUserInfo(Activity activity, int isBindCode);
    }

    interface Model extends BaseModel {

        void sendMessage(Activity activity, String mobile, String var, String imgcode, BaseCallback iCallback);

        void checkVerifyCode(Activity activity, String mobile, String vcCode, BaseCallback iCallback);

        void codeLogin(Activity activity, String pcode, String mobile, String vcCode, BaseCallback iCallback);

        void login(Activity activity, String nickname, String headimgurl, int sex, String city, String country, String province, String deviceVersion, String deviceUuid, BaseCallback iCallback);

        void bindMobile(Activity activity, String mobile, String code, BaseCallback iCallback);

        /**
         * Takes a StringCallback from the zhy okhttp library, unlike the other Model methods.
         */
        void getUserInfo(Activity activity, StringCallback iCallback);

        void bindPhoneNum(Activity activity, String pcode, String mobile, String code, BaseCallback iCallback);

    }

    interface View extends BaseView {

        void sendMessageSucess();
        /**
         * Carries the failure text; the activity shows it only in reset_pwd mode.
         */
        void setMessageFaild(String msg);

        void checkCodeSucess();

        /**
         * The activity keeps this data and then branches on the last bind type it received.
         */
        void setLoginSucess(LoginBean.DataBean data);

        void startMainActivity();

        void setStartMainActivity(LoginBean.DataBean mainBean);

        /**
         * The activity acts only on types 0 and 2, and stores any other value without acting on
         * it.
         */
        void bindMobileSucess(int type);

        void showDialog();

        void dissmissDialog();

    }
}
