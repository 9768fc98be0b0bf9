/*
 * Lets the user pick one of two radio options as a gender code (1 or 2) and uploads it through the
 * presenter when the confirm text is tapped. The radio listener keeps genderId in step with the
 * checked button. The presenter calls setDetials after a successful reply, which caches the gender
 * locally and opens a splash screen.
 */
package io.dcloud.H5A9C1555.code.mine.sex;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.mine.setting.bean.ChagePhotoBean;
import io.dcloud.H5A9C1555.code.splash.MySplashActivity;
import io.dcloud.H5A9C1555.code.splash.SplashActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.apache.commons.lang3.StringUtils;

public class SexActivity extends BaseMvpActivity<SexPresenter, SexModel> implements RadioGroup.OnCheckedChangeListener, SexContract.View {

    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.rgBottom)
    RadioGroup rgBottom;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Defaults to 1, so confirming before any change in the group sends 1.
     */
    private int genderId = 1;

    @Override
    public void initView() {
        rgBottom.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current genderId; setDetials runs only if the server reports success.
                mPresenter.getUserSex(SexActivity.this, genderId);
            }
        });
    }

    /**
     * Empty body with no super call, so the back key does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sex;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tab1 gives 1 and tab2 gives 2; any other id leaves genderId unchanged.
        switch (checkedId) {
            case R.id.tab1:
                tab1.setChecked(true);
                tab2.setChecked(false);
                genderId = 1;
                break;
            case R.id.tab2:
                tab1.setChecked(false);
                tab2.setChecked(true);
                genderId = 2;
                break;
        }
    }

    @Override
    public void setDetials(ChagePhotoBean.DataBean user) {
        //先本地缓存
        int gender = user.getGender();
        // Caches the gender from the server reply, not the local genderId, and sets the
        // first-login flag before navigating.
        SPUtils.getInstance().setGender(gender);
        SPUtils.getInstance().setLoginFirst("first");

        Intent intent = new Intent();
        String img = SPUtils.getInstance().getCoopenImg();
        // One stored user id always goes to SplashActivity; otherwise MySplashActivity is used
        // only when a cached opening image exists, so an empty or null image leads to
        // SplashActivity.
        if (SPUtils.getInstance().getUserId() == 47029) {

            intent.setClass(SexActivity.this, SplashActivity.class);

        } else {
            if (StringUtils.isEmpty(img)) {
                intent.setClass(SexActivity.this, SplashActivity.class);
            } else {
                intent.setClass(SexActivity.this, MySplashActivity.class);
            }

        }
        startActivity(intent);
        finish();
    }
}
