/*
 * Holds the model, view and activity passed to attach; subclasses read these protected fields,
 * which stay null until the MVP base class calls attach in onCreate.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.base;

import android.app.Activity;

/**
 * Presenter基类，持有Model和View，由BaseMvpActivity / BaseMvpFragment 创建并关联
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected M mModel;
    protected V mView;
    //View所在的页面
    protected Activity context;

    public void attach(M model, V view, Activity context) {
        this.mModel = model;
        this.mView = view;
        this.context = context;
    }
}
