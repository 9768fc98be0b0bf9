/*
 * Builds and shows a popup over a host Activity that back-press cannot close. The popup is either
 * a goods card (dialogNum 1) or a video-ad card (dialogNum 2), filled from a PopupBean.DataBean.
 * Tapping the video area passes the stored ad id and user id to the PlayVideoListener, chosen by
 * platform code. Tapping the close icon dismisses the dialog, calls the DismissFinish callback and
 * finishes the host Activity, so setFinish must be called before that icon is tapped. The dialog,
 * rlBg and adId fields always refer to the most recently shown popup, and setRlGone and setDismiss
 * act on them.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publish.lucency.LucencyActivity;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import org.apache.commons.lang3.StringUtils;

public class BargainDialog {

    /**
     * The dialog built by the last show call; each showDilalog replaces it, and setDismiss clears
     * it to null.
     */
    private Dialog dialog;
    private final Activity mActivity;
    /**
     * Taken from the goods or ad entry while the dialog is built and read later by setPlayVideo,
     * so a tap uses the id from the most recent show.
     */
    private String adId;
    private int adNum;
    private String mUserId;
    private int dialogNum;
    /**
     * Background layout of whichever dialog was shown last; it stays null until a dialog has been
     * built.
     */
    private RelativeLayout rlBg;
    private boolean isShow = false;
    private DismissFinish dismissFinish;
    /**
     * Receives the video-load requests made in setPlayVideo.
     */
    private final PlayVideoListener playVideo;
    private PopupBean.DataBean beanData;

    public BargainDialog(Activity mActivity, String mUserId, PlayVideoListener playVideo) {
        this.playVideo = playVideo;
        this.mActivity = mActivity;
        this.mUserId = mUserId;
    }

    /**
     * The bean is stored first because both builders read it, and the shown-ad flag is saved as 1
     * before the branch; a dialogNum other than 1 or 2 still sets the flag but shows nothing.
     */
    public void showDilalog(int dialogNum, PopupBean.DataBean beanData) {
        this.beanData = beanData;
        SPUtils.getInstance().setIsShowAd(1);
        XLog.i("保存广告是否显示状态  1");

        if (dialogNum == 1) {
            showShopDialog();
        } else if (dialogNum == 2) {
            showVideoDialog();
        }
    }

    private void showShopDialog() {
        // The full-screen style with MATCH_PARENT width and WRAP_CONTENT height spans the screen
        // width at content height; setCancelable(false) leaves the close icon or setDismiss as the
        // ways to close it.
        dialog = new Dialog(mActivity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.bargain_dialog);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.alpha = 1f;//设置透明度
        dialog.getWindow().setAttributes(attributes);
        dialog.show();

        ImageView ivFinish = (ImageView) dialog.getWindow().findViewById(R.id.iv_finish);
        RelativeLayout rlVideo = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_video);

        ImageView ivGoodsImage = (ImageView) dialog.getWindow().findViewById(R.id.goods_image);
        TextView tvGoodsName = (TextView) dialog.findViewById(R.id.goods_name);
        TextView tvGoodsPrice = (TextView) dialog.findViewById(R.id.goods_price);
        TextView tvDiscountPrice = (TextView) dialog.findViewById(R.id.discount_price);

        rlBg = (RelativeLayout) dialog.findViewById(R.id.rl_bg);

        // When the goods entry is null, every view keeps its layout default and the video area
        // gets no click listener, but the close icon still works.
        PopupBean.DataBean.GoodsBean goods = beanData.getGoods();
        if (goods != null) {
            goods.getId();
            String imgUrl = goods.getImage();
            String name = goods.getName();
            String originalPrice = goods.getOriginal_price();
            String specialPrice = goods.getSpecial_price();

            // The goods ad id overwrites adId, so a later tap on the video area loads this entry's
            // ad.
            this.adId = goods.getAd_id();
            goods.getAd_name();

            String platformCode = goods.getPlatform_code();

            // Each field is applied only when non-empty, so a missing image, name or price leaves
            // that view as laid out.
            if (!StringUtils.isEmpty(imgUrl)) {//商品图片
                GlideUtils.intoDefault(mActivity, imgUrl, ivGoodsImage);
            }
            if (!StringUtils.isEmpty(name)) {//商品名称
                tvGoodsName.setText(name);
            }
            if (!StringUtils.isEmpty(originalPrice)) {//原价
                // The whole text is struck through, e.g. "12.50" becomes "¥ 12.50" with the span
                // covering indexes 0 to 7.
                SpannableString spannableString = new SpannableString("¥ " + originalPrice);
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvGoodsPrice.setText(spannableString);
            }
            if (!StringUtils.isEmpty(specialPrice)) {//特价
                tvDiscountPrice.setText("仅需 ¥ " + specialPrice);
            }
            // Without a platform code, the video area is never made clickable.
            if (!StringUtils.isEmpty(platformCode)) {
                rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name argument "popup-goods" marks the source, as opposed to the
                        // "popup-ad" that showVideoDialog passes.
                        setPlayVideo(platformCode, "popup-goods");
                    }
                });
            }
        }

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The callback runs after dismiss and before the host Activity finishes, and it
                // receives the dismissed dialog instance.
                dismissFinish.finish(dialog);
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Hides the last shown dialog's background and does nothing before any dialog has been shown.
     */
    public void setRlGone() {
        if (rlBg != null) {
            rlBg.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same window setup and close behaviour as showShopDialog, but reads only the ad
     * entry's id and platform code.
     */
    private void showVideoDialog() {
        dialog = new Dialog(mActivity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.bargain_video_dialog);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.alpha = 1f;//设置透明度
        dialog.getWindow().setAttributes(attributes);
        dialog.show();

        ImageView ivFinish = (ImageView) dialog.getWindow().findViewById(R.id.iv_finish);
        RelativeLayout rlVideo = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_video);

        TextView tvBlod = (TextView) dialog.findViewById(R.id.tv_blod);
        rlBg = (RelativeLayout) dialog.findViewById(R.id.rl_bg);
        // A null ad entry leaves adId at its previous value and the video area without a click
        // listener.
        PopupBean.DataBean.AdBean ad = beanData.getAd();
        if (ad != null) {
            this.adId = ad.getAd_id();
            String platform_code = ad.getPlatform_code();
            if (!StringUtils.isEmpty(platform_code)) {
                rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPlayVideo(platform_code, "popup-ad");
                    }
                });
            }
        }

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dismissFinish.finish(dialog);
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }

    //设置字体加粗和颜色
    private void setStrTextStye(String identifying, TextView tvBlod) {
        if (!StringUtils.isEmpty(identifying)) {
            SpannableString ss = new SpannableString(identifying);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(boldSpan, 0, identifying.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ss.setSpan(colorSpan0, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF0036"));
            ss.setSpan(colorSpan1, 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ss.setSpan(colorSpan2, 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF0036"));
            ss.setSpan(colorSpan3, 16, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ss.setSpan(colorSpan4, 18, identifying.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBlod.setText(ss);
        }
    }

    /**
     * Dispatches on exact, case-sensitive codes: two codes start a video load through the listener
     * using the stored adId and user id, two others only show a toast, and any other code does
     * nothing. The caller has already checked that the code is non-empty.
     */
    private void setPlayVideo(String platform_code, String name) {
        if (platform_code.equals("JRTT-A")) {
            XLog.e("今日头条 ==== 广告ID" + adId);
            playVideo.loadTTAdVideo(adId, mUserId, 0, name);
        } else if (platform_code.equals("Mintegral-A")) {
            XLog.e("MIntegral ==== 广告ID" + adId);
            playVideo.loadMIntegralAdVideo(adId, mUserId, name);
        } else if (platform_code.equals("LK-A")) {
            T.showShort("链咖广告暂未开通");
        } else if (platform_code.equals("WKZJYD-A")) {
            T.showShort("紫金移动广告暂未开通");
        }
    }

    /**
     * Dismisses and clears the dialog only while it is showing, then finishes the given activity
     * unless it is null; unlike the close icon, it does not call the DismissFinish callback.
     */
    public void setDismiss(LucencyActivity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Callback that both close-icon handlers call right after dismissing the dialog.
     */
    public interface DismissFinish {
        void finish(Dialog dialog);
    }

    public void setFinish(DismissFinish dismissFinish) {
        this.dismissFinish = dismissFinish;
    }
}
