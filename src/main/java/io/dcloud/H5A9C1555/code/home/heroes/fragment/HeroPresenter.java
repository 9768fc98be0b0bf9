/*
 * Forwards rank list requests to the model and sends each callback outcome to the view. A
 * transport failure goes to onInternetError and an error response goes to onRequestError. A parsed
 * body reaches setHeroResult only when its code is 0.
 */
package io.dcloud.H5A9C1555.code.home.heroes.fragment;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.bean.HeroListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class HeroPresenter extends HeroContract.Presenter {
    @Override
    public void requestRankList(Activity activity, int type, int date_type, int page, int pagesize) {
        mModel.requestRankList(activity, type, date_type, page, pagesize, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String string) {
                XLog.i(string);
                HeroListBean heroListBean = GsonUtils.gsonFrom(string, HeroListBean.class);
                if (heroListBean.getCode()==0){
                    mView.setHeroResult(heroListBean);
                }else{
                    // Any nonzero code shows only the server message as a short toast, and the
                    // view keeps its current data.
                    T.showShort(heroListBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }
        });
    }
}
