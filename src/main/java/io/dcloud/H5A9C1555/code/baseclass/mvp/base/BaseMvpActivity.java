/*
 * MVP activity base. Before BaseActivity.onCreate runs the init hooks, it builds the presenter and
 * model from the subclass's first and second type arguments and attaches both, with this activity
 * as view and context. Request errors and connection failures show a short toast; start and end do
 * nothing by default.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.utils.T;

/**
 * MVP Activity基类：按泛型参数创建Presenter和Model并关联，之后同BaseActivity
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity implements BaseView {
    protected P mPresenter;
    protected M mModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so mPresenter is ready in initView, initData and
        // initListener; index 0 is P and index 1 is M, matching the order in the class
        // declaration.
        mPresenter = MvpTypes.create(getClass(), BaseMvpActivity.class, 0);
        mModel = MvpTypes.create(getClass(), BaseMvpActivity.class, 1);
        mPresenter.attach(mModel, this, this);
        super.onCreate(savedInstanceState);
    }

    /**
     * token失效（TokenEvent）的处理由MainActivity负责；需要的页面覆盖此方法并加上@Subscribe
     */
    public void EnterToken(TokenEvent event) {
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
