/*
 * Runs a screen where the user types a new password twice and sends it to the server. Two text
 * watchers record each field's length and turn the "next" button on or off. Eye buttons switch
 * each field between masked and plain text. Tapping "next" checks the length of the first entry
 * and that the two entries match, then passes both to the presenter. A success result posts an
 * event and shows a dialog, and closing the dialog finishes the activity.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.set;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */

public class SettingPswdActivity extends BaseMvpActivity<SettingPswdPresenter,SettingPswdModel>implements SettingPswdContract.View,View.OnClickListener,PublickSucessDailog.setPublickDialog {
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
    @BindView(R.id.ed_pswd1)
    EditText edPswd1;
    @BindView(R.id.rl_visible_pswd1)
    RelativeLayout rlVisiblePswd1;
    @BindView(R.id.rl_pswd1)
    RelativeLayout rlPswd1;
    @BindView(R.id.ed_pswd2)
    EditText edPswd2;
    @BindView(R.id.rl_visible_pswd2)
    RelativeLayout rlVisiblePswd2;
    @BindView(R.id.rl_pswd2)
    RelativeLayout rlPswd2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_pswd1)
    ImageView ivPswd1;
    @BindView(R.id.iv_pswd2)
    ImageView ivPswd2;

    /**
     * Click counters for the two eye buttons: an even value means the field is masked now, so
     * starting at 2 makes the first tap reveal the text.
     */
    private int count1 = 2;
    private int count2 = 2;
    /**
     * Written by the text watchers on every edit and read only by isEmpty, so the button state
     * follows the latest lengths.
     */
    private int edPswd1Length;
    private int edPswd2Length;
    private String edPswdStr1;
    private String edPswdStr2;
    /**
     * Created on the first success and reused after that.
     */
    private PublickSucessDailog pcktDailog;


    @Override
    public int getLayout() {
        return R.layout.activity_setting_pswd;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {

        ivLine.setVisibility(View.INVISIBLE);
        // Both fields start masked, which matches the even starting value of the counters.
        edPswd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Every change stores the new length and checks again whether "next" should be enabled.
        edPswd1.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                edPswd1Length = charSequence.toString().length();
                setCLick();
            }
        });
        edPswd2.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                edPswd2Length = charSequence.toString().length();
                setCLick();
            }
        });

    }

    /**
     * Turns "next" on or off by adding or removing its click listener, not through setEnabled, so
     * a gray button ignores taps until the lengths pass isEmpty.
     */
    private void setCLick(){
        if (isEmpty()){
            tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
            tvNext.setBackgroundResource(R.drawable.next_gray);
            tvNext.setOnClickListener(null);

        }else {
            tvNext.setTextColor(getResources().getColor(R.color.white));
            tvNext.setBackgroundResource(R.drawable.next_red);
            tvNext.setOnClickListener(this);

        }
    }

    private boolean isEmpty(){
        // Returns true (disabled) unless the first field has at least 6 characters and the second
        // has 1 to 16. For example, 6 and 8 gives false and enables the button, 5 and 8 gives
        // true, and 6 and 17 gives true.
        return edPswd1Length == 0 || edPswd1Length<= 5 || edPswd2Length == 0 || edPswd2Length >= 17;
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        rlVisiblePswd1.setOnClickListener(this);
        rlVisiblePswd2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;

            case R.id.rl_visible_pswd1:
                // Toggles on parity. With count1 at 2 the text is shown and the "yes" icon is set.
                // The counter becomes 3, so the next tap masks the field again.
                if (count1 % 2 == 0) {
                    ivPswd1.setImageResource(R.drawable.yes_pswd);
                    edPswd1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    ivPswd1.setImageResource(R.drawable.no_pswd);
                    edPswd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                count1++;
                break;
            case R.id.rl_visible_pswd2:
                if (count2 % 2 == 0) {
                    ivPswd2.setImageResource(R.drawable.yes_pswd);
                    edPswd2.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    ivPswd2.setImageResource(R.drawable.no_pswd);
                    edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                count2++;
                break;
            case R.id.tv_next:
                // Trimmed text is checked, so input of only spaces counts as empty. A first entry
                // shorter than 6 characters stops here with a toast.
                edPswdStr1 = edPswd1.getText().toString().trim();
                if (!StringUtils.isEmpty(edPswdStr1)){
                    if (edPswdStr1.length()<6){
                        T.showShort("秘密最少为6位");
                        return;
                    }
                }else {
                    T.showShort("请输入秘密");
                    return;
                }

                edPswdStr2 = edPswd2.getText().toString().trim();
                if (!StringUtils.isEmpty(edPswdStr2)){
                    if (edPswdStr2.length()<6){
                        T.showShort("秘密最少为6位");
                    }
                }else {
                    T.showShort("请输入秘密");
                }
                // Compares the trimmed entries and stops before any request if they differ.
                if (!edPswdStr1.equals(edPswdStr2)){
                    T.showShort("两次输入秘密不同，请重新输入");
                    return;
                }
                // Sends both entries, which are equal at this point. The result comes back through
                // showSettingSucess.
                mPresenter.settingPswd(this,edPswdStr1,edPswdStr2);
                break;
        }
    }

    @Override
    public void showSettingSucess(String msg) {
        if (pcktDailog == null) {
            pcktDailog = new PublickSucessDailog(this);
        }
        // The "set_pswd" event goes to all EventBus subscribers before the dialog shows.
        // Registering this activity as the cancel listener links closing the dialog to
        // dissmissDialog.
        EventBus.getDefault().post(new MessageEvents("set_pswd","set_pswd"));
        pcktDailog.setCancleListener(this);
        pcktDailog.showBargainDialog("设置成功", "新密码已设置成功");

    }

    @Override
    public void dissmissDialog() {
        finish();
    }
}
