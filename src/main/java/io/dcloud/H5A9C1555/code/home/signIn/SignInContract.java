/*
 * Declares the three roles of the sign-in screen. Model makes the detail and sign-in network calls
 * with a callback. Persenter exposes the same two requests taking only the activity. View receives
 * the parsed results.
 */
package io.dcloud.H5A9C1555.code.home.signIn;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.signIn.bean.ClickSiginSucessBean;
import io.dcloud.H5A9C1555.code.home.signIn.bean.SignInBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface SignInContract {
    /**
     * setSignInResult gets only the DataBean part of the sign-in response, while setSignInDetial
     * gets the whole SignInBean and unwraps getData() itself.
     */
    interface View extends BaseView {
        //发起签到之后返回信息
        void setSignInResult(ClickSiginSucessBean.DataBean clickSiginSucessBean);

        void setSignInDetial(SignInBean signInDetial);

    }

    interface Model extends BaseModel{
        void requestSignInDetial(Activity activity, BaseCallback baseCallback);
        void signInResuest(Activity activity, BaseCallback baseCallback);

    }
    abstract  class Persenter extends BasePresenter<SignInContract.Model,SignInContract.View>{
        /**
         *请求签到详情页面
         */
        public abstract void requestSignInDetial(Activity activity);

        /**
         * 发起签到请求
         */
        public abstract void signInResuest(Activity activity);
    }
}
