/*
 * Defines the MVP roles for the sign-in record screen. The presenter asks the model to post the
 * request with a callback, and the view receives the parsed month groups. The base types supply
 * shared members such as mModel, mView and the request-state callbacks.
 */
package io.dcloud.H5A9C1555.code.home.signIn.record;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.signIn.bean.AttendRecordBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

import java.util.List;

public interface SignInRecordContract {
    abstract class Persenter extends BasePresenter<Model, View> {
        public abstract void requestSignInRecord(Activity activity);
    }
    interface  Model extends BaseModel {
        void requestSignInRecord(Activity activity, BaseCallback baseCallback);
    }
    interface  View extends BaseView {
        void setSignInRecord(List<AttendRecordBean.DataBean> dataBeans);
    }
}
