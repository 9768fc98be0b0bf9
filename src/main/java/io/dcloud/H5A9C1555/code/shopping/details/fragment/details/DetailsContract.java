/*
 * Declares the View, Model and Presenter types of the commodity details page; the Presenter binds
 * Model and View through BasePresenter's type parameters.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.details;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;

/**
 * 页面接口
 * 对View和Model的接口实现进行声明
 *
 */

public interface DetailsContract {

    interface View extends BaseView {
        //对View的操作

    }

    interface Model extends BaseModel {
        //对model 的使用

    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

}
