/*
 * Full-height side popup that inflates a menu layout, wires its entry rows and left button to a
 * caller-supplied click listener, and exposes header views such as avatar, nickname, balance and
 * timer through getters for the caller to fill. The window is focusable and outside-touchable with
 * a transparent background, so back presses and outside taps dismiss it. A touch listener on the
 * root dismisses it when a tap ends left of the inner panel, and setWindowAlpa dims or restores
 * the host activity's window alpha.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.SnapUpTimerView;

public class RightPopupWindows extends PopupWindow {
    private RelativeLayout rlYeSu;
    /**
     * 抽奖
     */
    private RelativeLayout rlLuckDraw;
    /**
     * 签到
     */
    private RelativeLayout rlSignIn;
    /**
     * 任务
     */
    private RelativeLayout rlTask;
    /**
     * 盈型榜
     */
    private RelativeLayout rlYingXB;
    /**
     * 消息
     */
    private RelativeLayout rlNews;
    /**
     * 充值
     */
    private RelativeLayout rlRechage;
    private ImageView newsImage;
    private ImageView reftButton;
    private ImageView vip;
    private View mMenuView;
    private Context context;
    private View.OnClickListener myOnClick;
    private CircleImageView headimage;
    private TextView nickname;
    private TextView time;
    private TextView msg;
    private TextView textId;
    private SnapUpTimerView rushBuyCountDownTimerView;
    private TextView money;

    @SuppressLint("ClickableViewAccessibility")
    public RightPopupWindows(Activity context, View.OnClickListener itemOnClick) {
        super(context);
        this.context = context;
        myOnClick = itemOnClick;
        Init();
    }

    private void Init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; the popup's
        // own size is set below.
        mMenuView = inflater.inflate(R.layout.leftpopuwindows, null);
        rlYeSu = mMenuView.findViewById(R.id.rl_yesu);
        rlLuckDraw = mMenuView.findViewById(R.id.rl_luckdraw);
        rlSignIn = mMenuView.findViewById(R.id.rl_sign_in);
        rlTask = mMenuView.findViewById(R.id.rl_task);
        rlYingXB = mMenuView.findViewById(R.id.rl_yingxb);
        rlNews = mMenuView.findViewById(R.id.rl_news);
        rlRechage = mMenuView.findViewById(R.id.rl_rechage);
        reftButton = mMenuView.findViewById(R.id.left_button);
        vip = mMenuView.findViewById(R.id.vip);
        headimage = mMenuView.findViewById(R.id.headimage);
        nickname = mMenuView.findViewById(R.id.nickname);
        money = mMenuView.findViewById(R.id.money);
        time = mMenuView.findViewById(R.id.time);
        msg = mMenuView.findViewById(R.id.msg);
        textId = mMenuView.findViewById(R.id.text_id);
        rushBuyCountDownTimerView = mMenuView.findViewById(R.id.RushBuyCountDownTimerView);
        // One listener serves all eight clickable views, so the caller must tell them apart by
        // view id; avatar, nickname and the other header views get no listener here.
        rlYeSu.setOnClickListener(myOnClick);
        rlLuckDraw.setOnClickListener(myOnClick);
        rlSignIn.setOnClickListener(myOnClick);
        rlTask.setOnClickListener(myOnClick);
        rlYingXB.setOnClickListener(myOnClick);
        rlNews.setOnClickListener(myOnClick);
        rlRechage.setOnClickListener(myOnClick);
        reftButton.setOnClickListener(myOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.setAnimationStyle(R.style.AnimationRightFade);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Wraps the content width and fills the height, giving the full-height side panel.
        this.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Left edge of the inner panel in the root's coordinates, the same space as
                // event.getX() on the root.
                int left = mMenuView.findViewById(R.id.pop_layout).getLeft();

                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // For example, if the panel starts at x = 120, a finger lifted at x = 80
                    // closes the popup and brings the window alpha back to 1.
                    if (x < left) {
                        dismiss();
                        setWindowAlpa(false);
                    }
                }
                // Consumes every touch on the root, including those inside the panel area that its
                // children do not handle.
                return true;
            }
        });

    }

    /**
     * These getters hand out the inflated views so the caller can bind user data after
     * construction.
     */
    public TextView getNickname() {
        return nickname;
    }

    public CircleImageView getHeadImage() {
        return headimage;
    }

    public TextView getTime() {
        return time;
    }

    public SnapUpTimerView getTimerView() {
        return rushBuyCountDownTimerView;
    }

    public TextView getTextId() {
        return textId;
    }

    public ImageView getVip() {
        return vip;
    }

    public TextView getMoney() {
        return money;
    }

    public RelativeLayout getRlYeSu() {
        return rlYeSu;
    }

    /**
     * Returns the view found by id msg, used as the system message dot.
     */
    public TextView getSysDot() {
        return msg;
    }

    public RelativeLayout getYxb() {
        return rlYingXB;
    }

    public RelativeLayout getRlTask() {
        return rlTask;
    }

    /**
     * 窗口变暗的透明度
     *
     * @param bkAlpa 是否变暗
     */
    public void setWindowAlpa(final boolean bkAlpa) {
        // Earlier platforms lack ValueAnimator, so no dimming is applied there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return;
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // 应用背景变暗需要的 FLAG
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator alphaValueAnimatior;
        if (bkAlpa) {
            // true animates from 1 to 0.5 (dim), and false from 0.5 back to 1.
            alphaValueAnimatior = ValueAnimator.ofFloat(1f, 0.5f);
        } else {
            alphaValueAnimatior = ValueAnimator.ofFloat(0.5f, 1f);
        }
        // Zero duration makes the change immediate rather than a visible fade.
        alphaValueAnimatior.setDuration(0);
        alphaValueAnimatior
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onAnimationUpdate(
                            ValueAnimator animation) {
                        // The same LayoutParams object is changed and reapplied on each update, so
                        // the window always ends on the last value.
                        lp.alpha = (Float) animation.getAnimatedValue(); // 0.0~1.0
                        window.setAttributes(lp);
                    }
                });
        alphaValueAnimatior.start();
    }
}
