/*
 * Ties the question list screen's MVP pieces together. The presenter's requestQuestionList takes a
 * page, coordinates and a sort string. The model runs the same request and reports through a
 * BaseCallback, and the view receives the parsed data bean through setQuestionDetials.
 */
package io.dcloud.H5A9C1555.code.home.home.question;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.question.bean.QuestionBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface QuestionContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestQuestionList(Activity activity,int page,double longitude,double latitude,String select);
    }

    interface View extends BaseView {
        void setQuestionDetials(QuestionBean.DataBean questionBean);
    }

    interface Model extends BaseModel {
        void requestQuestionList(Activity activity,int page,double longitude,double latitude,String select, BaseCallback baseCallback);
    }


}
