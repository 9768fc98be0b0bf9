/*
 * Declares the three roles of the lottery result page and what each offers. The View shows the
 * rule dialog and the lottery result, and the Model sends the two requests with a callback. The
 * Presenter is typed to the Model and View through BasePresenter and adds the two ad-loading
 * calls.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusTwo;

import android.app.Activity;
import android.widget.FrameLayout;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.jesus.bean.OpenResultBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

/**
 * 耶稣基督2
 */
public interface JesusTwoContract {

    interface View extends BaseView {
        void showRuleDialog(String title, String content);

        /**
         * Called only with a reply whose data is non-null.
         */
        void setLotteryResult(OpenResultBean openResultBean);
    }

    interface Model extends BaseModel {
        void requestLotteryResult(Activity activity, BaseCallback callback);

        void requestRule(Activity activity, String type, BaseCallback baseCallback);
    }

    /**
     * refreshAd must come before refreshTTAd2, because in JesusChristPresenter only refreshAd
     * creates the ad loader that refreshTTAd2 uses.
     */
    abstract class Presenter extends BasePresenter<JesusTwoContract.Model, JesusTwoContract.View> {
        public abstract void requestLotteryResult(Activity activity);

        public abstract void requestRule(Activity activity, String type);

        public abstract void  refreshAd(Activity activity, FrameLayout containertt2);

        public abstract void refreshTTAd2(Activity activity, FrameLayout containertt2);
    }
}
