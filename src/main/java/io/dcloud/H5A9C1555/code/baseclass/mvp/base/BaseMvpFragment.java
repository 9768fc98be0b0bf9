/*
 * MVP fragment base. In onCreate it builds the presenter and model from the subclass's type
 * arguments and attaches them with the host activity as context. After each onActivityCreated it
 * calls initData. The default request callbacks match BaseMvpActivity.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.utils.T;

/**
 * MVP Fragment基类：onCreate时按泛型参数创建Presenter和Model并关联
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment implements BaseView {
    protected P mPresenter;
    protected M mModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first onCreate on this instance creates and attaches them.
        if (mPresenter == null) {
            mPresenter = MvpTypes.create(getClass(), BaseMvpFragment.class, 0);
            mModel = MvpTypes.create(getClass(), BaseMvpFragment.class, 1);
            // onCreate runs after attach, so getActivity() already returns the host here.
            mPresenter.attach(mModel, this, getActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // super has already set isViewCreated and may have run loadData, so initData comes after
        // any first lazy load.
        initData();
    }

    /**
     * 视图建好后调用一次
     */
    protected void initData() {
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }

    @Override
    public void onInternetError() {
        T.showShort("网络连接失败，请检查网络");
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }
}
