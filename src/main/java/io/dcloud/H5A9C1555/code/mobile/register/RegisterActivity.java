/*
 * Runs the phone-number sign-up screen: it keeps the next button active only while the mobile,
 * code and both password fields are non-empty, requests an SMS code and counts down on the
 * get-code button, then validates the inputs and posts them to the register endpoint. isMobile
 * stores the trimmed number in the mobile field, and both network calls read that field, so it
 * must run first. A successful registration stores the token and profile through SPUtils, sets
 * push tags and an alias for the user id, and opens a splash screen. A background thread and a
 * Handler share the second counter to drive the countdown.
 */
package io.dcloud.H5A9C1555.code.mobile.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.receiver.TagAliasOperatorHelper;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.mobile.bean.RegisterBean;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.mobile.pswd.MobilePswdActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.splash.MySplashActivity;
import io.dcloud.H5A9C1555.code.splash.SplashActivity;
import io.dcloud.H5A9C1555.code.utils.ExampleUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SetJPushTagOrAlias;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 注册账户及设置密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.ed_pswd1)
    EditText edPswd1;
    @BindView(R.id.rl_visible_pswd1)
    RelativeLayout rlVisiblePswd1;
    @BindView(R.id.rl_pswd1)
    RelativeLayout rlPswd1;
    @BindView(R.id.ed_pswd2)
    EditText edPswd2;
    @BindView(R.id.rl_visible_pswd2)
    RelativeLayout rlVisiblePswd2;
    @BindView(R.id.rl_pswd2)
    RelativeLayout rlPswd2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_pswd)
    TextView tvPswd;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    //设置密码界面是否可见
    private int count1 = 2;
    /**
     * count1 and count2 count taps on the two eye toggles; an even value means the field is masked
     * and the next tap reveals it, so starting at 2 makes the first tap show the text.
     */
    private int count2 = 2;
    private String edPswdStr1;
    private String edPswdStr2;
    /**
     * Lengths cached by the text watchers; isEmpty reads only these four values, never the fields
     * themselves.
     */
    private int edMobileLength;
    private int edCodeLength;
    private int edPswd1Length;
    private int edPswd2Length;
    private String mobile;
    /**
     * Receives countdown ticks from the worker thread and updates tvGetCode on the thread whose
     * Looper it was created with.
     */
    private Handler handler;
    /**
     * Seconds left, set to 60 by a successful send and decremented by the countdown thread; the
     * loop stops once it falls below zero.
     */
    private int second = 0;
    /**
     * Kept so sendMessage can see whether a countdown is still running and onDestroy can interrupt
     * it.
     */
    private Thread countdownThread;
    private String edCodeNum;

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        // The no-argument Handler binds to the Looper of the thread running initView, which lets
        // it touch views posted from the countdown thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what carries the seconds left, so what 37 shows "37秒"; 0 is the last tick, which
                // restores the label and makes the button clickable again.
                if (msg.what != 0) {
                    tvGetCode.setText(msg.what + "秒");
                } else {
                    tvGetCode.setText("重新获取");
                    tvGetCode.setClickable(true);
                }
            }
        };
    }

    @Override
    public void initData() {
        ivLine.setVisibility(View.INVISIBLE);

        // Both password fields start masked, matching the even start value of count1 and count2.
        edPswd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Each watcher records its field's new length and re-checks the button, so the next button
        // follows every keystroke in any of the four fields.
        edMobile.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                edMobileLength = charSequence.toString().length();
                setCLick();
            }
        });
        edCode.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                edCodeLength = charSequence.toString().length();
                setCLick();
            }
        });
        edPswd1.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                edPswd1Length = charSequence.toString().length();
                setCLick();
            }
        });
        edPswd2.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                edPswd2Length = charSequence.toString().length();
                setCLick();
            }
        });
    }

    /**
     * Turns tvNext into a live red button with this activity as its listener when all four fields
     * have text, otherwise a grey one with no listener, so taps on it do nothing.
     */
    private void setCLick() {
        if (!isEmpty()) {
            tvNext.setTextColor(getResources().getColor(R.color.white));
            tvNext.setBackgroundResource(R.drawable.next_red);
            tvNext.setOnClickListener(this);
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
            tvNext.setBackgroundResource(R.drawable.next_gray);
            tvNext.setOnClickListener(null);
        }
    }

    /**
     * True if any cached length is 0, e.g. lengths 11, 6, 8, 0 give true because the second
     * password is still empty.
     */
    private boolean isEmpty() {
        return edMobileLength == 0 || edCodeLength == 0 ||
                edPswd1Length == 0 || edPswd2Length == 0;
    }

    @Override
    public void initListener() {
        // tvNext is not registered here; setCLick attaches and detaches its listener as the fields
        // fill or empty.
        rlFinish.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        rlVisiblePswd1.setOnClickListener(this);
        rlVisiblePswd2.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvPswd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent is built for every click; only the two navigation cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_next:
                //注册
                if (!isMobile()) return;
                // isMobile has already written the trimmed number to mobile; the code is trimmed
                // too and only checked for being non-empty.
                edCodeNum = edCode.getText().toString().trim();
                if (StringUtils.isEmpty(edCodeNum)) {
                    T.showShort("请输入验证码");
                    return;
                }
                // Each password is trimmed before its checks, so "12345" fails the six-character
                // minimum while "abc123" passes.
                edPswdStr1 = edPswd1.getText().toString().trim();
                if (!StringUtils.isEmpty(edPswdStr1)) {
                    if(edPswdStr1.length() < 6){
                        T.showShort("秘密最少为6位");
                        return;
                    }
                } else {
                    T.showShort("请输入秘密");
                    return;
                }
                edPswdStr2 = edPswd2.getText().toString().trim();
                if (!StringUtils.isEmpty(edPswdStr2)) {
                    if (edPswdStr2.length() < 6) {
                        T.showShort("秘密最少为6位");
                        return;
                    }
                } else {
                    T.showShort("请输入秘密");
                    return;
                }
                // The trimmed values are compared, so " abc123" and "abc123" count as equal.
                if (!edPswdStr1.equals(edPswdStr2)) {
                    T.showShort("两次输入秘密不同，请重新输入");
                    return;
                }
                registerUser();
                break;
            case R.id.tv_get_code:
                // Sends a code only for a non-empty number that Utils.isMobileNO accepts;
                // otherwise isMobile has already shown the reason.
                if (isMobile()) {
                    sendMessage();
                }
                break;
            case R.id.rl_visible_pswd1:
                // count1 2 → plain text, becomes 3; next tap with 3 → masked again, becomes 4.
                if (count1 % 2 == 0) {
                    edPswd1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    edPswd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                count1++;
                break;
            case R.id.rl_visible_pswd2:
                if (count2 % 2 == 0) {
                    edPswd2.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                count2++;
                break;
            case R.id.tv_code_login:
                // Opens MobileCodeActivity with the extra "var" set to "login".
                intent.putExtra("var", "login");
                intent.setClass(this, MobileCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pswd:
                intent.setClass(this, MobilePswdActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts mobile, code and both passwords to the register endpoint; all four fields must have
     * been filled by the checks in onClick before this runs.
     */
    private void registerUser() {
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        param.putStr("verify_code", edCodeNum);
        param.putStr("password", edPswdStr1);
        param.putStr("password_agin", edPswdStr2);
        OkHttpHelper.getInstance().post(this, "/api/m1/auth/register", param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                // A reply that does not parse gives null, and then nothing happens; a non-zero
                // code shows the server's message instead.
                RegisterBean bean = GsonUtils.gsonFrom(data,RegisterBean.class);
                if(bean != null){
                    if(bean.getCode() == 0){
                        RegisterBean.DataBean dataBean = bean.getData();
                        String token = dataBean.getToken();
                        RegisterBean.DataBean.UserInfoBean userInfoBean = dataBean.getUserInfo();
                        //保存令牌
                        SPUtils.getInstance().setLoginToken(token);
                        //userInfo下：
                        String uid = userInfoBean.getUid();    //用户id
                        // Integer.parseInt throws NumberFormatException if the returned uid is not
                        // a plain integer.
                        SPUtils.getInstance().setUserId(Integer.parseInt(uid));
                        SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();

                        if("https://app.example".contains("https://app.example")){
                            // The uid becomes the tag set, e.g. "1024" gives {"1024"}; the shared
                            // sequence is bumped before use, so each request gets a new number.
                            Set<String> inPutTags = getInPutTags(String.valueOf(uid));
                            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                            tagAliasBean.action = 4;
                            TagAliasOperatorHelper.sequence++;
                            tagAliasBean.tags = inPutTags;
                            tagAliasBean.isAliasAction = false;
                            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                            // The uid is also passed as the push alias, with type 2 and the flag
                            // set to true on this branch.
                            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2,true);
                        } else {
                            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2,false);
                        }

                        String head_img = userInfoBean.getHead_img();//头像
                        String nick_name = userInfoBean.getNick_name();//用户昵称
                        String gender = userInfoBean.getGender();//性别
                        // This local shadows the mobile field, so the field keeps the number typed
                        // on screen.
                        String mobile = String.valueOf(userInfoBean.getMobile());//手机号
                        SPUtils.getInstance().setUserId(Integer.parseInt(uid));
                        SPUtils.getInstance().setHeadimgurl(head_img);
                        SPUtils.getInstance().setNickName(nick_name);
                        // An empty gender is saved as 0; otherwise it is parsed, e.g. "1" saves 1
                        // and a non-numeric value throws.
                        SPUtils.getInstance().setGender(!StringUtils.isEmpty(gender)?Integer.parseInt(gender):0);
                        SPUtils.getInstance().setMobile(mobile);
                        // Passes 0, which is not 2, so startMainActivity records 0 as the login
                        // origin.
                        startMainActivity(0);
                    }else{
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String data) {
                XLog.i(data);
            }
        });
    }

    /**
     * Splits the text on commas into an insertion-ordered set, so "a,b,a" yields {a, b}.
     */
    private Set<String> getInPutTags(String tagsText) {
        String[] sArray = String.valueOf(tagsText).split(",");
        Set<String> tagSet = new LinkedHashSet<>();
        for (String sTagItme : sArray) {
            // An item that fails the check only triggers a toast; it is still added to the set.
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(this.getApplicationContext(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            }
            tagSet.add(sTagItme);
        }
        return tagSet;
    }

    /**
     * 注册成功之后跳转到启动页
     */
    public void startMainActivity(int from) {
        // Picks the default splash screen when no opening image is stored, otherwise the custom
        // one, then closes this screen so back does not return to sign-up.
        Intent intent = new Intent();
        //没有开屏图片时使用默认启动页
        if(StringUtils.isEmpty(SPUtils.getInstance().getCoopenImg())){
            intent.setClass(this, SplashActivity.class);
        }else{
            intent.setClass(this, MySplashActivity.class);
        }
        startActivity(intent);
        // Marks the login as first and stores the origin for any from other than 2.
        SPUtils.getInstance().setLoginFirst("first");
        if(from != 2){
            SPUtils.getInstance().setLoginFrom(from);
        }
        finish();
    }

    private boolean isMobile() {
        // Stores the trimmed input in the mobile field even when it fails validation; true only
        // for a non-empty value that Utils.isMobileNO accepts.
        mobile = edMobile.getText().toString().trim();
        if (!StringUtils.isEmpty(mobile)) {
            if (Utils.isMobileNO(mobile)) {
                return true;
            } else {
                T.showShort("请输入正确的手机号");
            }
        } else {
            T.showShort("请输入手机号");
        }
        return false;
    }

    //获取验证码
    private void sendMessage() {
        // Requests a code of type "login" for the number that isMobile just stored.
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        param.putStr("type", "login");
        OkHttpHelper.getInstance().post(this, "/api/m1/auth/send", param, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络异常，验证码发送失败，请稍后重试！");
            }

            @Override
            public void onSuccess(Response response, String data) {
                PublicBean publicBean = GsonUtils.gsonFrom(data, PublicBean.class);
                if (publicBean != null) {
                    if (publicBean.getCode() == 0) {
                        //开始60秒倒计时
                        second = 60;
                        T.showShort(getString(R.string.msg_ok));
                        // The button stays unclickable until the countdown thread sends what 0.
                        tvGetCode.setClickable(false);
                        // If an earlier thread is still alive, resetting second to 60 lets that
                        // same loop count again rather than starting a second thread.
                        if (countdownThread == null || !countdownThread.isAlive()) {
                            countdownThread = new Thread(myRunnable);
                            countdownThread.start();
                        }
                    } else {
                        T.showShort(publicBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String data) {
                XLog.i(data);
            }
        });
    }

    /**
     * Runs on countdownThread, reading and decrementing the second field shared with the UI
     * thread.
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Sleeps before each send, so the button shows "60秒" after 1 s, counts down once per
            // second, and gets what = 0 about 61 s after start, which re-enables it. An interrupt
            // (onDestroy) ends it.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                Message msg = new Message();
                msg.what = second;
                handler.sendMessage(msg);
                second--;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Interrupting makes the sleep throw, so the loop returns; removing queued messages keeps
        // already-posted ticks from updating views after destruction.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
