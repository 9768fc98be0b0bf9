/*
 * Builds the form parameters for the broadcast-see screen's three server calls and posts them
 * through the shared OkHttpHelper instance. Each method passes the caller's BaseCallback straight
 * through, so all parsing of the reply happens in the presenter.
 */
package io.dcloud.H5A9C1555.code.publish.release.see;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

import org.apache.commons.lang3.StringUtils;

public class BroadSeeModel implements BroadSeeContract.Model {
  /**
   * Creates a red packet. Amounts and counts are sent as the strings given, while type, scope,
   * encrypted, targets and pay_type are sent as ints.
   */
  @Override
  public void sendRedPacg(Activity activity, String remarks, String total_money, String numbers, int type, int scope, String address, double longitude, double latitude, int encrypted, int targets, String link, String thumb, int pay_type, BaseCallback callback) {
    RequestParam params = new RequestParam();
    params.putStr("remarks",remarks);
    params.putStr("total_money",total_money);
    params.putStr("numbers",numbers);
    params.putInt("type",type);
    params.putInt("scope",scope);
    params.putStr("address",address);
    params.putDouble("longitude",longitude);
    params.putDouble("latitude",latitude);
    params.putInt("encrypted",encrypted);
    params.putInt("targets",targets);
    // link and thumb are optional: a null or empty value leaves the key out of the request instead
    // of sending an empty field.
    if(!StringUtils.isEmpty(link)){
      params.putStr("link",link);
    }
    if(!StringUtils.isEmpty(thumb)){
      params.putStr("thumb",thumb);
    }
    params.putInt("pay_type",pay_type);
    // Uses the post variant that takes the Activity, unlike the delete request below.
    OkHttpHelper.getInstance().post(activity, "/api/m1/redbag/create-redbag", params, callback);
  }

  @Override
  public void requestWxPay(Activity activity, String viaType, String viaId, BaseCallback callback) {
    // Sends the via type and via id pair under the keys via_type and via_id.
    RequestParam params = new RequestParam();
    params.putStr("via_type",viaType);
    params.putStr("via_id",viaId);
    OkHttpHelper.getInstance().post(activity,"/api/m1/main/wx-pay",params,callback);
  }

  @Override
  public void requestDeletTask(Activity activity, String id, BaseCallback callback) {
    RequestParam params = new RequestParam();
    params.putStr("id",id);
    // Goes through postNoLoading, which takes no Activity, so the activity argument is not used;
    // the id is sent under the key "id".
    OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/erase-red-envelope",params,callback);
  }
}
