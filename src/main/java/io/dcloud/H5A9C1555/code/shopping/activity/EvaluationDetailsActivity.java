/*
 * Activity on the activity_evaluation_details layout whose view fields are filled by ButterKnife
 * bindings. Its data and view setup hooks are empty, so its only behaviour is click handling.
 * initListener registers this activity on three of the bound views. onClick then dispatches on the
 * clicked view's id to close the screen, open PublicationReviewActivity, or run the praise branch.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.utils.T;

public class EvaluationDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * EvaluationDetailsActivity_ViewBinding assigns each field directly, so every field must stay
     * non-private and keep the type that the binding casts to.
     */
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tx_praise)
    TextView txPraise;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.shop_data)
    TextView shopData;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    ImageView goldCoin;
    @BindView(R.id.tx_gold_coin)
    TextView txGoldCoin;
    @BindView(R.id.rl_shop_data)
    RelativeLayout rlShopData;
    @BindView(R.id.writing_reviews)
    TextView writingReviews;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.ll_praise_click)
    LinearLayout llPraiseClick;

    @Override
    public int getLayout() {
        return R.layout.activity_evaluation_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Only these three views route clicks to onClick. A view id not listed in the switch would
        // do nothing there.
        left.setOnClickListener(this);
        writingReviews.setOnClickListener(this);
        llPraiseClick.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.writing_reviews://点击写评论
                // The explicit intent carries no extras, so the review screen receives no
                // reference to this evaluation.
                Intent intent = new Intent();
                intent.setClass(this, PublicationReviewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_praise_click://点赞
                T.showShort("点赞");

                break;
        }
    }
}
