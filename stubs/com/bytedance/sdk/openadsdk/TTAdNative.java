// Stand-in for the Pangle ad SDK (not served here): the ad loader; it loads nothing yet.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
