package io.dcloud.H5A9C1555.code.view.guide.listener;

import io.dcloud.H5A9C1555.code.view.guide.core.Controller;

/**
 * 引导显示和移除的回调
 */
public interface OnGuideChangedListener {
    // 引导已显示
    void onShowed(Controller controller);

    // 引导已移除（最后一页关闭后）
    void onRemoved(Controller controller);
}
