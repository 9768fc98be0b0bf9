/*
 * The member-center screen. It shows the user's name, avatar and member level from a bean passed
 * in the launch intent. Tapping one of the two tab rows swaps their backgrounds and the picture in
 * ivVip. All of its data comes from the intent, and it makes no presenter call.
 */
package io.dcloud.H5A9C1555.code.mine.vipdetails;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

/**
 * @描述 会员中心activity
 */
@SuppressLint("Registered")
public class VipDetailsActivity extends BaseMvpActivity<VipDetailsPresenter, VipDetailsModel> implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vip_detail)
    ImageView ivVipDetail;
    @BindView(R.id.rl_pull)
    RelativeLayout rlPull;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_vip_user)
    RelativeLayout rlVipUser;
    /**
     * Read from the intent extra "bean". It stays null when the extra is absent, and the views
     * then keep their layout defaults.
     */
    private MyDataBean.DataBean dataBean;

    @Override
    public void initView() {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        // getExtras returns null when the intent carries no extras, hence the check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This is a cast from Serializable, so an extra of another type under "bean" throws
            // ClassCastException.
            dataBean = (MyDataBean.DataBean) extras.getSerializable("bean");
        }
        if (dataBean != null) {
            String headimgurl = dataBean.getHeadimgurl();
            String nickname = dataBean.getNickname();
            int is_member = dataBean.getIs_member();
            tvName.setText(nickname);
            GlideUtils.intoDefault(this, headimgurl, ivUserAvatar);
            // Only the value 1 picks the first text; 0 or any other value shows the second.
            if (is_member == 1) {
                tvVipStatus.setText("\u9ad8\u7ea7\u4f1a\u5458");
            } else {
                tvVipStatus.setText("\u666e\u901a\u4f1a\u5458");
            }
        }
    }

    @Override
    public void initListener() {
        // These four views are the only ones given clicks. The other bound views, such as title,
        // line and ivVipDetail, get no listener here.
        left.setOnClickListener(this);
        rlPull.setOnClickListener(this);
        rlUser.setOnClickListener(this);
        rlVipUser.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting a tab gives it the vip_detail_huser background and the other tab
            // vip_detail_user, then swaps ivVip's image to match.
            case R.id.rl_vip_user:
                ivVip.setImageResource(R.drawable.vip_iv_detail);
                rlVipUser.setBackgroundResource(R.drawable.vip_detail_huser);
                rlUser.setBackgroundResource(R.drawable.vip_detail_user);
                break;
            case R.id.rl_user:
                rlUser.setBackgroundResource(R.drawable.vip_detail_huser);
                rlVipUser.setBackgroundResource(R.drawable.vip_detail_user);
                ivVip.setImageResource(R.drawable.vip_iv_user);
                break;
            // The back button and rl_pull both close the screen.
            case R.id.left:
                finish();
                break;
            case R.id.rl_pull:
                finish();
                break;
            default:
                break;
        }
    }

}
