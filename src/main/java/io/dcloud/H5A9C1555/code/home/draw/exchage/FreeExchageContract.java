/*
 * Declares the three MVP roles for binding a delivery address to a prize. The View takes the
 * parsed result. The Presenter receives the request without a callback and passes it to the Model
 * together with one.
 */
package io.dcloud.H5A9C1555.code.home.draw.exchage;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.draw.bean.FreeExchageBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface FreeExchageContract {

         interface Model extends BaseModel{
             void bindAddress(Activity activity, String id, String addressId, BaseCallback callback);
         }

        interface View extends BaseView {
            void setBindAddressResult(FreeExchageBean data);
        }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void bindAddress( Activity activity,String id, String addressId);
    }
}
