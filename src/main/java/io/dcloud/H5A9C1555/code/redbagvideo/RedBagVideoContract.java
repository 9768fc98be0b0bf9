/*
 * Ties the red-bag video screen's MVP parts together: the presenter's videoMethord asks the model,
 * the model reports back through a BaseCallback, and the view receives the decoded MyMoneyBean
 * through setVideoDetials.
 */
package io.dcloud.H5A9C1555.code.redbagvideo;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

public interface RedBagVideoContract {

    abstract class  Presenter extends BasePresenter<Model,View> {
        public abstract void videoMethord(Activity activity);
    }
    interface  Model extends BaseModel {
        void  videoMethord(Activity activity, BaseCallback baseCallback);
    }
    interface  View extends BaseView {
        void  setVideoDetials(MyMoneyBean myMoneyBean);
    }
}
