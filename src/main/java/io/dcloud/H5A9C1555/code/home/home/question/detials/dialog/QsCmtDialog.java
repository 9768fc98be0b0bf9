/*
 * Shows a full-screen bottom dialog for one answer: the answer's author, text, images, time and
 * like count sit in a list header above a paged list of its comments, and a pop-up input lets the
 * user comment on the answer or reply to a comment. The class does no network work itself; every
 * send, like, refresh and load-more is handed to the PullComment host given to
 * setPullCommentListener, which must be set before showCommentDialog. The host feeds results back
 * through setCommentListResult, setIsLikeStatus after an answer like, and chageStatus after a
 * comment like. Tap handlers store the target type, id and like state in shared fields that later
 * callbacks read.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.QsCmtListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.dialog.adapter.QsCmtAdapter;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class QsCmtDialog implements QsCmtAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener, NineGridTestLayout.NineGridLayoutCLick {

    private final Activity mActivity;
    /**
     * Input pop-up from the latest showComment call; each call replaces it, so only the newest one
     * can be closed from here.
     */
    private PopupWindow editWindow;
    private RelativeLayout rlComment;
    private RecyclerView recyclerView;
    private RelativeLayout rootView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * type and from_id name the target of the next reply or like and are overwritten by every item
     * tap and header like tap. isThumbUp and thumbUp hold a pending comment like for chageStatus;
     * selectIsThumbUp and selecThumbUp hold the answer's own like state shown in the header.
     */
    private String type, from_id, isThumbUp, thumbUp, selecThumbUp, selectIsThumbUp;
    private Dialog newsDialog;
    /**
     * Adapter's backing list, rebuilt in full from commentTaskList after every page, so adapter
     * positions index straight into it.
     */
    private List<JsonBeanRecycler> jsonBeanTaskList = new ArrayList<>();
    /**
     * Raw comments gathered across all loaded pages; cleared when page 1 arrives.
     */
    private List<QsCmtListBean.DataBean.ListBean> commentTaskList = new ArrayList<>();
    private QsCmtAdapter cmtAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * page is the last page asked of the host and stays 0 until the first refresh or result.
     * selectPosition is the answer's position in the caller's list; position is the comment row of
     * a pending like.
     */
    private int page, selectPosition, position;
    private JsonBeanRecycler selectJsonBean, jsonBeanRecycler;

    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvContent;
    private NineGridTestLayout nineGrid;
    private TextView tvTime;
    private LinearLayout llPraise;
    private TextView tvPraiseCode;
    private ImageView ivPraise;
    private QsCmtListBean.DataBean.AnswerDetailsBean cmtListBean;
    /**
     * Last list result; the send button reads it when posting a comment on the answer, so before
     * the first result that send does nothing.
     */
    private QsCmtListBean bean;
    private int code;
    /**
     * Answer author's id, read when the header avatar is tapped; set before the header views are
     * bound.
     */
    private String detailsUid;

    public QsCmtDialog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The four arguments carry the answer's row and like state from the caller's list; they drive
     * the header's like display and are handed back unchanged on a header like tap. Views and
     * listeners are wired only when the dialog has a window.
     */
    public void showCommentDialog(int selectPosition, String selectIsThumbUp, String selecThumbUp, JsonBeanRecycler selectJsonBean) {
        this.selectPosition = selectPosition;
        this.selectJsonBean = selectJsonBean;
        this.selectIsThumbUp = selectIsThumbUp;
        this.selecThumbUp = selecThumbUp;

        newsDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);

        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.comment_dialog, null);

        newsDialog.setContentView(inflate);
        Window window = newsDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            newsDialog.setCanceledOnTouchOutside(true);
            // Bottom gravity plus MATCH_PARENT in both directions makes the sheet cover the screen
            // from the bottom edge.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.y = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // The dialog is shown before its views are looked up; the lookups use the inflated
            // view, so they work either way.
            newsDialog.show();

            RelativeLayout rlDissmiss = inflate.findViewById(R.id.rl_dissmiss);
            rlComment = inflate.findViewById(R.id.rl_comment);
            tvTitle = inflate.findViewById(R.id.tv_title);
            rootView = inflate.findViewById(R.id.rootView);

            recyclerView = inflate.findViewById(R.id.swipe_target);
            swipeToLoadLayout = inflate.findViewById(R.id.swipeToLoadLayout);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            swipeToLoadLayout.setOnRefreshListener(this);
            // Must run before any result arrives, since setCommentListResult writes into the
            // header views created here.
            initRecyclerView();

            TextView edComment = inflate.findViewById(R.id.ed_comment);
            edComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bottom comment bar hides while the input pop-up is open; the pop-up's
                    // dismiss listener brings it back.
                    rlComment.setVisibility(View.GONE);
                    showComment(1);
                }
            });
            // Closes the input pop-up first so it is not left on screen once the dialog is gone.
            rlDissmiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editWindow != null) {
                        if (editWindow.isShowing()) {
                            editWindow.dismiss();
                        }
                    }
                    newsDialog.dismiss();
                }
            });

            newsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Needs the host listener set, else closing the dialog fails on the null
                    // field.
                    comment.pullEditWindowDismiss();
                }
            });
        }
    }

    /**
     * The comment adapter is first set alone, then wrapped in a HeaderViewAdapter that becomes the
     * final adapter, so the answer header scrolls with the list as its first row. Row positions
     * the adapter reports index jsonBeanTaskList.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cmtAdapter = new QsCmtAdapter(jsonBeanTaskList, mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cmtAdapter);
        cmtAdapter.setClickInterFace(this);

        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(cmtAdapter);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Inflated against the RecyclerView for its layout params but not attached; the header
        // adapter places it.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.cmt_header, recyclerView, false);
        headerViewAdapter.addHeaderView(inflate);
        recyclerView.setAdapter(headerViewAdapter);

        ivHead = inflate.findViewById(R.id.iv_head);
        tvName = inflate.findViewById(R.id.tv_name);
        tvContent = inflate.findViewById(R.id.tv_content);
        nineGrid = inflate.findViewById(R.id.layout_nine_grid);
        tvTime = inflate.findViewById(R.id.tv_time);
        llPraise = inflate.findViewById(R.id.ll_praise);
        tvPraiseCode = inflate.findViewById(R.id.tv_praise_code);

        ivPraise = inflate.findViewById(R.id.iv_zan);
    }

    /**
     * Host callback target; every like, send, paging and dismiss action goes through it.
     */
    public PullComment comment;

    /**
     * code 1 posts a comment on the answer itself; any other value posts a reply to the comment
     * whose type and from_id were last stored in the fields. Each call builds a new pop-up
     * anchored to the dialog's bottom.
     */
    private void showComment(int code) {
        View inputView = LayoutInflater.from(mActivity).inflate(R.layout.comment_input, null);
        this.editWindow = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.editWindow.setOutsideTouchable(true);
        // Focusable so the EditText inside can take key input and the keyboard can attach to the
        // pop-up.
        this.editWindow.setFocusable(true);
        this.editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView tvPull = inputView.findViewById(R.id.tv_pull);
        final EditText edReply = inputView.findViewById(R.id.ed_comment);
        edReply.setFocusable(true);
        edReply.requestFocus();

        //设置弹出软件盘
        // 显示软件盘
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard rather than forcing it open. The dismiss listener
        // hides it again only while the input method is active.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // With SOFT_INPUT_ADJUST_RESIZE the pop-up is pushed up above the keyboard instead of
        // being covered.
        this.editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.editWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        this.editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (imm.isActive()) {
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(edReply.getWindowToken(), 0);
                }

                // TimerTask runs on the Timer's own thread, so the bar is shown again via
                // runOnUiThread 200 ms after the pop-up closes; cancelling inside run ends that
                // thread after its single task.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        timer.cancel();
                        mActivity.runOnUiThread(new Runnable() {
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
                // Text is trimmed first, so input of only spaces counts as empty and shows the
                // toast without sending.
                String content = edReply.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    T.showShort("至少也得说点什么吧？");
                    return;
                }
                // This is the method's code parameter, not the field of the same name set by
                // setCommentListResult.
                if (code == 1) {
                    //对回答的评论
                    QsCmtListBean.DataBean bean = QsCmtDialog.this.bean == null ? null : QsCmtDialog.this.bean.getData();
                    if (bean != null) {
                        if (bean.getAnswer_details() != null) {
                            QsCmtListBean.DataBean.AnswerDetailsBean answer_details = bean.getAnswer_details();
                            if (answer_details != null) {
                                String type = answer_details.getType();
                                String from_id = answer_details.getFrom_id();
                                QsCmtDialog.this.comment.pullDialogComment(content, type, from_id, QsCmtDialog.this.editWindow);
                            }
                        }
                    }
                } else {
                    //对子评论的评论
                    QsCmtDialog.this.comment.pullDialogParentComment(content, type, from_id, QsCmtDialog.this.editWindow);
                }

            }
        });

    }

    /**
     * pageIndex 1 resets page and both lists before the new comments are added; any other index
     * appends. The header is rebound from the answer block on every call, so it also updates
     * during paging.
     */
    public void setCommentListResult(int code, QsCmtListBean bean, int pageIndex) {
        this.bean = bean;
        this.code = code;
        QsCmtListBean.DataBean dataBean = bean.getData();
        if (dataBean != null) {
            QsCmtListBean.DataBean.AnswerDetailsBean answerDetailsBean = dataBean.getAnswer_details();
            detailsUid = answerDetailsBean.getUid();
            setTaskRecyclerData(answerDetailsBean);

            List<QsCmtListBean.DataBean.ListBean> list = dataBean.getList();
            // Page 1 starts the gathered comments and the load-more count afresh.
            if (pageIndex == 1) {
                page = 1;
                commentTaskList.clear();
                jsonBeanTaskList.clear();
            }

            initTaskRecycler(list);
        }
    }

    /**
     * Binds the answer block to the header views. Null text fields leave earlier text in place;
     * the like icon and colour change only for a non-empty state, red for "1" and gray for
     * anything else.
     */
    private void setTaskRecyclerData(final QsCmtListBean.DataBean.AnswerDetailsBean cmtListBean) {
        this.cmtListBean = cmtListBean;
        String commentReplyQuantity = cmtListBean.getComment_reply_quantity();
        if (commentReplyQuantity != null) {
            // The count is shown as sent by the server with the label appended, e.g. "12" becomes
            // "12条评论".
            tvTitle.setText(commentReplyQuantity + "条评论");
        }

        String headimgurl = cmtListBean.getHeadimgurl();
        GlideUtils.intoCircle(mActivity, headimgurl, ivHead);

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserDetialsActivity.class);
                intent.putExtra("uid", detailsUid);
                mActivity.startActivity(intent);
            }
        });

        String nickname = cmtListBean.getNickname();
        if (nickname != null) {
            tvName.setText(nickname);
        }
        String contents = cmtListBean.getContents();
        if (contents != null) {
            tvContent.setText(contents);
        }
        String created_at = cmtListBean.getCreated_at();
        if (created_at != null) {
            String time = MyDateUtils.time(created_at);
            tvTime.setText(time);
        }
        if (selectIsThumbUp != null) {
            if (!StringUtils.isEmpty(selectIsThumbUp)) {
                if (selectIsThumbUp.equals("1")) {
                    ivPraise.setImageResource(R.drawable.zan_red);
                    tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.fff73a39));
                } else {
                    ivPraise.setImageResource(R.drawable.zan_gray);
                    tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
                }
            }
        }
        if (selecThumbUp != null) {
            tvPraiseCode.setText(selecThumbUp);
        }

        // Images are bound only when the list has entries, so an empty list leaves the grid as it
        // was.
        final List<String> images = cmtListBean.getImages();
        if (images != null && images.size() != 0) {
            initImageRecycler(images);
        }

        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the answer's type and id in the shared fields, then passes them with the
                // answer's current like state so the host can send the like and call
                // setIsLikeStatus back.
                QsCmtDialog.this.type = cmtListBean.getType();
                QsCmtDialog.this.from_id = cmtListBean.getFrom_id();
                comment.pullPraiseClickListener(type, from_id, selectPosition, selectIsThumbUp, selecThumbUp, selectJsonBean);
            }
        });
    }

    private void initImageRecycler(List<String> images) {
        nineGrid.setSpacing(12);
        nineGrid.setNineGridLayoutClick(this);
        nineGrid.setIsShowAll(true);
        nineGrid.setUrlList(images);
    }

    /**
     * Flips the answer's like state and count locally and on the given row bean, then redraws the
     * header. From "1" with count "5" it becomes "0" and "4", and a count below 1 stays "0"; from
     * any other state with "4" it becomes "1" and "5". A null isThumbUp changes nothing but still
     * redraws from the stored fields; a non-numeric count makes parseInt throw
     * NumberFormatException.
     */
    public void setIsLikeStatus(int position, String isThumbUp, String thumbUp, JsonBeanRecycler answerTaskJsonBean) {
        if (isThumbUp != null) {
            if (isThumbUp.equals("1")) {
                selectIsThumbUp = "0";
                answerTaskJsonBean.setIsThumbUp("0");
                if (thumbUp != null) {
                    int zanCount = Integer.parseInt(thumbUp);
                    if (zanCount < 1) {
                        selecThumbUp = "0";
                    } else {
                        selecThumbUp = String.valueOf(Integer.parseInt(thumbUp) - 1);
                    }
                }
            } else {
                selectIsThumbUp = "1";
                answerTaskJsonBean.setIsThumbUp("1");
                if (thumbUp != null) {
                    selecThumbUp = String.valueOf(Integer.parseInt(thumbUp) + 1);
                }
            }
        }
        if (selectIsThumbUp != null) {
            if (!StringUtils.isEmpty(selectIsThumbUp)) {
                if (selectIsThumbUp.equals("1")) {
                    ivPraise.setImageResource(R.drawable.zan_red);
                    tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.fff73a39));
                } else {
                    ivPraise.setImageResource(R.drawable.zan_gray);
                    tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
                }
            }
        }
        if (selecThumbUp != null) {
            tvPraiseCode.setText(selecThumbUp);
        }
    }

    /**
     * The incoming page is appended to commentTaskList and jsonBeanTaskList is rebuilt from all
     * gathered comments, each copied field by field into a JsonBeanRecycler. A null or empty page
     * leaves both lists as they were, apart from the page-1 clearing.
     */
    private void initTaskRecycler(List<QsCmtListBean.DataBean.ListBean> list) {
        if (page == 1) {
            commentTaskList.clear();
        }
        if (list != null && list.size() != 0) {
            commentTaskList.addAll(list);
            jsonBeanTaskList.clear();
            for (int i = 0; i < commentTaskList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(commentTaskList.get(i).getId());
                jsonBeanRecycler.setUid(commentTaskList.get(i).getSender_id());
                jsonBeanRecycler.setType(commentTaskList.get(i).getType());
                jsonBeanRecycler.setFromId(commentTaskList.get(i).getFrom_id());
                jsonBeanRecycler.setLabel(commentTaskList.get(i).getLabel());
                jsonBeanRecycler.setContent(commentTaskList.get(i).getContents());
                jsonBeanRecycler.setThumbUp(commentTaskList.get(i).getThumb_up());
                jsonBeanRecycler.setIsThumbUp(commentTaskList.get(i).getIs_thumb_up());
                jsonBeanRecycler.setCreatedTime(commentTaskList.get(i).getCreated_at());
                jsonBeanRecycler.setReceiveName(commentTaskList.get(i).getReceiver_nickname());
                jsonBeanRecycler.setReceiveHeadUrl(commentTaskList.get(i).getReceiver_headimgurl());
                jsonBeanRecycler.setSenderName(commentTaskList.get(i).getSender_nickname());
                jsonBeanRecycler.setSenderHeadUrl(commentTaskList.get(i).getSender_headimgurl());
                jsonBeanTaskList.add(jsonBeanRecycler);
            }
        }
        // Called even when nothing was added, so clearing the lists for page 1 with an empty
        // result still empties the shown list.
        cmtAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnDialogItemClickListener(final int position) {
        // Stores the tapped comment's type and id, which showComment(2) later sends the reply to.
        type = jsonBeanTaskList.get(position).getType();
        from_id = jsonBeanTaskList.get(position).getFromId();
        showComment(2);
    }

    @Override
    public void setOnDialogPraiseClickListener(int position, String isThumbUp, String thumbUp, JsonBeanRecycler jsonBeanRecycler) {
        this.isThumbUp = isThumbUp;
        this.thumbUp = thumbUp;
        this.jsonBeanRecycler = jsonBeanRecycler;
        this.position = position;
        this.type = jsonBeanTaskList.get(position).getType();
        this.from_id = jsonBeanTaskList.get(position).getFromId();
        comment.pullDialogPraiseClickListener(type, from_id);
    }

    @Override
    public void setOnUserDetailsClick(int position) {
        String uid = jsonBeanTaskList.get(position).getUid();
        Intent intent = new Intent(mActivity, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        mActivity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        comment.refreshCommentList(page, swipeToLoadLayout);
    }

    @Override
    public void onLoadMore() {
        // max keeps the first load-more on page 2 even if no refresh ran yet: page 0 becomes 2,
        // page 3 becomes 4.
        page = Math.max(page, 1) + 1;
        comment.refreshCommentList(page, swipeToLoadLayout);
    }


    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // Opens the zoom viewer at the tapped image within the answer's full image list.
        ImageZoom.show(mActivity, position, urlList);
    }

    /**
     * Hands the like stored by setOnDialogPraiseClickListener to the adapter; before any comment
     * like tap it passes position 0 with null values.
     */
    public void chageStatus() {
        if (cmtAdapter != null) {
            cmtAdapter.chageStatus(position, isThumbUp, thumbUp, jsonBeanRecycler);
        }
    }

    /**
     * True only while a dialog has been created and is on screen.
     */
    public boolean getShow() {
        if (newsDialog != null && newsDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Implemented by the host, which does the network work; the PopupWindow and SwipeToLoadLayout
     * are passed in so the host can act on them once a request ends.
     */
    public interface PullComment {
        void pullDialogComment(String content, String type, String fromId, PopupWindow popupWindow);

        void pullDialogParentComment(String content, String type, String fromId, PopupWindow popupWindow);

        void pullDialogPraiseClickListener(String type, String fromId);

        void pullEditWindowDismiss();

        void refreshCommentList(int page, SwipeToLoadLayout swipeToLoadLayout);

        void pullPraiseClickListener(String type, String fromId, int selectPosition, String selectIsThumbUp, String selecThumbUp, JsonBeanRecycler selectJsonBean);
    }

    /**
     * Must be called before showCommentDialog, since the dialog's dismiss and every tap handler
     * call this listener.
     */
    public void setPullCommentListener(PullComment comment) {
        this.comment = comment;
    }
}
