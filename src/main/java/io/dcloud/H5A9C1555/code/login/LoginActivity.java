/*
 * Runs the login screen, offering WeChat OAuth login and phone-code login, both gated by an
 * agreement flag kept in SPUtils. initData picks the first state: the agreement dialog, a
 * stored-token check through the presenter, or the ready login buttons. Presenter results come
 * back through the LoginContract.View callbacks, which write the token and profile into SPUtils
 * and hand over to startMainActivity. startMainActivity routes to the gender page or a splash
 * screen and closes this activity. The WeChat code and close requests arrive as EventBus events,
 * received only while the activity is registered between onStart and onStop.
 */
package io.dcloud.H5A9C1555.code.login;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.debug.RefreshAdActivity;
import io.dcloud.H5A9C1555.code.library.receiver.TagAliasOperatorHelper;
import io.dcloud.H5A9C1555.code.login.activity.AgreementActivity;
import io.dcloud.H5A9C1555.code.login.bean.CheckTocken;
import io.dcloud.H5A9C1555.code.login.bean.LoginBean;
import io.dcloud.H5A9C1555.code.login.bean.PassWordLoginBean;
import io.dcloud.H5A9C1555.code.mine.sex.SexActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.publish.AgreementDialog;
import io.dcloud.H5A9C1555.code.publish.ReqestPermissions;
import io.dcloud.H5A9C1555.code.splash.MySplashActivity;
import io.dcloud.H5A9C1555.code.splash.SplashActivity;
import io.dcloud.H5A9C1555.code.utils.DeviceUuidFactory;
import io.dcloud.H5A9C1555.code.utils.ExampleUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SetJPushTagOrAlias;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requires API 26. Serves as the View the presenter reports to, as click listener for its own
 * views, and as listener for the agreement dialog's accept and exit buttons.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements
        LoginContract.View, View.OnClickListener, AgreementDialog.DialogListener{
    @BindView(R.id.wx_login)
    RelativeLayout wxLogin;
    @BindView(R.id.password)
    RelativeLayout password;
    @BindView(R.id.agreement)
    LinearLayout agreement;
    @BindView(R.id.is_select)
    ImageView isSelect;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.logo)
    TextView logo;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;

    // 获取deviceid
    private String uniqueID;
    // 获取手机型号
    private String systemModel;

    /**
     * Holds the settings-prompt dialog built in showDialogTipUserGoToAppSettting.
     */
    private Dialog dialog;
    /**
     * Environment chosen in the switch dialog, paired with intentIp. Both start as production and
     * are written to SPUtils only when OK is pressed in that dialog.
     */
    private String saveUrl="https://prod.example";
    private String intentIp="chat.prod.example";
    /**
     * True once the agreement is shown as accepted. The login buttons check it only while no
     * agreement flag is stored.
     */
    private boolean isChecked = false;
    /**
     * Login source passed to startMainActivity: 0 from setLoginSucess, 1 from setTestLoginSucess.
     * 2 is passed for an accepted stored token and is never stored.
     */
    private int startNum;

    //需要申请的权限
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Log.e("LoginActivity", "onCreate: "+ MiPushClient.getRegId(getApplicationContext()));
    }

    /**
     * 获取手机系统信息
     */
    private void getSystemInfo() {
        // Clears the stored mobile number before a new WeChat login. The login callbacks write the
        // new one afterwards.
        SPUtils.getInstance().setMobile("");
        // Each getter runs twice, once for the null check and once for the value. When either
        // returns null, the field keeps its previous value, which starts as null.
        if (DeviceUuidFactory.getInstance(this).getDeviceUuid() != null) {
            uniqueID = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            XLog.i("设备UUID" + uniqueID);
        }
        if (SystemUtil.getSystemModel() != null) {
            systemModel = SystemUtil.getSystemModel();
            XLog.i("设备型号" + systemModel);
        }
    }

    /**
     * Stores the token and uid first, then registers push tags and alias for the uid, then copies
     * the profile into SPUtils. startMainActivity reads the gender stored here to choose the next
     * screen.
     */
    @Override
    public void setLoginSucess(LoginBean.DataBean data) {
        LoginBean.DataBean.UserInfoBean userInfo = data.getUserInfo();
        String token = data.getToken();
        SPUtils.getInstance().setLoginToken(token);
        final int uid = data.getUserInfo().getUid();
        SPUtils.getInstance().setUserId(uid);
        SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();
        // The first branch adds the uid as a tag (action 4, not an alias action) under a new
        // sequence number, then sets the uid as alias with flag true. The other branch only sets
        // the alias, with flag false.
        if ("https://prod.example".contains("https://prod.example")) {
            Set<String> tags = getInPutTags(String.valueOf(uid));
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 4;
            // sequence is a shared static counter. It is raised before use, so this request and
            // the number passed to handleAction match.
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.tags = tags;
            tagAliasBean.isAliasAction = false;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                    TagAliasOperatorHelper.sequence, tagAliasBean);
            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, true);
        }else{
            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, false);
        }
        int uid1 = userInfo.getUid();
        String head_img = userInfo.getHead_img();
        String nick_name = userInfo.getNick_name();
        String gender = userInfo.getGender();
        String mobile = String.valueOf(userInfo.getMobile());
        SPUtils.getInstance().setUserId(uid1);
        SPUtils.getInstance().setHeadimgurl(head_img);
        SPUtils.getInstance().setNickName(nick_name);
        // An empty gender is stored as 0, which sends the user to SexActivity. "2" becomes 2. A
        // non-numeric string makes parseInt throw NumberFormatException.
        SPUtils.getInstance().setGender(StringUtils.isEmpty(gender) ? 0 : Integer.parseInt(gender));
        SPUtils.getInstance().setMobile(mobile);
        startNum = 0;
        startMainActivity(startNum);
    }

    // 按逗号拆分为Tag集合，格式不合法时给出提示
    private Set<String> getInPutTags(String alias) {
        // A uid has no comma, so "123" gives the set {"123"}. For "1,2,1" the LinkedHashSet keeps
        // first-seen order and drops the repeat, giving {"1","2"}.
        String[] sArray = String.valueOf(alias).split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            // A failing item only triggers a toast. It is still added to the set below.
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(getApplicationContext(), R.string.error_tag_gs_empty,
                        Toast.LENGTH_SHORT).show();
            }
            tagSet.add(sTagItme);
        }
        return tagSet;
    }

    /**
     * Same steps as setLoginSucess, for the password-login response type. Only the recorded source
     * differs: 1 instead of 0.
     */
    @Override
    public void setTestLoginSucess(PassWordLoginBean.DataBean data) {
        PassWordLoginBean.DataBean.UserInfoBean userInfo = data.getUserInfo();
        String token = data.getToken();
        SPUtils.getInstance().setLoginToken(token);
        final int uid = data.getUserInfo().getUid();
        SPUtils.getInstance().setUserId(uid);
        SetJPushTagOrAlias setJPushTagOrAlias = new SetJPushTagOrAlias();
        if ("https://prod.example".contains("https://prod.example")) {
            Set<String> tags = getInPutTags(String.valueOf(uid));
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 4;
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.tags = tags;
            tagAliasBean.isAliasAction = false;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                    TagAliasOperatorHelper.sequence, tagAliasBean);
            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, true);
        }else{
            setJPushTagOrAlias.setJPushTagOrAlias(String.valueOf(uid), 2, false);
        }
        int uid1 = userInfo.getUid();
        String head_img = userInfo.getHead_img();
        String nick_name = userInfo.getNick_name();
        String gender = userInfo.getGender();
        String mobile = String.valueOf(userInfo.getMobile());
        SPUtils.getInstance().setUserId(uid1);
        SPUtils.getInstance().setHeadimgurl(head_img);
        SPUtils.getInstance().setNickName(nick_name);
        SPUtils.getInstance().setGender(StringUtils.isEmpty(gender) ? 0 : Integer.parseInt(gender));
        SPUtils.getInstance().setMobile(mobile);
        startNum = 1;
        startMainActivity(startNum);
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void dissmissDialog() {
        dismissLoading();
    }

    @Override
    public void checkTockenResult(CheckTocken tocken) {
        // A null result does nothing. Code 0 means the stored token was accepted, so the user goes
        // straight on with source 2. Any other code leaves the user on the ready login buttons.
        if (tocken != null) {
            if (tocken.getCode() == 0) {
                startMainActivity(2);
            } else {
                showAgreement();
            }
        }
    }
    /**
     * Delivered only while registered, which is between onStart and onStop. The refused session
     * no longer counts as a finished login, so phone login shows its form again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void EnterToken(TokenEvent event) {
        // With loginFirst cleared, the next initData skips the token check and shows the login
        // buttons directly.
        if (event.getShow()) {
            SPUtils.getInstance().setLoginFirst("");
            showAgreement();
        }
    }

    @Override
    public void onCheckTockenError(String msg) {
        // A failed token check falls back to the ready login buttons instead of an error screen.
        showAgreement();
    }

    @Override
    public void bindMobile() {
        // Request code 10 is matched in onActivityResult. MobileCodeActivity must finish with
        // result code 11 for the user info to be loaded.
        Intent intent = new Intent(LoginActivity.this, MobileCodeActivity.class);
        intent.putExtra("var","bind_mobile");
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode==11) {
            // After a successful binding, the presenter loads the user info again.
            mPresenter.getUserInfo(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents message) {
        // The payload is cast to String. A null message throws at equals.
        String messages = (String) message.getMessage();
        if (messages.equals("WXEntryActivity.class")) {
            // For the WeChat callback, the tag carries the OAuth code. It is sent with the device
            // UUID and model that getSystemInfo gathered before the request.
            String code = message.getTag();
            mPresenter.getLoginToken(this, code, uniqueID, systemModel);
        }else if(messages.equals("finish_LoginActivity")){
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events posted while the screen is stopped are not delivered here. onStart registers
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when an object is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void initData() {
        // Every run of initData resets the environment to production, overriding a choice saved
        // earlier from the switch dialog.
        SPUtils.getInstance().saveUrl("https://prod.example");
        SPUtils.getInstance().saveIntentIp("chat.prod.example");
        // 加载协议弹窗
        if (StringUtils.isEmpty(SPUtils.getInstance().getAgreement())) {
            AgreementDialog dialog = new AgreementDialog();
            dialog.setDialogListener(this);
            dialog.showAgreementDialog(LoginActivity.this);
        } else {
            // A non-empty loginFirst means a login finished earlier; startMainActivity writes
            // "first" there.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getLoginFirst())) {
                Intent intent = new Intent();
                // When isShow equals "show", the screen hands over to RefreshAdActivity and
                // closes. Otherwise the presenter checks the stored token and answers through
                // checkTockenResult or onCheckTockenError.
                if(!TextUtils.isEmpty(SPUtils.getInstance().getIsShow())&&
                        SPUtils.getInstance().getIsShow().equals("show")){
                    intent.setClass(this,RefreshAdActivity.class);
                    startActivity(intent);
                    finish();
                }
                else
                mPresenter.checktTocken(this);
            } else {
                // Agreement accepted but no earlier login: the buttons are shown as agreed and the
                // presenter loads base config data.
                showAgreement();
                mPresenter.baseConfigData(this);
            }
        }
    }

    /**
     * Shared by every path that ends on a usable login screen. It sets isChecked so the click
     * checks pass, shows the background layout and the checked icon. It does not write the
     * agreement flag; setAgreeListener and the checkbox do.
     */
    private void showAgreement() {
        // The agreement is accepted: the SDKs (WeChat among them) must be set up before a login
        // button is used. create() returns at once when they already are.
        MyApplication.getInstances().create();
        isChecked = true;
        rlBg.setVisibility(View.VISIBLE);
        isSelect.setImageResource(R.drawable.iv_select);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 321 is handled, and only the first permission's result is looked at.
        // If the system will show a rationale, a dialog offers the settings page. Otherwise the
        // denial came with "don't ask again" and the activity closes.
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // An empty result array, as from a cancelled request, is ignored.
                if (grantResults.length != 0) {
                    if (grantResults[0] != PermissionChecker.PERMISSION_GRANTED) {
                        boolean needShowRationale = shouldShowRequestPermissionRationale(permissions[0]);
                        if (needShowRationale) {
                            //用户点了拒绝
                            showDialogTipUserGoToAppSettting();
                        } else {
                            //用户点了拒绝并且选择了不再提示按钮
                            finish();
                        }
                    }
                }
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Not cancellable, so the user must press one of the two buttons. Cancel only closes the
        // dialog and leaves the activity open.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens this app's details page in system settings, addressed by a package: URI built from
        // its own package name. onActivityResult does nothing for request code 123.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // These four views share this activity's onClick and are told apart there by view id.
        wxLogin.setOnClickListener(this);
        password.setOnClickListener(this);
        agreement.setOnClickListener(this);
        llCheckbox.setOnClickListener(this);
    }

    @Override
    public void onRequestError(String msg) {
        // Shows the error text as a short toast after the base handling. onRequestEnd has no body
        // here.
        super.onRequestError(msg);
        onRequestEnd();
        T.showShort(msg);
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void startMainActivity(int startNum) {
        // A stored gender of 0, such as after an empty gender in the login callbacks, routes to
        // SexActivity first. In that case the login is not marked as finished.
        if (SPUtils.getInstance().getGender() == 0) {
            startActivity(new Intent(this, SexActivity.class));
            finish();
        } else {
            //记录登录
            SPUtils.getInstance().setLoginFirst("first");
            // Source 2, the stored-token path, keeps the source recorded by the earlier login.
            if(startNum !=2){
                SPUtils.getInstance().setLoginFrom(startNum);
            }
            Intent intent = new Intent();
            final String coopenImg = SPUtils.getInstance().getCoopenImg();
            // 用户47029直接进入SplashActivity
            if(SPUtils.getInstance().getUserId()==47029){
               intent.setClass(LoginActivity.this, SplashActivity.class);
            }else
            if (StringUtils.isEmpty(coopenImg)) {
                intent.setClass(LoginActivity.this, SplashActivity.class);
            } else {
                intent.setClass(LoginActivity.this, MySplashActivity.class);
            }
            startActivity(intent);
            // Finishing removes the login screen from the back stack, so Back from the next screen
            // does not return here.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.wx_login:
                // The check is skipped once the flag is stored. Otherwise isChecked must be true,
                // set by showAgreement or the checkbox.
                if (StringUtils.isEmpty(SPUtils.getInstance().getAgreement())) {
                    if(!isChecked){
                        T.showShort("还未同意用户登录协议");
                        return;
                    }
                }
                // Device data must be gathered before the request, because onMoonEvent sends it
                // together with the returned code.
                getSystemInfo();
                // The response returns later as a MessageEvents whose message is
                // "WXEntryActivity.class", handled in onMoonEvent.
                if (!MyApplication.api.isWXAppInstalled()) {
                    T.showShort("未安装微信客户端，请先下载");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_oauth_authorization_state";
                    MyApplication.api.sendReq(req);
                }
                break;
            case R.id.password:
                if (StringUtils.isEmpty(SPUtils.getInstance().getAgreement())) {
                    if(!isChecked){
                        T.showShort("还未同意用户登录协议");
                        return;
                    }
                }
                // Phone-code login runs in MobileCodeActivity with var "login". Unlike bindMobile,
                // this screen closes instead of waiting for a result.
                intent.putExtra("var","login");
                intent.setClass(this, MobileCodeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.agreement:
                intent.setClass(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.logo:
                showNoSuperUserDialog();
                break;
            case R.id.ll_checkbox:
                // Toggles acceptance. The stored flag is cleared or set to "1" in step with
                // isChecked and the icon.
                if (isChecked) {
                    SPUtils.getInstance().setAgreement("");
                    isSelect.setImageResource(R.drawable.iv_money_nomall);
                    isChecked = false;
                } else {
                    SPUtils.getInstance().setAgreement("1");
                    isSelect.setImageResource(R.drawable.iv_select);
                    isChecked = true;
                }
                break;
        }
    }

    /**
     * Environment switch dialog. The radio buttons start on the environment of the stored URL.
     * They become visible only once a test password has been stored, and OK writes the saveUrl and
     * intentIp fields to SPUtils.
     */
    private void showNoSuperUserDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.chage_url);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lps = dialog.getWindow().getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.alpha = 1.0f;
        dialog.getWindow().setAttributes(lps);
        dialog.show();
        final EditText password = (EditText) dialog.getWindow().findViewById(R.id.password);
        final RadioButton tab1 = (RadioButton) dialog.getWindow().findViewById(R.id.tab1);
        final RadioButton tab2 = (RadioButton) dialog.getWindow().findViewById(R.id.tab2);
        final Button tab3 = (Button) dialog.getWindow().findViewById(R.id.tab3);
        final RadioGroup radioGroup = (RadioGroup) dialog.getWindow().findViewById(R.id.radio_group);
        ImageView okButton = (ImageView) dialog.getWindow().findViewById(R.id.ok);
        final String url = SPUtils.getInstance().getUrl();
        tab1.setText("生产环境");
        tab2.setText("测试环境");
        // Any stored URL other than the production one counts as test.
        if (url.equals("https://prod.example")) {
            tab1.setChecked(true);
            tab2.setChecked(false);
        } else {
            tab1.setChecked(false);
            tab2.setChecked(true);
        }
        final String testPassWord = SPUtils.getInstance().getTestPassWord();
        if (StringUtils.isEmpty(testPassWord)) {
            tab3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // testPassWord was read when the dialog opened and is empty on this branch, so
                    // the typed text is always checked. A match is stored, so later dialogs skip
                    // the check.
                    if (StringUtils.isEmpty(testPassWord)) {
                        if (StringUtils.isEmpty(password.getText().toString())) {
                            T.showShort("请输入密码");
                            return;
                        } else if (!password.getText().toString().equals("<TEST_PASSWORD>")) {
                            T.showShort("密码错误");
                            return;
                        }
                    }
                    tab3.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.VISIBLE);
                    SPUtils.getInstance().setTestPassWord(password.getText().toString());
                    tabChaged(radioGroup,dialog,tab1,tab2);
                }
            });
        } else {
            // A password is already stored, so the field is masked and disabled and the
            // environment choice is shown at once.
            password.setEnabled(false);
            password.setText("******");
            tab3.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            tabChaged(radioGroup,dialog,tab1,tab2);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveUrl and intentIp hold what the radio listener last set. With no tab change
                // they keep their earlier values. The toast appears only when the result differs
                // from the URL stored at open.
                SPUtils.getInstance().saveUrl(saveUrl);
                SPUtils.getInstance().saveIntentIp(intentIp);
                if (!saveUrl.equals(url)) {
                    T.showShort("切换成功");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Only a change of selection sets saveUrl and intentIp. The button already checked when the
     * dialog opens does not fire the listener.
     */
    private void tabChaged(RadioGroup radioGroup, final Dialog dialog, final RadioButton tab1, final RadioButton tab2) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == tab1.getId()) {
                    tab1.setText("生产环境");
                    saveUrl = "https://prod.example";
                    intentIp = "chat.prod.example";
                } else if (checkedId == tab2.getId()) {
                    tab2.setText("测试环境");
                    saveUrl = "http://test.example";
                    intentIp = "chat.test.example";
                }
            }
        });
    }

    private void showIntrestDialog() {
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.login_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lps = dialog.getWindow().getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.alpha = 1.0f;
        dialog.getWindow().setAttributes(lps);
        dialog.show();
        final EditText moble = (EditText) dialog.getWindow().findViewById(R.id.moble);
        final EditText password = (EditText) dialog.getWindow().findViewById(R.id.password);
        ImageView passwordLogin = (ImageView) dialog.getWindow().findViewById(R.id.password_login);
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = moble.getText().toString().trim();
                String passWord = password.getText().toString().trim();
                mPresenter.testLogin(LoginActivity.this, mobile, passWord);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields that initListener, showAgreement and onClick use.
        ButterKnife.bind(this);
    }

    @Override
    public void setAgreeListener() {
        showAgreement();
        SPUtils.getInstance().setAgreement("1");
        if (!ReqestPermissions.checkPermission(this, permissions)) {
            ReqestPermissions.init(this, permissions, 0);
        }
    }

    @Override
    public void setExitListener() {
        // Declining the agreement closes the login screen.
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.new_login_layout;
    }
}
