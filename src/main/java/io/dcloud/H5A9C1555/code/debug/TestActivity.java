/*
 * A BaseActivity using layout activity_test whose only bound view is the msg_rec text field; its
 * three init hooks are empty.
 */
package io.dcloud.H5A9C1555.code.debug;

import android.annotation.SuppressLint;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

/**
 * 调试用：只有一个消息输入框（msg_rec），不发任何请求。
 */
@SuppressLint("Registered")
public class TestActivity extends BaseActivity {
    /**
     * Bound by Butter Knife in onCreate but never read in this class.
     */
    @BindView(R.id.msg_rec)
    EditText msgRec;

    @Override
    public int getLayout() {
        return R.layout.activity_test;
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
