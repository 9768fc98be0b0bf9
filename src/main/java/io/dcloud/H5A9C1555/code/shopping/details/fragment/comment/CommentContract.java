/*
 * Defines the three roles of the product comment list. The View shows a page of comments or an
 * empty state. The Presenter is what the view calls to load a page or to praise a comment, and is
 * typed on Model and View through BasePresenter. The Model sends those requests and reports back
 * through a BaseCallback.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.GoodsConfigDataBean;

import java.util.List;

public interface CommentContract {
    interface View extends BaseView {
        void setNoComment();

        void setGoodsComment(List<GoodsConfigDataBean.DataBean> dataBeanList);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * page is 1-based, as the fragment passes it; commodityId may be null when the product
         * cache had no entry.
         */
        public abstract void requestGoodsComment(Activity activity, int page, String commodityId);
        public abstract void requestClickUp(Activity activity,String commentId);
    }

    interface Model extends BaseModel {
        void requestGoodsComment(Activity activity, int page, String commodityId, BaseCallback baseCallback);

        void requestClickUp(Activity activity,String commentId, BaseCallback baseCallback);
    }
}
