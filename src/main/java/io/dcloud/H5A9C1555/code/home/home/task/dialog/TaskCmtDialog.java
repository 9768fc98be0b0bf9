/*
 * Shows a full-screen bottom dialog with one comment and its replies, and forwards user actions
 * (posting, replying, liking, paging) to a PullComment listener, which does the network work and
 * reports results back. showCommentDialog builds the dialog and its RecyclerView, where the parent
 * comment sits in a header view above the CmtAdapter rows. setCommentListResult then fills that
 * header and the reply rows from one CmtListBean.DataBean page. Replies are held twice:
 * commentTaskList keeps the raw beans across pages, and jsonBeanTaskList is rebuilt from it as the
 * adapter's rows. A reply tap or like tap first stores that row's ids or state in fields, and the
 * later reply post or chageStatus acts on those stored values.
 */
package io.dcloud.H5A9C1555.code.home.home.task.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CmtListBean;
import io.dcloud.H5A9C1555.code.home.home.task.dialog.adapter.CmtAdapter;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class TaskCmtDialog implements CmtAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {

    private final Activity mActivity;
    private NineGridTestLayout nineGrid;
    private CmtAdapter cmtAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView tvPraiseCode;
    private TextView tvTitle;
    private ImageView ivPraise, ivHead;
    /**
     * Handed to CmtAdapter once in initRecyclerView. After that it is only cleared and refilled in
     * place, never reassigned.
     */
    private List<JsonBeanRecycler> jsonBeanTaskList = new ArrayList<>();
    /**
     * Gathers the raw reply beans from every loaded page. jsonBeanTaskList is regenerated from
     * this list.
     */
    private List<CmtListBean.DataBean.CommentListBean> commentTaskList = new ArrayList<>();
    /**
     * Set from the tapped row in setOnDialogItemClickListener and sent with a code 2 reply. These
     * keep the last tapped row's values until the next tap.
     */
    private String commentId;
    private String parentId;
    private PopupWindow editWindow;
    private LinearLayout llPraise;
    /**
     * isThumbUp, thumbUp, jsonBeanRecycler and position together hold the last like tap until
     * chageStatus replays it into the adapter.
     */
    private String isThumbUp;
    private String thumbUp;
    private JsonBeanRecycler jsonBeanRecycler;
    private int position;
    public PullComment comment;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private int code;
    private RecyclerView recyclerView;
    private RelativeLayout rootView;

    public int getRecyclerPosition() {
        return recyclerPosition;
    }

    public void setRecyclerPosition(int recyclerPosition) {
        this.recyclerPosition = recyclerPosition;
    }

    /**
     * The outer row position and bean given to showCommentDialog, kept so the caller can read them
     * back through the getters.
     */
    private int recyclerPosition;

    public JsonBeanRecycler getRecyclerBean() {
        return recyclerBean;
    }

    public void setRecyclerBean(JsonBeanRecycler recyclerBean) {
        this.recyclerBean = recyclerBean;
    }

    private JsonBeanRecycler recyclerBean;

    /**
     * The page number handed to the listener. It starts at 0, onRefresh sets it to 1 and
     * onLoadMore adds 1.
     */
    private int page;
    private LinearLayoutManager layoutManager;
    private RelativeLayout rlComment;

    public TaskCmtDialog(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 评论列表Dialog
     * 文章详情评论列表
     */
    public void showCommentDialog(int position, JsonBeanRecycler bean) {
        recyclerPosition = position;
        recyclerBean = bean;
        final Dialog newsDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        final View dialogView = LayoutInflater.from(mActivity).inflate(
                R.layout.comment_dialog, null);

        newsDialog.setContentView(dialogView);
        final Window dialogWindow = newsDialog.getWindow();
        // getWindow may return null, so all view setup sits inside this check and nothing is wired
        // when there is no window.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            newsDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // MATCH_PARENT in both directions with bottom gravity makes the dialog cover the whole
            // screen.
            lp.y = 0;// 新位置Y坐标
            //width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //height
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            newsDialog.show();

            RelativeLayout rlDissmiss = (RelativeLayout) dialogView.findViewById(R.id.rl_dissmiss);
            rlComment = (RelativeLayout) dialogView.findViewById(R.id.rl_comment);
            rootView = (RelativeLayout) dialogView.findViewById(R.id.rootView);
            recyclerView = (RecyclerView) dialogView.findViewById(R.id.swipe_target);
            swipeToLoadLayout = (SwipeToLoadLayout) dialogView.findViewById(R.id.swipeToLoadLayout);

            tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);

            // The dialog handles refresh and load-more itself: each adjusts page and asks the
            // listener to fetch.
            swipeToLoadLayout.setOnLoadMoreListener(this);
            swipeToLoadLayout.setOnRefreshListener(this);

            initRecyclerView();

            final TextView tvComment = (TextView) dialogView.findViewById(R.id.ed_comment);

            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bottom bar is hidden while the input popup shows. The dismiss listener
                    // makes it visible again 200 ms after the popup closes.
                    rlComment.setVisibility(View.GONE);
                    // Code 1 posts a top-level comment. Code 2, used after a row tap, posts a
                    // reply carrying commentId and parentId.
                    showComment(1);
                }
            });

            rlDissmiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input popup is a separate window, so it is closed explicitly before the
                    // dialog is dismissed.
                    if (editWindow != null && editWindow.isShowing()) {
                        editWindow.dismiss();
                    }
                    newsDialog.dismiss();
                }
            });

        }

    }

    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        cmtAdapter = new CmtAdapter(jsonBeanTaskList, mActivity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cmtAdapter);
        cmtAdapter.setClickInterFace(this);

        // The wrapper puts the parent comment's view ahead of the reply rows. Once the wrapper is
        // set on the recycler below, it replaces the plain adapter set above.
        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(cmtAdapter);

        recyclerView.setLayoutManager(layoutManager);
        // 滑动平滑一点
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Inflated against recyclerView without attaching it, so its layout params resolve for the
        // list. Its child views are looked up once here and then refilled on every result.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.cmt_header, recyclerView, false);

        headerViewAdapter.addHeaderView(view);

        recyclerView.setAdapter(headerViewAdapter);

        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        nineGrid = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
        tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
        ivPraise = (ImageView) view.findViewById(R.id.iv_zan);

    }

    /**
     * Builds a new input popup on each call. editWindow always points at the newest one, which is
     * the one rlDissmiss closes.
     */
    private void showComment(final int code) {
        final View inflate = LayoutInflater.from(mActivity).inflate(R.layout.comment_input, null);

        editWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editWindow.setOutsideTouchable(true);
        editWindow.setFocusable(true);
        editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        backgroundAlpha(true);
        TextView tvPull = (TextView) inflate.findViewById(R.id.tv_pull);
        final EditText edReply = (EditText) inflate.findViewById(R.id.ed_comment);

        edReply.setFocusable(true);
        edReply.requestFocus();
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // This toggle opens the keyboard if it is hidden. onDismiss hides it explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(edReply.getWindowToken(), 0);
                }
                backgroundAlpha(false);
                // The Timer thread waits 200 ms and then posts to the UI thread, because views may
                // only be changed there. Cancelling the timer ends its thread after this single
                // run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlComment.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 200);
            }
        });

        tvPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edReply.getText().toString();
                // The trimmed text goes to the listener together with editWindow. This click
                // handler never dismisses the popup itself.
                content = content.trim();
                if (StringUtils.isEmpty(content)) {
                    T.showShort("至少也得说点什么吧？");
                } else {
                    if (code == 1) {
                        comment.pullDialogComment(content, editWindow);
                    } else {
                        comment.pullDialogParentComment(content, commentId, parentId, editWindow);
                    }
                }
            }
        });
    }


    /**
     * 评论列表接口成功回调
     *
     * @param data
     * @param pageNum
     */
    public void setCommentListResult(int code, CmtListBean.DataBean data, int pageNum) {
        // Both the header and the rows are refreshed from the same result object.
        this.code = code;
        setTaskRecyclerData(data);
        List<CmtListBean.DataBean.CommentListBean> comment_list = data.getCommentList();
        // Page 1 resets both lists, so a refresh replaces the rows while later pages add to them.
        // Example: a page 1 with 10 replies shows 10 rows, and a page 2 with 10 more shows 20.
        if (pageNum == 1) {
            commentTaskList.clear();
            jsonBeanTaskList.clear();
        }
        initTaskRecycler(comment_list, data.getNickname());
    }

    /**
     * 任务详情回复数量
     */
    private void setTaskRecyclerData(CmtListBean.DataBean data) {

        // Each header field is written only when its value is non-null, so a null value leaves the
        // previous text in place.
        String commentCount = data.getCommentCount();
        if (commentCount != null) {
            tvTitle.setText(commentCount + "条评论");
        }

        final String headimgurl = data.getHeadimgurl();
        final String uid = data.getUid();
        GlideUtils.intoCircle(mActivity, headimgurl, ivHead);

        // The listener is replaced on each result and captures that result's uid.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userDetials = new Intent(mActivity, UserDetialsActivity.class);
                userDetials.putExtra("uid", uid);
                mActivity.startActivity(userDetials);
            }
        });

        String nickname = data.getNickname();
        if (nickname != null) {
            tvName.setText(nickname);
        }

        String content = data.getContent();
        if (content != null) {
            tvContent.setText(content);
        }

        String time = data.getCreated_at();
        if (time != null) {
            time = MyDateUtils.time(time);
            tvTime.setText(time);
        }

        String is_like = data.getIs_like();
        // "1" shows the red icon and a red count, and any other non-empty value shows gray. A null
        // or empty value leaves the icon as it was.
        if (is_like != null && !StringUtils.isEmpty(is_like)) {
            if (is_like.equals("1")) {
                ivPraise.setImageResource(R.drawable.zan_red);
                tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.fff73a39));
            } else {
                ivPraise.setImageResource(R.drawable.zan_gray);
                tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            }
        }

        String like_num = data.getLike_num();
        if (like_num != null) {
            tvPraiseCode.setText(like_num);
        }

        // A like on the parent comment reaches the listener without arguments, unlike row likes,
        // which pass an id.
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.pullPraiseClickListener();
            }
        });

    }


    /**
     * 任务详情底部评论列表信息
     */
    private void initTaskRecycler(List<CmtListBean.DataBean.CommentListBean> data, String nickname) {
        // Checks the page field set by onRefresh, while setCommentListResult has already cleared
        // the lists when pageNum is 1.
        if (page == 1) {
            commentTaskList.clear();
            jsonBeanTaskList.clear();
        }
        // A null or empty page adds no rows.
        if (data != null && data.size() != 0) {
            commentTaskList.addAll(data);
            // Rows are rebuilt from every accumulated bean, not only the new page, so
            // jsonBeanTaskList always mirrors commentTaskList in the same order.
            jsonBeanTaskList.clear();
            for (int i = 0; i < commentTaskList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setId(commentTaskList.get(i).getId());
                jsonBean.setUid(commentTaskList.get(i).getUid());
                jsonBean.setTaskId(commentTaskList.get(i).getTask_id());
                jsonBean.setCommentId(commentTaskList.get(i).getComment_id());
                jsonBean.setParentId(commentTaskList.get(i).getParent_id());
                jsonBean.setType(commentTaskList.get(i).getType());
                jsonBean.setContent(commentTaskList.get(i).getContent());
                // like_num becomes thumbUp and is_like becomes isThumbUp. isThumbUp is the string
                // DiffCallBack compares.
                jsonBean.setThumbUp(commentTaskList.get(i).getLike_num());
                jsonBean.setIsThumbUp(commentTaskList.get(i).getIs_like());
                jsonBean.setCreatedTime(commentTaskList.get(i).getCreated_at());
                jsonBean.setNickName(commentTaskList.get(i).getNickname());
                jsonBean.setImageUrl(commentTaskList.get(i).getHeadimgurl());
                jsonBean.setOtherName(commentTaskList.get(i).getOther_nickname());
                jsonBeanTaskList.add(jsonBean);
            }
        }
        // The full refresh also runs for an empty page, so lists cleared on page 1 appear as an
        // empty list.
        cmtAdapter.notifyDataSetChanged();
    }

    /**
     * 对于评论回复
     *
     * @param position
     */
    @Override
    public void setOnDialogItemClickListener(int position) {

        // The row's comment id goes into commentId and the row's own id into parentId. Both are
        // sent when the code 2 popup posts.
        commentId = jsonBeanTaskList.get(position).getCommentId();
        parentId = jsonBeanTaskList.get(position).getId();
        showComment(2);
    }

    /**
     * 点赞
     *
     * @param position
     * @param isThumbUp
     */
    @Override
    public void setOnDialogPraiseClickListener(int position, String isThumbUp, String thumbUp, JsonBeanRecycler jsonBeanRecycler) {
        this.isThumbUp = isThumbUp;
        this.thumbUp = thumbUp;
        this.jsonBeanRecycler = jsonBeanRecycler;
        this.position = position;
        // Only the row id goes to the listener. The other values wait in fields for chageStatus.
        String id = jsonBeanTaskList.get(position).getId();
        comment.pullDialogPraiseClickListener(id);
    }

    /**
     * 回调点赞
     */
    public void chageStatus() {
        // cmtAdapter is null until showCommentDialog has run initRecyclerView, and before that
        // this call does nothing.
        if (cmtAdapter != null) {
            cmtAdapter.chageStatus(position, isThumbUp, thumbUp, jsonBeanRecycler);
        }
    }

    @Override
    public void setOnUserDetialClick(int position) {
        // Opens the same user screen as the header avatar does, but with the tapped row's uid.
        String uid = jsonBeanTaskList.get(position).getUid();
        Intent userDetials = new Intent(mActivity, UserDetialsActivity.class);
        userDetials.putExtra("uid", uid);
        mActivity.startActivity(userDetials);
    }

    @Override
    public void onRefresh() {//刷新
        page = 1;
        // The layout is passed along because this class never stops its refreshing or loading
        // state itself.
        comment.refreshCommentList(page, swipeToLoadLayout);
    }

    @Override
    public void onLoadMore() {//加载更多
        // page rises before the request and nothing here lowers it again. Example: after a refresh
        // sets page 1, two load-mores ask for pages 2 and 3 whatever each outcome.
        page++;
        comment.refreshCommentList(page, swipeToLoadLayout);
    }


    /**
     * Implemented by the host screen. Each method is the network side of one dialog action, and
     * the host calls back through setCommentListResult or chageStatus.
     */
    public interface PullComment {
        public void pullDialogComment(String comment, PopupWindow editWindow);

        public void pullDialogParentComment(String comment, String commentId, String parentId, PopupWindow editWindow);

        public void pullDialogPraiseClickListener(String id);

        public void pullPraiseClickListener();

        public void refreshCommentList(int page, SwipeToLoadLayout layout);

    }

    public void setPullCommentListener(PullComment comment) {
        this.comment = comment;
    }

    /**
     * Dims the activity window, not the dialog window, to 0.7 while the input popup shows, and
     * restores it to 1 when the popup is dismissed.
     */
    public void backgroundAlpha(boolean dim) {
        if (dim) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
             lp.alpha = 0.7f;
             mActivity.getWindow().setAttributes(lp);
        } else {

            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
             lp.alpha = 1f;
             mActivity.getWindow().setAttributes(lp);
        }

    }


}
