/*
 * This is the first step of changing the login password: the user enters the current password and
 * ChagePswdPresenter checks it with the server. checkPwdResult routes on the reply code. Code 0
 * opens SettingPswdActivity and closes this screen. Code 1 shows a PublickSuggestDailog whose
 * click also closes it. Any other code passes the server message to T.showShort. The next button
 * takes clicks only while the field holds at least six characters.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.chage;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.mine.setting.pswd.set.SettingPswdActivity;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;

/**
 * 修改登录密码页面
 */
public class ChagePswdActivity extends BaseMvpActivity<ChagePswdPresenter, ChagePswdModel>
        implements ChagePswdContract.View, View.OnClickListener, PublickSuggestDailog.setPublickDialog {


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
    @BindView(R.id.ed_pswd)
    EditText edPswd;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String mobile;
    private String password;
    private PublickSuggestDailog suggestDailog;

    @Override
    public void initView() {
        tvTitle.setText("修改密码");
        edPswd.addTextChangedListener(new TextChangedListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is added or removed on every change. With 5 characters tvNext
                // ignores taps, and with 6 or more it calls onClick. It starts with no listener
                // because initListener wires only rlFinish.
                if (s.toString().length()<6){
                    tvNext.setTextColor(getResources().getColor(R.color.aaaaaa));
                    tvNext.setBackgroundResource(R.drawable.next_gray);
                    tvNext.setOnClickListener(null);
                }else {
                    tvNext.setOnClickListener(ChagePswdActivity.this);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setBackgroundResource(R.drawable.next_red);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chage_pswd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_next:
                // Length was counted before trimming, so six spaces enable the button and send an
                // empty password.
                password = edPswd.getText().toString().trim();
                mPresenter.checkPwd(this,password);
                break;
        }
    }

    private void showMsgCheckDialog() {
        // The dialog is built and given this activity as its listener once, then reused on later
        // code-1 replies.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(this);
            suggestDailog.setRequestAdListener(this);
        }
        suggestDailog.showBargainDialog(11,"");
    }

    @Override
    public void publickDilaogCLick() {
        finish();
    }

    @Override
    public void checkPwdResult(PublicBean publicBean) {
        if (publicBean.getCode()==0){
            startActivity(new Intent(this, SettingPswdActivity.class));
            finish();
        }else if (publicBean.getCode()==1){
            showMsgCheckDialog();
        }else {
            T.showShort(publicBean.getMsg());
        }
    }
}
