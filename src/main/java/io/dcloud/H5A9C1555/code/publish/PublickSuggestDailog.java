/*
 * Builds and shows prompt dialogs for one Activity: a confirm dialog whose text and buttons depend
 * on an integer code, a withdrawal-verification dialog that hosts a captcha page in a WebView, a
 * phone dialog and a permission dialog. Callers register the callbacks through the setters before
 * calling a show method, because the click handlers read those fields when a click happens. In the
 * withdrawal flow, showTixian loads the page, the page calls loginCode through the "android"
 * bridge, and loginCode posts the result with sendNewMsg. A reply with code 0 sets captchaPassed,
 * which unlocks the code button. The dialog, the mobile number, captchaPassed and numCode are
 * instance state shared across these calls.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and shows prompt dialogs for one Activity. Every show method replaces the single dialog
 * field, so setDismiss and the click handlers act on the most recently created dialog (except
 * showTixian's handlers, which act on the dialog they were built with).
 */
public class PublickSuggestDailog {
    /**
     * Owner of every dialog; also supplies resources and toasts, and its isFinishing state decides
     * whether a dialog is shown at all.
     */
    private final Activity mActivity;
    /**
     * Click handlers and setDismiss read this field at click time, so once a newer dialog replaces
     * it, a still-visible older dialog can no longer be reached through it.
     */
    private Dialog dialog;
    /**
     * Confirm callback for every showBargainDialog code except 3, 17 and 18; set by
     * setRequestAdListener.
     */
    private setPublickDialog publickDialog;//确定
    /**
     * Used only by the cancel button of code 3. The callback receives the dialog and has to close
     * it itself.
     */
    private cancelButtonClick cancelButtonClick;//取消
    /**
     * Used only by the confirm button of code 3, and only when it is not null.
     */
    private setPublickPay payDialog;
    /**
     * Value handed back to okDialog by codes 17 and 18; it comes from setOkClickListener, not from
     * the code argument of showBargainDialog.
     */
    private int numCode;
    /**
     * Mobile number saved by showTixian and later sent as "mobile" by the captcha callback.
     */
    private String moile;
    /**
     * Gate for the code button: reset to false by each showTixian and set to true only by a
     * graphics-validation reply whose code is 0.
     */
    private boolean captchaPassed=false;
    /**
     * Callback for the confirm buttons of codes 17 and 18; set together with numCode.
     */
    private setOkDialog okDialog;

    // 按 code 显示不同内容的提示弹框
    public void showBargainDialog(int code, String point) {
        // Runs before the isFinishing check, so the flag is written even when no dialog is shown.
        SPUtils.getInstance().setIsShowAd(1);
        dialog = new Dialog(mActivity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.replay_dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.alpha = 1f;
        dialog.getWindow().setAttributes(attrs);
        // Checked after the dialog is built and assigned but before show, so a finishing Activity
        // gets no window and no listeners, yet the field still holds the unshown dialog.
        if (mActivity.isFinishing()) {
            return;
        }
        dialog.show();
        // Views are looked up after show. Lookups through the window and through the dialog both
        // search the same content view.
        ImageView ivResult = dialog.getWindow().findViewById(R.id.iv_result);
        TextView result = dialog.getWindow().findViewById(R.id.tx_result);
        TextView getResult = dialog.findViewById(R.id.tx_getResult);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView commint = dialog.findViewById(R.id.tv_commint);
        // Grey cancel text is the default for every code; later branches only change the button
        // labels.
        tv_cancel.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        result.setText("温馨提示");
        // Code 0 with point "12.5" shows "采纳该回答后，被采纳人将会立即获得 12.5 元现金奖励" with "12.5" in orange. If
        // point is empty, the layout's own message stays.
        if (code == 0) {//确认采纳
            commint.setText("确认采纳");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));

            setStrTextStye("采纳该回答后，被采纳人将会立即获得 ", point, " 元现金奖励", getResult, 0);

        } else if (code == 1) {
            commint.setText("提交");
            getResult.setText("每个任务每人只有一次回答机会是否确认提交");

        } else if (code == 2) {//发布指定悬赏金额信息
            commint.setText("确认发布");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            setStrTextStye("是否确认发布广播，发布后您将支付 ", point, " 元现金", getResult, 0);

        } else if (code == 3) {//余额不足
            ivResult.setImageResource(R.drawable.dialog_error);
            commint.setTextColor(mActivity.getResources().getColor(R.color.sys_faildcolor));
            commint.setText("微信支付");
            setStrTextStye("账户余额不足，确认使用微信支付 ", point, " 元现金", getResult, 1);

            commint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payDialog != null)
                        payDialog.wxPay(dialog);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelButtonClick.setCancelButtonClick(dialog);
                }
            });
        } else if (code == 4) {//发布指定悬赏金额问题
            commint.setText("确认发布");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            setStrTextStye("是否确认发布问题，发布后您将支付 ", point, " 元现金", getResult, 0);

        } else if (code == 5) {//发布任务指定悬赏金额信息
            commint.setText("确认发布");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            setStrTextStye("是否确认发布任务，发布后您将支付 ", point, " 元现金", getResult, 0);

        } else if (code == 6) {//领取任务
            commint.setText("确认接受");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            // The hours suffix is appended to the highlight, so point "24" highlights "24小时".
            // Because of this the highlight is never empty, and the message is always replaced.
            setStrTextStye("接受该任务后，需在 ",point + "小时", " 内完成任务并提交，否则任务自动释放", getResult, 0);

        } else if (code == 7) {//提交任务
            commint.setText("提交");
            getResult.setText("每个任务每人只有一次提交机会是否确认提交");

        }else if (code == 8) {
            commint.setText("确认");
            getResult.setText("审核通过，用户将立即获得任务奖励");
        }
        else if (code == 9) {
            commint.setText("选择原因");
            getResult.setText("审核不通过，用户将无法获得任务奖励");
        }
        else if (code == 10) {//放弃竞标
            commint.setText("放弃竞标");
            tv_cancel.setText("取消");
            getResult.setText("每个任务每人只有一次接受机会是否确认放弃竞标  ");

        }else if (code == 11) {//放弃Retry
            ivResult.setImageResource(R.drawable.dialog_error);
            commint.setTextColor(mActivity.getResources().getColor(R.color.sys_faildcolor));
            commint.setText("放弃");
            tv_cancel.setText("重试");
            getResult.setText("您旧密码验证失败");
        }
        else if (code == 12) {
            result.setText("通知管理");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            commint.setText("打开");
            tv_cancel.setText("取消");
            getResult.setText("请前往通知管理页面允许通知，帮您收到更多精彩通知！");
        }
        else if (code == 13) {
            result.setText("温馨提示");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            commint.setText("去绑定");
            tv_cancel.setText("取消");
            getResult.setText("您现在尚未绑定微信，提现需要绑定微信！");
        }
        else if (code == 14) {
            ivResult.setImageResource(R.drawable.dialog_error);
            commint.setTextColor(mActivity.getResources().getColor(R.color.sys_faildcolor));
            commint.setText("重新输入");
            tv_cancel.setText("取消");
            getResult.setText(point);
        }
        else if (code == 15) {
            result.setText("设备异常");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            commint.setText("重新启动");
            tv_cancel.setText("取消");
            getResult.setText("您当前设备异常，请您重新启动！");
        }
        else if (code == 16) {
            result.setText("温馨提示");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            commint.setText("开启");
            tv_cancel.setText("取消");
            getResult.setText("被永久拒绝授权，请手动授予权限！");
        }
        else if (code == 17) {
            result.setText("温馨提示");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            commint.setText("开启");
            tv_cancel.setText("取消");
            getResult.setText("部分权限未正常授予，是否重新授予？");
            // For codes 17 and 18 the dialog is dismissed before okDialog runs, and the callback
            // receives the stored numCode.
            commint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    okDialog.okDilaogCLick(numCode);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        else if (code == 18) {
            result.setText("温馨提示");
            commint.setTextColor(mActivity.getResources().getColor(R.color.f7a63e));
            commint.setText("播放");
            tv_cancel.setText("取消");
            getResult.setText("该操作需要观看一次视频");
            commint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    okDialog.okDilaogCLick(numCode);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Every other code, including codes with no branch (which keep the layout's default
        // texts), gets these listeners. Dismissing before the callback means a dialog opened by
        // publickDilaogCLick is not the one closed here, since dismiss reads the shared field.
        if (code != 3&&code!=17&&code!=18) {
            commint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    publickDialog.publickDilaogCLick();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Only stores the Activity; every callback stays null until its setter is called.
     */
    public PublickSuggestDailog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @SuppressLint("JavascriptInterface")
    public void showTixian(String moile, GetCode getCode, GetOver getOver) {

        this.moile=moile;
        // Each new withdrawal dialog starts locked, even if an earlier one had passed validation.
        captchaPassed=false;
        dialog=new Dialog(mActivity,R.style.Dialog_FullScreen);
        // Unlike the field, this local keeps the handlers below bound to this dialog even after
        // another show method replaces the field.
        final Dialog tixianDialog = dialog;
        dialog.setContentView(R.layout.dialog_tixian);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.alpha = 1f;
        dialog.getWindow().setAttributes(attrs);
        // Returning here also skips the WebView setup, so the captcha page is never loaded.
        if (mActivity.isFinishing()) {
            return;
        }
        EditText editText = dialog.getWindow().findViewById(R.id.text_edit);
        WebView webView = dialog.getWindow().findViewById(R.id.wedview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Methods of MyJavascriptInterface marked @JavascriptInterface become callable from the
        // page's JavaScript as android.<method>.
        webView.addJavascriptInterface(new MyJavascriptInterface(), "android");
        webView.loadUrl(io.dcloud.H5A9C1555.code.net.BackendHost.url("https://captcha.example/aliyunDun/loginAuthCodeAndroid.html"));

        // The back view closes the dialog without calling getCode or getOver.
        dialog.getWindow().findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tixianDialog.dismiss();
            }
        });

        // 验证页面加载完成后再显示弹框
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page loading is asynchronous, so the Activity is checked again before the dialog
                // is first shown here.
                if (!mActivity.isFinishing())
                    tixianDialog.show();
            }
        });

        dialog.getWindow().findViewById(R.id.btn_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the graphics validation reply has set captchaPassed. Each
                // showTixian call resets it.
                if(captchaPassed)
                getCode.getcode(editText.getText().toString());
            }
        });
        dialog.getWindow().findViewById(R.id.btn_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike btn_code, this does not depend on captchaPassed, only on non-empty input.
                if (!TextUtils.isEmpty(editText.getText()))
                    getOver.getover(editText.getText().toString());
                else
                    ToastUtils.showShortToast(mActivity,"验证码不能为空！");
            }
        });

    }


    public class MyJavascriptInterface {
        @JavascriptInterface
        public void loginCode(String data) {
            // A null payload is ignored before parsing, and nothing is logged for it.
            if(data==null)
                return;
            try {
                // optString yields "" for a missing key, so an incomplete payload still sends a
                // request with empty fields; only malformed JSON skips the request. The log line
                // runs in both cases.
                JSONObject jsonObject=new JSONObject(data);
                String  nc_token= jsonObject.optString("nc_token");
                String  csessionId= jsonObject.optString("csessionid");
                String  sig= jsonObject.optString("sig");
                // Uses the number saved by the most recent showTixian.
                sendNewMsg(mActivity,csessionId,sig,nc_token,moile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("wedview", "loginCode: "+data );
        }
    }
    public void sendNewMsg(Activity activity,String sessionId,String sig,String nc_token,String moile) {

        // The scene value is fixed. sessionId, sig and token come straight from the page payload.
        RequestParam params = new RequestParam();
        params.putStr("sessionId", sessionId);
        params.putStr("sig", sig);
        params.putStr("token", nc_token);
        params.putStr("scene", "ic_register_h5");
        params.putStr("mobile", moile);
        OkHttpHelper.getInstance().post(activity, "/api/m1/withdrawal/graphics-validation", params, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure is only logged, so captchaPassed stays false and the user
                // sees nothing.
                XLog.e(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.e("", "onSuccess: "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when "code" is absent, so such a reply also sets
                    // captchaPassed.
                    int code=jsonObject.optInt("code");
                    if(code==0){
                        captchaPassed=true;
                    }else{

                        // The server code is appended to the message; for example, code 7 shows
                        // "验证失败7".
                        ToastUtils.showShortToast(mActivity,"验证失败"+code);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response response, String msg) {
                // Server-side errors are shown to the user as well as logged.
                T.showShort(msg);
                XLog.e(msg);
            }
        });
    }
    /**
     * Registers the confirm callback used by most codes of showBargainDialog.
     */
    public void setRequestAdListener(setPublickDialog requestAdListener) {
        this.publickDialog = requestAdListener;
    }
    public void setPayDialog(setPublickPay payDialog) {
        this.payDialog = payDialog;
    }
    /**
     * The stored code is not the dialog code; it is only echoed back to okDilaogCLick.
     */
    public void setOkClickListener(setOkDialog okDialog,int code) {
        this.numCode=code;
        this.okDialog = okDialog;
    }
    /**
     * Registers the cancel callback that only code 3 uses.
     */
    public void setCancelButtonClick(cancelButtonClick cancelButtonClick) {
        this.cancelButtonClick = cancelButtonClick;
    }
    public  interface setPublickDialog {
        void publickDilaogCLick();
    }
    public  interface setPublickPay {
        void wxPay(Dialog dialog);
    }
    public  interface setOkDialog {
        void okDilaogCLick(int code);
    }
    public interface cancelButtonClick {
        void setCancelButtonClick(Dialog dialog);
    }
    public interface GetCode {
        void getcode(String code);
    }
    public interface GetOver {
        void getover(String code);
    }
    /**
     * Joins the three parts and colours the middle one. Type 1 uses red on dark grey; any other
     * type uses orange on grey. For example, prefix "ab " (3 chars), highlight "12.5" (4 chars) and
     * suffix " x" (2 chars) give spans [0,3), [3,7) and [7,9). When highlight is null or empty,
     * textView is left untouched.
     */
    private  void setStrTextStye(String prefix,String highlight,String suffix,TextView textView,int type){
        String text=prefix+highlight+suffix;
        if (!StringUtils.isEmpty(highlight)) {
            SpannableString spannableString = new SpannableString(text);
            if (type==1){
                // Each span ends where the next one starts, and the last ends at text.length(), so
                // the three spans cover the whole text with no gap.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F34F49")), prefix.length(), (prefix+highlight).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), (prefix+highlight).length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#393939")), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F7A63E")), prefix.length(), (prefix+highlight).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#393939")), (prefix+highlight).length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText( spannableString);
        }
    }
    /**
     * Shown as soon as it is built, unlike showTixian, which waits for a page load.
     */
    @SuppressLint("JavascriptInterface")
    public void showByPhone(ByPhone byPhone) {
        dialog = new Dialog(mActivity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.dialog_byphone);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.alpha = 1f;
        dialog.getWindow().setAttributes(attrs);
        if (mActivity.isFinishing()) {
            return;
        }
        dialog.show();

        dialog.getWindow().findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // view_ba calls queding without dismissing, so the caller has to close the dialog, for
        // example through setDismiss.
        dialog.getWindow().findViewById(R.id.view_ba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byPhone.queding();
            }
        });
    }
    public interface ByPhone {
        void queding();
    }

    @SuppressLint("JavascriptInterface")
    public void showByquanxian(setonclicklisten msetonclicklisten) {
        dialog = new Dialog(mActivity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.dialog_quanxian);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.alpha = 1f;
        dialog.getWindow().setAttributes(attrs);
        if (mActivity.isFinishing()) {
            return;
        }
        dialog.show();
        dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                msetonclicklisten.cannel();
            }
        });
        dialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                msetonclicklisten.sure();
            }
        });
    }
    public interface setonclicklisten {
        void cannel();

        void sure();
    }

    /**
     * Safe to call before any show method, and a no-op when the latest dialog is already hidden or
     * was never shown because the Activity was finishing.
     */
    public void setDismiss(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
