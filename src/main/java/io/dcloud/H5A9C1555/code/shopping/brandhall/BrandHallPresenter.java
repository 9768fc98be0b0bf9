/*
 * Runs the model request and routes each outcome to the view. A transport failure goes to
 * onInternetError, and an error response's message goes to onRequestError. A successful body is
 * parsed with Gson into BrandHallBean, and its code selects between setBrandHallDetials and
 * onRequestError with the server's msg.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.brandhall.bean.BrandHallBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class BrandHallPresenter extends BrandHallConstract.Presenter {

    @Override
    public void requestRecord(Activity activity, int page) {
        mModel.requestRecord(activity,page, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // No message is given here, so the view only stops its spinners and rolls the page
                // back.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Logs the raw response body before parsing.
                XLog.i("品牌馆接口"+result);
                BrandHallBean brandHallBean = GsonUtils.gsonFrom(result, BrandHallBean.class);
                // Code 0 is success. Any other code passes the server's msg to onRequestError.
                if(brandHallBean!=null&&brandHallBean.getCode()==0){
                    List<BrandHallBean.DataBean> data = brandHallBean.getData();
                    // Null or empty data is passed on as an empty list.
                    mView.setBrandHallDetials(data != null ? data : new ArrayList<BrandHallBean.DataBean>());
                }else if (brandHallBean != null) {
                    mView.onRequestError(brandHallBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
            }
        });
    }
}
