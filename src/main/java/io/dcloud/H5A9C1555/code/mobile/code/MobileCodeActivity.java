/*
 * Runs the mobile-number sign-in screen, which other flows also reuse through the "var" intent
 * extra. For login, initData either leaves at once for the main or gender screen when a
 * login-first marker is stored, or shows the consent checkbox, the password-login link and the
 * image-captcha row, and asks the presenter for a captcha image. Other flows only reveal the form,
 * with consent already granted. Typing a number enables the next button. onClick then checks
 * consent, number and captcha, and for login first asks the server through checktUser whether an
 * invite code is needed before startCodeActivity opens CodeActivity. The isChecked flag, the
 * mobile and imgCode fields and the visibility of the captcha and invite-code rows are the state
 * these steps share.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.login.activity.AgreementActivity;
import io.dcloud.H5A9C1555.code.login.bean.CheckTocken;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.mine.sex.SexActivity;
import io.dcloud.H5A9C1555.code.mobile.code.code.CodeActivity;
import io.dcloud.H5A9C1555.code.mobile.pswd.MobilePswdActivity;
import io.dcloud.H5A9C1555.code.mobile.register.RegisterActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.AgreementDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter results arrive through the contract View callbacks, every registered click goes
 * through the single onClick switch, and the first-run agreement dialog reports back through the
 * DialogListener methods.
 */
public class MobileCodeActivity extends BaseMvpActivity<MobileCodePresenter, MobileCodeModel> implements
        MobileCodeContract.View, View.OnClickListener, AgreementDialog.DialogListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_pswd_login)
    TextView tvPswdLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.is_select)
    ImageView isSelect;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;
    @BindView(R.id.agreement)
    LinearLayout agreement;
    @BindView(R.id.ll_argrement)
    LinearLayout llArgrement;
    @BindView(R.id.ed_img_code)
    EditText edImgCode;
    @BindView(R.id.rl_img_code)
    RelativeLayout rlImgCode;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Gates next, password login and register. showAgreement() sets it to true, so the
     * first-launch login flow starts already ticked; the other flows start ticked too.
     */
    private boolean isChecked = false;//是否同意用户协议
    /**
     * var holds the flow name and is set to "login" when the extra is missing or equals "login".
     * mobile is the trimmed number captured on next. imgCode is set only while the captcha row is
     * visible, so otherwise it stays null and CodeActivity gets a null "imgCode" extra.
     */
    private String mobile, var, imgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MobileCodeActivity_ViewBinding; each view field is
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mobile_code;
    }

    @Override
    public void initView() {
        // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
        ivLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        // tvNext is left out on purpose: the text watcher in initData attaches and detaches its
        // listener.
        rlFinish.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
        tvPswdLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        agreement.setOnClickListener(this);
        llCheckbox.setOnClickListener(this);
        ivImgCode.setOnClickListener(this);
    }

    private void showAgreement() {
        llArgrement.setVisibility(View.VISIBLE);
        tvPswdLogin.setVisibility(View.VISIBLE);
        rlImgCode.setVisibility(View.VISIBLE);
        isChecked = true;
        isSelect.setImageResource(R.drawable.iv_select);
        // The image comes back asynchronously through setImgCodeResult.
        mPresenter.requestImgCode();
    }

    @Override
    public void initData() {
        SPUtils.getInstance().saveUrl("https://app.example");
        var = getIntent().getStringExtra("var");
        // A null extra and "login" both take the login branch below.
        if (var != null && !var.equals("login")) {
            rlBg.setVisibility(View.VISIBLE);
            // These flows hide the agreement row, so nothing could tick it here.
            isChecked = true;

        } else {
            var = "login";
            // A non-empty marker is written by startMainActivity, so a user who got past this
            // screen before skips it.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getLoginFirst())) {
                startMainActivity(2);
            } else {
                rlBg.setVisibility(View.VISIBLE);
                SPUtils.getInstance().setLoginFirst("");
                showAgreement();
            }
        }
        // The dialog keeps appearing on each visit until setAgreeListener stores the agreement
        // flag.
        if (StringUtils.isEmpty(SPUtils.getInstance().getAgreement())) {
            AgreementDialog dialog = new AgreementDialog();
            dialog.setDialogListener(this);
            dialog.showAgreementDialog(this);
        }
        edMobile.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The click listener exists only while the field holds text, so an empty field
                // makes next inert instead of showing a toast. Typing one digit enables it;
                // deleting back to zero length detaches it again.
                if (s.toString().length() > 0) {
                    tvNext.setOnClickListener(MobileCodeActivity.this);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setBackgroundResource(R.drawable.next_red);
                } else {
                    tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
                    tvNext.setBackgroundResource(R.drawable.next_gray);
                    tvNext.setOnClickListener(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases that start another screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_img_code:
                mPresenter.requestImgCode();
                break;
            case R.id.rl_finish://关闭
                finish();
                break;
            case R.id.tv_next://下一步
                // Checks run in order (consent, number, captcha), and the first failure shows a
                // toast and stops.
                if (!isChecked) {
                    T.showShort("还未同意用户登录协议");
                    return;
                }
                //获取手机号
                mobile = edMobile.getText().toString().trim();
                if (StringUtils.isEmpty(mobile)) {
                    T.showShort("请输入手机号！");
                    return;
                }
                // The captcha is required only while its row is visible, which showAgreement makes
                // it.
                if (rlImgCode.getVisibility() == View.VISIBLE) {
                    imgCode = edImgCode.getText().toString().trim();
                    if (StringUtils.isEmpty(imgCode)) {
                        T.showShort("请输图形验证码！");
                        return;
                    }
                }
                if (var.equals("login")) {//登录
                    // A visible invite-code row means checktUser already got code 0, so the second
                    // tap goes straight on without asking the server again.
                    if (rlCode.getVisibility() == View.VISIBLE) {//有邀请码
                        startCodeActivity(var);
                    } else {
                        checktUser(mobile);
                    }
                } else {
                    startCodeActivity(var);
                }
                break;
            case R.id.tv_pswd_login://密码登录
                if (!isChecked) {
                    T.showShort("还未同意用户登录协议");
                    return;
                }
                intent.setClass(this, MobilePswdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register://注册
                if (!isChecked) {
                    T.showShort("还未同意用户登录协议");
                    return;
                }
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                // Unlike password login, registration also closes this screen, so going back from
                // it does not return here.
                finish();
                break;
            case R.id.agreement://查看登录协议
                intent.setClass(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_checkbox://选中/取消
                // Flag and checkbox icon always change together, so the icon shows the current
                // consent state.
                if (isChecked) {
                    isSelect.setImageResource(R.drawable.iv_money_nomall);
                    isChecked = false;
                } else {
                    isSelect.setImageResource(R.drawable.iv_select);
                    isChecked = true;
                }
                break;
            case R.id.rl_delete:
                // Clearing the text fires the watcher, which greys out and disconnects the next
                // button.
                edMobile.setText("");
                break;
        }
    }

    /**
     * 跳转到验证码页面
     */
    private void startCodeActivity(String var) {
        // pcode and "inviteCode" carry the same trimmed invite text.
        String pcode = edInviteCode.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.putExtra("imgCode", imgCode);
        intent.putExtra("inviteCode", edInviteCode.getText().toString().trim());
        intent.putExtra("var", var);
        intent.putExtra("pcode", pcode);
        intent.setClass(this, CodeActivity.class);
        // Request code 10 is the one onActivityResult matches.
        startActivityForResult(intent, 10);
        // Only the "login" and "bind_mobile" flows stay open to receive CodeActivity's result;
        // every other flow closes this screen straight away.
        if (!var.equals("login") && !var.equals("bind_mobile")) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When CodeActivity returns 11, that result is passed on to this screen's own caller and
        // the screen closes.
        if (requestCode == 10 && resultCode == 11) {
            setResult(11, new Intent());
            finish();
        }
    }

    /**
     * 检查手机号是否可以登录
     */
    private void checktUser(String mobile) {
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        // Server codes: 0 asks for an invite code, 1 lets the user continue, and any other code
        // shows the server message. A null parse is ignored.
        OkHttpHelper.getInstance().post(this, "/api/m1/auth/check-user", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                PublicBean bean = GsonUtils.gsonFrom(result, PublicBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {//请输入邀请码
                        T.showShort("请输入邀请码");
                        // Revealing the row changes the next button's path: the next tap goes to
                        // startCodeActivity directly.
                        rlCode.setVisibility(View.VISIBLE);
                    } else if (bean.getCode() == 1) {
                        // Clears any invite text so no leftover code is sent when the server needs
                        // none.
                        edInviteCode.setText("");
                        startCodeActivity(var);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Server errors are only logged; the user sees no message.
                XLog.i(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络连接失败，请稍后重试");

            }
        });
    }

    @Override
    public void setImgCodeResult(String data) {
        // Strips the PNG data-URI prefix before decoding; a string without that prefix is decoded
        // as it is. BitmapFactory returns null for bytes it cannot decode, and setting null clears
        // the image.
        String base64 = data.replace("data:image/png;base64,", "");
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        ivImgCode.setImageBitmap(bitmap);
    }

    @Override
    public void checkTockenResult(CheckTocken tocken) {
        // A null response is ignored. Code 0 goes to startMainActivity; any other code shows the
        // same first-launch form as initData.
        if (tocken != null) {
            if (tocken.getCode() == 0) {
                startMainActivity(2);
            } else {
                rlBg.setVisibility(View.VISIBLE);
                SPUtils.getInstance().setLoginFirst("");
                showAgreement();
            }
        }
    }

    @Override
    public void onCheckTockenError(String msg) {

    }

    private void startMainActivity(int from) {
        // A stored gender of 0 sends the user to SexActivity and returns early, so neither the
        // login-first marker nor the login source is written.
        if (SPUtils.getInstance().getGender() == 0) {
            startActivity(new Intent(this, SexActivity.class));
            finish();
            return;
        }
        // initData checks this marker to skip the screen on later visits.
        SPUtils.getInstance().setLoginFirst("first");
        // Both callers here pass 2, so the stored login source stays unchanged.
        if (from != 2) {
            SPUtils.getInstance().setLoginFrom(from);
        }
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents event) {
        // EventBus calls this on the main thread. Any tag whose string form contains
        // "finish_mobile_code" closes the screen, and a null tag becomes "null", which does not
        // match.
        if (String.valueOf(event.getTag()).contains("finish_mobile_code")) {
            finish();
        }
    }

    @Override
    public void setAgreeListener() {
        // Storing "1" makes initData's empty check false, so the dialog is not shown again.
        SPUtils.getInstance().setAgreement("1");
        MyApplication.getInstances().create();
    }

    @Override
    public void setExitListener() {
        // Declining the agreement closes the screen.
        finish();
    }
}
