/*
 * Asks the model for home data and turns each callback into view calls and EventBus posts. Every
 * outcome posts a "net_work_error" event: false on failure or error, true on success. On success
 * the body is parsed into NewShopHomeBean. The data goes to the view only when the code is 0, and
 * any other code shows the server message as a toast.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SpFirstPtPresenter extends SpFirstPtConstract.Presenter {
    @Override
    public void requestShopHome(Activity activity, double longitude, double latitude) {
      mModel.requestShopHome(activity, longitude,latitude, new BaseCallback() {
          @Override
          public void onFailure(Request request, Exception e) {
              mView.onInternetError();
              EventBus.getDefault().post(new MessageEvents("net_work_error", "title",false));
          }

          @Override
          public void onSuccess(Response response, String result) {
              // This is posted before parsing, so the flag is true even when the body later fails
              // to parse or carries a non-zero code.
              EventBus.getDefault().post(new MessageEvents("net_work_error", "title", true));
              XLog.i(result);
              NewShopHomeBean bean = GsonUtils.gsonFrom(result, NewShopHomeBean.class);
              // A body that does not parse yields null and is dropped with no view call and no
              // toast.
              if (bean != null){
                  if (bean.getCode()==0){
                      // A code of 0 with null data also ends with no view call.
                      if (bean.getData() != null) {
                          mView.setShopHomeDetials(bean.getData());
                      }
                  }else {
                      T.showShort(bean.getMsg());
                  }
              }
          }
          @Override
          public void onError(Response response, String errorMsg) {
              // A server-side error posts the same false flag as a transport failure, but passes
              // the error text to the view.
              EventBus.getDefault().post(new MessageEvents("net_work_error", "title",false));
              mView.onRequestError(errorMsg);
          }
      });
    }
}
