/*
 * Drives the video red-packet detail screen through the presenter: initData sends the detail and
 * comment-list requests, and the presenter's callbacks fill the header, like state and comment
 * rows. When the screen may claim the packet, the detail callback starts a once-a-second countdown
 * on the main handler that ends in the claim request, and waitReceive blocks back from then until
 * the claim succeeds or fails. Comment likes and replies share the commentRows list and the pid
 * field, which a tapped row turns from a new comment into a reply to that row.
 */
package io.dcloud.H5A9C1555.code.home.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.home.video.bean.IsLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoDetialBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveListBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveSucess;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoShareBean;
import io.dcloud.H5A9C1555.code.library.CustomJzvd.MyJzvdStd;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 视频红包详情：播放红包的视频，显示发红包的人和文字、点赞数（每人只能赞一次）、评论列表，可留言、回复、给评论点赞、分享。
 * 从拆红包进入（get_ 为 0，带 sign）时倒计时结束自动领取，领到后返回 102 让列表标记已领；
 * 从我的记录进入（get_ 为 1）只查看。extras：id（String）、way（int）、get_（int）、sign（String）。
 */
public class NewVideoActivity extends BaseMvpActivity<VideoPresenter, VideoModel> implements VideoContract.View, View.OnClickListener {
    //领取前的倒计时（秒）
    private static final int COUNT_DOWN = 5;
    //顶级留言的父级id
    private static final String TOP_PID = "0";

    private RelativeLayout left;
    private TextView time;
    private MyJzvdStd jzVideo;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvRemarks;
    private TextView tvMoney;
    private LinearLayout llLike;
    private ImageView ivLike;
    private TextView tvLikeNum;
    private LinearLayout llShare;
    private TextView tvCommentNum;
    private RecyclerView rvComment;
    private TextView tvNoComment;
    private EditText edComment;
    private TextView tvSend;

    private String id;
    private int way;
    private int get_;
    private String sign;
    /**
     * shareLink, remarks and sendImg are kept from the detail reply for the share action, which
     * runs later in setShareSucess.
     */
    private String shareLink;
    private String remarks;
    private String sendImg;
    //视频点赞：1 已赞
    private int isLike;
    /**
     * Parsed from the detail and raised locally on a successful like instead of being fetched
     * again.
     */
    private int likeNum;
    //留言的父级：TOP_PID 为留言，否则为被回复的留言id
    private String pid = TOP_PID;
    //倒计时剩余秒数；0 之后开始领取
    private int recLen = COUNT_DOWN;
    //拆红包进来、可以领取
    private boolean canReceive = false;
    //倒计时中或领取请求中：不能返回
    private boolean waitReceive = false;
    /**
     * Set once the claim succeeds; together with waitReceive it stops a later detail callback from
     * starting the countdown again.
     */
    private boolean received = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Backing list for the adapter; an index here is what the comment-like request carries and
     * what comes back into setIsLikeResult.
     */
    private final List<CommentRow> commentRows = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private ShareWeChat shareWeChat;

    /**
     * Runs on the main looper once a second: with COUNT_DOWN at 5 it shows 5s, 4s, 3s, 2s and 1s
     * over five runs, then on the sixth run, about five seconds after the first, shows the
     * claiming text and sends the claim.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (recLen > 0) {
                time.setText(recLen + "s后领取");
                recLen--;
                handler.postDelayed(this, 1000);
            } else {
                time.setText("领取中");
                // Nothing is posted again here, so the countdown stops; the result arrives in
                // setUserPcktSucess or setUserPPcktFaild, and both clear waitReceive.
                mPresenter.requestUserPcgMoney(NewVideoActivity.this, sign, id);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_new_video;
    }

    @Override
    public void initView() {
        left = (RelativeLayout) findViewById(R.id.left);
        time = (TextView) findViewById(R.id.time);
        jzVideo = (MyJzvdStd) findViewById(R.id.jz_video);
        ivHead = (ImageView) findViewById(R.id.iv_send_head);
        tvName = (TextView) findViewById(R.id.tv_send_name);
        tvRemarks = (TextView) findViewById(R.id.tv_remarks);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        llLike = (LinearLayout) findViewById(R.id.ll_like);
        ivLike = (ImageView) findViewById(R.id.iv_like);
        tvLikeNum = (TextView) findViewById(R.id.tv_like_num);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        rvComment = (RecyclerView) findViewById(R.id.rv_comment);
        tvNoComment = (TextView) findViewById(R.id.tv_no_comment);
        edComment = (EditText) findViewById(R.id.ed_comment);
        tvSend = (TextView) findViewById(R.id.tv_send);

        // Nested scrolling is off so the list scrolls with the page instead of on its own.
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter();
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        way = intent.getIntExtra("way", 0);
        // get_ defaults to 1 (view only), so a caller that leaves it out never triggers a claim.
        get_ = intent.getIntExtra("get_", 1);
        sign = intent.getStringExtra("sign");
        //拆红包进来的才领取
        canReceive = get_ == 0 && !StringUtils.isEmpty(sign);
        time.setText("返回");
        // Without an id no request is sent, so the screen stays empty and no countdown starts,
        // because only setVideoDetial starts it.
        if (StringUtils.isEmpty(id)) {
            T.showShort("红包不存在");
            return;
        }
        // Detail and comment list are requested together; way goes only to the detail request, as
        // its decimal string.
        mPresenter.requestVideoDetial(this, id, String.valueOf(way));
        mPresenter.videoLeaveList(this, id);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llShare.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.ll_like://视频点赞，只能赞一次
                // isLike comes from the detail reply and is set to 1 locally after a successful
                // like, so a second tap never reaches the server.
                if (isLike == 1) {
                    T.showShort("您已经点过赞了");
                } else {
                    mPresenter.videoLike(this, id);
                }
                break;
            case R.id.ll_share://先记一次分享，成功后选择分享到微信
                // The link must be non-empty and contain "http"; the share is first recorded
                // through the presenter, and the share sheet opens only in setShareSucess.
                if (StringUtils.isEmpty(shareLink) || !shareLink.contains("http")) {
                    T.showShort("该视频不可以分享！");
                } else {
                    mPresenter.videoShare(this, id);
                }
                break;
            case R.id.tv_send://留言或回复
                String words = edComment.getText().toString().trim();
                if (StringUtils.isEmpty(words)) {
                    T.showShort("至少也得说点什么吧？");
                    return;
                }
                // pid is TOP_PID for a new comment or a tapped row's id for a reply; the -1 fills
                // the position argument, which this screen does not use.
                mPresenter.requestVideoWords(id, pid, words, -1);
                break;
        }
    }

    /**
     * 视频详情：播放视频，显示发送人、文字、点赞数；需要领取时开始倒计时
     */
    @Override
    public void setVideoDetial(VideoDetialBean videoDetialBean) {
        VideoDetialBean.DataBean data = videoDetialBean.getData();
        // A reply without data leaves the screen blank, and because this returns early the
        // countdown does not start either.
        if (data == null) {
            return;
        }
        remarks = data.getRemarks();
        shareLink = data.getShare_link();
        sendImg = data.getSend_img();
        tvName.setText(StringUtils.isEmpty(data.getSend_nickname()) ? "" : data.getSend_nickname());
        tvRemarks.setText(StringUtils.isEmpty(remarks) ? "" : remarks);
        if (!StringUtils.isEmpty(sendImg)) {
            GlideUtils.intoCircle(this, sendImg, ivHead);
        }
        isLike = data.getIs_like();
        // parseNum turns a missing or non-numeric count into 0 instead of throwing.
        likeNum = parseNum(data.getLike_num());
        showLike();
        String videoUrl = data.getVideo_url();
        if (!StringUtils.isEmpty(videoUrl)) {
            jzVideo.setUp(videoUrl, "");
            //封面
            if (!StringUtils.isEmpty(data.getVideo_img())) {
                GlideUtils.intoDefault(this, data.getVideo_img(), jzVideo.thumbImageView);
            }
            // Playback starts at once; onPause releases all players, so leaving the screen stops
            // it.
            jzVideo.startVideo();
        } else {
            T.showShort("视频地址为空");
        }
        // Guarded so a repeated detail callback never starts a second countdown or claims twice;
        // removing pending callbacks first keeps a single runnable chain alive.
        if (canReceive && !received && !waitReceive) {
            waitReceive = true;
            handler.removeCallbacks(countDown);
            recLen = COUNT_DOWN;
            handler.post(countDown);
        }
    }

    @Override
    public void setLikeSucess(VideoLikeBean videoLikeBean) {
        // Updates locally instead of requesting the detail again: e.g. 12 likes become 13 and the
        // icon turns red.
        isLike = 1;
        likeNum++;
        showLike();
    }

    private void showLike() {
        ivLike.setImageResource(isLike == 1 ? R.drawable.zan_red : R.drawable.zan_gray);
        // The icon and the count colour follow the same isLike test, so they always match.
        tvLikeNum.setTextColor(getResources().getColor(isLike == 1 ? R.color.fff73a39 : R.color.c_999999));
        tvLikeNum.setText(String.valueOf(likeNum));
    }

    @Override
    public void setShareSucess(VideoShareBean shareBean) {
        // The share helper is created on first use and reused for later shares.
        if (shareWeChat == null) {
            shareWeChat = new ShareWeChat(this);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        String title = StringUtils.isEmpty(remarks) ? "视频红包" : remarks;
        // The link from the detail reply, the sender's image and the remarks, or a fixed fallback
        // title, go to the helper together with the bundled logo bitmap.
        shareWeChat.shareShop(2, shareLink, sendImg, bitmap, title, new ImageView(this));
    }

    /**
     * 评论列表：整表替换
     */
    @Override
    public void setLeaveListSucess(VideoLeaveListBean.DataBean dataBean) {
        // Rows are rebuilt from scratch on each reply, so any like state changed locally is
        // replaced by the server's values.
        commentRows.clear();
        List<VideoLeaveListBean.DataBean.ListBean> list = dataBean.getList();
        // A null list gives no rows, which shows the empty-state text.
        if (list != null) {
            for (VideoLeaveListBean.DataBean.ListBean bean : list) {
                commentRows.add(new CommentRow(bean));
            }
        }
        String num = dataBean.getNum();
        // Uses the server's total when present, otherwise the number of rows received; e.g. an
        // empty num with 3 rows shows 3 followed by the count suffix.
        tvCommentNum.setText((StringUtils.isEmpty(num) ? String.valueOf(commentRows.size()) : num) + "条评论");
        tvNoComment.setVisibility(commentRows.isEmpty() ? View.VISIBLE : View.GONE);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserPcktSucess(UserRedBean baseBean) {
        // Clearing waitReceive allows back again, and received stops a later detail callback from
        // restarting the countdown.
        waitReceive = false;
        received = true;
        time.setText("返回");
        // The reply must carry data; an empty money value is shown as 0.
        String money = baseBean.getData().getReceive_money();
        tvMoney.setText("已领取 " + (StringUtils.isEmpty(money) ? "0" : money) + " 元");
        tvMoney.setVisibility(View.VISIBLE);
        T.showShort("恭喜您领取到红包");
        //通知列表把该红包标为已领
        setResult(102, new Intent());
    }

    @Override
    public void setUserPPcktFaild() {
        // Only allows back again; received stays false, and since only setVideoDetial starts the
        // countdown, the claim is not retried unless the detail reply arrives again.
        waitReceive = false;
        time.setText("返回");
    }

    /**
     * 本页只显示留言自带的回复，不单独分页请求子评论
     */
    @Override
    public void setChildListSucess(List<VideoLeaveListBean.DataBean.ListBean.ChildBean> data) {
    }

    /**
     * 留言点赞结果：按点击时的位置更新该条的点赞状态和数量
     */
    @Override
    public void setIsLikeResult(IsLikeBean.DataBean dataBean, int position, int from, int likeState, String leaveVideoId) {
        // Only positions inside the current rows are applied; the index is the one captured when
        // the row was bound.
        if (position < 0 || position >= commentRows.size()) {
            return;
        }
        CommentRow row = commentRows.get(position);
        row.isLike = dataBean.getIs_like();
        // The server's count replaces the local one, and an empty count shows as 0.
        row.zanNums = StringUtils.isEmpty(dataBean.getNum()) ? "0" : dataBean.getNum();
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * VideoPresenter 只调用五个参数的版本
     */
    @Override
    public void setIsLikeResult(IsLikeBean.DataBean dataBean, int position, int from, String state) {
    }

    /**
     * 留言成功：清空输入，回到留言状态，重新取列表
     */
    @Override
    public void VideoWordsResult(VideoLeaveSucess.DataBean data, int position) {
        edComment.setText("");
        // Resetting pid makes the next message a new comment, not another reply to the same row.
        pid = TOP_PID;
        edComment.setHint("说点什么吧");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edComment.getWindowToken(), 0);
        }
        T.showShort("评论成功");
        // The list is fetched again so the new comment or reply appears with the server's ids and
        // counts.
        mPresenter.videoLeaveList(this, id);
    }

    /**
     * Returns 0 for null, empty or non-numeric text; surrounding spaces are trimmed, so " 7 "
     * gives 7, while text of spaces only trims to empty, fails to parse and gives 0.
     */
    private static int parseNum(String num) {
        try {
            return StringUtils.isEmpty(num) ? 0 : Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        // Back is refused from the moment the countdown starts until the claim request returns, so
        // the claim is not left half done.
        if (waitReceive) {
            T.showShort("请等待领取红包，稍后返回");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players stops playback whenever the screen leaves the foreground; it does
        // not restart on return, because startVideo runs only from setVideoDetial.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops a running countdown, so no claim is sent after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 一条留言及其可变的点赞状态
     */
    private static class CommentRow {
        /**
         * The reply bean stays as received; zanNums and isLike are copied out so a like result can
         * change them without touching the bean.
         */
        final VideoLeaveListBean.DataBean.ListBean bean;
        String zanNums;
        int isLike;

        CommentRow(VideoLeaveListBean.DataBean.ListBean bean) {
            this.bean = bean;
            this.zanNums = StringUtils.isEmpty(bean.getZan_nums()) ? "0" : bean.getZan_nums();
            this.isLike = bean.getIs_like();
        }
    }

    /**
     * 留言列表：头像、昵称、时间、点赞、内容，下面列出已有的回复；点一条留言即回复它
     */
    private class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {

        @Override
        public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_video_comment_item, parent, false);
            return new CommentHolder(view);
        }

        @Override
        public void onBindViewHolder(CommentHolder holder, int position) {
            final CommentRow row = commentRows.get(position);
            final VideoLeaveListBean.DataBean.ListBean bean = row.bean;
            GlideUtils.intoCircle(NewVideoActivity.this, bean.getUser_avatar(), holder.ivHead);
            holder.tvName.setText(bean.getNickname() == null ? "" : bean.getNickname());
            holder.tvContent.setText(bean.getWords() == null ? "" : bean.getWords());
            String created = MyDateUtils.time(bean.getCreated_at());
            // MyDateUtils.time formats the raw created_at; when it returns null the raw text is
            // shown, and a missing value shows nothing.
            holder.tvTime.setText(created != null ? created : (bean.getCreated_at() == null ? "" : bean.getCreated_at()));
            holder.ivZan.setImageResource(row.isLike == 1 ? R.drawable.zan_red : R.drawable.zan_gray);
            holder.tvPraiseCode.setTextColor(getResources().getColor(row.isLike == 1 ? R.color.fff73a39 : R.color.c_999999));
            holder.tvPraiseCode.setText(row.zanNums);
            //已有的回复，type 为 1 时是对某人的回复
            List<VideoLeaveListBean.DataBean.ListBean.ChildBean> child = bean.getChild();
            if (child == null || child.isEmpty()) {
                holder.tvChild.setVisibility(View.GONE);
            } else {
                StringBuilder builder = new StringBuilder();
                for (VideoLeaveListBean.DataBean.ListBean.ChildBean childBean : child) {
                    // Replies are joined one per line as nickname：words, and a type 1 reply with a
                    // target name reads nickname 回复 target：words.
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append(childBean.getNickname() == null ? "" : childBean.getNickname());
                    if (childBean.getType() == 1 && !StringUtils.isEmpty(childBean.getTo_user_name())) {
                        builder.append(" 回复 ").append(childBean.getTo_user_name());
                    }
                    builder.append("：").append(childBean.getWords() == null ? "" : childBean.getWords());
                }
                holder.tvChild.setText(builder.toString());
                holder.tvChild.setVisibility(View.VISIBLE);
            }
            // The position is captured at bind time for the like callback and is not refreshed if
            // rows shift before the tap.
            final int index = position;
            holder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment id is sent both as the target and as the trailing id, with from
                    // 0 and the row's current like state; the result comes back to setIsLikeResult
                    // with this index.
                    mPresenter.requestVideoLike(bean.getId(), index, 0, row.isLike, bean.getId());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row sets pid to its id, so the next send is a reply to it until a
                    // successful send resets pid.
                    pid = bean.getId();
                    edComment.setHint("回复" + (bean.getNickname() == null ? "" : bean.getNickname()) + "：");
                    edComment.requestFocus();
                }
            });
        }

        @Override
        public int getItemCount() {
            return commentRows.size();
        }
    }

    private static class CommentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final ImageView ivZan;
        private final TextView tvPraiseCode;
        private final TextView tvContent;
        private final TextView tvChild;

        CommentHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tvPraiseCode = (TextView) itemView.findViewById(R.id.tv_praise_code);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvChild = (TextView) itemView.findViewById(R.id.tv_child);
        }
    }
}
