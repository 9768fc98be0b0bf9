/*
 * Contract tying a view, a model and a presenter together for publishing a red packet task,
 * requesting a WeChat payment for it and deleting a task. Each Presenter method takes the same
 * arguments as its Model counterpart except the BaseCallback. The View declares methods that
 * receive results: a BalancePayBean, WeChat payment fields and dialog data.
 */
package io.dcloud.H5A9C1555.code.publish.release.see;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;

public interface BroadSeeContract {
    interface View extends BaseView {
        void setSendRedPacg(BalancePayBean balancePayBean);
        /**
         * All eight parameters are Strings, so swapped arguments still compile; callers must keep
         * this exact order.
         */
        void setWxPayResult(String appId, String payMoney, String nonceStr, String packageValue, String partnerId, String prepayId, String sign, String timeStamp);
        /**
         * Takes viaId before viaType, the reverse of the order in requestWxPay, so take care when
         * passing these values on.
         */
        void showMyDialog(String viaId, String viaType, String payAmount);
    }

    /**
     * Each method reports its outcome through the BaseCallback it is given rather than by
     * returning a value.
     */
    interface Model extends BaseModel {
        /**
         * 发布红包任务
         */
        void sendRedPacg(Activity activity, String remarks, String total_money, String numbers, int type, int scope, String address, double longitude, double latitude, int encrypted, int targets, String link, String thumb, int pay_type, BaseCallback callback);

        /**
         * 请求微信支付
         */
        void requestWxPay(Activity activity, String viaType, String viaId, BaseCallback callback);

        /**
         * 删除任务
         */
        void requestDeletTask(Activity activity, String id, BaseCallback callback);
    }

    /**
     * Generic over the Model and View above, so concrete presenters must work with these two
     * interfaces.
     */
    abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * 发布红包任务
         */
        public abstract void sendRedPacg(Activity activity, String remarks, String total_money, String numbers, int type, int scope, String address, double longitude, double latitude, int encrypted, int targets, String link, String thumb, int pay_type);

        /**
         * 请求微信支付
         */
        public abstract void requestWxPay(Activity activity, String viaType, String viaId);

        /**
         * 删除红包任务
         */
        public abstract void requestDeletTask(Activity activity, String id);
    }
}
