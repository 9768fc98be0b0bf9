/*
 * Turns each VideoContract.Persenter call into a Model request. The request's callback parses the
 * reply with GsonUtils and forwards the result to the View held in mView. Every onSuccess handler
 * parses the message into its bean. When code is 0 (and, for most calls, data is also non-null),
 * it calls the View's result method; otherwise it passes the server msg to T.showShort. A reply
 * that parses to null is dropped without any View call. The first four operations handle failure
 * and error by ending the request on the View. The red-packet and comment operations instead
 * report the error and call setUserPPcktFaild. mModel and mView are inherited from BasePresenter.
 */
package io.dcloud.H5A9C1555.code.home.video;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.home.video.bean.IsLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoChildBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoDetialBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveListBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveSucess;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoShareBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VideoPresenter extends VideoContract.Persenter {
    @Override
    public void requestVideoDetial(Activity context, String id, String way) {
        // onFailure only ends the request on the View; onError also passes the message to
        // onRequestError before ending it.
        mModel.requestVideoDetial(context, id, way, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                // When gsonFrom returns null, both branches are skipped and the View hears nothing
                // more about this request.
                VideoDetialBean videoDetialBean = GsonUtils.gsonFrom(msg, VideoDetialBean.class);
                if (videoDetialBean != null) {
                    // Success here depends on code 0 alone; data is not checked, and
                    // setVideoDetial receives the whole bean.
                    if (videoDetialBean.getCode() == 0) {
                        mView.setVideoDetial(videoDetialBean);
                    } else {
                        T.showShort(videoDetialBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.onRequestEnd();
            }
        });
    }

    @Override
    public void videoLike(Activity context, String id) {
        mModel.videoLike(context, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                // Handled like the detail reply: code 0 hands the whole bean to setLikeSucess, and
                // any other code only sends msg to T.showShort.
                VideoLikeBean videoLikeBean = GsonUtils.gsonFrom(msg, VideoLikeBean.class);
                if (videoLikeBean != null) {
                    if (videoLikeBean.getCode() == 0) {
                        mView.setLikeSucess(videoLikeBean);
                    } else {
                        T.showShort(videoLikeBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.onRequestEnd();
            }
        });
    }

    @Override
    public void videoShare(Activity context, String id) {
        mModel.videoShare(context, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                // Share replies follow the same code-0 rule, with the whole bean passed on.
                VideoShareBean videoShareBean = GsonUtils.gsonFrom(msg, VideoShareBean.class);
                if (videoShareBean != null) {
                    if (videoShareBean.getCode() == 0) {
                        mView.setShareSucess(videoShareBean);
                    } else {
                        T.showShort(videoShareBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.onRequestEnd();
            }
        });
    }

    @Override
    public void videoLeaveList(Activity context, String id) {
        mModel.videoLeaveList(context, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                VideoLeaveListBean videoLeaveListBean = GsonUtils.gsonFrom(msg, VideoLeaveListBean.class);
                if (videoLeaveListBean != null) {
                    // A null data field is treated like a non-zero code here, and only the data
                    // part is passed to the View.
                    if (videoLeaveListBean.getCode() == 0 && videoLeaveListBean.getData() != null) {
                        mView.setLeaveListSucess(videoLeaveListBean.getData());
                    } else {
                        T.showShort(videoLeaveListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.onRequestEnd();
            }
        });
    }

    @Override
    public void requestUserPcgMoney(Activity context, String sign, String id) {
        mModel.requestUserPcgMoney(context, sign, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // For this call, the failure, error and rejected paths all end in
                // setUserPPcktFaild; only a reply that parses to null leaves it uncalled.
                mView.onInternetError();
                mView.setUserPPcktFaild();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                UserRedBean userRedBean = GsonUtils.gsonFrom(msg, UserRedBean.class);
                if (userRedBean != null) {
                    if (userRedBean.getCode() == 0 && userRedBean.getData() != null) {
                        // A code 0 reply with null data counts as a rejection below.
                        int current_num = userRedBean.getData().getCurrent_num();
                        int enough_num = userRedBean.getData().getEnough_num();
                        String jeusu_total_money = userRedBean.getData().getJeusu_total_money();
                        String user_nums = userRedBean.getData().getUser_nums();
                        // Before the View is told, the counts and totals read from data are posted
                        // on the default EventBus as a MessageEvents tagged refresh_home, so
                        // subscribers elsewhere receive the same reply's numbers.
                        EventBus.getDefault().post(new MessageEvents("refresh_home", "refresh_home",
                                enough_num, jeusu_total_money, user_nums, current_num));
                        mView.setUserPcktSucess(userRedBean);
                    } else {
                        mView.setUserPPcktFaild();
                        T.showShort(userRedBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.setUserPPcktFaild();
            }
        });
    }

    @Override
    public void requestChildList(Activity context, int pid, String id) {
        // Child-comment requests use the same failure handling as the red-packet call, including
        // setUserPPcktFaild.
        mModel.requestChildList(context, pid, id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                mView.setUserPPcktFaild();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                VideoChildBean videoChildBean = GsonUtils.gsonFrom(msg, VideoChildBean.class);
                if (videoChildBean != null) {
                    if (videoChildBean.getCode() == 0 && videoChildBean.getData() != null) {
                        // Only the data list reaches the View; the page number pid is not passed
                        // back with it.
                        mView.setChildListSucess(videoChildBean.getData());
                    } else {
                        mView.setUserPPcktFaild();
                        T.showShort(videoChildBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.setUserPPcktFaild();
            }
        });
    }

    @Override
    public void requestVideoLike(String id, int position,int from, int likeState, String leaveVideoId) {
        // Only id and position go to the Model. from, likeState and leaveVideoId stay in this
        // closure, and since the reply carries only the like data, these captured values tell
        // setIsLikeResult where the result belongs.
        mModel.requestVideoLike(id, position, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                mView.setUserPPcktFaild();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                IsLikeBean isLikeBean = GsonUtils.gsonFrom(msg, IsLikeBean.class);
                // The else-if guards against a null bean, so a reply that fails to parse shows
                // nothing.
                if (isLikeBean != null && isLikeBean.getCode() == 0 && isLikeBean.getData() != null) {
                    mView.setIsLikeResult(isLikeBean.getData(), position, from, likeState, leaveVideoId);
                } else if (isLikeBean != null) {
                    T.showShort(isLikeBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.setUserPPcktFaild();
            }
        });
    }

    @Override
    public void requestVideoWords(String leaveId, String leaveVideoId, String words, int position) {
        // position is not sent with the comment; it is captured here and returned with the result,
        // so posting at position 3 ends in VideoWordsResult(data, 3) on success.
        mModel.requestVideoWords(leaveId, leaveVideoId, words, position, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                mView.setUserPPcktFaild();
            }

            @Override
            public void onSuccess(Response response, String msg) {
                VideoLeaveSucess videoLeaveSucess = GsonUtils.gsonFrom(msg, VideoLeaveSucess.class);
                // Success needs code 0 and non-null data. A non-null bean that fails either test
                // only sends its msg to T.showShort, and the failure callbacks call
                // setUserPPcktFaild like the rest of this group.
                if (videoLeaveSucess != null && videoLeaveSucess.getCode() == 0 && videoLeaveSucess.getData() != null) {
                    mView.VideoWordsResult(videoLeaveSucess.getData(), position);
                } else if (videoLeaveSucess != null) {
                    T.showShort(videoLeaveSucess.getMsg());
                }
            }

            @Override
            public void onError(Response response, String msg) {
                mView.onRequestError(msg);
                mView.setUserPPcktFaild();
            }
        });
    }
}
