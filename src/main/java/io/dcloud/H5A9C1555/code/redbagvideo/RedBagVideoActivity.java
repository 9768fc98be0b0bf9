/*
 * Plays one fixed video in a GSY player that starts on its own, hides its back button, ignores
 * touch gestures and reports playback progress to this activity, which only logs it. The
 * activity's pause, resume and destroy hooks forward to the shared GSYVideoManager so playback
 * follows the screen's life. Back first leaves a full-screen player window before it closes the
 * screen.
 */
package io.dcloud.H5A9C1555.code.redbagvideo;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

public class RedBagVideoActivity extends BaseMvpActivity<RedBagVideoPresenter, RedBagVideoModel> implements RedBagVideoContract.View, GSYVideoProgressListener {


    @BindView(R.id.videoStd)
    JzvdStd videoStd;

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer gsyVideoPlayer;
    private String url = "https://media.example/video/sample.mp4";

    @Override
    public void initView() {
        //设置播放url
        gsyVideoPlayer.setUpLazy(url, true, null, null, "");
        // setUpLazy only stores the address, so this call is what starts playback as soon as the
        // view is set up.
        gsyVideoPlayer.startPlayLogic();
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(android.view.View.GONE);
        gsyVideoPlayer.setAutoFullWithSize(true);
        //获取视频进度
        gsyVideoPlayer.setGSYVideoProgressListener(this);
        //禁用手势滑动
        gsyVideoPlayer.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has just closed a full-screen player; the back
        // press is then used up and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing every video here frees the shared player, so nothing keeps playing or holds
        // the decoder once the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_red_bag_video;
    }

    @Override
    public void setVideoDetials(MyMoneyBean myMoneyBean) {

    }

    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        // Only logs the four values on each progress update; nothing else on this screen depends
        // on them.
        XLog.i("视频播放进度："+progress+" ---- "+secProgress+" ---- "+currentPosition+" ---- "+duration);
    }
}
