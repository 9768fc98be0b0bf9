/*
 * Turns the model's replies into view calls. A comment reply is parsed with GsonUtils into
 * GoodsConfigDataBean. Code 0 with a data list goes to setGoodsComment, code 0 without one goes to
 * setNoComment, and any other code shows the server message as a toast. A network failure or an
 * error reply calls setNoComment first and then a view error hook, so the fragment can stop its
 * spinners and step back its page. A praise reply only shows its message.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.ClickCheckBoxUpBean;
import io.dcloud.H5A9C1555.code.shopping.bean.GoodsConfigDataBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CommentPresenter extends CommentContract.Presenter {

    @Override
    public void requestGoodsComment(Activity activity, int page, String commodityId) {
        mModel.requestGoodsComment(activity, page, commodityId, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Shows the empty state (unless comments are already shown), then lets the view reset
                // its loading state.
                mView.setNoComment();
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("商品评论列表接口：" + result);
                GoodsConfigDataBean goodsConfigDataBean = GsonUtils.gsonFrom(result, GoodsConfigDataBean.class);
                // When parsing yields null, no view method is called for this reply.
                if (goodsConfigDataBean != null) {
                    // Code 0 marks success; any other code carries its text in msg.
                    if (goodsConfigDataBean.getCode() == 0) {
                        List<GoodsConfigDataBean.DataBean> dataBeanList = goodsConfigDataBean.getData();
                        // A present but empty list still goes to setGoodsComment, which then keeps
                        // the current rows, or clears them on page 1.
                        if (dataBeanList != null) {
                            mView.setGoodsComment(dataBeanList);
                        } else {
                            mView.setNoComment();
                        }
                    } else {
                        // A non-zero code shows msg but calls no view method, so the view's
                        // loading state is not reset on this path.
                        T.showShort(goodsConfigDataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                // The empty view is decided first, from the rows the fragment already holds;
                // onRequestError then resets the loading state and shows the error text.
                mView.setNoComment();
                mView.onRequestError(result);
                XLog.e(result);
            }
        });
    }

    @Override
    public void requestClickUp(Activity activity, String commentId) {
        mModel.requestClickUp(activity, commentId, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("评论点赞/取消点赞接口：" + result);
                // The praise reply only yields a toast; the row's praise count and state are not
                // refreshed from it.
                ClickCheckBoxUpBean clickCheckBoxUpBean = GsonUtils.gsonFrom(result, ClickCheckBoxUpBean.class);
                if (clickCheckBoxUpBean != null) {
                    T.showShort(clickCheckBoxUpBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String result) {
                // onRequestError in the fragment also stops both list indicators and may step its
                // page back.
                mView.onRequestError(result);
                XLog.e(result);
            }
        });
    }
}
