/*
 * Binds a mobile number to the account in two steps. Tapping get_code checks the number and asks
 * the server to send a code. On success a worker thread counts down 60 seconds through handler
 * messages that update the button text and re-enable the button at zero. Tapping bind sends the
 * saved number with the entered code. On success it stores the number, posts a refresh event and
 * finishes with a result, and onDestroy stops the thread and drops queued messages.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.bind)
    ImageView bind;
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Set on each get_code click before validation and reused by bindPhoneNum, so binding sends
     * the number from the last get_code click, not the field's current text.
     */
    private String phoneNum;
    private String codeNum;
    /**
     * Seconds left; decremented by the countdown thread and reset to 60 in sendMessage's success
     * callback.
     */
    int second = 60;
    private Handler handler;
    /**
     * Kept so onDestroy can interrupt it and sendMessage can avoid starting a second thread.
     */
    private Thread countdownThread;

    @Override
    public void initView() {

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // The no-argument Handler uses the looper of the thread running initData, and each message
        // carries the remaining seconds in what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int time = msg.what;
                // Any non-zero value is shown as a countdown; 0 restores the label and makes the
                // button clickable again, undoing what sendMessage did.
                if (time != 0) {
                    getCode.setText(String.valueOf(msg.what) + " s");
                } else {
                    getCode.setText(getString(R.string.bind_code_agin));
                    getCode.setClickable(true);

                }
            }
        };
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        bind.setOnClickListener(this);
        getCode.setOnClickListener(this);
    }

    /**
     * 获取手机号验证码开启倒计时线程
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends 60, 59, … 0 at one-second intervals, 61 messages in all, the first after one
            // second. The loop ends once second reaches -1 or the thread is interrupted.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                Message m = new Message();
                m.what = second;
                handler.sendMessage(m);
                second--;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            // Interrupting wakes the sleep with InterruptedException, and run then returns.
            countdownThread.interrupt();
        }
        if (handler != null) {
            // Passing null removes every queued message, so no late tick reaches getCode after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.get_code://发送验证短信
                // Only emptiness and a length of 11 are checked: a 10-character entry is rejected
                // and any 11 characters pass.
                phoneNum = phone.getText().toString().trim();
                if (phoneNum.equals("")) {
                    T.showShort("请输入需要绑定的手机号！");
                    return;
                }
                if (phoneNum.length() != 11) {
                    T.showShort("请输入正确的手机号！");
                    return;
                }
                sendMessage();
                break;
            case R.id.bind:
                // Only the code is checked here; the number sent is the one saved in phoneNum.
                codeNum = code.getText().toString().trim();
                if (codeNum.equals("")) {
                    T.showShort("验证码不能为空，请输入验证码！");
                    return;
                }
                bindPhoneNum();
                break;

            default:
                break;
        }
    }

    /**
     * Posts the saved number and the entered code. Reply code 0 stores the number locally, posts a
     * user_information event so listeners can refresh, sets result code 11 with an empty intent
     * and closes. Any other code shows the server message, and an unparseable reply does nothing.
     */
    private void bindPhoneNum() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", phoneNum);
        requestParam.putStr("code", codeNum);
        OkHttpHelper.getInstance().post(this, "/api/m1/sms/bind", requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络异常，绑定失败，请稍后重试！");
            }

            @Override
            public void onSuccess(Response response, String responseString) {
                XLog.i(responseString);
                PublicBean publicBean = GsonUtils.gsonFrom(responseString, PublicBean.class);
                if (null != publicBean) {
                    if (publicBean.getCode() == 0) {
                        // 把手机号码存到本地
                        SPUtils.getInstance().setMobile(phoneNum);

                        // 发出eventBus，刷新个人信息
                        EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
                        Intent intent = new Intent();
                        BindPhoneActivity.this.setResult(11,intent);
                        finish();
                    } else {
                        T.showShort(publicBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errMessage) {
                XLog.i(errMessage);
                T.showShort(errMessage);
            }
        });
    }

    /**
     * Requests a code of type bind_mobile for phoneNum. Reply code 0 resets second and disables
     * the button before the countdown starts, and code 1 shows the server message. Other codes are
     * silent, and onError only logs.
     */
    private void sendMessage() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", phoneNum);
        requestParam.putStr("type", "bind_mobile");
        OkHttpHelper.getInstance().post(this, "/api/m1/auth/send", requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络异常，验证码发送失败，请稍后重试！");
            }

            @Override
            public void onSuccess(Response response, String responseString) {
                XLog.i(responseString);
                PublicBean publicBean = GsonUtils.gsonFrom(responseString, PublicBean.class);
                if (publicBean == null) {
                    return;
                }
                if (publicBean.getCode() == 0) {
                    second = 60;
                    T.showShort(getString(R.string.msg_ok));
                    getCode.setClickable(false);
                    // If an earlier thread is still alive, resetting second lets it carry on from
                    // 60 rather than starting a second thread on the same counter.
                    if (countdownThread == null || !countdownThread.isAlive()) {
                        countdownThread = new Thread(myRunnable);
                        countdownThread.start();
                    }
                }
                if (publicBean.getCode() == 1) {
                    T.showShort(publicBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errMessage) {
                XLog.i(errMessage);
            }
        });
    }
}
