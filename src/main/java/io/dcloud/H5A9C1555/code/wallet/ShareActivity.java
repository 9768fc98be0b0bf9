/*
 * Shows an invitation poster. initView posts to the invite-poster endpoint, and on code 0 it
 * reveals the background, loads the QR image and fills a grid with the invite code, one character
 * per cell. The URL from that response is kept in wxUrl and shared through ShareWeChat when the
 * invitation image is tapped. The rules button fetches the rule text for "invitation" and shows it
 * as HTML in a full-screen dialog. For both requests, a non-zero code or a failed call leads only
 * to a log line, a toast or nothing, and the screen stays as it was.
 */
package io.dcloud.H5A9C1555.code.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.task.bean.RQBean;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.SelectDialog;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.RuleBean;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.WeChatShareUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("Registered")
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.right_jl)
    RelativeLayout rightJl;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.iv_invitation)
    ImageView ivInvitation;
    private Thread thread;
    private Bitmap pic;
    private int num;
    /**
     * Set only by the poster response. ivInvitation is made visible only once this value is
     * non-empty.
     */
    private String wxUrl;
    /**
     * Created on the first invitation tap and reused for every later tap.
     */
    private ShareWeChat shareWeChat;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        requestInvita();
    }

    private void requestInvita() {
        // The path is passed without a host, unlike requestRule, which prefixes the URL from
        // SPUtils.
        OkHttpHelper.getInstance().post(this, "/api/m1/user/invite-poster", new RequestParam(), new BaseCallback() {
            @Override
            public void onSuccess(Response response, String content) {
                XLog.i(content);
                RQBean rQBean = GsonUtils.gsonFrom(content, RQBean.class);
                if (rQBean != null) {
                    // Code 0 means success. Any other code shows the server's msg as a toast.
                    if (rQBean.getCode() == 0) {
                        rlBg.setVisibility(View.VISIBLE);
                        RQBean.DataBean data = rQBean.getData();
                        if (data != null) {
                            String qrcode = data.getQrcode();
                            String pCode = data.getPCode();
                            wxUrl = rQBean.getData().getUrl();
                            // The QR image is loaded and the invitation button shown only when the
                            // share URL is non-empty, so the button does not appear without a URL
                            // to share.
                            if (!StringUtils.isEmpty(wxUrl)) {
                                ivInvitation.setVisibility(View.VISIBLE);
                                Glide.with(ShareActivity.this).load(qrcode).into(ivQr);
                            }
                            if (!StringUtils.isEmpty(pCode)) {
                                // one grid cell per character of the code
                                String[] split = pCode.split("");
                                List<String> strings = new ArrayList<>();
                                // split("") may yield an empty first element depending on the
                                // runtime, and this filter drops it. For example, "AB12" gives A,
                                // B, 1 and 2, which fill four cells.
                                for (int i = 0; i < split.length; i++) {
                                    if (!split[i].isEmpty()) {
                                        strings.add(split[i]);
                                    }
                                }
                                gridView.setAdapter(new GridViewAdapter(strings, ShareActivity.this));
                            }
                        }
                    } else {
                        T.showShort(rQBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.i(errorMsg);
            }

            // Transport failures are ignored, so the screen stays as it was.
            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    @Override
    public void initListener() {
        finish.setOnClickListener(this);
        rightJl.setOnClickListener(this);
        ivInvitation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.right_jl:
                // The rule request is sent only when Utils.isFastClick() returns true.
                if (Utils.isFastClick())
                    requestRule("invitation");
                break;
            case R.id.iv_invitation:
                if (shareWeChat == null) {
                    shareWeChat = new ShareWeChat(this);
                }
                shareWeChat.shareDetial(1, wxUrl);
                break;
        }
    }

    private void requestRule(String what) {
        // The host comes from SPUtils. The type parameter carries the caller's key, which the only
        // caller sets to "invitation".
        String url = SPUtils.getInstance().getUrl() + "/api/m1/message/get-rule";
        RequestParam param = new RequestParam();
        param.putStr("type", what);
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String content) {
                XLog.i(content);
                RuleBean ruleBean = GsonUtils.gsonFrom(content, RuleBean.class);
                // A null bean, a non-zero code or null data is dropped silently, and no dialog
                // opens.
                if (ruleBean != null && ruleBean.getCode() == 0 && ruleBean.getData() != null) {
                    RuleBean.DataBean data = ruleBean.getData();
                    showRuleDialog(data.getTitle(), data.getContent());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.i(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Holds the most recent rule dialog. Each showRuleDialog call replaces it, and the close
     * button dismisses whatever this field holds at the moment it is tapped.
     */
    private Dialog dialog;
    private WebSettings settings;

    private void showRuleDialog(String title, String content) {
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.red_rain_dialog);
        dialog.setCanceledOnTouchOutside(false);//点击外部不可消失
        dialog.setCancelable(true);//可以用“返回键”取消
        // These layout params are applied before show(), which gives a full-width dialog whose
        // height wraps its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // The views are found through the dialog's window because they belong to red_rain_dialog,
        // not to the activity's layout.
        WebView texts = dialog.getWindow().findViewById(R.id.texts);
        // A transparent WebView lets the dialog background show behind the rule text.
        texts.setBackgroundColor(Color.TRANSPARENT);
        TextView ruleName = dialog.getWindow().findViewById(R.id.rule_name);
        settings = texts.getSettings();
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.SMALLEST);
        // The rule content is rendered as HTML with no base URL, so relative links or images in it
        // have nothing to resolve against.
        texts.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        dialog.getWindow().findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Offers two WeChat targets. List position 0 is passed to WeChatShareUtils as type 1, and
     * position 1 as type 2.
     */
    private void show() {
        List<String> list = new ArrayList<>();
        list.add("微信朋友圈");
        list.add("微信好友");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        WeChatShareUtils.shareToWeChatWithImageUrl(ShareActivity.this, wxUrl, "点多多-用户能赚钱，购物才轻松", "红包时时有，一元可提现", 1);
                        break;
                    case 1:
                        WeChatShareUtils.shareToWeChatWithImageUrl(ShareActivity.this, wxUrl, "点多多-用户能赚钱，购物才轻松", "红包时时有，一元可提现", 2);
                        break;
                }
            }
        }, list);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names, "分享");
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Adapter over the invite-code characters, one item per character, with each item id equal to
     * its position.
     */
    class GridViewAdapter extends BaseAdapter {

        List<String> mList;
        Context mContext;

        public GridViewAdapter(List<String> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item_gridview with no parent and sets it to the character
            // at that position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
            TextView textView = convertView.findViewById(R.id.textview_item);
            textView.setText(mList.get(position));
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's pauseRequests must run on the main thread, so it is skipped on any other thread.
        // It pauses the requests tied to the application context, not to this activity.
        if (Util.isOnMainThread()) {
            Glide.with(MyApplication.getInstances().getApplicationContext()).pauseRequests();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields through ShareActivity_ViewBinding once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
