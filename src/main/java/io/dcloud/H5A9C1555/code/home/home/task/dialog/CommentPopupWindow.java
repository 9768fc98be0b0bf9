/*
 * Shows a bottom input popup for writing a comment and hands the trimmed text to a listener set by
 * the caller. showCommentDialog inflates the input layout, opens the soft keyboard, dims the
 * activity window, and restores full opacity when the popup is dismissed. The code value fixed at
 * construction picks the receiver: 1 routes to LeaveMessageComment and any other value routes to
 * PullPopupComment, so the matching setter must be called before the user taps send. The send tap
 * does not close the popup. The popup is passed to the listener along with the text, so the
 * listener can close it.
 */
package io.dcloud.H5A9C1555.code.home.home.task.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XFrame;

import org.apache.commons.lang3.StringUtils;

public class CommentPopupWindow {
    /**
     * A new popup is created on each showCommentDialog call, and the cancel button and dismiss
     * listener act on that latest one.
     */
    private PopupWindow editWindow;
    private final Activity mActivity;
    public PullPopupComment comment;
    public LeaveMessageComment commintPopupComment;
    /**
     * Stays 0 with the one-argument constructor. Only the value 1 changes where the text is sent.
     */
    private int code = 0;

    public CommentPopupWindow(Activity activity) {
        this.mActivity = activity;
    }

    public CommentPopupWindow(Activity activity, int code) {
        this.mActivity = activity;
        this.code = code;
    }

    public void showCommentDialog(final RelativeLayout view) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.detials_content_input, null);

        editWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside close the popup. A non-null background is
        // set with them, which PopupWindow needs for outside-touch dismissal on older Android
        // versions.
        editWindow.setOutsideTouchable(true);
        editWindow.setFocusable(true);
        editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvPull = (TextView) inflate.findViewById(R.id.tv_pull);
        final EditText edReply = (EditText) inflate.findViewById(R.id.ed_reply);

        edReply.setFocusable(true);
        edReply.requestFocus();
        final InputMethodManager imm = (InputMethodManager) XFrame.getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the keyboard state, so a hidden keyboard opens.
        // INPUT_METHOD_NEEDED and ADJUST_RESIZE let the popup sit above the keyboard instead of
        // being covered by it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The passed layout only supplies the window to attach to. The popup goes to the bottom of
        // that window with zero offsets.
        editWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

       // The dismiss listener below is the only place that undoes this dimming, and it runs on any
       // dismiss: cancel, an outside tap, back, or a dismiss from the listener.
       backgroundAlpha(true);
        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                    // This closes the keyboard that was opened on show, and leaves it closed if it already was.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    backgroundAlpha(false);
            }
        });

        tvPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edReply.getText().toString();
                // Trimming first means input of only whitespace counts as empty. That input is
                // rejected with a prompt, and the popup stays open for another try.
                content = content.trim();
                if (StringUtils.isEmpty(content)) {
                    T.showShort("至少也得说点什么吧？");
                } else {

                    // Example: new CommentPopupWindow(activity, 1) sends the text to
                    // commintPopupComment, while the one-argument constructor leaves code at 0 and
                    // sends it to comment.
                    if(code==1){
                        commintPopupComment.LeaveMessageMethord(content,editWindow);
                    }else {
                        comment.pullCommentMethord(content, editWindow);
                    }

                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editWindow.dismiss();
            }
        });
    }


    /**
     * Changes the alpha of the whole activity window: 0.7 while the popup is up and 1 after it
     * closes. The change takes effect only once the params are passed back through setAttributes.
     */
    public void backgroundAlpha( boolean dim) {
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

    public void setPullCommentPopupListener(PullPopupComment comment) {
        this.comment = comment;
    }

    public void setLeaveMessageListener(LeaveMessageComment commintPopupComment) {
        this.commintPopupComment = commintPopupComment;
    }


    /**
     * Receives the trimmed, non-empty text together with the popup, which is still showing.
     */
    public interface PullPopupComment {
        public void pullCommentMethord(String comment, PopupWindow editWindow);
    }

    public interface LeaveMessageComment {
        public void LeaveMessageMethord(String comment, PopupWindow editWindow);
    }
}
