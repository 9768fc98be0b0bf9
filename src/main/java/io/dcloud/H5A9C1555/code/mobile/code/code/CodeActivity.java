/*
 * Runs the SMS-code step for three modes, read from the "var" Intent extra: login, reset_pwd and
 * bind_mobile. On open it asks the presenter to send a code to the phone number. Each successful
 * send starts a 60-second resend countdown. When the user taps next, the mode picks the presenter
 * call. The presenter's callbacks then store the token, user id, profile and push tags in SPUtils
 * and open SettingPswdActivity, SexActivity or MainActivity. The countdown thread and the
 * main-thread handler share `second`, and onDestroy stops both. Each exit the code triggers goes
 * through finishThis, which posts a "finish_mobile_code" event before finishing.
 */
package io.dcloud.H5A9C1555.code.mobile.code.code;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.gongw.VerifyCodeView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.library.receiver.TagAliasOperatorHelper;
import io.dcloud.H5A9C1555.code.login.bean.LoginBean;
import io.dcloud.H5A9C1555.code.mine.setting.pswd.set.SettingPswdActivity;
import io.dcloud.H5A9C1555.code.mine.sex.SexActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.utils.ExampleUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SetJPushTagOrAlias;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the contract View for presenter callbacks and as the click listener for rlFinish,
 * getCode and tvNext. It also acts as the dialog callback, so confirming the reset_pwd error
 * dialog closes the screen.
 */
public class CodeActivity extends BaseMvpActivity<CodePresenter, CodeModel> implements CodeContract.View, View.OnClickListener, PublickSuggestDailog.setPublickDialog {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    /**
     * var must be present in the Intent, because initData and onClick call var.equals on it.
     * mobile and pcode come straight from extras and are passed on unchanged.
     */
    private String var, mobile, pcode;
    /**
     * Shared between the countdown thread, which decrements it, and sendMessageSucess, which
     * resets it to 60 on every successful send.
     */
    private int second = 0;
    private Handler handler;
    /**
     * Holds at most one running countdown. A resend while it is alive only resets `second`, and
     * the same thread keeps counting from 60.
     */
    private Thread countdownThread;
    @BindView(R.id.code)
    VerifyCodeView code;
    /**
     * vcCode is the code read when next is tapped, kept so setLoginSucess can bind again with it.
     * imgCode is set only in login mode; otherwise null goes to the presenter.
     */
    private String vcCode, imgCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Written by bindMobileSucess and read by setLoginSucess; before any bind result arrives it is
     * 0, so setLoginSucess goes straight to startMyActivity.
     */
    private int isBindCode;
    /**
     * The login result saved by setLoginSucess; startMyActivity treats null as no login and
     * returns result 11 instead.
     */
    private LoginBean.DataBean loginData;

    @Override
    public int getLayout() {
        return R.layout.activity_code;
    }

    @Override
    public void initView() {
        ivLine.setVisibility(View.GONE);

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // A no-argument Handler uses the Looper of the thread running initData, so handleMessage
        // can update views. msg.what is the seconds left: non-zero shows the countdown, and 0
        // hides it and brings back a clickable get-code button.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(msg.what + "秒后重新发送");
                } else {
                    getCode.setVisibility(View.VISIBLE);
                    getCode.setText(getString(R.string.bind_code_agin));
                    getCode.setClickable(true);
                    tvTime.setVisibility(View.GONE);
                }
            }
        };

        Intent intent = getIntent();
        var = intent.getStringExtra("var");
        mobile = intent.getStringExtra("mobile");
        pcode = intent.getStringExtra("pcode");
        // Every known mode sends a code as soon as the screen opens; bind_mobile also reveals llBg
        // first. Any other mode string sends nothing until get-code is tapped.
        if (var.equals("login")) {
            imgCode = intent.getStringExtra("imgCode");
            sendMessage();
        } else if (var.equals("reset_pwd")) {
            sendMessage();
        } else if (var.equals("bind_mobile")) {
            llBg.setVisibility(View.VISIBLE);
            sendMessage();
        }
        // Masks the middle digits by keeping characters 0–2 and everything from index 7 on, e.g.
        // 13812345678 becomes 138****5678, shown as "+86 138****5678".
        if (mobile != null && mobile.length() > 3) {
            String phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            tvMobile.setText("+86 " + phone);
        }
    }

    private void sendMessage() {
        // Passes imgCode, which is null in every mode except login.
        mPresenter.sendMessage(this, mobile, var, imgCode);
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        getCode.setOnClickListener(this);
        // Enables next only while the code field has text: a non-empty value attaches the click
        // listener and turns the button red, and clearing it detaches the listener so taps do
        // nothing. The length of the code is not checked here.
        code.setOnTextChangedListener(new VerifyCodeView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (!StringUtils.isEmpty(text)) {
                    tvNext.setOnClickListener(CodeActivity.this);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setBackgroundResource(R.drawable.next_red);
                } else {
                    tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
                    tvNext.setBackgroundResource(R.drawable.next_gray);
                    tvNext.setOnClickListener(null);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finishThis();
                break;
            case R.id.tv_next:
                // Reads the code at tap time and keeps it in vcCode, so a later bind retry in
                // setLoginSucess reuses the same value.
                vcCode = code.getVcText();
                if (var.equals("reset_pwd")) {
                    mPresenter.checkVerifyCode(this, mobile, vcCode);
                } else if (var.equals("login")) {
                    mPresenter.codeLogin(this, pcode, mobile, vcCode);
                } else if (var.equals("bind_mobile")) {
                    mPresenter.bindMobile(this, mobile, vcCode);

                }
                break;
            case R.id.get_code:
                // Resend; sendMessageSucess hides this button, so it can only be tapped again
                // after the countdown reaches 0.
                sendMessage();
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        XLog.e(msg);
    }

    @Override
    public void startMainActivity() {
        // A stored gender of 0 sends the user to SexActivity first. Only the MainActivity path
        // records setLoginFirst and setLoginFrom.
        // 先关掉之前的页面（绑定手机号时还开着的主页和它的绑定弹框），只留接下来打开的页面
        EventBus.getDefault().post(new MessageEvents("baseActivity", "finish_all"));
        if (SPUtils.getInstance().getGender() == 0) {
            startActivity(new Intent(this, SexActivity.class));
            finishThis();
        } else {
            Intent intent1 = new Intent();
            intent1.setClass(this, MainActivity.class);
            startActivity(intent1);
            SPUtils.getInstance().setLoginFirst("first");
            SPUtils.getInstance().setLoginFrom(1);
            finishThis();
        }

    }

    @Override
    public void setMessageFaild(String msg) {
        // Only reset_pwd shows the failure, in a dialog whose confirm closes the screen. In login
        // and bind_mobile this callback leaves the screen unchanged.
        if (var.equals("reset_pwd")) {
            showMsgCheckDialog(msg);
        }
    }

    @Override
    public void setLoginSucess(LoginBean.DataBean dataBean) {
        // Values other than 0 and 2 only store the data. With 2, the bind is sent again with the
        // stored mobile and vcCode.
        loginData = dataBean;
        if (isBindCode == 0) {
            startMyActivity();
        } else if (isBindCode == 2) {
            mPresenter.bindMobile(CodeActivity.this, mobile, vcCode);
        }
    }

    /**
     * Logs in again with the unionid, openid and access token kept in SPUtils. On success it
     * stores the token, uid, push tags and profile, then calls startMainActivity. onFailure does
     * nothing and onError only logs, so the screen stays open either way.
     */
    public void getUserI() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("userinfo[unionid]", SPUtils.getInstance().getUnionid());
        requestParam.putStr("userinfo[openid]", SPUtils.getInstance().getOpenid());
        requestParam.putStr("userinfo[access_token]", SPUtils.getInstance().getWXToken());
        OkHttpHelper.getInstance().post(this, "https://app.example/api/m1/auth/login", requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String json) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Expects the response to have data.token and data.userInfo with uid,
                        // head_img, nick_name, gender and mobile; a missing key throws
                        // JSONException, which the catch ends silently.
                        String token = jsonObject.getJSONObject("data").getString("token");
                        SPUtils.getInstance().setLoginToken(token);
                        int uid = jsonObject.getJSONObject("data").getJSONObject("userInfo").getInt("uid");
                        SPUtils.getInstance().setUserId(uid);
                        SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();
                        if ("https://app.example".contains("https://app.example")) {
                            Set<String> tags = getInPutTags(String.valueOf(uid));
                            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                            tagAliasBean.action = 4;
                            // The static sequence is bumped before use, so each tag request
                            // carries its own number. The tag set holds just the uid string.
                            TagAliasOperatorHelper.sequence++;
                            tagAliasBean.tags = tags;
                            tagAliasBean.isAliasAction = false;
                            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, true);
                        } else {
                            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, false);
                        }
                        SPUtils.getInstance().setUserId(uid);
                        SPUtils.getInstance().setHeadimgurl(jsonObject.getJSONObject("data").getJSONObject("userInfo").getString("head_img"));
                        SPUtils.getInstance().setNickName(jsonObject.getJSONObject("data").getJSONObject("userInfo").getString("nick_name"));
                        // An empty gender string is stored as 0, which startMainActivity treats as
                        // unset and answers by opening SexActivity. A non-numeric value throws,
                        // the catch takes it, and no screen opens.
                        SPUtils.getInstance().setGender(!StringUtils.isEmpty(jsonObject.getJSONObject("data").getJSONObject("userInfo").getString("gender")) ? Integer.parseInt(jsonObject.getJSONObject("data").getJSONObject("userInfo").getString("gender")) : 0);
                        SPUtils.getInstance().setMobile(jsonObject.getJSONObject("data").getJSONObject("userInfo").getString("mobile"));
                        startMainActivity();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String msg) {
                Log.e("yyyyy", "onError: " + msg);
            }
        });
    }

    @Override
    public void setStartMainActivity(LoginBean.DataBean mainBean) {
        // Stores the same fields as startMyActivity but always opens MainActivity, with no gender
        // check. A null bean only shows a toast and leaves the screen open.
        if (mainBean != null) {
            LoginBean.DataBean.UserInfoBean userInfoDTO = mainBean.getUserInfo();
            String token = mainBean.getToken();
            SPUtils.getInstance().setLoginToken(token);
            int uid = mainBean.getUserInfo().getUid();
            SPUtils.getInstance().setUserId(uid);
            SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();
            if ("https://app.example".contains("https://app.example")) {
                Set<String> tags = getInPutTags(String.valueOf(uid));
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 4;
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.tags = tags;
                tagAliasBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getInstances().getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

                setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, true);
            } else {
                setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, false);

            }
            int uid2 = userInfoDTO.getUid();
            String headimgurl = userInfoDTO.getHead_img();
            String nickname = userInfoDTO.getNick_name();
            String sex = userInfoDTO.getGender();
            String userMobile = String.valueOf(userInfoDTO.getMobile());
            SPUtils.getInstance().setUserId(uid2);
            SPUtils.getInstance().setHeadimgurl(headimgurl);
            SPUtils.getInstance().setNickName(nickname);
            // Empty gender becomes 0; a non-numeric string throws NumberFormatException out of
            // this callback.
            SPUtils.getInstance().setGender(!StringUtils.isEmpty(sex) ? Integer.parseInt(sex) : 0);
            SPUtils.getInstance().setMobile(userMobile);
            startMyMainActivity();

        } else {
            T.showShort("数据异常");
        }
    }

    /**
     * Matches the MainActivity branch of startMainActivity, but skips the finish_all event and the
     * gender check.
     */
    private void startMyMainActivity() {
        Intent intent1 = new Intent();
        intent1.setClass(this, MainActivity.class);
        startActivity(intent1);
        SPUtils.getInstance().setLoginFirst("first");
        SPUtils.getInstance().setLoginFrom(1);
        finishThis();
    }

    @Override
    public void bindMobileSucess(int isBindCode) {
        // Stored before branching so a later setLoginSucess sees the same type. With 0, the newly
        // bound mobile is saved and the auth login runs again. With 2, the presenter fetches user
        // info for that type.
        this.isBindCode = isBindCode;
        if (this.isBindCode == 0) {
            SPUtils.getInstance().setMobile(mobile);
            getUserI();
        } else if (this.isBindCode == 2) {
            mPresenter.getUserInfo(this, this.isBindCode);
        }
    }

    private void startMyActivity() {

        // With login data, saves the member flag, token, uid, push tags and profile, then routes
        // through startMainActivity. Without it, the number is saved only if none is stored yet,
        // result 11 goes back to the caller, and the screen closes.
        if (loginData != null) {
            LoginBean.DataBean.UserInfoBean userInfoDTO = loginData.getUserInfo();
            int is_member = userInfoDTO.getIs_member();
            SPUtils.getInstance().setIsMember(is_member);

            String token = loginData.getToken();
            SPUtils.getInstance().setLoginToken(token);
            int uid = loginData.getUserInfo().getUid();
            SPUtils.getInstance().setUserId(uid);
            SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();
            if ("https://app.example".contains("https://app.example")) {
                Set<String> tags = getInPutTags(String.valueOf(uid));
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 4;
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.tags = tags;
                tagAliasBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

                setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, true);
            } else {
                setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, false);

            }
            int uid2 = userInfoDTO.getUid();
            String headimgurl = userInfoDTO.getHead_img();
            String nickname = userInfoDTO.getNick_name();
            String sex = userInfoDTO.getGender();
            // This local shadows the field, so setMobile below stores the server's number, while
            // the else branch stores the number the screen was opened with.
            String mobile = String.valueOf(userInfoDTO.getMobile());
            SPUtils.getInstance().setUserId(uid2);
            SPUtils.getInstance().setHeadimgurl(headimgurl);
            SPUtils.getInstance().setNickName(nickname);
            SPUtils.getInstance().setGender(!StringUtils.isEmpty(sex) ? Integer.parseInt(sex) : 0);
            SPUtils.getInstance().setMobile(mobile);
            startMainActivity();

        } else {
            if (SPUtils.getInstance().getMobile() == null || "".equals(SPUtils.getInstance().getMobile())) {
                SPUtils.getInstance().setMobile(mobile);
            }
            setResult(11, new Intent());
            finishThis();
        }
        // Runs on both branches; finish() does not stop the method, so the event is posted even
        // after finishThis.
        EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
    }

    private Set<String> getInPutTags(String androidTags) {
        // 检查 tag 的有效性
        String tag = String.valueOf(androidTags);
        // Splits on commas, so a uid string gives one tag. An invalid tag only triggers a toast
        // and is still added. LinkedHashSet keeps input order and drops repeats.
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(getApplicationContext(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            }
            tagSet.add(sTagItme);
        }
        return tagSet;
    }

    private void showMsgCheckDialog(String msg) {
        // Created once on first failure and reused, with this activity as its click callback.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(this);
            suggestDailog.setRequestAdListener(this);
        }
        suggestDailog.showBargainDialog(14, msg);
    }

    @Override
    public void sendMessageSucess() {
        // A successful send reveals llBg, resets the countdown to 60, shows a toast and hides
        // get-code until the countdown ends.
        llBg.setVisibility(View.VISIBLE);
        second = 60;
        T.showShort(getString(R.string.msg_ok));
        getCode.setVisibility(View.GONE);
        if (countdownThread == null || !countdownThread.isAlive()) {
            countdownThread = new Thread(myRunnable);
            countdownThread.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the runnable's sleep throw, so it returns. Clearing the handler drops
        // pending countdown messages so none reach the views after destroy.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void checkCodeSucess() {
        // A verified code in reset_pwd leads to SettingPswdActivity for the new password.
        startActivity(new Intent(this, SettingPswdActivity.class));
        finishThis();
    }

    @Override
    public void publickDilaogCLick() {
        finishThis();
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void dissmissDialog() {
        dismissLoading();
    }

    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass sleeps one second, posts the current value and then decrements. Starting
            // at 60, this posts 60 down to 0, which is 61 messages, and the last one restores the
            // button. An interrupt (onDestroy) ends it.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                Message msg = new Message();
                msg.what = second;
                // Goes from the worker thread to the handler, which applies it on the main thread.
                handler.sendMessage(msg);
                second--;
            }
        }
    };
    /**
     * Stays null until the first reset_pwd failure, when showMsgCheckDialog creates it.
     */
    private PublickSuggestDailog suggestDailog;

    /**
     * Posts the "finish_mobile_code" event with "1" before finish, so subscribers hear of it on
     * every exit routed through here.
     */
    private void finishThis() {
        EventBus.getDefault().post(new MessageEvents("finish_mobile_code", "1"));
        finish();
    }
}
