/*
 * Screen that only inflates activity_refund_only; its view, data and listener hooks are empty, so
 * it shows the static layout.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

public class RefundOnlyActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_refund_only;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
