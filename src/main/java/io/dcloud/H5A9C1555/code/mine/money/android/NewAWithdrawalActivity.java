/*
 * Screen for a withdrawal layout, built on the MVP base activity with WithDrawablPresenter and
 * WithDrawalModel. Its view fields are filled by the binding class, and of its views only the
 * close area is wired to the click handler.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.withdrawal.WithDrawablPresenter;
import io.dcloud.H5A9C1555.code.home.withdrawal.WithDrawalModel;

public class NewAWithdrawalActivity extends BaseMvpActivity<WithDrawablPresenter, WithDrawalModel> implements View.OnClickListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.commit_out)
    TextView commit_out;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView;;

    @BindView(R.id.text_over)
    TextView text_over;
    @BindView(R.id.text_ok)
    TextView text_ok;
    @BindView(R.id.moeny)
    TextView moeny;


    /**
     * Layout resource, which must contain every id bound by the fields above.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_awithdrawal_new;
    }

    @Override
    public void initView() {

    }

    /**
     * Only rl_finish is registered here, so of the ids handled in onClick, only its clicks arrive.
     */
    @Override
    public void initListener() {
        rl_finish.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_finish:

                break;
            case R.id.tv_right:
                break;
            case R.id.commit_out:
                break;
        }
    }
}
