/*
 * Declares the MVP contract for a paged order list: the model sends a page and status request and
 * reports to a BaseCallback, the presenter exposes the same request without the callback, and the
 * view receives the parsed PaymentWaitBean.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;

/**
 * 类：待评价contract
 */


public interface EvaluatedConstract {
  interface Model extends BaseModel {
    void requestOrder(Activity activity, int page, int status, BaseCallback baseCallback);
  }

  interface View extends BaseView {
    void setOrderListDetials(PaymentWaitBean orderBean);
  }

  abstract class Presenter extends BasePresenter<Model, View> {
    //待评价
    public abstract void requestOrder(Activity activity, int page, int status);
  }
}
