/*
 * Declares the three roles of the recharge screen: a model that issues the network calls with a
 * callback, a view that receives parsed results, and a presenter that joins them.
 */
package io.dcloud.H5A9C1555.code.home.recharge;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import java.util.List;

public interface RechargeContract {

    /**
     * Each call takes the activity plus a callback that receives the raw response.
     */
    public interface Model extends BaseModel {
        void baseConfig(Activity activity, BaseCallback baseCallback);

        void requestWalletIndex(Activity context, BaseCallback baseCallback);

        void pays(Activity activity, String id, BaseCallback baseCallback);

        void getTitleRule(Activity activity, String type, BaseCallback baseCallback);
    }

    /**
     * Called by the presenter only with data whose reply code was 0.
     */
    public interface View extends BaseView {
        void setBaseConfigResult(List<BasicConfigBean.DataBean.RechargeBean> recharge);
        void setWalletResult(MyMoneyBean.DataBean data);
        /**
         * Order fields are passed one by one, with timestamp as an int.
         */
        void setPayResult(String appid, String partnerid, String prepayid, String noncestr, int timestamp, String sign, String packageX);
        void showTitleRule(String content, String title);
    }

    /**
     * The presenter's methods mirror the model's without the callback, which the presenter
     * supplies itself.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void baseConfig(Activity activity);

        public abstract void requestWalletIndex(Activity activity);
        public abstract void pays(Activity activity, String id);
        public abstract void getTitleRule(Activity activity, String type);
    }
}
