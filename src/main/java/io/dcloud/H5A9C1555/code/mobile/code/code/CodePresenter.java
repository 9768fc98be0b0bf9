/*
 * Drives the phone code, bind and login screens: each method calls the model, turns the JSON reply
 * into a bean and reports to mView, or shows a toast or dialog. WeChat login runs in two steps:
 * getUserInfo fetches the WeChat profile, then its callback calls login with that profile plus the
 * device UUID and model collected beforehand. Code login ends in saveUserInfo, which writes the
 * token and profile to SPUtils, registers push tags and an alias for the user id, and opens the
 * main screen. In every handler, a reply that fails to parse into a bean is ignored.
 */
package io.dcloud.H5A9C1555.code.mobile.code.code;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.receiver.TagAliasOperatorHelper;
import io.dcloud.H5A9C1555.code.login.bean.LoginBean;
import io.dcloud.H5A9C1555.code.login.bean.WXDataBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.mobile.bean.CodeLoginBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.CustomDialogNo;
import io.dcloud.H5A9C1555.code.utils.DeviceUuidFactory;
import io.dcloud.H5A9C1555.code.utils.ExampleUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SetJPushTagOrAlias;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class CodePresenter extends CodeContract.Presenter{
    /**
     * Set by getUserInfo from its argument and kept for the life of the presenter.
     */
    private int isBindCode=0;
    //设备唯一标识符
    private String uniqueID;
    //设备型号
    private String systemModel;
    //自定义对话框
    private CustomDialogNo customDialog;
    @Override
    public void sendMessage(Activity activity, String mobile, String type, String idCode) {
        mModel.sendMessage(activity, mobile, type, idCode, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                PublicBean publicBean=GsonUtils.gsonFrom(body,PublicBean.class);
                // Maps the server code to a reaction: 2 means a wrong graphic captcha and 1 means
                // the SMS failed. Both open a dialog that closes the screen. 0 reports success,
                // and any other code reports the message to the view and shows it as a toast.
                if (publicBean!=null&&publicBean.getCode()==2){
                    showSendFailedDialog("图形验证码输入有误请重新获取","温馨提示",activity);
                }else if (publicBean!=null&&publicBean.getCode()==1){
                    showSendFailedDialog("短信发送失败请重新获取","温馨提示",activity);
                }else if (publicBean!=null){
                    if (publicBean.getCode()== 0){
                        mView.sendMessageSucess();
                    }else {
                        mView.setMessageFaild(publicBean.getMsg());
                    T.showShort(publicBean.getMsg());
                }
            }
            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
            }

        });
    }

    /**
     * Builds and shows a one-button dialog. Pressing OK finishes the given activity, so the user
     * has to reopen the screen to request a new code.
     */
    private void showSendFailedDialog(String message, String title, Activity activity) {
         customDialog = new CustomDialogNo(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(activity.getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
               activity.finish();
            }
        });
        customDialog.show();
    }

    @Override
    public void bindPhoneNum(Activity activity, String pcode, String mobile, String code) {
        mModel.bindPhoneNum(activity, pcode, mobile, code, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                XLog.i(body);
                // Code 0 means the bind succeeded. Any other code passes the server message to the
                // view and also shows it as a toast.
                PublicBean publicBean=GsonUtils.gsonFrom(body,PublicBean.class);
                if (publicBean!=null){
                    if (publicBean.getCode()==0){
                        mView.sendMessageSucess();
                    }else {
                        mView.setMessageFaild(publicBean.getMsg());
                        T.showShort(publicBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    @Override
    public void bindMobile(Activity activity, String mobile, String code) {
        mModel.bindMobile(activity, mobile, code, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                XLog.i(body);
                PublicBean publicBean=GsonUtils.gsonFrom(body,PublicBean.class);
                if (publicBean!=null){
                    int code = publicBean.getCode();
                    // Codes 0 and 2 both count as success, and the code itself is passed on so the
                    // view can tell them apart. Code 3 is dropped with no message, and any other
                    // code shows the server message.
                    switch (code){
                        case 0:
                        case 2:
                            mView.bindMobileSucess(code);
                            break;
                        case 3:
                            //不提示
                            break;
                        default:
                            T.showShort(publicBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    @Override
    public void getUserInfo(Activity activity,int isBindCode) {
        // The UUID and model are read now, before the async request, because the response callback
        // later passes these fields to login.
        this.isBindCode=isBindCode;
        if (DeviceUuidFactory.getInstance(activity).getDeviceUuid() != null) {
            uniqueID = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            XLog.i("设备UUID" + uniqueID);
        }
        if (SystemUtil.getSystemModel() != null) {
            systemModel = SystemUtil.getSystemModel();
            XLog.i("设备型号"+systemModel);
        }

        mModel.getUserInfo(activity, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.e("获取微信信息异常"+e.getMessage());
                mView.onRequestError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.d(response);
                SPUtils.getInstance().setUserId(SPUtils.getInstance().getUserId());
                WXDataBean wxDataBean = GsonUtils.gsonFrom(response, WXDataBean.class);
                // A body that does not parse into WXDataBean stops the flow here, so login is
                // never called and the view gets no callback.
                if (wxDataBean == null) {
                    return;
                }
               String nickname = wxDataBean.getNickname();
                String headimgurl = wxDataBean.getHeadimgurl();
                int sex = wxDataBean.getSex();
                String country = wxDataBean.getCountry();
                String province = wxDataBean.getProvince();
                String city = wxDataBean.getCity();
                // Chains the second step: the WeChat profile fields plus the device model and UUID
                // are sent to the app's own login endpoint.
                login(activity, nickname, headimgurl, sex, city, country, province,systemModel,uniqueID);
            }

        });
    }


    @Override
    public void login(Activity activity, String nickname, String headimgurl, int sex, String city, String country, String province, String deviceVersion, String deviceUuid) {
        // The loading dialog opened here is dismissed in each of the three callbacks, so every way
        // the request can end closes it.
        mView.showDialog();
        mModel.login(activity, nickname, headimgurl, sex, city, country, province, deviceVersion, deviceUuid, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(e.getMessage());
                mView.dissmissDialog();
            }

            @Override
            public void onSuccess(Response response, String body) {
                mView.dissmissDialog();
                mView.onRequestEnd();
                XLog.i("登录接口数据：" + body);
                LoginBean loginBean = GsonUtils.gsonFrom(body, LoginBean.class);
                if (loginBean != null) {
                    if (loginBean.getCode() == 0) {
                        LoginBean.DataBean data = loginBean.getData();
                        // Success is reported only when code is 0 and a non-empty token is
                        // present. With code 0 but no token, the dialog closes and nothing else
                        // happens.
                        if (data!= null&&data.getToken()!=null&&!data.getToken().equals("")){
                            mView.setLoginSucess(data);
                        }
                    } else {
                        T.showShort(loginBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                XLog.e(body);
                mView.dissmissDialog();
                T.showShort(body);
                mView.onRequestError(body);
            }
        });

    }

    @Override
    public void checkVerifyCode(Activity activity, String mobile, String verifyCode) {
        mModel.checkVerifyCode(activity, mobile, verifyCode, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String body) {
                // Only code 0 moves the view on; any other code shows the server message and
                // leaves the view as it is.
                PublicBean publicBean = GsonUtils.gsonFrom(body, PublicBean.class);
                if (publicBean != null) {
                    if (publicBean.getCode() == 0) {
                        mView.checkCodeSucess();

                    } else{
                        T.showShort(publicBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }

            @Override
                public void onFailure(Request request, Exception e) {
                    mView.onRequestError(e.getMessage());
                }

        });
    }

    @Override
    public void codeLogin(Activity activity, String pcode, String mobile, String verifyCode) {
            mModel.codeLogin(activity, pcode, mobile, verifyCode, new BaseCallback() {
                @Override
                public void onSuccess(Response response, String body) {
                    // On code 0 the session is stored and the main screen opens; any other code
                    // only shows the server message.
                    CodeLoginBean loginBean = GsonUtils.gsonFrom(body, CodeLoginBean.class);
                    if (loginBean != null) {
                        if (loginBean.getCode() == 0) {
                            saveUserInfo(loginBean);

                        } else {
                            T.showShort(loginBean.getMsg());
                        }
                    }


                }

                @Override
                public void onError(Response response, String body) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

            });
        }


    /**
     * 保存用户信息
     * @param bean
     */
    private void saveUserInfo(CodeLoginBean bean) {
        // A null data block shows a "data error" toast and stores nothing. Otherwise the token and
        // user id are saved first, then the push tags and alias are set up for that user id.
        CodeLoginBean.DataBean data = bean.getData();
        if (data != null) {
            CodeLoginBean.DataBean.UserInfoBean userInfo = data.getUserInfo();
            String token = data.getToken();
            SPUtils.getInstance().setLoginToken(token);
            int uid = data.getUserInfo().getUid();
            SPUtils.getInstance().setUserId(uid);
            //给极光推送设置别名
            SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();
            //判断是否是正式服
            if("https://api.example".contains("https://api.example")){
                //设置标签
                //根据用户id设置标签
                Set<String> tagSet = getInPutTags(String.valueOf(uid));
                // The bean describes a tag operation, not an alias one (isAliasAction is false).
                // The shared sequence counter is increased before handleAction, so this request
                // gets a new sequence number.
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 4;
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.tags = tagSet;
                tagAliasBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getInstances().getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid),2,true);

            }else {
                setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid),2,false);
            }

            // The user id is written again next to the profile fields, using the same userInfo
            // object that supplied uid above.
            int userId = userInfo.getUid();
            String headimgurl = userInfo.getHead_img();
            String nickname = userInfo.getNick_name();
            String gender = userInfo.getGender();
            String mobile = String.valueOf(userInfo.getMobile());
            SPUtils.getInstance().setUserId(userId);
            SPUtils.getInstance().setHeadimgurl(headimgurl);
            SPUtils.getInstance().setNickName(nickname);
            // An empty or null gender is stored as 0, while "1" is stored as 1. A non-numeric
            // value would make Integer.parseInt throw NumberFormatException.
            int sex = !StringUtils.isEmpty(gender) ? Integer.parseInt(gender) : 0;
            SPUtils.getInstance().setGender(sex);
            SPUtils.getInstance().setMobile(mobile);
            Log.e("yyyuy", "saveUserInfo: "+SPUtils.getInstance().getMobile());
            // Navigation happens only after every SPUtils write above, so the main screen can read
            // the saved token and profile.
            mView.startMainActivity();
        }else {
            T.showShort("数据异常");
        }
    }

    //按逗号拆分生成极光推送标签集合
    private Set<String> getInPutTags(String userid) {
        // Splits the text on commas into an ordered set that drops duplicates. A plain user id
        // such as "42" has no commas, so it gives the one-tag set {"42"}.
        String tagText = String.valueOf(userid);
        String[] sArray = tagText.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {

                // The check only shows a toast; the loop goes on, and each split item is added to
                // the set either way.
                Toast.makeText(MyApplication.getInstances().getApplicationContext(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();

            }
            tagSet.add(sTagItme);
        }
        return tagSet;
    }
}
