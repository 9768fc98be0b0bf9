/*
 * Ties the transparent popup screen to the base MVP types: an empty view, a model that loads popup
 * data through a callback, and a presenter that starts that request from an activity.
 */
package io.dcloud.H5A9C1555.code.publish.lucency;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface LucencyContract {

    interface View extends BaseView {
    }

    interface Model extends BaseModel {
        void requestPopupWindow(Activity context, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<LucencyContract.Model, LucencyContract.View> {
        public abstract void requestPopupWindow(Activity context);
    }
}
