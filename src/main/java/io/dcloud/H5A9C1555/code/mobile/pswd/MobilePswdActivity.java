/*
 * Runs the phone-number-and-password login screen. Two text watchers keep the next button active
 * only while both fields hold text. The click handler validates the input and asks the presenter
 * to log in, passing the device model and UUID read in initData. When the presenter reports a
 * success code it calls pswdLoginSucess, which writes the token, user id and profile to SPUtils
 * and registers push tags and an alias for the user id. startMainActivity then routes to gender
 * selection or the main screen and closes this one. Other clicks toggle password visibility or the
 * agreement checkbox, open the agreement, or switch to code login.
 */
package io.dcloud.H5A9C1555.code.mobile.pswd;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.library.receiver.TagAliasOperatorHelper;
import io.dcloud.H5A9C1555.code.login.activity.AgreementActivity;
import io.dcloud.H5A9C1555.code.login.bean.PassWordLoginBean;
import io.dcloud.H5A9C1555.code.mine.sex.SexActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.DeviceUuidFactory;
import io.dcloud.H5A9C1555.code.utils.ExampleUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SetJPushTagOrAlias;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *
 *   手机号密码登录
 */

public class MobilePswdActivity extends BaseMvpActivity<MobilePswdPresenter, MobilePswdModel> implements MobilePswdContract.View, View.OnClickListener {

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
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.ed_pswd)
    EditText edPswd;
    @BindView(R.id.rl_visible_pswd)
    RelativeLayout rlVisiblePswd;
    @BindView(R.id.rl_pswd)
    RelativeLayout rlPswd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_pswd)
    TextView tvPswd;
    @BindView(R.id.iv_pswd)
    ImageView ivPswd;
    @BindView(R.id.agreement)
    LinearLayout agreement;
    @BindView(R.id.ll_argrement)
    LinearLayout llArgrement;
    @BindView(R.id.is_select)
    ImageView isSelect;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;
    /**
     * Lengths of the two fields as last reported by their text watchers; isEmpty reads them, so
     * the next button state follows every keystroke.
     */
    private int edPswdLength;
    private int edMobileLength;
    private String edPswdCode;
    /**
     * Trimmed field values captured when the next button is clicked and handed to the presenter.
     */
    private String mobile;
    private String password;
    /**
     * Filled in initData from the device helpers; each stays null if its source returns null, and
     * is passed to the login request either way.
     */
    private String uniqueID;
    private String systemModel;
    /**
     * Click counter for the visibility toggle, where an even value means the next click reveals
     * the password. It starts at 2 because the field begins masked in initView, so the first click
     * must show plain text.
     */
    private int count = 2;
    /**
     * Agreement checkbox state; it starts checked, and the login click is refused while it is
     * false.
     */
    private boolean isChecked = true;


    @Override
    public int getLayout() {
        return R.layout.activity_mobile_pswd;
    }

    @Override
    public void initView() {
        ivLine.setVisibility(View.INVISIBLE);
        edPswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Each watcher records its field's length and re-evaluates the next button, so clearing
        // either field disables the button at once.
        edMobile.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edMobileLength = s.toString().length();
                setCLick();
            }
        });

        edPswd.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edPswdLength = s.toString().length();
                setCLick();
            }
        });
    }

    /**
     * Switches the next button between active (white text, red background, this activity as
     * listener) and inactive (grey, no listener); removing the listener is what blocks clicks
     * while a field is empty.
     */
    private void setCLick() {
        if (!isEmpty()) {
            tvNext.setTextColor(getResources().getColor(R.color.white));
            tvNext.setBackgroundResource(R.drawable.next_red);
            tvNext.setOnClickListener(this);
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
            tvNext.setBackgroundResource(R.drawable.next_gray);
            tvNext.setOnClickListener(null);
        }
    }

    /**
     * True when either field has length zero. The lengths are untrimmed, so a field holding only
     * spaces counts as filled here and is caught later by the trimmed checks in onClick.
     */
    private boolean isEmpty() {
        return edMobileLength == 0 || edPswdLength == 0 ? true : false;
    }


    @Override
    public void initData() {
        // The UUID is turned into a string only when it is not null, so uniqueID otherwise keeps
        // its default null.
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
     * tvNext gets a listener here before any text is typed, so a click on the empty form still
     * reaches onClick, whose own empty checks then show a prompt.
     */
    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        rlVisiblePswd.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        llArgrement.setOnClickListener(this);
        llCheckbox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the branches that start another activity; the other branches
        // ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_visible_pswd:
                // Example: count 2 shows plain text with the yes icon and becomes 3; the next
                // click sees 3, masks the field with the no icon and becomes 4.
                if (count  % 2 == 0) {
                    ivPswd.setImageResource(R.drawable.yes_pswd);
                    edPswd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    ivPswd.setImageResource(R.drawable.no_pswd);
                    edPswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                count++;
                break;
            case R.id.tv_code_login:
                // Opens code login marked with var=login and finishes this screen, so going back
                // does not return here.
                intent.putExtra("var", "login");
                intent.setClass(this, MobileCodeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_next:
                // Values are trimmed before the checks, which run in order (mobile, password, then
                // agreement); the first failure shows a toast and returns without sending a
                // request.
                mobile = edMobile.getText().toString().trim();
                password = edPswd.getText().toString().trim();
                if (StringUtils.isEmpty(mobile)) {
                    T.showShort("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    T.showShort("请输入密码");
                    return;
                }
                if (!isChecked) {
                    T.showShort("请先阅读并同意用户协议");
                    return;
                }
                /**
                 * 密码登录
                 */
                mPresenter.pswdLogin(this, mobile, password, systemModel, uniqueID);
                break;
            case R.id.ll_argrement:
                intent.setClass(MobilePswdActivity.this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_checkbox:
                // Flips the agreement flag and swaps the checkbox image to match it.
                isChecked = !isChecked;
                isSelect.setImageResource(isChecked ? R.drawable.iv_select : R.drawable.iv_money_nomall);
                break;
            default:
                break;
        }
    }

    @Override
    public void pswdLoginSucess(PassWordLoginBean mBean) {
        // A success response whose data is null is ignored, leaving the user on this screen.
        if (mBean.getData() != null) {
            PassWordLoginBean.DataBean data = mBean.getData();
            PassWordLoginBean.DataBean.UserInfoBean userInfo = data.getUserInfo();
            int is_member = userInfo.getIs_member();
            SPUtils.getInstance().setIsMember(is_member);
            String gender = userInfo.getGender();
            String loginToken = data.getToken();
            SPUtils.getInstance().setLoginToken(loginToken);
            int loginUserId = data.getUserInfo().getUid();
            SPUtils.getInstance().setUserId(loginUserId);
            SetJPushTagOrAlias jPushTagOrAlias = new SetJPushTagOrAlias();
            // 极光推送
            if ("https://app.example".contains("https://app.example")) {
                // Sends a tag set built from the user id through the tag helper, incrementing its
                // shared sequence number first so the request gets its own number, then sets the
                // alias through SetJPushTagOrAlias.
                Set<String> tagSet = getInPutTags(String.valueOf(loginUserId));
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 4;
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.tags = tagSet;
                tagAliasBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                jPushTagOrAlias.setJPushTagOrAlias(String.valueOf(loginUserId), 2, true);
            } else {
                jPushTagOrAlias.setJPushTagOrAlias(String.valueOf(loginUserId), 2, false);
            }
            int user_id = userInfo.getUid();
            String head_img_url = userInfo.getHead_img();
            String nick_name = userInfo.getNick_name();
            String user_mobile = String.valueOf(userInfo.getMobile());
            SPUtils.getInstance().setUserId(user_id);
            SPUtils.getInstance().setHeadimgurl(head_img_url);
            SPUtils.getInstance().setNickName(nick_name);
            // An empty gender is stored as 0, which startMainActivity treats as unset and answers
            // by opening SexActivity; any other value is parsed as an integer.
            SPUtils.getInstance().setGender(StringUtils.isEmpty(gender) ? 0 : Integer.parseInt(gender));
            SPUtils.getInstance().setMobile(user_mobile);
            // Passing 1 is what startMainActivity records as the login source when it opens the
            // main screen.
            startMainActivity(1);
        }
    }

    /**
     * Splits the id on commas into an ordered set without duplicates; for uid 123 the result is
     * {'123'}. An item that fails the tag check triggers a toast but is still added.
     */
    private Set<String> getInPutTags(String userId) {
        String tags = String.valueOf(userId);
        String[] sArray = tags.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(getApplicationContext(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            }
            tagSet.add(sTagItme);
        }
        return tagSet;
    }

    /**
     *  跳转到首页
     * @param loginFrom 登录来源
     */
    public void startMainActivity(int loginFrom) {
        // Gender 0 opens SexActivity without recording loginFirst or loginFrom; any other value
        // opens MainActivity and records both.
        if (SPUtils.getInstance().getGender()==0){
            startActivity(new Intent(this,SexActivity.class));
        }else {
            Intent intent = new Intent();
            intent.setClass(MobilePswdActivity.this, MainActivity.class);
            startActivity(intent);
            // 记录第一次
            SPUtils.getInstance().setLoginFirst("first");
            // A source of 2 is not stored; the call in pswdLoginSucess passes 1, so that value is
            // written.
            if (loginFrom != 2) {
                SPUtils.getInstance().setLoginFrom(loginFrom);
            }
        }
        // 用于通知手机号--验证码登录界面关闭
        EventBus.getDefault().post(new MessageEvents("finish_mobile_code", "1"));
        finish();
    }

}
