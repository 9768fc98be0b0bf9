package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.base;

/**
 * 聊天组件操作结果回调（如TUIKit.login）
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    /**
     * @param module  出错的模块
     * @param errCode IM错误码
     * @param errMsg  错误描述
     */
    void onError(String module, int errCode, String errMsg);
}
