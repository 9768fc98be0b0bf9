/*
 * Declares the three roles of the turntable lottery screen. The View shows lottery details, a draw
 * result and rule text. The Model issues the network requests and reports through BaseCallback.
 * The Presenter, typed over both, connects the two.
 */
package io.dcloud.H5A9C1555.code.home.draw;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.draw.bean.DrawnBean;
import io.dcloud.H5A9C1555.code.home.draw.bean.TurnTableBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface TurnTableContract {

    interface View extends BaseView {

        /**
         * Called with parsed details only after a successful response whose code is 0 and whose
         * data is present.
         */
        void setLotteryDetials(TurnTableBean.DataBean data);

        void setBegin(DrawnBean.DataBean data);

        void setRuleResult(String title,String content);
    }

    interface Model extends BaseModel {

        void requestLotteryDetials(Activity context, BaseCallback callback);

        void requestLottery(Activity context, BaseCallback callback);


        void showWinningDialog();

        /**
         * The type string is sent as the request's only parameter and selects which rule text
         * comes back.
         */
        void requestRule(Activity context,String type, BaseCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestLotteryDetials(Activity context);

        public abstract void requestLottery(Activity context);

        public abstract void showWinningDialog(Activity context, String congratulation, String tips);

        public abstract void requestRule(Activity context,String type);
    }
}
