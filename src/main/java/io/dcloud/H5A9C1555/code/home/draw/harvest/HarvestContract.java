/*
 * Declares the three MVP roles for the lottery record list: the Presenter's requestConvert has the
 * Model post the request with a callback, then hands the parsed list to the View through
 * setConvert or reports errors through the base view's methods.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.bean.UnconvertedBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

import java.util.List;

public interface HarvestContract {
    interface View extends BaseView{
        //直接设置数据
        void setConvert(List<UnconvertedBean.DataBean> data);

    }

    interface Model extends BaseModel{
        //请求抽奖记录
        void requestConvert(Activity activity,int page,int status,BaseCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model, View>{
        //请求抽奖记录
        public abstract void requestConvert(Activity activity,int page,int status);
    }
}
