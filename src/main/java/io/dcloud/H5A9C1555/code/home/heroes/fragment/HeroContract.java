/*
 * Declares the MVP contract for the ranking boards. The view asks its presenter for one page of a
 * rank list, and the presenter passes the request to the model along with a callback. The parsed
 * HeroListBean comes back to the view through setHeroResult.
 */
package io.dcloud.H5A9C1555.code.home.heroes.fragment;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.bean.HeroListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

public interface HeroContract {
    interface Model extends BaseModel{
        void requestRankList(Activity activity,  int type, int date_type, int page, int pagesize, BaseCallback baseCallback);
    }

    interface View extends BaseView{
        void setHeroResult(HeroListBean heroListBean);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void requestRankList(Activity activity, int type, int date_type, int page, int pagesize);
    }
}
