/*
 * Runs each question-details request through the model and turns the outcome into calls on the
 * view or into short toasts. Every method builds an anonymous BaseCallback with three paths.
 * onSuccess parses the JSON with GsonUtils and branches on the code field, onError reports the
 * error body, and onFailure tells the view the network failed. mModel and mView come from
 * BasePresenter and are read inside the callbacks, so they must still be set when a response
 * arrives. Nothing is stored between calls.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.AdoptBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.CommentBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.ConmmentListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.DetialsBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.LeaveMessageBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.QsCmtListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.ThumbUpBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class DetialsPresenter extends DetialsConstract.Presenter {

    @Override
    public void requestionDetails(Activity mContext, String questionId) {
        mModel.requestionDetails(mContext, questionId, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String json) {
                // If the parser returns null, no toast and no view call follow, so the screen gets
                // no signal at all.
                DetialsBean detialsBean = GsonUtils.gsonFrom(json, DetialsBean.class);
                if (detialsBean != null) {
                    // Code 0 is the only value treated as success. For example, a body with code 1
                    // and msg "x" shows the toast "x" and leaves the view untouched.
                    if (detialsBean.getCode() == 0) {
                        DetialsBean.DataBean dataBean = detialsBean.getData();
                        // A success response without a data object is also dropped silently.
                        if (dataBean != null) {
                            mView.setDetialsResult(dataBean);
                        }
                    } else {
                        T.showShort(detialsBean.getMsg());
                    }
                }
            }

            // Unlike the other requests, this error path toasts and logs the body but never calls
            // onRequestError, so the view gets no error callback for a failed details load.
            @Override
            public void onError(Response response, String body) {
                T.showShort(body);
                XLog.e(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Every transport failure maps to the same onInternetError call, and the exception
                // itself is dropped.
                mView.onInternetError();
            }
        });
    }

    /**
     * The load flag only chooses the model's request variant; the response is handled the same way
     * either way.
     */
    @Override
    public void requestListAnswer(Activity mContext, String id, int page, boolean load) {
        mModel.requestListAnswer(mContext, id, page, load, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String json) {
                ConmmentListBean conmmentListBean = GsonUtils.gsonFrom(json, ConmmentListBean.class);
                if (conmmentListBean != null) {
                    if (conmmentListBean.getCode() == 0) {
                        ConmmentListBean.DataBean dataBean = conmmentListBean.getData();
                        if (dataBean != null) {
                            mView.setCommentListResult(dataBean);
                        }
                    } else {
                        T.showShort(conmmentListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                // This is the only error path that logs, tells the view and also toasts the body.
                XLog.e(body);
                mView.onRequestError(body);
                T.showShort(body);
            }
        });
    }

    @Override
    public void requestAdopt(Activity mContext, String id, boolean load) {
        mModel.requestAdopt(mContext, id, load, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String json) {
                AdoptBean adoptBean = GsonUtils.gsonFrom(json, AdoptBean.class);
                if (adoptBean != null) {
                    if (adoptBean.getCode() == 0) {
                        // The whole bean, including code and message, goes to the view here,
                        // unlike details and the answer list, which pass only the data part.
                        mView.setAdoptResult(adoptBean);
                    } else {
                        T.showShort(adoptBean.getMsg());
                    }
                }
            }

            // From here on, error paths log and call onRequestError without a toast, so the view
            // decides how to show the body.
            @Override
            public void onError(Response response, String body) {
                XLog.e(body);
                mView.onRequestError(body);
            }
        });
    }

    /**
     * fromId and type pass through to the model unchanged; only a code-0 reply reaches
     * setThumbUpResult.
     */
    @Override
    public void requestThumbUp(Activity mContext, String fromId, String type) {
        mModel.requestThumbUp(mContext, fromId, type, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String json) {
                ThumbUpBean thumbUpBean = GsonUtils.gsonFrom(json, ThumbUpBean.class);
                if (thumbUpBean != null) {
                    if (thumbUpBean.getCode() == 0) {
                        mView.setThumbUpResult(thumbUpBean);
                    } else {
                        T.showShort(thumbUpBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                XLog.e(body);
                mView.onRequestError(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }

    @Override
    public void createComment(Activity mContext, String type, String fromId, String contents) {
        mModel.createComment(mContext, type, fromId, contents, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String json) {
                CommentBean commentBean = GsonUtils.gsonFrom(json, CommentBean.class);
                if (commentBean != null) {
                    if (commentBean.getCode() == 0) {
                        // Only the data part of the new comment is handed on, and only when it is
                        // present.
                        CommentBean.DataBean dataBean = commentBean.getData();
                        if (dataBean != null) {
                            mView.createCommentResult(dataBean);
                        }
                    } else {
                        T.showShort(commentBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                XLog.e(body);
                mView.onRequestError(body);
            }
        });
    }

    /**
     * commentPage is passed straight through, so the caller must track which page comes next.
     */
    @Override
    public void requestCommentList(Activity mContext, String answerId, int commentPage, boolean load) {
        mModel.requestCommentList(mContext, answerId, commentPage, load, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String json) {
                QsCmtListBean qsCmtListBean = GsonUtils.gsonFrom(json, QsCmtListBean.class);
                if (qsCmtListBean != null) {
                    if (qsCmtListBean.getCode() == 0) {
                        mView.setQsCmtListResult(qsCmtListBean);
                    } else {
                        T.showShort(qsCmtListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                XLog.e(body);
                mView.onRequestError(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }

    @Override
    public void leaveMessage(Activity mContext, String id, String contents) {
        mModel.leaveMessage(mContext, id, contents, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String json) {
                LeaveMessageBean leaveMessageBean = GsonUtils.gsonFrom(json, LeaveMessageBean.class);
                if (leaveMessageBean != null) {
                    if (leaveMessageBean.getCode() == 0) {
                        // The view gets the full LeaveMessageBean; a non-zero code shows its msg
                        // as a toast instead.
                        mView.leaveMessageResult(leaveMessageBean);
                    } else {
                        T.showShort(leaveMessageBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                XLog.e(body);
                mView.onRequestError(body);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }
}
