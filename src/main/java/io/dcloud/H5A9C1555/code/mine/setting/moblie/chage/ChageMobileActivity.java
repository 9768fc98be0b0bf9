/*
 * Verifies a phone number and an SMS code before letting the user set a new number. The next
 * button is enabled only while both inputs are non-empty. The get-code button asks the presenter
 * to send a code. When the send succeeds, a worker thread counts down through a Handler on the UI
 * side. When the check passes, startSetActivity opens SettingMobileActivity with var set to
 * change_mobile and closes this screen.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.chage;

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
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.mine.setting.moblie.set.SettingMobileActivity;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.Utils;

import org.apache.commons.lang3.StringUtils;

public class ChageMobileActivity extends BaseMvpActivity<ChageMobilePresenter, ChageMobileModel> implements ChageMobileContract.View, View.OnClickListener {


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
     * Current lengths of the two inputs. The text watchers keep them up to date, and isEmpty reads
     * them.
     */
    private int edMobileLength;
    private int edCodeLength;
    /**
     * Countdown seconds remaining. setSendSucess writes it, and the countdown thread reads and
     * decrements it on every pass.
     */
    private int second = 60;
    private String mobile;
    private String edVerifyCode;
    /**
     * Created in initData. The countdown thread uses it to hand each second back to the thread
     * that created it, where the TextView is updated.
     */
    private Handler handler;
    private Thread countdownThread;

    @Override
    public void initView() {
        tvTitle.setText("修改手机号");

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

    //设置下一步按钮颜色
    private void setCLick() {
        // initListener gives the next button no listener. It gets this activity as its listener
        // only while both fields have text, and loses it again when either field empties, so taps
        // on the grey button do nothing.
        if (!isEmpty()) {
            tvNext.setTextColor(getResources().getColor(R.color.white));
            tvNext.setBackgroundResource(R.drawable.next_red);
            //允许点击下一步
            tvNext.setOnClickListener(this);
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
            tvNext.setBackgroundResource(R.drawable.next_gray);
            tvNext.setOnClickListener(null);
        }
    }

    //判断EditText是否空了
    private boolean isEmpty() {
        return edMobileLength == 0 || edCodeLength == 0;
    }

    @Override
    public void initData() {
        mobile = getIntent().getStringExtra("mobile");
        if (mobile != null) {
            // Keeps the first three characters and everything from index 7 on, so an 11-character
            // value abcdefghijk becomes abc****hijk. The extra must have at least seven
            // characters.
            String maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            tvText1.setText("当前绑定手机号码 " + maskedMobile);
        }


        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the seconds left. Any nonzero value is shown as a countdown; 0
                // restores the button text and makes the button clickable again.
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
        rlFinish.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_delete:
                edMobile.setText("");
                break;

            case R.id.tv_next: //下一步
                // Mode 0 checks both the number and the code. Mode 1, used for the code request,
                // checks only the number.
                if (checkMoblie(0)) {
                    mPresenter.checkMobile(this, mobile, edVerifyCode);
                }

                break;

            case R.id.tv_get_code: //验证码
                if (checkMoblie(1)) {
                    mPresenter.sendMessage(this, mobile);
                }
                break;
        }
    }

    private boolean checkMoblie(int code) {
        // Overwrites the mobile field with the typed number, so the requests below use this input
        // rather than the number passed in the intent.
        mobile = edMobile.getText().toString().trim();

        if (StringUtils.isEmpty(mobile)) {
            T.showShort("请输入手机号");
        } else {
            if (Utils.isMobileNO(mobile)) {
                if (code == 0) {
                    edVerifyCode = edCode.getText().toString().trim();
                    if (StringUtils.isEmpty(edVerifyCode)) {
                        T.showShort("请输入验证码");
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                T.showShort("请输入正确的手机号");
            }
        }
        // Reached after any of the toasts above. true is returned only when every check for the
        // given mode has passed.
        return false;
    }

    @Override
    public void startSetActivity() {
        Intent intent = new Intent();
        intent.putExtra("var", "change_mobile");
        intent.setClass(this, SettingMobileActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setSendSucess() {
        // The reset comes before the thread check, so a resend while a countdown is running
        // restarts it from 60 inside the existing thread.
        second = 60;
        T.showShort(getString(R.string.msg_ok));
        // The button stays unclickable until the handler receives the message with value 0.
        tvGetCode.setClickable(false);

        // A thread still counting picks up the reset above; a second one would halve the seconds.
        if (countdownThread == null || !countdownThread.isAlive()) {
            countdownThread = new Thread(myRunnable);
            countdownThread.start();
        }
    }

    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, each pass sleeps one second and then posts the current value. The
            // button shows 60秒 after one second and counts down to 1秒. The 61st message, value 0,
            // arrives about 61 seconds after the start.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt from onDestroy ends the loop early, and no further messages are
                    // posted.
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
        // Stops the countdown thread and drops queued messages, so no update reaches the views
        // after the activity is destroyed.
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

}
