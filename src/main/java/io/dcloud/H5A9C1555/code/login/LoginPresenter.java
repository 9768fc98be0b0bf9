/*
 * Drives the WeChat login chain. getLoginToken exchanges the code and stores the token, openid and
 * unionid. checkWeChat then asks the backend about that unionid: code 0 sends the view to
 * bindMobile, code 1 calls getUserInfo. getUserInfo fetches the WeChat profile and passes it to
 * login. The device model and uuid are kept in fields from getLoginToken until login needs them.
 * Phone-code login, base config loading, token checking and the runtime permission request are
 * separate entry points that share only the view and the model.
 */
package io.dcloud.H5A9C1555.code.login;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.login.bean.CheckTocken;
import io.dcloud.H5A9C1555.code.login.bean.LoginBean;
import io.dcloud.H5A9C1555.code.login.bean.PassWordLoginBean;
import io.dcloud.H5A9C1555.code.login.bean.WXDataBean;
import io.dcloud.H5A9C1555.code.login.bean.WxAccessTokenBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Set by testLogin. The success callback reads phone back to save it, so it holds whatever the
     * latest testLogin call stored.
     */
    private String password, phone;
    //android手机系列
    private String systemModel;
    //唯一标识
    private String uniqueID;

    @Override
    public void getLoginToken(Activity activity,String code, String uuid,String model) {
        // These are stored now because three requests later getUserInfo passes them to login, and
        // nothing else carries them there.
        systemModel = model;
        uniqueID = uuid;
        // Both callbacks below dismiss this dialog, so every exit from the request closes it.
        mView.showDialog();
        mModel.getLoginToken(activity,code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.i("请求失败");
                mView.onRequestError(e.getMessage());
                mView.dissmissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                mView.dissmissDialog();
                mView.onRequestEnd();
                XLog.i("AccessToken： ***");
                WxAccessTokenBean wxAccessTokenBean = GsonUtils.gsonFrom(response, WxAccessTokenBean.class);
                // A reply with no access_token, such as a WeChat error body, goes to the view as
                // the raw text and nothing is stored.
                if (wxAccessTokenBean == null || TextUtils.isEmpty(wxAccessTokenBean.getAccess_token())) {
                    mView.onRequestError(response);
                    return;
                }
                String access_token = wxAccessTokenBean.getAccess_token();
                String openid = wxAccessTokenBean.getOpenid();
                String unionid = wxAccessTokenBean.getUnionid();
                // The three values must be saved before checkWeChat, because the model reads the
                // unionid from SPUtils.
                SPUtils.getInstance().setWXToken(access_token);
                SPUtils.getInstance().setOpenid(openid);
                SPUtils.getInstance().setUnionid(unionid);
                checkWeChat(activity);
            }
        });
    }

    /**
     * Asks the backend whether the stored unionid is known, and from the answer decides whether to
     * bind a phone or go on to the profile fetch.
     */
    private void checkWeChat(Activity activity){
        mView.showDialog();
        mModel.checkWeChat(new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
                mView.dissmissDialog();
            }

            @Override
            public void onSuccess(Response response, String body) {
                mView.dissmissDialog();
                mView.onRequestEnd();
                XLog.i(body);
                PublicBean publicBean = GsonUtils.gsonFrom(body, PublicBean.class);
                if(publicBean != null){
                    // Code 0 means bind a mobile, code 1 continues to the profile fetch, and any
                    // other code is only shown as a toast. A null parse ends with the dialog
                    // dismissed and nothing else.
                    if(publicBean.getCode() == 0){
                        mView.bindMobile();
                    }else if (publicBean.getCode() == 1){
                        getUserInfo(activity);
                    }else {
                        T.showShort(publicBean.getMsg());

                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.dissmissDialog();
                T.showShort(msg);
            }
        });
    }

    @Override
    public void login(Activity activity,String name, String photo, int sex, String city, String country, String province, String model, String uuid) {

        mView.showDialog();
        // A loading dialog is shown before the request, and each of the three callbacks dismisses
        // it.
        mModel.login(activity,name, photo, sex, city, country, province,model, uuid, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
                mView.dissmissDialog();
            }

            @Override
            public void onSuccess(Response response, String body) {
                mView.dissmissDialog();
                mView.onRequestEnd();
                XLog.i("登录接口数据：***");
                LoginBean loginBean = GsonUtils.gsonFrom(body, LoginBean.class);
                if(loginBean != null){
                    // With code 0 but a null or empty token, the view gets only onRequestEnd and
                    // no success call. Any non-zero code shows the server's msg.
                    if(loginBean.getCode() == 0){
                        if(loginBean.getData()!=null){
                            LoginBean.DataBean data = loginBean.getData();
                            if(data !=null && data.getToken()!= null && !data.getToken().equals(""))
                                mView.setLoginSucess(data);
                        }
                    }else {
                        T.showShort(loginBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String error_msg) {
                XLog.e(error_msg);
                mView.dissmissDialog();
                T.showShort(error_msg);
                mView.onRequestError(error_msg);
            }
        });
    }

    @Override
    public void getPermission(Activity activity, String[] permissions) {
        // Runtime permission checks apply from API 23. Below that the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Indexes 0 to 7 are read, so a shorter array throws ArrayIndexOutOfBoundsException.
            // Any entries past index 7 are not checked but are still requested below.
            int permissionState1 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[0]);
            int permissionState2 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[1]);
            int permissionState3 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[2]);
            int permissionState4 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[3]);
            int permissionState5 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[4]);
            int permissionState6 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[5]);
            int permissionState7 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[6]);
            int permissionState8 = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    permissions[7]);
            if (permissionState1 != PackageManager.PERMISSION_GRANTED ||
                permissionState2 != PackageManager.PERMISSION_GRANTED ||
                permissionState3 != PackageManager.PERMISSION_GRANTED ||
                permissionState4 != PackageManager.PERMISSION_GRANTED ||
                permissionState5 != PackageManager.PERMISSION_GRANTED ||
                permissionState6 != PackageManager.PERMISSION_GRANTED ||
                permissionState7 != PackageManager.PERMISSION_GRANTED ||
                permissionState8 != PackageManager.PERMISSION_GRANTED){// 没有打开相关权限、申请权限

                // The whole array is requested again even if only one entry is missing. The answer
                // reaches the activity's onRequestPermissionsResult with request code 321.
                ActivityCompat.requestPermissions(activity,permissions,321);
            }
        }
    }

    @Override
    public void getUserInfo(Activity activity) {
        // No dialog is shown on this path. If the model returns early for a missing token, neither
        // callback runs.
        mModel.getUserInfo(activity, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.e("获取微信信息异常"+e.getMessage());
                mView.onRequestError(e.getMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                XLog.d(response);
                int userId = SPUtils.getInstance().getUserId();
                SPUtils.getInstance().setUserId(userId);
                WXDataBean wxDataBean = GsonUtils.gsonFrom(response, WXDataBean.class);
                String nickname =wxDataBean.getNickname();
                String headimgurl = wxDataBean.getHeadimgurl();
                int sex = wxDataBean.getSex();
                String country = wxDataBean.getCountry();
                String province = wxDataBean.getProvince();
                String city = wxDataBean.getCity();
                // systemModel and uniqueID come from the last getLoginToken call, so they are null
                // if that method never ran on this presenter.
                login(activity,nickname,headimgurl,sex,city,country,province,systemModel,uniqueID);
            }
        });
    }

    @Override
    public void testLogin(Activity activity,String phone, String code) {
        // The fields are set before validation, so even rejected input replaces the previous phone
        // and code.
        this.phone = phone;
        this.password = code;
        if (TextUtils.isEmpty(phone)) {
            T.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.showShort("请输入密码");
            return;
        }
        // Unlike the WeChat path, no loading dialog is shown or dismissed here.
        mModel.testLogin(activity,phone, password, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }
            @Override
            public void onSuccess(Response response, String body) {
                mView.onRequestEnd();
                XLog.i("账号密码登录： ***");
                PassWordLoginBean loginBean = GsonUtils.gsonFrom(body, PassWordLoginBean.class);
                if(loginBean != null){
                    // On a non-zero code the body is parsed again as PublicBean, only to show its
                    // msg.
                    if(loginBean.getCode() == 0){
                        if(loginBean.getData()!=null){
                            PassWordLoginBean.DataBean data = loginBean.getData();
                            if(data !=null && data.getToken()!= null && !data.getToken().equals("")){
                                // The phone is saved only after a non-empty token confirms the
                                // login.
                                SPUtils.getInstance().setTestPhone(LoginPresenter.this.phone);
                                mView.setTestLoginSucess(data);
                            }
                        }
                    }else {
                        PublicBean publicBean = GsonUtils.gsonFrom(body, PublicBean.class);
                        if (publicBean != null) {
                            T.showShort(publicBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String error_msg) {
                mView.onRequestError(error_msg);
            }
        });

    }

    @Override
    public void baseConfigData(Activity activity) {
        mModel.baseConfigData(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String body) {
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(body, BasicConfigBean.class);
                if(basicConfigBean != null){
                    // The splash image and link are stored together, and only when the code is 0
                    // and the image is non-empty, so an empty image leaves the earlier values in
                    // place.
                    if(basicConfigBean.getCode() == 0){
                        String coopen_img = basicConfigBean.getData().getCoopen_img();
                        if(!StringUtils.isEmpty(coopen_img)){
                            SPUtils.getInstance().setCoopenImg(coopen_img);
                            SPUtils.getInstance().setCoopenLink(basicConfigBean.getData().getCoopen_link());

                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String error_msg) {
                mView.onRequestError(error_msg);
            }
        });
    }

    @Override
    public void checktTocken(Activity activity) {
        mModel.checktTocken(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onCheckTockenError(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String body) {
                CheckTocken checkTocken = GsonUtils.gsonFrom(body, CheckTocken.class);
                // No code or null check is done here, and the parsed result goes straight to the
                // view.
                mView.checkTockenResult(checkTocken);
            }

            @Override
            public void onError(Response response, String error_msg) {
                // Both failure paths go to onCheckTockenError, not to the generic onRequestError.
                mView.onCheckTockenError(error_msg);
            }
        });
    }
}
