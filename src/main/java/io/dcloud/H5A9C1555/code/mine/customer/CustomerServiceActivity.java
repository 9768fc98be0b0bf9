/*
 * Shows a fixed customer-service screen from activity_customer_service, with its views bound
 * through the ButterKnife fields. The only behaviour is the left area closing the activity;
 * initView and initData do nothing, so all content comes from the layout.
 */
package io.dcloud.H5A9C1555.code.mine.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.eq_code)
    ImageView eqCode;
    @BindView(R.id.rlcode)
    RelativeLayout rlcode;

    @Override
    public int getLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }



    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the left view is registered as a listener, so this switch needs a single case.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
