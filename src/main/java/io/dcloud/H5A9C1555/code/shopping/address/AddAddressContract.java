/*
 * MVP contract for saving a shipping address. The Model sends the request and reports through a
 * BaseCallback. The Presenter takes the same address fields without a callback, and the View
 * receives the resulting message. from, id and isDefault are passed through unchanged.
 */
package io.dcloud.H5A9C1555.code.shopping.address;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface AddAddressContract {
    interface Model extends BaseModel {
        //新增或修改收货地址
        void requestAddAddress(Activity context, String from, String id, String receive_name, String receive_mobile, String receive_address, String province, String city, String district, String pcd_name, int isDefault, BaseCallback callBack);
    }

    interface View extends BaseView {
        //保存成功
        void setViewResult(String msg);
    }

    abstract class Presenter extends BasePresenter<AddAddressContract.Model, AddAddressContract.View> {
        /**
         * Same argument list as the Model call, minus the callback, which is left to the
         * implementation.
         */
        public abstract void requestAddAddress(Activity context, String from, String id, String receive_name, String receive_mobile, String receive_address, String province, String city, String district, String pcd_name, int isDefault);
    }
}
