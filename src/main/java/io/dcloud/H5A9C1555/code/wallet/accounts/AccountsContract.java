/*
 * Declares the three roles for the account statement page. The model sends the paged request with
 * a callback, the presenter turns the reply into view calls, and the view receives either a
 * non-empty page with its summary data or a no-data signal.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.wallet.accounts.bean.AccountsBean;

import java.util.List;

public interface AccountsContract {
    //管理View
    interface View extends BaseView {
        /**
         * The presenter passes only a non-empty list here; dataBean carries the summary totals
         * with every page.
         */
        void setAccountDetials(List<AccountsBean.DataBean.ListBean> jsonBeanList, AccountsBean.DataBean dataBean);
        void setNoData();

    }

    //控制M 和V
    abstract class Presenter extends BasePresenter<AccountsContract.Model, AccountsContract.View> {
       //提供数据的方法
        public abstract void requestAccountsDetials(Activity activity,int page);
    }

    //请求数据
    interface Model extends BaseModel {
        void requestAccountsDetials(Activity activity,int page, BaseCallback baseCallback);
    }
}
