package io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类：待评价Presenter
 */
public class EvaluatedPresenter extends EvaluatedConstract.Presenter {

  /**
   * Requests one page of orders and routes each outcome to a different view method.
   */
  @Override
  public void requestOrder(Activity activity, int page, int status) {
    mModel.requestOrder(activity, page, status, new BaseCallback() {
      @Override
      public void onFailure(Request request, Exception e) {
        // Transport failure: the view gets no detail, only a call to onInternetError.
        mView.onInternetError();
      }

      @Override
      public void onSuccess(Response call, String response) {
        XLog.i("待付款接口" + response);
        // If gsonFrom yields null, nothing reaches the view.
        PaymentWaitBean orderBean = GsonUtils.gsonFrom(response, PaymentWaitBean.class);
        if (orderBean != null) {
          // Only code 0 reaches the view; any other code shows the server's msg as a toast
          // instead.
          if (orderBean.getCode() == 0) {
            mView.setOrderListDetials(orderBean);
          } else {
            T.showShort(orderBean.getMsg());
          }
        }
      }

      @Override
      public void onError(Response call, String errorStr) {
        mView.onRequestError(errorStr);
      }
    });
  }
}
