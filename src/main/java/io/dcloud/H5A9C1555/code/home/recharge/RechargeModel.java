/*
 * Posts the four recharge-screen requests through the shared OkHttpHelper instance, each to its
 * own relative API path and with the caller's callback. Only the pay and rule requests carry a
 * parameter.
 */
package io.dcloud.H5A9C1555.code.home.recharge;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class RechargeModel implements RechargeContract.Model {
  @Override
  public void baseConfig(Activity activity, BaseCallback baseCallback) {
    // Sent with an empty parameter set.
    RequestParam params = new RequestParam();
    String url = "/api/m1/version/base-config";
    OkHttpHelper.getInstance().post(activity, url, params, baseCallback);
  }

  @Override
  public void requestWalletIndex(Activity activity, BaseCallback baseCallback) {
    RequestParam params = new RequestParam();
    String url = "/api/m1/wallet/new-index";
    OkHttpHelper.getInstance().post(activity, url, params, baseCallback);
  }
  @Override
  public void pays(Activity activity, String id, BaseCallback baseCallback) {
    RequestParam params = new RequestParam();
    // The package id chosen on the screen.
    params.putStr("id", id);
    String url = "/api/m1/main/recharge";
    OkHttpHelper.getInstance().post(activity, url, params, baseCallback);
  }

  @Override
  public void getTitleRule(Activity activity, String type, BaseCallback baseCallback) {
    RequestParam params = new RequestParam();
    // The rule type, such as the activity's diamond_mall.
    params.putStr("type", type);
    String url = "/api/m1/message/get-rule";
    OkHttpHelper.getInstance().post(activity, url, params, baseCallback);
  }

}
