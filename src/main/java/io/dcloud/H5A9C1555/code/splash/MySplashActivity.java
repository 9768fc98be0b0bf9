/*
 * Shows the launch screen: it loads a cached splash image, counts down three seconds on the skip
 * label, then opens the main screen. Tapping skip leaves early. Tapping the image does the same
 * but also opens the stored link on top of the main screen, and only when a link is stored. Timer
 * finish and taps all funnel into goToMainActivity, whose started flag lets only the first call
 * act. The activity finishes itself so back does not return here.
 */
package io.dcloud.H5A9C1555.code.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

/**
 * 开屏页：展示服务器下发并缓存的开屏图，倒计时结束或点跳过进入首页，点图片打开开屏链接
 */
public class MySplashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_coopen)
    ImageView ivCoopen;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Created in initData and cancelled on leaving or destruction, so it cannot fire after the
     * activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Set by the first exit, so a tap landing just as the timer ends cannot open the main screen
     * twice.
     */
    private boolean started;

    @Override
    public int getLayout() {
        return R.layout.activity_my_splash;
    }

    @Override
    public void initView() {
        //首次登录后SDK尚未初始化，在此初始化
        MyApplication.getInstances().create();
        // The image address comes from preferences stored earlier, so the image shown is whatever
        // was saved before this launch.
        Glide.with(this).load(SPUtils.getInstance().getCoopenImg()).into(ivCoopen);
    }

    @Override
    public void initData() {
        // Runs 3000 ms with one-second ticks. The label rounds up, so 2999 ms left shows 3 and
        // 1999 ms left shows 2.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkip.setText(getString(R.string.splash_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // Time ran out, so the user goes to the main screen without opening the link.
                goToMainActivity(null);
            }
        }.start();
    }

    @Override
    public void initListener() {
        ivCoopen.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_coopen:
                String link = SPUtils.getInstance().getCoopenLink();
                // With no stored link, tapping the image does nothing and the countdown keeps
                // running.
                if (!TextUtils.isEmpty(link)) goToMainActivity(link);
                break;
            case R.id.tv_skip:
                goToMainActivity(null);
                break;
        }
    }

    //进入首页；有开屏链接时在首页之上打开链接
    private void goToMainActivity(String link) {
        // Also ignores calls once the activity is finishing, such as a timer firing during
        // teardown.
        if (started || isFinishing()) return;
        started = true;
        // Stopped first so onFinish cannot call back after the user has already left.
        timer.cancel();
        // The main screen starts before the link, so the link sits on top and back returns to the
        // main screen.
        startActivity(new Intent(this, MainActivity.class));
        if (link != null) {
            try {
                // The link is handed to whatever app the system picks for it. If none can handle
                // it, the user just lands on the main screen.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException ignored) {
                //没有可打开该链接的应用，仅进入首页
            }
        }
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer can still be null if the activity is destroyed before initData ran.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
