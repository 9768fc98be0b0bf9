package io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类：待评价Presenter
 */
public class EvaluatedPresenter extends EvaluatedConstract.Presenter {

  /**
   * Requests one page of orders and reports every outcome to the view.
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
      public void onSuccess(Response response, String result) {
        XLog.i("待付款接口" + result);
        // If gsonFrom yields null, the view gets onInternetError.
        PaymentWaitBean orderBean = GsonUtils.gsonFrom(result, PaymentWaitBean.class);
        if (orderBean != null) {
          // Code 0 delivers the orders; any other code goes to onRequestError, which shows msg.
          if (orderBean.getCode() == 0) {
            mView.setOrderListDetials(orderBean);
          } else {
            mView.onRequestError(orderBean.getMsg());
          }
        } else {
          mView.onInternetError();
        }
      }

      @Override
      public void onError(Response response, String errorStr) {
        mView.onRequestError(errorStr);
      }
    });
  }
}
