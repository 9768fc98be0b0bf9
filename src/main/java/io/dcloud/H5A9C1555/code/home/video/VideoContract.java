/*
 * Declares the three roles of the video screen's MVP split. Model sends each network request and
 * reports back through a BaseCallback. Persenter exposes the same operations without a callback,
 * and View receives the parsed results. A Persenter subclass is tied to one Model and one View
 * through BasePresenter's type parameters; it creates each callback itself and turns each reply
 * into a View call. The operations line up across the three types, so adding one means adding a
 * Model method, a Persenter method and a View result method together.
 */
package io.dcloud.H5A9C1555.code.home.video;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.UserRedBean;
import io.dcloud.H5A9C1555.code.home.video.bean.IsLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoDetialBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveListBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLeaveSucess;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoLikeBean;
import io.dcloud.H5A9C1555.code.home.video.bean.VideoShareBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;

import java.util.List;

public interface VideoContract {
    /**
     * Each method returns nothing; the outcome reaches the caller only through the BaseCallback it
     * passes in.
     */
    interface Model extends BaseModel {

        // 视频详情
        void requestVideoDetial(Activity context, String id, String way, BaseCallback callback);

        //视频点赞
        void videoLike(Activity context, String id, BaseCallback callback);

        // 视频分享
        void videoShare(Activity context, String id, BaseCallback callback);

        // 视频评论列表
        void videoLeaveList(Activity context, String id, BaseCallback callback);

        // 获取拼手气红包
        void requestUserPcgMoney(Activity context, String sign, String id, BaseCallback callback);

        // 视频 评论
        void requestChildList(Activity context, int topLeaveId, String id, BaseCallback callback);

        // 视频评论点赞
        void requestVideoLike(String leaveVideoId, int position, BaseCallback callback);

        // 视频评论讨论
        void requestVideoWords(String leaveId, String leaveVideoId, String words, int position, BaseCallback callback);
    }

    /**
     * Receives results from the presenter. Failure paths go through BaseView methods such as
     * onRequestError, onRequestEnd and onInternetError rather than through the video-specific
     * methods below.
     */
    interface View extends BaseView {

        // 视频详情数据
        void setVideoDetial(VideoDetialBean videoDetialBean);

        // 视频点赞结果
        void setLikeSucess(VideoLikeBean videoLikeBean);

        // 视频分享结果
        void setShareSucess(VideoShareBean shareBean);

        // 视频评论列表
        void setLeaveListSucess(VideoLeaveListBean.DataBean dataBean);

        //拆红包
        void setUserPcktSucess(UserRedBean baseBean);

        // 获取拼手气失败
        void setUserPPcktFaild();

        // 视频评论子数据
        void setChildListSucess(List<VideoLeaveListBean.DataBean.ListBean.ChildBean> data);

        // 视频评论点赞结果
        void setIsLikeResult(IsLikeBean.DataBean dataBean, int position, int from, int likeState, String leaveVideoId);

        void setIsLikeResult(IsLikeBean.DataBean dataBean, int position,  int from, String state);

        // 发表评论成功
        void VideoWordsResult(VideoLeaveSucess.DataBean data, int position);
    }

    /**
     * Compared with Model, requestVideoLike takes from, likeState and leaveVideoId as well. In
     * VideoPresenter these never go to the server: they are handed back unchanged to
     * View.setIsLikeResult, so the caller can tell where the result belongs.
     */
    abstract class Persenter extends BasePresenter<Model, View> {

        // 视频详情
        public abstract void requestVideoDetial(Activity context, String id, String way);

        // 视频点赞
        public abstract void videoLike(Activity context, String id);

        // 视频分享
        public abstract void videoShare(Activity context, String id);

        // 视频评论列表
        public abstract void videoLeaveList(Activity context, String id);

        // 获取拼手气红包
        public abstract void requestUserPcgMoney(Activity context, String sign, String id);

        // 视频评论子评
        public abstract void requestChildList(Activity context, int pid, String id);

        // 视频评论点赞
        public abstract void requestVideoLike(String id, int position, int from, int likeState, String leaveVideoId);

        //视频评论讨论
        public abstract void requestVideoWords(String leaveId, String leaveVideoId, String words, int position);

    }
}
