/*
 * Turns the lottery-list response into view calls: requestConvert delegates the request to the
 * model, and the callback parses the JSON body into UnconvertedBean and passes its data list to
 * setConvert when the code is 0. Parse failures, nonzero codes, error responses and network
 * failures each go to one of the view's error methods.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.bean.UnconvertedBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HarvestPresenter extends HarvestContract.Presenter{
    @Override
    public void requestConvert(Activity activity,int page,int status) {
        mModel.requestConvert(activity,page,status, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The exception is not passed on; the view only learns that the network request
                // failed.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // The raw body is logged before parsing, and a null result from GsonUtils is
                // reported below as a data error.
                UnconvertedBean unconvertedBean = GsonUtils.gsonFrom(result,UnconvertedBean.class);
                // A null parse result is a request error; code 0 with null data leaves the view
                // unchanged; any other code goes to the view as a request error with the server's msg.
                if(unconvertedBean != null){
                    if(unconvertedBean.getCode() == 0){
                        if(unconvertedBean.getData()!=null){
                            mView.setConvert(unconvertedBean.getData());
                        }
                    }else{
                        mView.onRequestError(unconvertedBean.getMsg());
                    }

                }else{
                    mView.onRequestError("数据错误");
                }

                if(unconvertedBean != null && unconvertedBean.getCode() == 0){
                    List<UnconvertedBean.DataBean> data = unconvertedBean.getData();

                }

            }

            @Override
            public void onError(Response response, String result) {
                // Here the raw result string becomes the message, unlike onSuccess, which shows
                // the server's msg field.
                mView.onRequestError(result);
            }
        });
    }
}
