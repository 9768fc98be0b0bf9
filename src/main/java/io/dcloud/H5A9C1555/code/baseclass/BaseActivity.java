/*
 * Base for the app's activities. onCreate sets the layout from getLayout, binds Butter Knife
 * views, registers with EventBus and then calls initView, initData and initListener in that fixed
 * order, so each step can use what the earlier ones set up. Subclasses share a lazily made loading
 * dialog and a broadcast finish signal. onDestroy dismisses the dialog and unregisters from
 * EventBus.
 */
package io.dcloud.H5A9C1555.code.baseclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.mine.customer.CustomerServiceActivity;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类：设置布局、绑定ButterKnife、注册EventBus，再依次调用initView/initData/initListener
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Made on the first showLoading and reused after that.
     */
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must follow setContentView so the bound fields find their views.
        ButterKnife.bind(this);
        // The check avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * 收到 ("baseActivity","finish_all") 时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        // Putting the constants first keeps a null tag or message from throwing.
        if ("baseActivity".equals(messageEvents.getTag()) && "finish_all".equals(messageEvents.getMessage())) {
            finish();
        }
    }

    //联系客服：打开客服页
    protected void startChatActivity() {
        openCustomerService(this);
    }

    /**
     * Static and package-visible so BaseFragment can open the same page with its host activity.
     */
    static void openCustomerService(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
    }

    protected void showLoading() {
        // No dialog is shown on an activity that is already finishing.
        if (isFinishing()) return;
        if (loadDialog == null) loadDialog = new LoadDialog(this);
        if (!loadDialog.isShowing()) loadDialog.show();
    }

    protected void dismissLoading() {
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
    }

    /**
     * 隐藏虚拟按键并全屏；默认不处理，需要全屏的页面覆盖
     */
    protected void hideBottomUIMenu() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and unregistering stops EventBus from
        // keeping a reference to the destroyed activity.
        dismissLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
