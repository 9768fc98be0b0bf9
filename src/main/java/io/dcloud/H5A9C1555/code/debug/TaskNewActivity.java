/*
 * Task screen opened with num, titleLevel and z_num extras, offering close, invite, diamond store
 * and reward-video actions. initData prepares an ad loader from the shared ad manager, reads the
 * extras, picks an ad slot id at random and hides the system navigation bar; onClick then routes
 * each tapped view. The store button forwards z_num and titleLevel to DiamondMallActivity, and the
 * video button shows a reward ad only if one is held in mttRewardVideoAd.
 */
package io.dcloud.H5A9C1555.code.debug;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.mm.opensdk.utils.Log;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.home.task.TaskActivity;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.utils.Utils;

public class TaskNewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.image)
    TextView image;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.invite)
    ImageView invite;
    @BindView(R.id.store)
    ImageView store;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    /**
     * These three are read from the launching intent's extras in initData.
     */
    private int num;
    private int titleLevel;
    private String z_num;

    private static final String TAG = "GDTUNIONDEMO_SDK";
    private boolean mHasShowDownloadActive = false;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private String id;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
       
    }

    @Override
    public void initData() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // Building the loader from the application context keeps it from holding a reference to
        // this activity.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        Utils.closeBar();
        // getExtras returns null when the intent carries no extras, and the int casts unbox
        // Integer values, so num and titleLevel must be present as Integer and z_num as a String,
        // or these lines throw.
        Bundle bundle = this.getIntent().getExtras();
        num = (int) bundle.get("num");
        titleLevel = (int) bundle.get("titleLevel");
        z_num = (String) bundle.get("z_num");
        String[] arr = new String[]{"YOUR_AD_SLOT_ID_1", "YOUR_AD_SLOT_ID_2"};
        // Math.random() is in [0, 1), so multiplying by 2 and truncating gives index 0 or 1; for
        // example 0.73 becomes 1.46 and picks the second slot.
        id = arr[(int) (Math.random() * arr.length)];
        hideBottomUIMenu();
    }

    @Override
    protected void hideBottomUIMenu() {
        // Levels 12 to 18 only hide the navigation bar; level 19 and up add immersive and layout
        // flags so content draws under the bar, plus a translucent navigation bar. Level 11 and
        // below change nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void initListener() {
        finish.setOnClickListener(this);
        invite.setOnClickListener(this);
        store.setOnClickListener(this);
        video.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_task_new;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish://关闭
                this.finish();
                break;
            case R.id.invite:
                startActivity(new Intent(this, TaskActivity.class));
                break;
            case R.id.store://跳转商店
                Intent intent = new Intent();
                intent.putExtra("z_num", z_num);
                intent.putExtra("titleLevel", titleLevel);
                // The store is always opened with num set to 0, whatever this screen received.
                intent.putExtra("num", 0);
                intent.setClass(this, DiamondMallActivity.class);
                startActivity(intent);
                break;
            case R.id.video://跳转视频
                if (mttRewardVideoAd != null) {//在获取到广告后展示
                    //该方法直接展示广告
                    mttRewardVideoAd.showRewardVideoAd(this);
                    // Dropping the reference after showing keeps the same ad from being shown
                    // twice.
                    mttRewardVideoAd = null;
                } else {
                    Log.i("头条日志----", "请先加载广告");
                }
                // The screen closes after a video tap whether or not an ad was shown.
                this.finish();
                break;
        }
    }
}
