/*
 * Screen offering two ways to earn rewards: sharing an invite link to WeChat and watching a
 * rewarded video ad. initData asks the presenter to preload an ad and fetch the base config. The
 * presenter reports back through the TaskContract.View callbacks, which fill in the reward text,
 * store the share URL and hold the loaded ad. Tapping the video button asks the presenter to load
 * an ad and request gold, and showVideoAd plays whichever ad is currently held.
 */
package io.dcloud.H5A9C1555.code.home.task;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.mm.opensdk.utils.Log;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.task.bean.RQBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.WeChatShareUtils;

import org.apache.commons.lang3.StringUtils;

public class TaskActivity extends BaseMvpActivity<TaskPresenter, TaskModel> implements TaskContract.View, View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_moneyName)
    TextView tvMoneyName;
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.invite)
    ImageView invite;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.rl_gg)
    RelativeLayout rlGg;
    /**
     * Ad handed over by setRewardVideoAd; it is null until one arrives and null again after it is
     * shown, since each instance is played only once here.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * Share URL filled in by setInvitePoster; while it is empty, the invite button only shows an
     * error toast.
     */
    private String wxUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_task;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mPresenter.initTTAd(TaskActivity.this);
        mPresenter.baseConfigData(TaskActivity.this);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        invite.setOnClickListener(this);
        imgVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.invite:
                if (!StringUtils.isEmpty(wxUrl)) {
                    WeChatShareUtils.shareToWeChatWithImageUrl(TaskActivity.this, wxUrl, "点多多-用户能赚钱，购物才轻松", "红包时时有，一元可提现", 2);
                } else {
                    T.showShort("网络请求失败！");
                }
                break;
            // Both presenter calls are made on every tap; page stays 1 because nothing in this
            // class changes it.
            case R.id.img_video:
                // 加载激励视频
                mPresenter.loadTTAd(TaskActivity.this);
                // 请求更多金豆
                mPresenter.requestMyGold(TaskActivity.this, page);

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        // rlGg is null once the Butter Knife binding has been unbound, so it is checked before
        // being shown.
        if (rlGg != null) {
            rlGg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setBaseConfigResult(BasicConfigBean basicConfigBean) {
        BasicConfigBean.DataBean data = basicConfigBean.getData();
        if (data != null) {
            String video_send_gold = data.getVideo_send_gold();
            String video_send_times = data.getVideo_send_times();
            String user_invite = data.getUser_invite();
            if (!StringUtils.isEmpty(user_invite)) {
                int length = user_invite.length();
                // The text before the amount ends with a space, so the ¥ sign sits at index 18;
                // the span covers the ¥ plus the amount, e.g. user_invite "5" gives 18 to 20,
                // bolding and enlarging "¥5".
                SpannableString ss = new SpannableString("即日起邀请微信好友注册成功即可获得 ¥" + user_invite + "快来邀请好友吧！");
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); // 创建加粗样式对象
                ss.setSpan(boldSpan, 18, 18 + length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 加粗金额部分
                ss.setSpan(new RelativeSizeSpan(1.5f), 18, 18 + length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneyName.setHighlightColor(Color.parseColor("#36969696"));
                tvMoneyName.setText(ss);
            }
            // Shown only when both the amount and the daily limit are present; here the ¥ is at
            // index 11, so a gold value of "0.5" spans 11 to 15, covering "¥0.5".
            if (!StringUtils.isEmpty(video_send_gold) && !StringUtils.isEmpty(video_send_times)) {
                int length = video_send_gold.length();
                SpannableString ss = new SpannableString("点击观看视频即可获得 ¥" + video_send_gold + "(每天只限" + video_send_times + "次)！");
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); // 创建加粗样式对象
                ss.setSpan(boldSpan, 11, 11 + length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 加粗金额部分
                ss.setSpan(new RelativeSizeSpan(1.5f), 11, 11 + length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVideoName.setHighlightColor(Color.parseColor("#36969696"));
                tvVideoName.setText(ss);
            }

        }
    }

    @Override
    public void setInvitePoster(RQBean rqBean) {
        wxUrl = rqBean.getData().getUrl();
        // rlGg is revealed in both cases, while rel is shown only when a URL came back.
        rlGg.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(wxUrl)) {
            rel.setVisibility(View.GONE);
        } else {
            rel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVideoAd(int userTimes) {
        // Clearing the field after showing means a second tap plays nothing until setRewardVideoAd
        // supplies a new ad; userTimes is not read.
        if (mttRewardVideoAd != null) {
            //该方法直接展示广告
            mttRewardVideoAd.showRewardVideoAd(TaskActivity.this);
            mttRewardVideoAd = null;
        } else {
            Log.i("头条日志----", "请先加载广告");
        }
    }

    @Override
    public void setVideoImg() {
        // Greys out the video button and tells the user about the daily limit.
        imgVideo.setImageDrawable(getResources().getDrawable(R.drawable.gray_button));
        T.showShort("每天只限十次！");
    }

    @Override
    public void setRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        this.mttRewardVideoAd = ttRewardVideoAd;
    }
}
