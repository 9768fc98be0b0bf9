/*
 * Debug screen with a refresh button that locks itself through a short countdown, and a logout
 * button. A refresh click starts a worker thread that sleeps one second per step and posts the
 * remaining count to a Handler. The Handler rewrites the button label and re-enables the button at
 * zero, and the field second is shared by the click handler and the worker. initData must run
 * before any refresh click, because the worker sends through handler.
 */
package io.dcloud.H5A9C1555.code.debug;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTAdNative;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.AppUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class RefreshAdActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GDTUNIONDEMO_SDK";
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    private int second = 3;//定义倒计时时间
    @BindView(R.id.container1)
    FrameLayout container1;
    @BindView(R.id.rl)
    LinearLayout rl;

    private LinearLayout parent;
    private LinearLayout ad_container;
    private LinearLayout mLyContainer;

    private LinearLayout parent12;
    private LinearLayout ad_container12;
    private LinearLayout mLyContainer12;
    /**
     * Time of the last back press that showed the exit hint; it is 0 until the first press.
     */
    private long mExitTime;

    private Handler handler;
    /**
     * With second at 3 the worker posts 3, 2, 1 and then 0, one second apart, and stops once
     * second drops to -1, so the button stays locked for about four seconds.
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = second;
                handler.sendMessage(message);
                --second;
            }
        }
    };
    private TTAdNative mTTAdNative;
    private List<? extends View> mAdViewList;
    private Button mCreativeButton;
    private List<? extends View> mAdViewList12;

    @Override
    public void initView() {
        // The cast needs the parent of ad_container to be a LinearLayout, and each id here must
        // exist in the layout, or getParent is called on null.
        parent = (LinearLayout) findViewById(R.id.ad_container).getParent();
        ad_container = (LinearLayout) findViewById(R.id.ad_container);
        mLyContainer = (LinearLayout) findViewById(R.id.express_ad_container);
        parent12 = (LinearLayout) findViewById(R.id.ad_container12).getParent();
        ad_container12 = (LinearLayout) findViewById(R.id.ad_container12);
        mLyContainer12 = (LinearLayout) findViewById(R.id.express_ad_container12);
    }

    @Override
    public void initData() {
        // The no-argument Handler uses the looper of the thread calling initData, so label changes
        // run there and not on the worker thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A nonzero count shows the seconds left; zero restores the label and is the only
                // place the button becomes clickable again.
                if (msg.what != 0) {
                    refresh.setText(String.valueOf(msg.what) + "s后刷新");
                } else {
                    refresh.setText("刷新数据");
                    refresh.setClickable(true);
                    XLog.i("设置可以刷新");
                }
            }
        };
    }

    @Override
    public void initListener() {
        refresh.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                second = 3;
                // Disabling the button keeps a second countdown thread from starting while one is
                // running.
                refresh.setClickable(false);
                new Thread(myRunnable).start();
                break;
            case R.id.logout:
                exitLogin();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press always lands here because mExitTime starts at 0; a second press
            // within 2000 ms, for example 1500 ms later, takes the exit branch.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                T.showShort(Utils.getString(R.string.press_again_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the login through AppUtils, posts a finish_all event tagged baseActivity on the
     * EventBus, opens MobileCodeActivity and then finishes this screen.
     */
    private void exitLogin() {
        AppUtils.exitLogin();
        Intent intent = new Intent();
        intent.setClass(this, MobileCodeActivity.class);
        EventBus.getDefault().post(new MessageEvents("baseActivity", "finish_all"));
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_refresh_ad;
    }
}
