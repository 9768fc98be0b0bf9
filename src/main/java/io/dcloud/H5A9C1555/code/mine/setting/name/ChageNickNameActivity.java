/*
 * Lets the user submit a new nickname through ChageNamePresenter. initData snapshots the current
 * nickname from SPUtils. The right-hand title button checks the trimmed input against that
 * snapshot before calling the presenter, and the back area just closes the screen. When the
 * presenter reports success, the activity posts a sticky user_information event, returns result
 * code 3 and finishes.
 */
package io.dcloud.H5A9C1555.code.mine.setting.name;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class ChageNickNameActivity extends BaseMvpActivity<ChageNamePresenter,ChageNameModel> implements ChageNameContract.View, View.OnClickListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_name)
    EditText edName;

    /**
     * This is the nickname as stored when the screen opened. An unchanged name sends no request.
     */
    private String nickName;
    /**
     * Kept in a field because updateHeadSucess runs later, from the IM callback, and needs the
     * submitted value.
     */
    private String newNickName;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        nickName = SPUtils.getInstance().getNickName();
    }

    @Override
    public void initListener() {
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chage_nick_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_right:
                newNickName = edName.getText().toString().trim();
                // Trimming comes first, so input of only spaces, such as "   ", becomes "" and is
                // rejected here.
                if (newNickName.equals("")){
                    T.showShort("请输入您修改后的昵称");
                    return;
                }
                if (nickName.equals(newNickName)){
                    T.showShort("昵称未改变");
                    return;
                }
                mPresenter.chagePersionInfo(this,newNickName);

                break;
        }
    }

    @Override
    public void updateHeadError() {
    }

    @Override
    public void updateHeadSucess() {
        // The presenter already saved it when the server edit succeeded, before the IM sync.
        SPUtils.getInstance().setNickName(newNickName);
        // A sticky post lets a subscriber that registers after this activity has finished still
        // receive the refresh event.
        EventBus.getDefault().postSticky(new MessageEvents("user_information", "user_information"));
        setResult(3,new Intent());
        finish();

    }
}
