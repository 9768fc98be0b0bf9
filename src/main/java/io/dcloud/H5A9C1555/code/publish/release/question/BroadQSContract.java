/*
 * Declares the MVP contract for the question-broadcast screen. The Presenter exposes four requests
 * (categories, create question, delete question, WeChat pay), and each matching Model method takes
 * the same arguments plus a trailing BaseCallback. The View receives category lists, the raw
 * create result string, and the payment fields split into separate strings.
 */
package io.dcloud.H5A9C1555.code.publish.release.question;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publish.release.bean.TabQsBean;

import java.util.List;

public interface BroadQSContract {
    interface View extends BaseView {
        //分类信息
        void onCategoriesDetials(List<TabQsBean.DataBean> result);

        //创建问答
        void onCreateQuestionDetials(String result);

        /**
         * Payment fields arrive as separate strings in this fixed order, so callers must pass them
         * positionally: appId, payMoney, nonceStr, packageValue, partnerId, prepayId, sign,
         * timeStamp.
         */
        void setWxPayResult(String appId, String payMoney, String nonceStr, String packageValue, String partnerId, String prepayId, String sign, String timeStamp);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestCategories(Activity activity);

        /**
         * The view receives the create result as a raw string.
         */
        public abstract void requestCreateQuestion(Activity activity,String category_id, String title, String contents,
                                                   String each_reward, int adopter_quantity, long deadline_time, String total_reward,String longitude,String latitude,String image);
        /**
         * Only the question id is passed here, and the presenter supplies the callback when it
         * calls the model.
         */
        public abstract  void requestDeletQuestion(Activity activity,String id);
        public abstract void requestWxPay(Activity activity,String via_type,String via_id);
    }

    interface Model extends BaseModel {
        void requestCategories(Activity activity, BaseCallback callback);
        /**
         * Mirrors the presenter's parameter order exactly, with each_reward and total_reward as
         * strings, adopter_quantity as int and deadline_time as long, so swapping neighbouring
         * String arguments compiles silently.
         */
        void requestCreateQuestion(Activity activity,String category_id, String title, String contents,
                                   String each_reward, int adopter_quantity, long deadline_time, String total_reward,String longitude,String latitude,String image, BaseCallback callback);
        void requestDeletQuestion(Activity activity,String id, BaseCallback callback);
        void requestWxPay(Activity activity,String via_type,String via_id, BaseCallback callback);

    }
}
