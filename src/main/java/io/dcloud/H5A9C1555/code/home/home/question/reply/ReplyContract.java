/*
 * Contract for creating an answer. The View receives the parsed AnswerBean through AnserResult.
 * The Presenter exposes requestCreateAnswer with no callback, and the Model makes the same request
 * and reports back through a BaseCallback.
 */
package io.dcloud.H5A9C1555.code.home.home.question.reply;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.question.reply.bean.AnswerBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface ReplyContract {

    abstract class Presenter extends BasePresenter<Model,View>{
        //  创建回答 requestCreateAnswer
        public abstract void requestCreateAnswer(Activity activity, String id, String content, String image);
    }

    interface  View extends BaseView {
        void AnserResult(AnswerBean bean);
    }

    interface Model extends BaseModel{

        void requestCreateAnswer(Activity activity, String id, String content, String image, BaseCallback baseCallback);
    }
}
