/*
 * Links the model and the view for the published-task list. It asks the model for a page and sends
 * each callback outcome to the matching view method.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.release;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bean.OLReleaseBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class OLReleaseTaskPresenter extends OLReleaseTaskContract.Presenter {
    @Override
    public void requestMyTask(Activity activity, int page) {
        mModel.requestMyTask(activity, page, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String msg) {
                OLReleaseBean olReleaseBean = GsonUtils.gsonFrom(msg, OLReleaseBean.class);
                // A null result from the parse is ignored, and the view is not called.
                if (olReleaseBean != null) {
                    // Only code 0 reaches the view. Any other code shows the server message as a
                    // toast and the view is not told, so its list and page counter stay as they
                    // were.
                    if (olReleaseBean.getCode() == 0) {
                        mView.setMyTaskResult(olReleaseBean);
                    } else {
                        T.showShort(olReleaseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On a transport failure, the view steps its page back if it was loading more.
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String msg) {
                // The message is shown to the user by the view and also logged here.
                mView.onRequestError(msg);
                XLog.e(msg);
            }
        });
    }
}
