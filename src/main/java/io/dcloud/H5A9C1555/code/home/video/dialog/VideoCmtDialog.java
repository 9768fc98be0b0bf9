/*
 * Shows a bottom sheet of video comments in two levels: top-level rows sit in an outer list, and
 * each row's replies sit in a nested list, with a popup text field for writing a comment or reply.
 * No network work happens here. Every tap that needs the server goes out through the PullComment
 * listener, and the host feeds answers back through setCommentListResult, setChildListResult and
 * setIsLikeResult, which update parentList and rebind rows. showCommentDialog must run first,
 * since it creates the views and adapter those result methods use. The fields pid, rFrom_Id and
 * parentPosition carry the target of the next send or reply page from the click handlers to the
 * senders and result methods.
 */
package io.dcloud.H5A9C1555.code.home.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.video.bean.IsLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveListBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class VideoCmtDialog {
    private final Activity mActivity;
    private Dialog newsDialog;
    private RelativeLayout rootView;
    private PopupWindow editWindow;
    private int page = 0;
    private RecyclerViewFinal pRecyclerView;
    /**
     * Rows shown by the outer list, one per top-level comment; the result methods index it by the
     * adapter positions handed to the listener, so it must not change between a request and its
     * result.
     */
    private List<JsonBeanRecycler> parentList = new ArrayList<>();
    /**
     * Points at whichever parent's reply list was bound last, because each row bind overwrites it;
     * the reply click handler rereads its own row's list instead of trusting this field.
     */
    private List<VideoLeaveListBean.DataBean.ListBean.ChildBean> childList = new ArrayList<>();
    private List<VideoLeaveListBean.DataBean.ListBean.ChildBean> listArray = new ArrayList<>();
    private List<VideoLeaveListBean.DataBean.ListBean> allBeanList = new ArrayList<>();
    private List<VideoLeaveListBean.DataBean.ListBean.ChildBean> childBeanList = new ArrayList<>();
    private CommonAdapter mCommonAdapter;
    private RelativeLayout rlComment;
    private int pId;
    private CommonAdapter adapter;
    /**
     * Row whose expand button was tapped last; setChildListResult applies the next reply page to
     * this row, so with two requests in flight both results land on the later row.
     */
    private int parentPosition;
    public PullComment comment;
    private TextView tvTitle;
    /**
     * Id sent with the next comment: null for a new top-level comment, a parent's id after tapping
     * that parent, a reply's id after tapping that reply.
     */
    private String pid;
    private VideoLeaveListBean.DataBean bean;
    /**
     * Id given to showCommentDialog and passed back unchanged with every comment send.
     */
    private String rFrom_Id;

    public VideoCmtDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call builds a fresh Dialog, views and outer adapter and empties parentList, so rows
     * appear only after the next setCommentListResult. If the dialog has no window, nothing is
     * wired up and the dialog is not shown.
     */
    public void showCommentDialog(String from_id) {
        this.rFrom_Id = from_id;
        page = 0;
        newsDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.video_dialog, null);
        newsDialog.setContentView(inflate);
        Window dialogWindow = newsDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            newsDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 0;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_445);
            dialogWindow.setAttributes(lp);
            newsDialog.show();

            RelativeLayout rlDissmiss = (RelativeLayout) inflate.findViewById(R.id.rl_dissmiss);
            rlComment = (RelativeLayout) inflate.findViewById(R.id.rl_comment);
            TextView edComment = (TextView) inflate.findViewById(R.id.ed_comment);
            tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            rootView = (RelativeLayout) inflate.findViewById(R.id.rootView);


            pRecyclerView = (RecyclerViewFinal) inflate.findViewById(R.id.swipe_target);

            initRecyclerView();

            edComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the bottom input bar while the popup is open; the popup's dismiss
                    // listener shows it again.
                    rlComment.setVisibility(View.GONE);
                    // Type 0 sends a new top-level comment, so no pid is attached.
                    pid = null;
                    showComment(0);

                }
            });

            rlDissmiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the input popup first so it is not left over the activity after the
                    // sheet goes away.
                    if (editWindow != null && editWindow.isShowing()) {
                        editWindow.dismiss();
                    }
                    newsDialog.dismiss();
                }
            });
            newsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Any dismissal, whether by the close button, a touch outside or back, reports
                    // to the listener, so setPullCommentListener must have run before the sheet
                    // can close.
                    comment.pullEditWindowDismiss();
                }
            });
        }
    }

    /**
     * Type 1 sends a reply to the reply whose id is in pid; any other value sends a comment with
     * pid as its parent, or none. Each call inflates a new popup and replaces editWindow, so
     * dissmis() reaches only the latest one.
     */
    private void showComment(int type) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.comment_input, null);
        editWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        editWindow.setOutsideTouchable(true);
        editWindow.setFocusable(true);
        editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        TextView tvPull = (TextView) view.findViewById(R.id.tv_pull);
        EditText edReply = (EditText) view.findViewById(R.id.ed_comment);
        edReply.setFocusable(true);
        edReply.requestFocus();
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state. Here it opens the keyboard for the focused
        // field; onDismiss hides it explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // INPUT_METHOD_NEEDED lets the popup work with the keyboard, and ADJUST_RESIZE makes room
        // for the keyboard so the field is not covered.
        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (imm.isActive()) {
                    //取消键盘显示方法
                    imm.hideSoftInputFromWindow(edReply.getWindowToken(), 0);
                }
                // After a 200 ms delay the bar comes back. TimerTask runs on the Timer's own
                // thread, so the view change is posted to the UI thread, and cancel() ends that
                // thread after its single run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlComment.setVisibility(View.VISIBLE);
                            }
                        });
                        timer.cancel();
                    }
                }, 200);
            }
        });

        tvPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so whitespace-only input counts as empty and only shows a
                // toast. A send does not close the popup; the host can call dissmis() for that.
                String content = edReply.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    T.showShort("至少也得说点什么吧？");
                    return;
                } else {
                    // The two listener methods take their arguments in different orders: content
                    // comes last for replies and first for comments.
                    if (type == 1) {
                        comment.onChildComment(rFrom_Id ,pid, content);
                    } else {
                        comment.onParentComment(content,rFrom_Id , pid);
                    }
                }
            }
        });
    }

    /**
     * Each outer row bind creates a new nested adapter over that parent's own reply list, so
     * appending to that list and notifying the row is how new replies appear.
     */
    private void initRecyclerView() {
        parentList.clear();
        pRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mCommonAdapter = new CommonAdapter<JsonBeanRecycler>(mActivity, R.layout.video_parent_list, parentList) {
            @Override
            public void convert(ViewHolder holder, final JsonBeanRecycler parentUserBean, final int position) {
                RecyclerViewFinal cRecyclerView = holder.getView(R.id.rv_list);
                TextView tvStatus = holder.getView(R.id.tv_status);
                LinearLayout llStatus = holder.getView(R.id.ll_status);
                initPView(holder, parentUserBean, position, llStatus, tvStatus);
                cRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                // Gives the nested adapter a non-null list, and gives setChildListResult a list it
                // can append to.
                if (parentUserBean.getChild() == null) parentUserBean.setChild(new ArrayList<>());
                childList = parentUserBean.getChild();

                llStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isLoad 0 asks for the next page. Page starts at 0 from initParents, so
                        // the first tap requests page 1, and the row is stored in parentPosition
                        // for setChildListResult.
                        if (parentUserBean.getIsLoad() == 0) {
                            parentUserBean.setPage(parentUserBean.getPage() + 1);
                            parentPosition = position;
                            comment.requestChildList(parentUserBean.getPage(), parentUserBean.getId(), position);
                            cRecyclerView.setVisibility(View.VISIBLE);
                        } else if (parentUserBean.getIsLoad() == 1) {
                            if (cRecyclerView.getVisibility() == View.VISIBLE) {
                                tvStatus.setText("展开");
                                cRecyclerView.setVisibility(View.GONE);
                            } else {
                                tvStatus.setText("收回");
                                cRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                adapter = new CommonAdapter<VideoLeaveListBean.DataBean.ListBean.ChildBean>(mActivity, R.layout.video_cmt_clist, childList) {

                    @Override
                    public void convert(ViewHolder holder, final VideoLeaveListBean.DataBean.ListBean.ChildBean childBean, final int childPosition) {
                        initCView(holder, childBean, childPosition, position);
                    }
                };
                cRecyclerView.setAdapter(adapter);
                cRecyclerView.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        // Rereads the list from this row's bean, since a later bind of another row
                        // may have pointed childList elsewhere. This position is the reply's index
                        // and shadows the row position.
                        childList = parentUserBean.getChild();
                        pid = childList.get(position).getId();
                        showComment(1);
                    }
                });
            }
        };
        pRecyclerView.setAdapter(mCommonAdapter);
        pRecyclerView.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping a top-level row replies to it: its id becomes pid, and type 0 sends the
                // text through onParentComment.
                pid = parentList.get(position).getId();
                showComment(0);
            }
        });

    }

    /**
     * position is the reply's index in its parent's list and pPosition is the parent's row; both
     * go out with a like tap so setIsLikeResult can find the reply later. An is_like of 0 shows
     * the gray icon and any other value shows the red one.
     */
    private void initCView(ViewHolder holder, final VideoLeaveListBean.DataBean.ListBean.ChildBean childBean, int position, int pPosition) {
        holder.setText(R.id.tv_time, childBean.getCreated_at());
        holder.setText(R.id.tv_praise_code, childBean.getZan_nums());
        TextView tvComment = holder.getView(R.id.tv_comment);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(childBean.getNickname());
        ImageView ivHead = holder.getView(R.id.iv_head);
        String headimgurl = childBean.getHeadimgurl();
        Glide.with(mActivity).load(headimgurl).into(ivHead);
        ImageView ivZan = holder.getView(R.id.iv_zan);
        TextView tvPraiseCode = holder.getView(R.id.tv_praise_code);
        if (childBean.getIs_like() == 0) {
            ivZan.setImageResource(R.drawable.zan_gray);
            tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        } else {
            ivZan.setImageResource(R.drawable.zan_red);
            tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.fff73a39));
        }
        // Type 1 marks a reply aimed at a named user, shown with that name in front of the words.
        if (childBean.getType() == 1) {
            String to_user_name = childBean.getTo_user_name();
            String words = childBean.getWords();
            initSpannableString(to_user_name, tvComment, words);
        } else {
            tvComment.setText(childBean.getWords());
        }

        LinearLayout llPraise = holder.getView(R.id.ll_praise);
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.onChildIsLike(position, pPosition, childBean.getId(), childBean.getBig_id());

            }
        });

    }

    /**
     * Builds "回复" + name + "：" + words. For name "Ann" and words "hi" the text is "回复Ann：hi"
     * (length 8): [0,2) is #333333, [2,5) is #0370CC, [5,8) is #333333. If to_user_name is empty,
     * tvContent shows words alone.
     */
    private void initSpannableString(String to_user_name, TextView tvContent, String words) {
        if (!StringUtils.isEmpty(to_user_name)) {
            String suffix = "：" + words;
            String text = "回复" + to_user_name + suffix;
            SpannableString spannable = new SpannableString(text);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(
                    "#333333"));
            spannable.setSpan(colorSpan1, 0, "回复".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // suffix always contains "：", so this check always passes.
            if (!StringUtils.isEmpty(suffix)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(
                        "#0370CC"));
                spannable.setSpan(colorSpan, "回复".length(), "回复".length() + to_user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            // With empty words the text ends at "：", and that last character gets no span.
            if (!StringUtils.isEmpty(words)) {
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(
                        "#333333"));
                spannable.setSpan(colorSpan2, "回复".length() + to_user_name.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spannable);
        } else {
            tvContent.setText(words);
        }

    }

    private void initPView(ViewHolder holder, final JsonBeanRecycler parentUserBean, final int position, LinearLayout llStatus, TextView tvStatus) {
        LinearLayout llPraise = holder.getView(R.id.ll_praise);

        holder.setText(R.id.tv_name, parentUserBean.getNickname());
        holder.setText(R.id.tv_comment, parentUserBean.getWords());
        holder.setText(R.id.tv_time, parentUserBean.getCreated_at());
        holder.setText(R.id.tv_praise_code, parentUserBean.getZan_nums());
        ImageView ivHead = holder.getView(R.id.iv_head);
        Glide.with(mActivity).load(parentUserBean.getUser_avatar()).into(ivHead);
        ImageView ivZan = holder.getView(R.id.iv_zan);
        TextView tvPraiseCode = holder.getView(R.id.tv_praise_code);
        if (parentUserBean.getIs_like() == 0) {
            ivZan.setImageResource(R.drawable.zan_gray);
            tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        } else {
            ivZan.setImageResource(R.drawable.zan_red);
            tvPraiseCode.setTextColor(mActivity.getResources().getColor(R.color.fff73a39));
        }
        // isLoad is the row's reply state: 0 means more pages can be fetched, 1 means all are
        // fetched and can be folded, and any other value (2 from initParents) means there is
        // nothing to expand.
        int isLoad = parentUserBean.getIsLoad();
        switch (isLoad) {
            case 0:
                llStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("展开");
                break;
            case 1:
                llStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("收回");
                break;
            default:
                llStatus.setVisibility(View.GONE);
                break;
        }
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.onParentIsLike(position, parentUserBean.getId());
            }
        });
    }

    /**
     * Turns each server item into a JsonBeanRecycler row with page 0 and the item's reply list. A
     * parent with zero or one reply gets isLoad 2 and no button; two or more get isLoad 0, so the
     * button reads "展开".
     */
    private void initParents() {
        for (int i = 0; i < allBeanList.size(); i++) {
            JsonBeanRecycler bean = new JsonBeanRecycler();
            bean.setCreated_at(allBeanList.get(i).getCreated_at());
            bean.setNickname(allBeanList.get(i).getNickname());
            bean.setId(allBeanList.get(i).getId());
            bean.setIs_like(allBeanList.get(i).getIs_like());
            bean.setUser_avatar(allBeanList.get(i).getUser_avatar());
            bean.setWords(allBeanList.get(i).getWords());
            bean.setZan_nums(allBeanList.get(i).getZan_nums());
            bean.setFromId(allBeanList.get(i).getFrom_id());
            bean.setPage(0);
            bean.setChild(allBeanList.get(i).getChild());
            if (allBeanList.get(i).getChild() == null || allBeanList.get(i).getChild().size() == 0) {
                bean.setIsLoad(2);
            } else if (allBeanList.get(i).getChild().size() == 1) {
                bean.setIsLoad(2);
            } else if (allBeanList.get(i).getChild().size() > 1) {
                bean.setIsLoad(0);
            }
            parentList.add(bean);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Closes only the input popup, not the sheet; the popup's dismiss listener then hides the
     * keyboard and restores the bar after its delay.
     */
    public void dissmis() {
        if (editWindow != null && editWindow.isShowing()) {
            editWindow.dismiss();
        }
    }

    /**
     * Applies a fetched page to the row in parentPosition. From page 2 on, more than 4 items keeps
     * isLoad 0 and 4 or fewer sets 1, while page 1 leaves it unchanged. An empty or null page sets
     * 1. Example: page 1 brings 3 (stays 0), page 2 brings 5 (stays 0), page 3 brings 2 (becomes
     * 1, button shows "收回").
     */
    public void setChildListResult(List<VideoLeaveListBean.DataBean.ListBean.ChildBean> child) {
        if (child != null && child.size() != 0) {
            JsonBeanRecycler jsonBeanRecycler = parentList.get(parentPosition);
            if (jsonBeanRecycler.getPage() > 1) {
                if (child.size() > 4) {
                    jsonBeanRecycler.setIsLoad(0);
                } else {
                    jsonBeanRecycler.setIsLoad(1);
                }
            }
            // Appends to the same list the row's nested adapter is built over, then rebinds the
            // row so the new replies show below the old ones.
            jsonBeanRecycler.getChild().addAll(child);
            mCommonAdapter.notifyItemChanged(parentPosition);
        } else {
            parentList.get(parentPosition).setIsLoad(1);
            mCommonAdapter.notifyItemChanged(parentPosition);
        }
    }

    /**
     * type 0 updates a parent; any other value updates the child at childPosition in that
     * parent's child list. The parentPosition parameter shadows the field.
     * Rebinding the parent row also rebuilds its child list.
     */
    public void setIsLikeResult(IsLikeBean.DataBean data, int type, int childPosition, int parentPosition) {
        if (type == 0) {
            parentList.get(parentPosition).setZan_nums(data.getNum());
            parentList.get(parentPosition).setIs_like(data.getIs_like());
        } else {
            parentList.get(parentPosition).getChild().get(childPosition).setZan_nums(data.getNum());
            parentList.get(parentPosition).getChild().get(childPosition).setIs_like(data.getIs_like());
        }
        mCommonAdapter.notifyItemChanged(parentPosition);
    }

    /**
     * Every click handler and the sheet's dismiss listener call this listener directly, so set it
     * before showing the sheet.
     */
    public void setPullCommentListener(PullComment comment) {
        this.comment = comment;
    }

    /**
     * Replaces all rows with the server's list and sets the title to the server count followed by
     * "条评论", for example "12条评论". tvTitle and mCommonAdapter come from showCommentDialog, so that
     * must have run first.
     */
    public void setCommentListResult(int videoType, VideoLeaveListBean.DataBean data) {
        this.bean = data;
        parentList.clear();
        listArray.clear();
        allBeanList.clear();
        allBeanList.addAll(bean.getList());
        initParents();
        String num = bean.getNum();
        tvTitle.setText(num + "条评论");
    }

    /**
     * False before the first showCommentDialog and after the sheet is closed.
     */
    public boolean getShow() {
        return newsDialog != null && newsDialog.isShowing();
    }

    /**
     * Callbacks the host implements. The int positions passed out index parentList and each
     * parent's reply list, and setIsLikeResult takes the same kind of positions back.
     */
    public interface PullComment {
        void videoLeaveList();

        /**
         * setChildListResult does not take this position; it applies the returned page to the row
         * stored in parentPosition.
         */
        void requestChildList(int page, String id, int position);

        void onParentIsLike(int position, String id);

        void onChildIsLike(int childPosition, int parentPosition, String id, String bigId);

        void onChildComment(String rFrom_Id, String id, String content);

        void onParentComment(String content, String rFrom_Id, String id);

        void pullEditWindowDismiss();
    }
}
