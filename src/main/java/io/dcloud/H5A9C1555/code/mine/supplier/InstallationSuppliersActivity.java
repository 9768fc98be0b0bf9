/*
 * Shows a static layout whose only behaviour is a back control: tapping the left container
 * finishes the activity. initView and initData are empty, so nothing is loaded.
 */
package io.dcloud.H5A9C1555.code.mine.supplier;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

/**
 * Suppresses the lint warning about an activity class that is not registered in the manifest.
 */
@SuppressLint("Registered")
public class InstallationSuppliersActivity extends BaseActivity {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_installation_suppliers;
    }
}
