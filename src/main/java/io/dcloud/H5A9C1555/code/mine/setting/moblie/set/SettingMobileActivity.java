/*
 * Runs a screen where the user enters a mobile number and a verification code, either to change or
 * to bind a number. Text watchers keep the next button active only while both fields hold text.
 * Tapping get-code checks the number and asks the presenter to send a code; on success, a
 * background thread counts down seconds and posts each value to a Handler that updates the button.
 * Tapping next checks both fields and asks the presenter to change the number. On success the
 * number is saved, an event is posted and the screen closes.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.set;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.Utils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SettingMobileActivity extends BaseMvpActivity<SettingMobilePresenter, SettingMobileModel>
        implements SettingMobileContract.View,
        View.OnClickListener {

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
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    /**
     * Length of the mobile field's text, updated on every edit; together with edCodeLength it
     * decides whether the next button is active.
     */
    private int edMobileLength;

    private int edCodeLength;
    /**
     * Trimmed number set by checkMoblie; the request and changeMobileSucess both use this value,
     * so the saved number is the one last checked.
     */
    private String mobile;
    private String edVerifyCode;


    /**
     * Remaining seconds, shared by the countdown thread and sendSucess; the reset and the
     * send-then-decrement step both lock on the activity.
     */
    private volatile int second = 60;
    /**
     * Holds at most one countdown; sendSucess starts a new thread only if this one is absent or
     * finished.
     */
    private Thread countdownThread;
    /**
     * Taken from the intent extra "var"; it picks the title texts and is sent as the type of the
     * code request.
     */
    private String bindType;

    @Override
    public void initView() {
        // Each edit stores the new length and recomputes the button state at once, so the button
        // follows the field as the user types.
        edMobile.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edMobileLength = s.toString().length();
                setCLick();
            }
        });
        edCode.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edCodeLength = s.toString().length();
                setCLick();
            }
        });
    }

    /**
     * Attaching or removing the click listener is what enables or disables next, so taps while it
     * is gray do nothing and the tv_next case in onClick is reachable only through here.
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

    private boolean isEmpty() {
        // Whitespace counts as text here; checkMoblie trims later, so a field holding only spaces
        // still activates the button.
        return edMobileLength == 0 ||
                edCodeLength == 0;
    }

    @Override
    public void initData() {
        bindType = getIntent().getStringExtra("var");
        // Any other bindType leaves the layout's default texts in place.
        if (bindType.equals("change_mobile")) {
            tvTitle.setText("修改手机号");
            tvText.setText("新绑定手机号码");
            tvText1.setText("请输入您新绑定手机号码");
        } else if (bindType.equals("bind_mobile")) {
            tvTitle.setText("绑定手机号");
            tvText.setText("绑定手机号码");
            tvText1.setText("请输入手机号码");
        }
        // The countdown thread posts to this handler, so initData must run before the first
        // sendSucess; a Handler built with no looper argument uses the looper of the thread that
        // creates it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // what carries the remaining seconds. After a send the button shows 60, 59, … 1,
                // and the message with 0 restores the resend text and makes the button clickable
                // again.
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
    public void initListener() {
        // tvNext is left out here because setCLick owns its listener.
        rlFinish.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_delete:
                // Clearing the field fires the watcher, which sets the length to 0 and deactivates
                // next.
                edMobile.setText("");
                break;
            case R.id.tv_get_code:
                // Mode 1 checks only the number, since no code exists yet.
                if (checkMoblie(1)) {
                    mPresenter.sendMessage(this, mobile, bindType);
                }
                break;
            case R.id.tv_next:
                if (checkMoblie(0)) {
                    mPresenter.changeMobile(this, mobile, edVerifyCode);
                }
                break;
        }

    }

    /**
     * mode为0代表更改手机号带验证码验证
     * mode为1代表发送验证码不带验证码验证
     */
    private boolean checkMoblie(int mode) {
        // Checks run in order: empty, then format, then the code for mode 0. The first failure
        // shows a toast and returns false; for example "   " trims to empty and gets the
        // enter-number toast.
        mobile = edMobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            T.showShort("请输入手机号");
            return false;
        }
        if (Utils.isMobileNO(mobile)) {
            if (mode == 0) {
                edVerifyCode = edCode.getText().toString().trim();
                if (StringUtils.isEmpty(edVerifyCode)) {
                    T.showShort("请输入验证码");
                    return false;
                }
            }
        } else {
            T.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void changeMobileSucess(String msg) {
        // Stores the new number locally, then posts a "user_information" event so subscribers can
        // refresh before the screen closes.
        SPUtils.getInstance().setMobile(mobile);
        EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
        T.showShort(msg);
        finish();
    }

    /**
     * 验证码发送成功
     */
    @Override
    public void sendSucess() {
        // Resetting here makes a repeated send count down from 60 again.
        synchronized (this) {
            second = 60;
        }
        T.showShort(getString(R.string.msg_ok));
        // Blocks repeat sends during the countdown; the handler's 0 message makes it clickable
        // again.
        tvGetCode.setClickable(false);
        // If a countdown is still running, the reset above restarts its count instead of starting
        // a second thread.
        if (countdownThread == null || !countdownThread.isAlive()) {
            countdownThread = new Thread(myRunnable);
            countdownThread.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the sleep so run returns; removing messages drops updates still
        // queued for views that are going away.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chage_mobile;
    }

    private Handler handler;
    /**
     * Each pass sleeps one second, then sends the current value and decrements it. Starting at 60,
     * messages 60 down to 0 are sent, and the loop ends once second reaches -1.
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                // Locking makes send and decrement one step relative to the reset in sendSucess,
                // so a reset cannot fall between them and lose the fresh 60.
                synchronized (SettingMobileActivity.this) {
                    Message msg = new Message();
                    msg.what = second;
                    handler.sendMessage(msg);
                    second--;
                }
            }
        }
    };
}
