/*
 * A static page: the layout supplies the picture and the animation layer, the view-binding
 * annotations inject three views, and the view and data setup hooks are left empty.
 */
package io.dcloud.H5A9C1555.code.home.jesus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

/**
 * 耶稣红包活动页（旧版，现由报名页和开奖页代替，没有页面打开它）：耶稣图、动画层和确定按钮，点确定关闭
 */
public class JesusChristActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife from the R.id values. They must be non-private, and
     * they stay null until binding runs.
     */
    @BindView(R.id.yesu)
    ImageView yesu;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.animation)
    RelativeLayout rlAnimation;

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_christ;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // finish() returns to the screen below on the back stack and sets no result.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
