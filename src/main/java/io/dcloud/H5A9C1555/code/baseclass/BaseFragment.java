/*
 * Base for the app's fragments. The view comes from initView, and loadData runs once per created
 * view, at the first moment the activity is created and getUserVisibleHint() is true. Both
 * onActivityCreated and setUserVisibleHint call lazyLoad, because either may happen last.
 * onDestroyView resets the flags so a rebuilt view loads again. It keeps its own loading dialog
 * tied to the host activity.
 */
package io.dcloud.H5A9C1555.code.baseclass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.utils.LoadDialog;

/**
 * Fragment基类：onCreateView返回initView()；loadData()在视图已建且对用户可见时调用一次（懒加载）。
 * 不注册EventBus，需要的Fragment自己注册
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    private LoadDialog loadDialog;
    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; it is kept for dialogs and for opening
        // the service page.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass builds the whole view itself; inflater and container go unused.
        return initView();
    }

    public abstract View initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: if the hint turns true before the view exists, nothing loads; when
        // onActivityCreated later sets isViewCreated the same test passes and loadData runs; any
        // later call finds isDataLoaded true.
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            // The flag is set before loadData, so a call back into lazyLoad from loadData cannot
            // run it twice.
            isDataLoaded = true;
            loadData();
        }
    }

    /**
     * 懒加载：首次对用户可见时加载数据
     */
    protected void loadData() {
    }

    //联系客服
    protected void startChatActivity() {
        BaseActivity.openCustomerService(activity);
    }

    protected void showLoading() {
        // With no activity yet, or one that is finishing, no dialog is shown.
        if (activity == null || activity.isFinishing()) return;
        if (loadDialog == null) loadDialog = new LoadDialog(activity);
        if (!loadDialog.isShowing()) loadDialog.show();
    }

    protected void dismissLoading() {
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        // Dropping the dialog makes the next view create a fresh one.
        loadDialog = null;
        isViewCreated = false;
        // Cleared so the next created view triggers loadData again.
        isDataLoaded = false;
    }
}
