// Stand-in for the Pangle ad SDK (not served here): the "not interested" dialog of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        // 选择了不喜欢的原因
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
