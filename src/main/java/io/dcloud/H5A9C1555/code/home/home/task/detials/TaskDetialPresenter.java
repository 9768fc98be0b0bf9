/*
 * Drives the task-detail requests and routes their results to the view. Each method asks the model
 * for one request and parses the response body with Gson into the matching bean. A code of 0 sends
 * the data, or for some calls the whole bean, to the view. Any other code shows the server's msg
 * as a short toast. Transport failures and error responses go to mView.onRequestError and the log.
 * A successful follow request also posts an EventBus message, so subscribers elsewhere can react.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CmtListBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.CommentBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.ConcernBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.LikeBean;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskDetialBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TaskDetialPresenter extends TaskDetialContract.Presenter {
    @Override
    public void requestTaskDetail(Activity c, String taskId,int page) {
        mModel.requestTaskDetail(c, taskId, page,new BaseCallback() {
            @Override
            public void onSuccess(Response response, String res) {
                TaskDetialBean bean = GsonUtils.gsonFrom(res, TaskDetialBean.class);
                // A null bean is dropped without a toast, a view call or an error report, so the
                // screen stays unchanged.
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        TaskDetialBean.DataBean dataBean = bean.getData();
                        // A code of 0 with no data object also ends silently.
                        if (dataBean != null) {
                            mView.setTaskDetail(dataBean);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // String.valueOf gives the exception's toString, its class name and message, or
                // "null" if no exception object was passed.
                mView.onRequestError(String.valueOf(e));
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onError(Response response, String res) {
                // Server-side errors reach the view, passed as the raw response body.
                mView.onRequestError(res);
                XLog.e(res);
            }
        });
    }

    @Override
    public void requestComment(Activity c, String taskId, int type, String cont, String commentId, String parentId) {
        mModel.requestComment(c, taskId, type,cont, commentId, parentId,new BaseCallback() {
            @Override
            public void onSuccess(Response response, String res) {
                CommentBean bean = GsonUtils.gsonFrom(res, CommentBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // The whole bean is passed here, not a data part as in the detail request.
                        mView.setCommentResult(bean);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(String.valueOf(e));
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onError(Response response, String res) {
                mView.onRequestError(res);
                XLog.e(res);
            }
        });
    }

    @Override
    public void requestAccetpTask(Activity c, String taskId) {
        mModel.requestAccetpTask(c, taskId,new BaseCallback() {
            @Override
            public void onSuccess(Response response, String res) {
                // The accept-task response is read as a CommentBean, so only the fields that type
                // declares are available to the view.
                CommentBean bean = GsonUtils.gsonFrom(res, CommentBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        mView.setAccetpTaskResult(bean);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(String.valueOf(e));
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onError(Response response, String res) {
                mView.onRequestError(res);
                XLog.e(res);
            }
        });
    }

    @Override
    public void requestLike(Activity c, String commentId) {
        mModel.requestLike(c, commentId, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String res) {
                LikeBean bean = GsonUtils.gsonFrom(res, LikeBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // As with comments, the full LikeBean goes to the view for it to read.
                        mView.setLikeResult(bean);
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(String.valueOf(e));
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onError(Response response, String res) {
                mView.onRequestError(res);
                XLog.e(res);
            }
        });
    }

    @Override
    public void requestCommentList(Activity c,String commentId, int page, boolean isShowLoading) {
        // isShowLoading is forwarded unchanged; only the model acts on it.
        mModel.requestCommentList(c,commentId, page,isShowLoading, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String res) {
                CmtListBean bean = GsonUtils.gsonFrom(res, CmtListBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        CmtListBean.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            // A missing data object on code 0 leaves the list as it is, with no
                            // error shown.
                            mView.setCommentListResult(dataBean);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(String.valueOf(e));
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onError(Response response, String res) {
                mView.onRequestError(res);
                XLog.e(res);
            }
        });
    }

    @Override
    public void requestConcern(Activity c, String uid) {
        mModel.requestConcern(c, uid, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String res) {
                ConcernBean bean = GsonUtils.gsonFrom(res, ConcernBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                         // The event is posted before the data null check, so subscribers are told
                         // of the follow even when no data object came back; both arguments of the
                         // message are "concern".
                         EventBus.getDefault().post(new MessageEvents("concern","concern"));
                        ConcernBean.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            mView.setConcernResult(dataBean);
                        }
                    } else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestError(String.valueOf(e));
                XLog.e(String.valueOf(e));
            }

            @Override
            public void onError(Response response, String res) {
                XLog.e(res);
                mView.onRequestError(res);
            }
        });

    }
}
