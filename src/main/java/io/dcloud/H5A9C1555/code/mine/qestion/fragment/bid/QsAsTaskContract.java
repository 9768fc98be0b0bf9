/*
 * Defines the MVP roles for the answered-questions list. The presenter takes a page number, the
 * model posts it and reports through a BaseCallback, and the view receives the parsed DataBean.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.bid;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.qestion.bean.QsAsTaskBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface QsAsTaskContract {
    abstract class Presenter extends BasePresenter<Model,View>{
        //请求我参与的接口
        public abstract void requestAnswered(Activity activity,int page);

    }
    interface View extends BaseView {
        //请求我参与的
        void setAnsweredResult(QsAsTaskBean.DataBean data);
    }
    interface Model extends BaseModel {
        //请求我参与过的接口
        void requestAnswered(Activity activity, int page ,BaseCallback callback);

    }

}
