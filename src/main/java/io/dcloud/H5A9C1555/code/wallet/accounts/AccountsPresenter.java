/*
 * Requests one page of account details and maps each callback onto one view call. Transport
 * failures and bodies that parse to null go to onInternetError. A non-zero code or an error
 * callback goes to onRequestError with its message. A code 0 reply goes to setAccountDetials when
 * its list has entries, and to setNoData when the data or list is missing or empty.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.accounts.bean.AccountsBean;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AccountsPresenter extends AccountsContract.Presenter {
    @Override
    public void requestAccountsDetials( Activity activity,int page) {
        mModel.requestAccountsDetials(activity,page,new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                AccountsBean accountsBean = GsonUtils.gsonFrom(result, AccountsBean.class);
                // A body that parses to null is reported like a network failure.
                if (accountsBean!=null){
                    // Code 0 marks success; any other code passes the server's msg on to the view.
                    if (accountsBean.getCode()==0){
                        if (accountsBean.getData()!=null){
                            AccountsBean.DataBean data = accountsBean.getData();
                            List<AccountsBean.DataBean.ListBean> list = data.getList();
                            // An empty list counts as no data, so the view can show its empty
                            // state on page 1.
                            if (list!=null&&list.size()!=0){
                            mView.setAccountDetials(list,data);

                            }else {
                                mView.setNoData();
                            }
                        }else {
                            mView.setNoData();
                        }

                    }else {
                        mView.onRequestError(accountsBean.getMsg());
                    }

                }else {
                    mView.onInternetError();
                }
            }

            @Override
            public void onError(Response response, String msg) {
                // The view gets the message as well as the log, so its swipe indicators stop and
                // the page is stepped back.
                mView.onRequestError(msg);
                XLog.e(msg);
            }
        });
    }
}
