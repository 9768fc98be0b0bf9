/*
 * Groups the view, presenter and model types for the gender screen: the presenter asks the model
 * to upload a gender code and hands the parsed reply to the view through setDetials.
 */
package io.dcloud.H5A9C1555.code.mine.sex;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.mine.setting.bean.ChagePhotoBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface SexContract {
    interface View extends BaseView {
        void setDetials(ChagePhotoBean.DataBean user);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 设置性别上传
         *
         * @param activity
         * @param id
         */
        abstract public void getUserSex(Activity activity, int id);
    }

    /**
     * Returns nothing; the server's reply reaches the presenter only through the callback.
     */
    interface Model extends BaseModel {
        /**
         * @param activity
         * @param id
         * @param callback 上传性别
         */
        void getUserSex(Activity activity, int id, BaseCallback callback);
    }

}
