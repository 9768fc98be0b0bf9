/*
 * Shows a full-screen coin-reward dialog that cannot be cancelled and passes its two button taps
 * to a listener registered through setRequestAdListener. Each click handler calls that listener
 * directly and then dismisses the dialog, so the listener must be set before the user can tap
 * either button. Showing the dialog also writes 1 as the ad-display flag in SPUtils. A private
 * helper colours fixed character ranges of a text with spans. isBack is private and only ever
 * holds its initial false, so getIsBack always returns false.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.apache.commons.lang3.StringUtils;

public class PublicksDailog {
    private final Activity mActivity;
    private boolean isBack=false;
    /**
     * Receives the confirm and cancel taps from the dialog. It stays null until
     * setRequestAdListener is called.
     */
    private setPublickDialogs publickDialog;
    public PublicksDailog(Activity mActivity) {
        this.mActivity=mActivity;
    }

    /**
     * 显示获得金币的弹窗
     */
    public void showBargainDialog(String realBonus) {
        // The flag is written first, so it is 1 even when the method returns early because the
        // activity is finishing.
        SPUtils.getInstance().setIsShowAd(1);
        final Dialog dialog = new Dialog(mActivity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.getpckts_dialog);
        dialog.setCancelable(false);
        // Stretches the window to the full screen width, lets the height follow the layout
        // content, and keeps the window fully opaque.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.alpha = 1.0F;
        dialog.getWindow().setAttributes(p);
        // Checked before show(), because showing a dialog on a finishing activity can fail for
        // lack of a valid window token. In that case the built dialog is simply dropped.
        if (mActivity.isFinishing()) {
            return;
        }
        TextView tvContent = dialog.getWindow().findViewById(R.id.tv);
        // For example, realBonus "50" gives 您已成功获得50金币. The argument is concatenated as is, so
        // null shows up as the text null.
        tvContent.setText("您已成功获得" + realBonus + "金币");
        dialog.show();
        RelativeLayout txMoney = dialog.getWindow().findViewById(R.id.tx_money);
        TextView txFinish = dialog.getWindow().findViewById(R.id.tx_finish);
        txMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so the dialog is still on screen while
                // doConfirm executes.
                publickDialog.doConfirm();
                dialog.dismiss();
            }
        });
        txFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button mirrors the money button but reports doCanner instead.
                publickDialog.doCanner();
                dialog.dismiss();
            }
        });

    }

    /**
     * 设置指定字符串颜色
     */
    private void setStrTextStye(String text, TextView txBalance, String balance, int type) {
        if (!StringUtils.isEmpty(text)) {
            SpannableString spanString = new SpannableString(text);
            if (type == 1) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#393939"));
                spanString.setSpan(span, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#35C28C"));
                spanString.setSpan(span1, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#393939"));
                spanString.setSpan(span2, 15, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txBalance.setText(spanString);
            } else if (type == 3) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#393939"));
                spanString.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#35C28C"));
                spanString.setSpan(span1, 7, balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#393939"));
                spanString.setSpan(span2, balance.length() + 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txBalance.setText(spanString);
            }

        }
    }
    /**
     * 获取是否点返回键操作
     * @return
     */
    public boolean getIsBack() {
        return isBack;
    }
    /**
     * 注册自定义监听事件
     */
    public void setRequestAdListener(setPublickDialogs requestAdListener) {
        this.publickDialog = requestAdListener;
    }
    /**
     * 设置监听接口
     */
    public interface setPublickDialogs {
        /**
         * doConfirm is called for the tx_money button and doCanner for the tx_finish button.
         */
        void doConfirm();
        void doCanner();

    }
}
