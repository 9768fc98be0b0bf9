/*
 * Declares the three roles of the login screen. Model issues the network requests and reports back
 * through callbacks. View receives results, errors and dialog show or hide calls. Presenter, typed
 * on both Model and View, ties them together and holds the flow between requests.
 */
package io.dcloud.H5A9C1555.code.login;

import android.app.Activity;

import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.login.bean.CheckTocken;
import io.dcloud.H5A9C1555.code.login.bean.LoginBean;
import io.dcloud.H5A9C1555.code.login.bean.PassWordLoginBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface LoginContract {
    interface Model extends BaseModel{
        void getLoginToken(Activity activity,String code, StringCallback callback);
        /**
         * The profile fields come from the WeChat user-info reply, while model and uuid describe
         * the device and are sent along with them.
         */
        void login(Activity activity,String name,String photo, int sex, String city, String country, String province,String model , String uuid, BaseCallback callback);
        void getUserInfo(Activity activity,StringCallback callback);
        void testLogin(Activity activity,String phone, String code, BaseCallback callback);
        void baseConfigData(Activity activity,BaseCallback callback);
        /**
         * Sends no parameters of its own, and the outcome arrives through the callback.
         */
        void checktTocken(Activity activity,BaseCallback callback);
        /**
         * Takes no Activity, so the implementation has no page to tie a loading dialog to.
         */
        void checkWeChat(BaseCallback callback);
    }
    interface  View extends BaseView {
        /**
         * Called only when the backend returns code 0 and a non-empty token.
         */
        void setLoginSucess(LoginBean.DataBean bean);
        void dissmissDialog();
        void showDialog();
        void setTestLoginSucess(PassWordLoginBean.DataBean dataBean);
        //启动主页
        void startMainActivity(int goneable);
        /**
         * The presenter passes the parsed reply through unchecked, so the view must read its
         * fields itself.
         */
        void checkTockenResult(CheckTocken tocken);
        void onCheckTockenError(String msg);

        /**
         * The presenter calls this when the WeChat check returns code 0.
         */
        void bindMobile();
    }
    abstract class  Presenter extends BasePresenter<LoginContract.Model,LoginContract.View>{
        //获取登录信息
        public abstract void getLoginToken(Activity activity,String code,String uuid,String model);
        public abstract void login(Activity activity,String name,String photo, int sex, String city, String country, String province,String model , String uuid);
        public abstract void getUserInfo(Activity activity);
        //动态申请权限
        public abstract  void getPermission(Activity activity,String[] permissions);
        public abstract void testLogin(Activity activity,String phone,String code);
        public abstract void baseConfigData(Activity activity);
        public abstract void checktTocken(Activity activity);//登录验证
    }
}
