/*
 * Defines the MVP contract for loading base configuration: the Presenter's
 * baseConfigData(activity) is implemented by calling the Model's version with a BaseCallback, and
 * the View receives the parsed BasicConfigBean through setBaseConfigResult.
 */
package io.dcloud.H5A9C1555.code.publish.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;

public interface ReleaseConstract {
    interface View extends BaseView {
        //设置基础配置
        void setBaseConfigResult(BasicConfigBean result);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void baseConfigData(Activity activity);
    }

    interface Model extends BaseModel {
        void baseConfigData(Activity activity, BaseCallback callback);
    }
}
