/*
 * Declares the three roles of the withdrawal screen's MVP split and ties them together through
 * BasePresenter's Model and View type parameters. The Model sends requests and reports back
 * through callbacks. The Presenter exposes one action per Model request without callbacks, and the
 * View receives the parsed results. Most Model methods take an Activity and a BaseCallback;
 * getWeChatTocken instead takes only the authorization code and a StringCallback.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal;

import android.app.Activity;

import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.withdrawal.bean.WithDrawalBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;
import io.dcloud.H5A9C1555.code.wallet.bean.WalleIndexBean;

public interface WithDrawalContract {
    interface Model extends BaseModel {
        void getWallletIndex(Activity activity, BaseCallback callBack);
        void getNewWallletIndex(Activity activity, BaseCallback callback);
        void withdrawalMethord(Activity activity, String money, String code,BaseCallback callBack);
        void sendMsg(Activity activity, String mobile, BaseCallback callback);
        /**
         * Takes the authorization code from WeChat sign-in; no Activity is needed because this
         * call bypasses the app's own request helper.
         */
        void getWeChatTocken(String wxCode, StringCallback callBack);
        void bindWeChat(Activity activity,String unionid,String openid,String access_token, BaseCallback callback);
        void moneyMethord(Activity activity,BaseCallback callBack);
    }

    interface View extends BaseView {
        void setWallData(WalleIndexBean.DataBean bean);
        void finishActivity(WithDrawalBean bean);
        void setSendSucess();
        /**
         * Receives the tokens fetched by getWeChatTocken; bindWeChatSucess is the later signal
         * that the server has stored them.
         */
        void bindWeChat(String unionid, String openid, String access_token);
        void bindWeChatSucess();
        void setMoneyDetials(MyMoneyBean data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getWallletIndex(Activity activity);

        public abstract void getNewWallletIndex(Activity activity);

        public abstract void withdrawalMethord(Activity activity, String money, String code);

        public abstract void sendMsg(Activity activity, String mobile);

        public abstract void getWeChatTocken(String wxCode);

        public abstract void bindWeChat(Activity activity,String unionid, String openid, String access_token);

        public abstract void moneyMethord(Activity activity);
    }
}
