/*
 * Shows a review screen that cannot be edited: the rating view is set to three stars and every
 * touch on it is swallowed. The only wired action is the left button, which closes the activity.
 * initData does nothing and the pull view gets no listener, so nothing is loaded or sent from
 * here.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.view.view.RatingView;

public class PublicationReviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.pull)
    RelativeLayout pull;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.RatingView)
    RatingView RatingView;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        RatingView.setmCurrentStar(3);
        // 评分只读，拦截触摸
        RatingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes each event before the rating view can handle it, so the
                // three stars set above stay fixed.
                return true;
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Only left gets a listener, so the pull view does nothing when tapped on this screen.
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_publication_review;
    }
}
