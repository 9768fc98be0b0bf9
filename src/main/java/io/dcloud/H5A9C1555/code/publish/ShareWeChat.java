/*
 * Builds a two-option WeChat share dialog on top of an Activity and passes the chosen option to
 * WeChatShareUtils. shareShop and shareDetial each pick text by a status code and store it in the
 * desc and title fields. They then install an anonymous listener that reads those fields only when
 * the user taps, so the values in place at tap time are the ones sent. Both routes go through
 * showDialog, which skips showing when the Activity is finishing. An optional ShareOnClickListener
 * is notified on taps from the shareDetial dialog only.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.SelectDialog;
import io.dcloud.H5A9C1555.code.utils.WeChatShareUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

public class ShareWeChat {
    /**
     * Serves as the dialog owner and the share context, and is also checked with isFinishing
     * before any dialog is shown.
     */
    private Activity context;
    private String desc;
    public ShareOnClickListener lienter;
    private String title;

    public interface ShareOnClickListener {
        void shareItemClick();
    }

    public ShareWeChat(Activity context) {
        this.context = context;
    }

    /**
     * Status 1 to 4 chooses the description. Any other value leaves desc as an earlier call set
     * it, or null on a fresh instance. url, goodsname, bitmap, bigurl and mImageView reach the
     * webpage share unchanged, with goodsname used as the title argument.
     */
    public void shareShop(final int status, final String url, final String bigurl, final Bitmap bitmap, final String goodsname, final ImageView mImageView) {
        if (status == 1) {
            this.desc = "商品不花钱，就来乐淘淘！";
        } else if (status == 2) {
            this.desc = "每天都有红包领，1元即可提现！";
        } else if (status == 3) {
            this.desc = "你所知道的，在这里都能变成钱！";
        } else if (status == 4) {
            this.desc = "随时随地做任务，随时随地赚大钱！";
        }
        showShareDialog(url, bigurl, bitmap, goodsname, mImageView);
    }

    private void showShareDialog(final String url, final String bigurl, final Bitmap bitmap, final String goodsname, final ImageView mImageView) {
        List<String> list = new ArrayList();
        list.add("微信朋友圈");
        list.add("微信好友");
        SelectDialog.SelectDialogListener selectDialogListener = new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow list order. Index 0, the Moments label, passes 1 as the last
                // argument, and index 1, the friends label, passes 2. Any other position does
                // nothing.
                switch (position) {
                    case 0:
                        WeChatShareUtils.shareToWeChatWithWebpage(ShareWeChat.this.context, url, goodsname, ShareWeChat.this.desc, bitmap, bigurl, mImageView, 1);
                        return;
                    case 1:
                        WeChatShareUtils.shareToWeChatWithWebpage(ShareWeChat.this.context, url, goodsname, ShareWeChat.this.desc, bitmap, bigurl, mImageView, 2);
                        return;
                    default:
                        return;
                }
            }
        };
        showDialog(selectDialogListener, list);
    }

    /**
     * The dialog is always constructed but shown only while the Activity is not finishing. The
     * returned instance is ignored by both callers.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this.context, R.style.transparentFrameWindowStyle, listener, names, "分享商品");
        if (!this.context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void shareDetial(int status, final String url) {
        List<String> list = new ArrayList<>();
        list.add("微信朋友圈");
        list.add("微信好友");
        // Statuses 1 to 5 all set the same title and description. Any other value keeps whatever
        // title and desc an earlier call left, or null on a fresh instance.
        if (status == 1) {
            this.title = "乐淘淘-用户能赚钱，购物才轻松";
            this.desc = "红包时时有，一元可提现";
        } else if (status == 2) {
            this.title = "乐淘淘-用户能赚钱，购物才轻松";
            this.desc = "红包时时有，一元可提现";
        } else if (status == 3) {
            this.title = "乐淘淘-用户能赚钱，购物才轻松";
            this.desc = "红包时时有，一元可提现";
        } else if (status == 4) {
            this.title = "乐淘淘-用户能赚钱，购物才轻松";
            this.desc = "红包时时有，一元可提现";
        } else if (status == 5) {
            this.title = "乐淘淘-用户能赚钱，购物才轻松";
            this.desc = "红包时时有，一元可提现";
        }
        XLog.i("分享链接：" + url);
        SelectDialog.SelectDialogListener selectDialogListener = new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The callback runs before the share and fires for every tapped position,
                // including ones the switch below ignores.
                if (ShareWeChat.this.lienter != null) ShareWeChat.this.lienter.shareItemClick();
                switch (position) {
                    case 0:
                        WeChatShareUtils.shareToWeChatWithImageUrl(ShareWeChat.this.context, url, ShareWeChat.this.title, ShareWeChat.this.desc, 1);
                        return;
                    case 1:
                        WeChatShareUtils.shareToWeChatWithImageUrl(ShareWeChat.this.context, url, ShareWeChat.this.title, ShareWeChat.this.desc, 2);
                        return;
                    default:
                        return;
                }
            }
        };
        showDialog(selectDialogListener, list);
    }

    /**
     * Replaces any earlier listener. Passing null turns the notification off, because the tap
     * handler checks for null.
     */
    public void setOnShareClickListener(ShareOnClickListener lienter) {
        this.lienter = lienter;
    }
}
