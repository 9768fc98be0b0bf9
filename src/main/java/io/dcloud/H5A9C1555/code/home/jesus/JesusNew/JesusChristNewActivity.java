/*
 * Shows a timed lottery screen. initView asks the presenter for the draw details, and
 * setJesusDetial fills in the money amount, entrant avatars, the sign-up button and the sponsor
 * banner. setTimeMethord then starts a one-second countdown to the draw time. When that time
 * passes, myHandler runs a 60-second wait shown as 开奖倒计时, then posts an EventBus event, opens
 * JesusChristTwoActivity and finishes. Some fields are shared state: num switches setLotteryResult
 * from a full winner update to a count-only update once 5 seconds have passed, and isExet decides
 * whether key presses are swallowed.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusNew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusRecord.JesusCristRecordActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusTwo.JesusChristTwoActivity;
import io.dcloud.H5A9C1555.code.home.jesus.bean.JesusChristBean;
import io.dcloud.H5A9C1555.code.home.jesus.bean.OpenResultBean;
import io.dcloud.H5A9C1555.code.publicBean.adapter.NetworkImageHolderView;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.webview.WebViewShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 耶稣抽奖
 */
public class JesusChristNewActivity extends BaseMvpActivity<JesusNewPresenter, JesusNewModel>
        implements JesusNewContract.View, View.OnClickListener {

    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.ivyesu)
    ImageView ivyesu;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.user_all)
    TextView userAll;
    @BindView(R.id.rls)
    RelativeLayout rls;
    @BindView(R.id.gif)
    ImageView gif;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.sex1)
    ImageView sex1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.get_money1)
    TextView getMoney1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.sex2)
    ImageView sex2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.get_money2)
    TextView getMoney2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.sex3)
    ImageView sex3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.get_money3)
    TextView getMoney3;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.md)
    LinearLayout md;
    @BindView(R.id.minc)
    TextView minc;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vp_item_goods_img;
    @BindView(R.id.baoming)
    TextView baoming;
    /**
     * Draw time, set in setJesusDetial. onTick compares it with the current time in epoch seconds,
     * and setTimeMethord also uses it as the CountDownTimer length.
     */
    private int lottery_time;
    private CountDownTimer countDownTimer;
    private String lottery_img;
    private String strtime;
    private JesusChristBean christBean;
    private String date;
    /**
     * Seconds left in the wait after the draw. Each what=2 message subtracts one, so from 60 the
     * first message shows 59 and the 60th reaches 0 and leaves the screen.
     */
    private Long timeNow = 60L;
    /**
     * Set when the draw time is first reached, so later ticks do not post another what=2 message.
     */
    private boolean isBegin = false;
    /**
     * True once the user has signed up or the draw has started. onKeyDown then reports keys as
     * handled, so back does not close the screen.
     */
    private boolean isExet = false;
    private int position;
    private List<ImageView> images;
    private String link;
    /**
     * Is 1 from initView until mRunnable first runs 5 seconds later, and 2 after that.
     * setLotteryResult uses it to choose a full update or a count-only update.
     */
    private int num;
    /**
     * Last lottery result. setJesusApply reads its user count, so setLotteryResult must have run
     * before a sign-up reply arrives.
     */
    private OpenResultBean resultBean;
    Handler mHandler = new Handler();
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Stops the draw countdown so its ticks no longer switch the time and times
                    // views while this wait runs.
                    countDownTimer.cancel();
                    timeNow = timeNow - 1;
                    String date = MyDateUtils.formatLongToTimeStr(timeNow);
                    if (timeNow > 0) {
                        time.setVisibility(View.GONE);
                        times.setVisibility(View.VISIBLE);
                        times.setText(date + "开奖倒计时");
                        baoming.setOnClickListener(null);
                        baoming.setText("等待开奖");
                        // Re-posting keeps the one-second tick going. onDestroy removes pending
                        // what=2 messages, so the tick stops with the activity.
                        sendEmptyMessageDelayed(2, 1000);
                        // The GIF is loaded and shown in place of the avatar row only on the main
                        // thread. It is requested again on every tick of the wait.
                        if (Util.isOnMainThread()) {
                            Glide.with(JesusChristNewActivity.this)
                                    .asGif()
                                    .load(lottery_img)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(gif);
                            gif.setVisibility(View.VISIBLE);
                            llImage.setVisibility(View.GONE);
                        }
                    } else {
                        // Countdown done: the jesus_save event is posted before this screen hands
                        // over to JesusChristTwoActivity and finishes.
                        EventBus.getDefault().post(new MessageEvents("jesus_tag", "jesus_save"));
                        myHandler.removeMessages(2);
                        isExet = false;
                        time.setVisibility(View.GONE);
                        baoming.setText("开奖结果");
                        baoming.setOnClickListener(JesusChristNewActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(JesusChristNewActivity.this, JesusChristTwoActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };
    private ArrayList<String> list;

    @Override
    public void initView() {
        num = 1;
        mPresenter.applyIndex(JesusChristNewActivity.this);
        times.setVisibility(View.VISIBLE);
        // mRunnable posts itself again every 5 seconds, so once num becomes 2 it stays 2 until
        // onDestroy removes the callback.
        mHandler.postDelayed(mRunnable, 5000);
    }

    /**
     * 耶稣赞助
     *
     * @param carousel
     */
    private void setViewPager(final List<JesusChristBean.DataBean.SponsorBean> carousel) {
        // Collects one avatar URL per sponsor in the same order as carousel, so a clicked banner
        // position indexes that sponsor's link.
        list = new ArrayList<>();
        for (int i = 0; i < carousel.size(); i++) {
            list.add(carousel.get(i).getHeadimgurl());
        }
        if (list.size() != 0) {
            vp_item_goods_img.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list);

        }

        vp_item_goods_img.setPageIndicator(new int[]{R.drawable.shop_point_gray, R.drawable.shop_point_red});

        vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        vp_item_goods_img.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String link = carousel.get(position).getLink();
                if (!StringUtils.isEmpty(link)) {
                    // A link opens WebViewShowActivity only if it matches Android's web URL
                    // pattern or passes URLUtil.isValidUrl. Other non-empty links are ignored.
                    if (Patterns.WEB_URL.matcher(link).matches() || URLUtil.isValidUrl(link)) {
                        Intent intent = new Intent();
                        intent.putExtra("linkUrl", link);
                        intent.setClass(JesusChristNewActivity.this, WebViewShowActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 轮播图
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        vp_item_goods_img.startTurning(3000);
    }

    // 停止轮播
    @Override
    public void onPause() {
        super.onPause();
        vp_item_goods_img.stopTurning();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_christ_new;
    }

    /**
     * 在activity结束的时候,暂停Glide的requests,并移除待处理的消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在UI线程调用
        if (Util.isOnMainThread()) {
            // Pauses requests on the request manager of the application context.
            Glide.with(MyApplication.getInstances().getApplicationContext()).pauseRequests();
        }
        // Removing the pending tick and runnable and cancelling the timer keeps them from touching
        // views or starting activities after destroy.
        myHandler.removeMessages(2);
        mHandler.removeCallbacks(mRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void initListener() {
        baoming.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baoming:
                // After a successful sign-up, setJesusApply removes this click listener, so
                // another tap sends no second request.
                mPresenter.requestJesusApply(JesusChristNewActivity.this);
                break;
            case R.id.right:
                Intent intent = new Intent();
                intent.setClass(JesusChristNewActivity.this, JesusCristRecordActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen only while isExet is false, and super is never called. A true
        // return marks every key as handled, so during sign-up or the draw, back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExet) {
                finish();
            }
            return isExet;
        } else {
            return isExet;
        }
    }


    @Override
    public void setLotteryResult(OpenResultBean resultBean) {
        this.resultBean = resultBean;
        // Once num is 2, only the participant count is refreshed. Before that, the GIF URL and up
        // to three winners' money, avatars and names are also taken from the result.
        if (num == 2) {
            userAll.setText(resultBean.getData().getUsers());
        } else {
            lottery_img = resultBean.getData().getLottery_img();
            List<OpenResultBean.DataBean.ListBean> list = resultBean.getData().getList();
            // Entries 0, 1 and 2 are read as far as the list goes; a draw may have fewer than three winners.
            if (list != null && list.size() != 0) {
                gif.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                getMoney1.setText("获得¥" + list.get(0).getMoney());
                if (list.size() > 1) {
                    getMoney2.setText("获得¥" + list.get(1).getMoney());
                }
                if (list.size() > 2) {
                    getMoney3.setText("获得¥" + list.get(2).getMoney());
                }
                Glide.with(JesusChristNewActivity.this).load(list.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image1);
                if (list.size() > 1) {
                    Glide.with(JesusChristNewActivity.this).load(list.get(1).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(image2);
                }
                if (list.size() > 2) {
                    Glide.with(JesusChristNewActivity.this).load(list.get(2).getHeadimgurl())
                            .centerCrop().transform(new GlideCircleTransform()).into(image3);
                }
                name1.setText(list.get(0).getNickname());
                if (list.size() > 1) {
                    name2.setText(list.get(1).getNickname());
                }
                if (list.size() > 2) {
                    name3.setText(list.get(2).getNickname());
                }
            }
            userAll.setText(resultBean.getData().getUsers());

        }
    }

    @Override
    public void setJesusDetial(JesusChristBean resultBean) {
        lottery_time = resultBean.getData().getLottery_time();
        String money = resultBean.getData().getMoney();
        int is_apply = resultBean.getData().getIs_apply();
        List<JesusChristBean.DataBean.ListBean> list = resultBean.getData().getList();
        // One, two, or three-plus entries show that many avatars, capped at three. Names are set
        // only in the three-plus branch.
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                llImage.setVisibility(View.VISIBLE);
                Glide.with(JesusChristNewActivity.this).load(list.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image1);
            } else if (list.size() == 2) {
                llImage.setVisibility(View.VISIBLE);
                Glide.with(JesusChristNewActivity.this).load(list.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image1);
                Glide.with(JesusChristNewActivity.this).load(list.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image2);
            } else {
                llImage.setVisibility(View.VISIBLE);
                Glide.with(JesusChristNewActivity.this).load(list.get(0).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image1);
                Glide.with(JesusChristNewActivity.this).load(list.get(1).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image2);
                Glide.with(JesusChristNewActivity.this).load(list.get(2).getHeadimgurl())
                        .centerCrop().transform(new GlideCircleTransform()).into(image3);
                name1.setText(list.get(0).getNickname());
                name2.setText(list.get(1).getNickname());
                name3.setText(list.get(2).getNickname());
            }
        }
        // Starts the countdown. lottery_time must already be set above, because the timer reads
        // it.
        setTimeMethord(money);
        // When is_apply is 1, the button shows 等待开奖 with no click listener and isExet is set. This
        // is the same state setJesusApply leaves.
        if (is_apply == 1) {
            isExet = true;
            baoming.setOnClickListener(null);
            baoming.setText("等待开奖");
        } else {
            baoming.setOnClickListener(this);
            baoming.setText("点击报名");
        }
        // The banner is set up only when at least one sponsor exists.
        if (resultBean.getData().getSponsor() != null && resultBean.getData().getSponsor().size() != 0) {
            setViewPager(resultBean.getData().getSponsor());
        }
    }

    @Override
    public void setJesusApply(String message) {
        isExet = true;
        // Adds one to the count locally. users must parse as an int, and resultBean must already
        // be set by setLotteryResult.
        int users = Integer.parseInt(resultBean.getData().getUsers());
        userAll.setText(String.valueOf(users + 1));
        baoming.setOnClickListener(null);
        baoming.setText("等待开奖");
        io.dcloud.H5A9C1555.code.utils.T.showShort(message);
    }

    /**
     * 使用这个API时，时间的最小单位就是秒
     */
    private void setTimeMethord(String money) {
        allMoney.setText("¥" + money);
        //倒计时
        countDownTimer = new CountDownTimer(lottery_time, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    long millisSeconds = System.currentTimeMillis();
                    // Current time in epoch seconds. lottery_time is subtracted from it as a count
                    // of seconds.
                    Long able_time = millisSeconds / 1000;
                    long l = lottery_time - able_time;
                    if (l > 0) {
                        JesusChristNewActivity.this.time.setVisibility(View.VISIBLE);
                        times.setVisibility(View.GONE);
                        // Example: l = 90061 gives day 1, hour 1, min 1, sec 1. The days are shown
                        // before hour, minute and second when at least one full day remains.
                        long day = l / (24 * 60 * 60);//天
                        long hour = (l % (24 * 60 * 60)) / 3600;//小时
                        long min = (l % 3600) / 60;//分钟
                        long sec = l % 60;//秒
                        JesusChristNewActivity.this.time.setText((day > 0 ? day + "天" : "") + MyDateUtils.fomatData(hour) + ":" + MyDateUtils.fomatData(min) + ":" + MyDateUtils.fomatData(sec) + "后开始抽奖");
                    } else if (l <= 0 && !isBegin) {
                        isBegin = true;
                        isExet = true;
                        myHandler.sendEmptyMessageDelayed(2, 1000);
                        time.setVisibility(View.GONE);
                        times.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }


    /**
     * Only sets num to 2 and schedules itself again. It changes no views.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            num = 2;
            mHandler.postDelayed(this, 5000);
        }
    };


}
