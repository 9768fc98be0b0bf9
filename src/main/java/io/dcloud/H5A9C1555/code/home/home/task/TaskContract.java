/*
 * Sets out the MVP contract for the task list. The presenter takes the page, coordinates, sort and
 * type for a request, the model runs the request and reports through a BaseCallback, and the view
 * gets the resulting TaskListBean.DataBean through setTaskDetials.
 */
package io.dcloud.H5A9C1555.code.home.home.task;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface TaskContract {
    interface View extends BaseView {
        void setTaskDetials(TaskListBean.DataBean listBeans);
    }

    interface Model extends BaseModel {
        /**
         * Same arguments as the presenter method, plus the callback that carries the result or
         * error back.
         */
        void requestTaskList(Activity activity, int page, double longitude, double latitude, String sort, String type, BaseCallback callback);
    }

    /**
     * BasePresenter is typed with this contract's Model and View, so a concrete presenter works
     * against these interfaces only.
     */
    abstract class Presenter extends BasePresenter<TaskContract.Model, TaskContract.View> {
        public abstract void requestTaskList(Activity activity, int page, double longitude, double latitude, String sort, String type);
    }
}
