// Stand-in for the Pangle ad SDK (not served here): a loaded native ad (the stand-in never loads one: native loads report no fill).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    String getSource();

    String getButtonText();

    TTImage getIcon();

    List<TTImage> getImageList();

    // 图片样式，见 TTAdConstant.IMAGE_MODE_*
    int getImageMode();

    // 交互类型，见 TTAdConstant.INTERACTION_TYPE_*
    int getInteractionType();

    // 注册可点击的 view 和触发创意动作的 view
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
